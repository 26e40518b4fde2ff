/*
 * Holds one combination of grade, education type and major, all as plain strings that default to
 * empty.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeMajorOpenMajorModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each field holds whatever text the setter gets; nothing links it to the other lookup models.
	 */
	private String grade = "";
	private String eduType = "";
	private String major = "";

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getEduType() {
		return eduType;
	}

	public void setEduType(String eduType) {
		this.eduType = eduType;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}
}
