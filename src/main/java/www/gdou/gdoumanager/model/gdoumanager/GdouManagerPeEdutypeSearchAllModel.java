/*
 * Holds one entry's name and code for reading, plus an id that can only be set through setID.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeEdutypeSearchAllModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name = "";
	private String code = "";
	/**
	 * Written only by setID; this class has no getter for it.
	 */
	private String iD = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setID(String iD) {
		this.iD = iD;
	}
}
