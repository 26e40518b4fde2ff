/*
 * Holds one teacher record from a search. Fields are name, workplace, gender, contact details,
 * login id and password, plus the flagMaxXueli, flagMaxXuewei, flagZhicheng and flagPaper flags.
 * It also keeps graduate school and major, a student count limit, an active flag, a note, id and
 * major. All twenty fields are strings defaulting to empty. Most have a getter and setter with
 * matching names; id and major are set-only, and workplace and mobilephone use setters spelled
 * with a capital P.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeTeacherSearchModel implements Serializable {

	/**
	 * Constant serialization id; a field absent from an older stream deserializes as null rather
	 * than "".
	 */
	private static final long serialVersionUID = 1L;
	private String trueName = "";
	/**
	 * Read through getWorkplace but written through setWorkPlace. Renaming either method changes
	 * the property name that name-based tools derive from it.
	 */
	private String workplace = "";
	private String gender = "";
	/**
	 * Read through getMobilephone but written through setMobilePhone. Code or frameworks matching
	 * accessors by name must use these two spellings.
	 */
	private String mobilephone = "";
	private String idCard = "";
	private String email = "";
	private String loginId = "";
	private String flagMaxXueli = "";
	private String flagMaxXuewei = "";
	private String flagZhicheng = "";
	private String graduateMajor = "";
	private String phoneOffice = "";
	private String graduateSchool = "";
	private String flagPaper = "";
	/**
	 * The limit is kept as text, so a caller must parse it before any numeric check. An empty
	 * value is also the default.
	 */
	private String stuCountLimit = "";
	private String flagActive = "";
	private String note = "";
	/**
	 * Readable and writable through getPassword and setPassword, stored exactly as given.
	 */
	private String password = "";
	private String id = "";
	private String major = "";

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getWorkplace() {
		return workplace;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getFlagMaxXueli() {
		return flagMaxXueli;
	}

	public void setFlagMaxXueli(String flagMaxXueli) {
		this.flagMaxXueli = flagMaxXueli;
	}

	public String getFlagMaxXuewei() {
		return flagMaxXuewei;
	}

	public void setFlagMaxXuewei(String flagMaxXuewei) {
		this.flagMaxXuewei = flagMaxXuewei;
	}

	public String getFlagZhicheng() {
		return flagZhicheng;
	}

	public void setFlagZhicheng(String flagZhicheng) {
		this.flagZhicheng = flagZhicheng;
	}

	public String getGraduateMajor() {
		return graduateMajor;
	}

	public void setGraduateMajor(String graduateMajor) {
		this.graduateMajor = graduateMajor;
	}

	public String getPhoneOffice() {
		return phoneOffice;
	}

	public void setPhoneOffice(String phoneOffice) {
		this.phoneOffice = phoneOffice;
	}

	public String getGraduateSchool() {
		return graduateSchool;
	}

	public void setGraduateSchool(String graduateSchool) {
		this.graduateSchool = graduateSchool;
	}

	public String getFlagPaper() {
		return flagPaper;
	}

	public void setFlagPaper(String flagPaper) {
		this.flagPaper = flagPaper;
	}

	public String getStuCountLimit() {
		return stuCountLimit;
	}

	public void setStuCountLimit(String stuCountLimit) {
		this.stuCountLimit = stuCountLimit;
	}

	public String getFlagActive() {
		return flagActive;
	}

	public void setFlagActive(String flagActive) {
		this.flagActive = flagActive;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	/**
	 * Stores into mobilephone despite the capital P in the method name.
	 */
	public void setMobilePhone(String mobilePhone) {
		this.mobilephone = mobilePhone;
	}

	/**
	 * Stores into workplace despite the capital P in the method name.
	 */
	public void setWorkPlace(String workPlace) {
		this.workplace = workPlace;
	}
}
