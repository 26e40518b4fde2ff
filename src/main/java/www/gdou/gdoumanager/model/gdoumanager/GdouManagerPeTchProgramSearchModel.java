/*
 * Holds one teaching program search row: its name, grade, education type and major, graduation and
 * degree thresholds, paper requirements, semester bounds, elective limit, three unite flags and a
 * note, all as strings. Accessors copy values as given. Some accessor names differ from the field
 * names, so callers and any reflection-based mapping must use the accessor names shown.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeTchProgramSearchModel implements Serializable{

	private static final long serialVersionUID = 7463013294204490551L;
	
	private String id = "";
	private String name = "";
	/**
	 * The grade is a plain string; this class does not link it to any grade record.
	 */
	private String peGrade  = "";
	private String  peEdutype  = "";
	private String  peMajor  = "";
	private String  flagMajorType  = "";
	/**
	 * This and the numeric limits below are kept as text, and nothing in this class checks that a
	 * minimum does not exceed its maximum.
	 */
	private String  graduateMinGredit  = "";
	private String  degreeAvgScore  = "";
	private String  degreePaperScore  = "";
	private String  paperMinCredit  = "";
	private String  paperMinCreditHour  = "";
	private String  paperMinSemeser = "";
	private String  maxElective  = "";
	private String  minSemester  = "";
	private String  maxSemester  = "";
	/**
	 * The three unite flags are independent strings; nothing here ties their values together.
	 */
	private String  flagUniteA  = "";
	private String  flagUniteB  = "";
	private String  flagUniteC  = "";
	/**
	 * The note is free text, and no length limit is enforced here.
	 */
	private String  note  = "";
	
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPeGrade() {
		return peGrade;
	}
	public void setPeGrade(String peGrade) {
		this.peGrade = peGrade;
	}
	
	
	/**
	 * The getter and setter for peEdutype have different names, getPeEduType and setEduType, so
	 * code that sets this value must call setEduType.
	 */
	public String getPeEduType() {
		return peEdutype;
	}
	/**
	 * This is the only setter that writes peEdutype; there is no setPeEduType.
	 */
	public void setEduType(String  peEdutype) {
		this.peEdutype = peEdutype;
	}
	
	
	/**
	 * The field peMajor is reached through getMajor and setMajor, whose names drop the field's pe
	 * prefix.
	 */
	public String getMajor() {
		return peMajor;
	}
	public void setMajor(String peMajor) {
		this.peMajor = peMajor;
	}
	public String getFlagMajorType() {
		return flagMajorType;
	}
	public void setFlagMajorType(String flagMajorType) {
		this.flagMajorType = flagMajorType;
	}
	public String getGraduateMinGredit() {
		return graduateMinGredit;
	}
	public void setGraduateMinGredit(String graduateMinGredit) {
		this.graduateMinGredit = graduateMinGredit;
	}
	public String getDegreeAvgScore() {
		return degreeAvgScore;
	}
	public void setDegreeAvgScore(String degreeAvgScore) {
		this.degreeAvgScore = degreeAvgScore;
	}
	public String getDegreePaperScore() {
		return degreePaperScore;
	}
	public void setDegreePaperScore(String degreePaperScore) {
		this.degreePaperScore = degreePaperScore;
	}
	public String getPaperMinCredit() {
		return paperMinCredit;
	}
	public void setPaperMinCredit(String paperMinCredit) {
		this.paperMinCredit = paperMinCredit;
	}
	public String getPaperMinCreditHour() {
		return paperMinCreditHour;
	}
	public void setPaperMinCreditHour(String paperMinCreditHour) {
		this.paperMinCreditHour = paperMinCreditHour;
	}
	public String getPaperMinSemeser() {
		return paperMinSemeser;
	}
	public void setPaperMinSemeser(String paperMinSemeser) {
		this.paperMinSemeser = paperMinSemeser;
	}
	public String getMaxElective() {
		return maxElective;
	}
	public void setMaxElective(String maxElective) {
		this.maxElective = maxElective;
	}
	public String getMinSemester() {
		return minSemester;
	}
	public void setMinSemester(String minSemester) {
		this.minSemester = minSemester;
	}
	public String getMaxSemester() {
		return maxSemester;
	}
	public void setMaxSemester(String maxSemester) {
		this.maxSemester = maxSemester;
	}
	public String getFlagUniteA() {
		return flagUniteA;
	}
	public void setFlagUniteA(String flagUniteA) {
		this.flagUniteA = flagUniteA;
	}
	public String getFlagUniteB() {
		return flagUniteB;
	}
	public void setFlagUniteB(String flagUniteB) {
		this.flagUniteB = flagUniteB;
	}
	public String getFlagUniteC() {
		return flagUniteC;
	}
	public void setFlagUniteC(String flagUniteC) {
		this.flagUniteC = flagUniteC;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	
	
	
	
	
}
