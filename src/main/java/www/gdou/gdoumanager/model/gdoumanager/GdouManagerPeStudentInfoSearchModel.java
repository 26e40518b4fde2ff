/*
 * Holds one student row from a search. Fields are login id, password, name, major, site and
 * education type, plus rN, id, registration and card numbers, gender, grade and two flags. Every
 * field is a string that defaults to empty. Six of them have both getters and setters, and the
 * other eight are filled through setters only.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeStudentInfoSearchModel implements Serializable {

	/**
	 * Constant serialization id; a field absent from an older stream deserializes as null instead
	 * of the "" initializer.
	 */
	private static final long serialVersionUID = 1L;
	private String loginId = "";
	/**
	 * Spelled passWord, so the accessors are getPassWord and setPassWord. Callers must use that
	 * casing.
	 */
	private String passWord = "";
	private String trueName = "";
	private String peMajor = "";
	private String peSite = "";
	private String peEdutype = "";
	private String rN = "";
	private String id = "";
	private String regNo = "";
	private String cardNo = "";
	private String gender = "";
	private String peGrade = "";
	private String flagMajorType = "";
	private String flagStudentStatus = "";

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getPeMajor() {
		return peMajor;
	}

	public void setPeMajor(String peMajor) {
		this.peMajor = peMajor;
	}

	public String getPeSite() {
		return peSite;
	}

	public void setPeSite(String peSite) {
		this.peSite = peSite;
	}

	public String getPeEdutype() {
		return peEdutype;
	}

	public void setPeEdutype(String peEdutype) {
		this.peEdutype = peEdutype;
	}

	/**
	 * The setter keeps the lowercase-then-uppercase spelling of rN. Bean introspection lowercases
	 * only a leading capital, so the derived property name stays "rN".
	 */
	public void setrN(String rN) {
		this.rN = rN;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRegNo(String regNo) {
		this.regNo = regNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setPeGrade(String peGrade) {
		this.peGrade = peGrade;
	}

	public void setFlagMajorType(String flagMajorType) {
		this.flagMajorType = flagMajorType;
	}

	public void setFlagStudentStatus(String flagStudentStatus) {
		this.flagStudentStatus = flagStudentStatus;
	}
}
