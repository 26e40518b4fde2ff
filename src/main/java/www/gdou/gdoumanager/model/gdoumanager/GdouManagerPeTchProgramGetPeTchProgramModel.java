/*
 * Describes one program entry: name, credit, unit, main-course and validity flags, and id. All are
 * held as strings defaulting to empty.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeTchProgramGetPeTchProgramModel implements Serializable {

	/**
	 * Constant serialization id; missing fields from older streams come back null.
	 */
	private static final long serialVersionUID = 1L;
	private String name = "";
	/**
	 * Credit is text, so any sum or comparison needs parsing first. The empty default is also what
	 * an unset credit reads as.
	 */
	private String credit = "";
	private String unit = "";
	/**
	 * Both flags are stored exactly as received, and any test on them is a string comparison.
	 */
	private String flagIsMainCourse = "";
	private String flagIsValid = "";
	private String id = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getFlagIsMainCourse() {
		return flagIsMainCourse;
	}

	public void setFlagIsMainCourse(String flagIsMainCourse) {
		this.flagIsMainCourse = flagIsMainCourse;
	}

	public String getFlagIsValid() {
		return flagIsValid;
	}

	public void setFlagIsValid(String flagIsValid) {
		this.flagIsValid = flagIsValid;
	}

	public void setId(String id) {
		this.id = id;
	}
}
