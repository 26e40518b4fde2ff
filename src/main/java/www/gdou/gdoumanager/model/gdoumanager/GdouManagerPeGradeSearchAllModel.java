/*
 * One entry with name, begin date, code and serial number readable; id can be set but not read
 * here.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeGradeSearchAllModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name = "";
	/**
	 * Kept as text, so no date parsing or validation happens here.
	 */
	private String beginDate = "";
	private String code = "";
	/**
	 * A string, so sorting by it compares text, not numbers.
	 */
	private String serialNumber = "";
	private String id = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setId(String id) {
		this.id = id;
	}
}
