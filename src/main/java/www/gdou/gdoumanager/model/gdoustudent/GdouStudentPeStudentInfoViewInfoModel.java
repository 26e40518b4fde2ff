/*
 * Holds a student's full profile for display. It covers login count and last login date, contact
 * details, registration and card numbers, name, gender, fork and birthday. It also covers site,
 * grade, education type, major and major type, the zzmm and xueli values, address, zip, workplace,
 * phones and photo link. All twenty-six fields are strings defaulting to empty, so counts and
 * dates stay unparsed text. Twenty-three have getter and setter pairs, while publishDate, loginId
 * and password can only be set.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPeStudentInfoViewInfoModel implements Serializable {

	/**
	 * Constant serialization id; a field missing from an older stream deserializes as null, not
	 * "".
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The count is text, so parse it before adding or comparing. Expect the empty default when
	 * nothing was set.
	 */
	private String loginNum = "";
	private String lastLoginDate = "";
	private String email = "";
	private String regNo = "";
	private String gender = "";
	private String trueName = "";
	private String fork = "";
	private String birthday = "";
	private String peSite = "";
	private String peGrade = "";
	private String peEdutype = "";
	private String peMajor = "";
	private String majorType = "";
	private String zzmm = "";
	private String xueli = "";
	/**
	 * The card type and number are separate strings; nothing here checks that they agree.
	 */
	private String cardType = "";
	private String cardNo = "";
	private String address = "";
	private String zip = "";
	private String workplace = "";
	/**
	 * Spelled mobilephone, with accessors getMobilephone and setMobilephone using the same
	 * lowercase p.
	 */
	private String mobilephone = "";
	private String phone = "";
	/**
	 * Stored as given; the model neither resolves nor checks the link.
	 */
	private String photoLink = "";
	private String publishDate = "";
	private String loginId = "";
	/**
	 * This field, loginId and publishDate have setters only.
	 */
	private String password = "";

	public String getLoginNum() {
		return loginNum;
	}

	public void setLoginNum(String loginNum) {
		this.loginNum = loginNum;
	}

	public String getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(String lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRegNo() {
		return regNo;
	}

	public void setRegNo(String regNo) {
		this.regNo = regNo;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getFork() {
		return fork;
	}

	public void setFork(String fork) {
		this.fork = fork;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getPeSite() {
		return peSite;
	}

	public void setPeSite(String peSite) {
		this.peSite = peSite;
	}

	public String getPeGrade() {
		return peGrade;
	}

	public void setPeGrade(String peGrade) {
		this.peGrade = peGrade;
	}

	public String getPeEdutype() {
		return peEdutype;
	}

	public void setPeEdutype(String peEdutype) {
		this.peEdutype = peEdutype;
	}

	public String getPeMajor() {
		return peMajor;
	}

	public void setPeMajor(String peMajor) {
		this.peMajor = peMajor;
	}

	public String getMajorType() {
		return majorType;
	}

	public void setMajorType(String majorType) {
		this.majorType = majorType;
	}

	public String getZzmm() {
		return zzmm;
	}

	public void setZzmm(String zzmm) {
		this.zzmm = zzmm;
	}

	public String getXueli() {
		return xueli;
	}

	public void setXueli(String xueli) {
		this.xueli = xueli;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getWorkplace() {
		return workplace;
	}

	public void setWorkplace(String workplace) {
		this.workplace = workplace;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhotoLink() {
		return photoLink;
	}

	public void setPhotoLink(String photoLink) {
		this.photoLink = photoLink;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
