/*
 * Holds a teacher's profile: true name, email, gender, id card number, office and mobile phones,
 * workplace, flagZhicheng and a note. All nine are strings that start empty, and each getter
 * returns exactly what its setter last stored, with no format checks.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherTeacherGetModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String trueName = "";
	/**
	 * The email and phone fields are free text, and nothing here checks their format.
	 */
	private String email = "";
	private String gender = "";
	/**
	 * The id card value is kept as a string, so leading zeros or letters survive unchanged.
	 */
	private String idCard = "";
	private String phoneOffice = "";
	private String mobilePhone = "";
	private String workplace = "";
	private String flagZhicheng = "";
	private String note = "";

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getPhoneOffice() {
		return phoneOffice;
	}

	public void setPhoneOffice(String phoneOffice) {
		this.phoneOffice = phoneOffice;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getWorkplace() {
		return workplace;
	}

	public void setWorkplace(String workplace) {
		this.workplace = workplace;
	}

	public String getFlagZhicheng() {
		return flagZhicheng;
	}

	public void setFlagZhicheng(String flagZhicheng) {
		this.flagZhicheng = flagZhicheng;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
