/*
 * One entry with name, alias, code and isEducation readable; the id is set through setID only.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeMajorSearchAllModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name = "";
	private String alias = "";
	private String code = "";
	/**
	 * Kept as a string, not a boolean, so callers compare its text themselves.
	 */
	private String isEducation = "";
	/**
	 * Written only by setID; no getter exists for it here.
	 */
	private String iD = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIsEducation() {
		return isEducation;
	}

	public void setIsEducation(String isEducation) {
		this.isEducation = isEducation;
	}

	public void setID(String iD) {
		this.iD = iD;
	}
}
