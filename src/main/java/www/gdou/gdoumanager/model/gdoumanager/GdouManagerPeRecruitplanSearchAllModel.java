/*
 * One enrolment plan with name, code, grade and a set of start and end dates for registration,
 * exams, scores and matriculation, all stored as raw strings. No ordering between them is checked,
 * so a start after its end is kept as given. The id is set through setID only.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeRecruitplanSearchAllModel implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay compatible across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String name = "";
	private String code = "";
	/**
	 * Every date below is plain text; comparing them compares strings, not calendar values.
	 */
	private String startDate = "";
	private String peGrade = "";
	private String registerStartDate = "";
	private String endDate = "";
	private String examStartDate = "";
	private String examEndDate = "";
	private String scoreStartDate = "";
	private String scoreEndDate = "";
	private String matriculateEndDate = "";
	/**
	 * A string flag, not a boolean; callers compare its text themselves.
	 */
	private String flagActive = "";
	/**
	 * Set only through setID; there is no getter for it here.
	 */
	private String iD = "";
	/**
	 * Declared last but paired with registerStartDate; both default to empty strings.
	 */
	private String registerEndDate = "";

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

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getPeGrade() {
		return peGrade;
	}

	public void setPeGrade(String peGrade) {
		this.peGrade = peGrade;
	}

	public String getRegisterStartDate() {
		return registerStartDate;
	}

	public void setRegisterStartDate(String registerStartDate) {
		this.registerStartDate = registerStartDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getExamStartDate() {
		return examStartDate;
	}

	public void setExamStartDate(String examStartDate) {
		this.examStartDate = examStartDate;
	}

	public String getExamEndDate() {
		return examEndDate;
	}

	public void setExamEndDate(String examEndDate) {
		this.examEndDate = examEndDate;
	}

	public String getScoreStartDate() {
		return scoreStartDate;
	}

	public void setScoreStartDate(String scoreStartDate) {
		this.scoreStartDate = scoreStartDate;
	}

	public String getScoreEndDate() {
		return scoreEndDate;
	}

	public void setScoreEndDate(String scoreEndDate) {
		this.scoreEndDate = scoreEndDate;
	}

	public String getMatriculateEndDate() {
		return matriculateEndDate;
	}

	public void setMatriculateEndDate(String matriculateEndDate) {
		this.matriculateEndDate = matriculateEndDate;
	}

	public String getFlagActive() {
		return flagActive;
	}

	public void setFlagActive(String flagActive) {
		this.flagActive = flagActive;
	}

	public void setID(String iD) {
		this.iD = iD;
	}

	public String getRegisterEndDate() {
		return registerEndDate;
	}

	public void setRegisterEndDate(String registerEndDate) {
		this.registerEndDate = registerEndDate;
	}
}
