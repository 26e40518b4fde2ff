/*
 * Holds one course the student has not yet taken: code, name, code name, course group, unit and
 * credit. All are strings with matching getters and setters and empty defaults.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentNotLearnCoursesModel implements Serializable {

	/**
	 * Constant serialization id; a field missing from an older stream deserializes as null rather
	 * than "".
	 */
	private static final long serialVersionUID = 1L;
	private String code = "";
	private String name = "";
	private String codeName = "";
	private String courseGroup = "";
	private String unit = "";
	/**
	 * Credit kept as text; parse it before totaling.
	 */
	private String credit = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getCourseGroup() {
		return courseGroup;
	}

	public void setCourseGroup(String courseGroup) {
		this.courseGroup = courseGroup;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}
}
