/*
 * Profile of one account with every field held as a string, counts and dates such as loginNum,
 * lastLoginDate and graduationDate included. Nothing here parses or validates them. Fields default
 * to empty strings, and id and email can be stored but not read back through this class.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeManagerGetModel implements Serializable {

	/**
	 * Fixed at 1 so saved instances keep deserializing after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String trueName = "";
	private String gender = "";
	private String mobilephone = "";
	/**
	 * A count kept as text; arithmetic needs parsing by the caller.
	 */
	private String loginNum = "";
	/**
	 * Held as text exactly as received, so no date format is enforced.
	 */
	private String lastLoginDate = "";
	/**
	 * Stored and returned unchanged, with no format check here.
	 */
	private String idCard = "";
	private String phone = "";
	private String address = "";
	private String graduationInfo = "";
	private String graduationDate = "";
	private String zhiCheng = "";
	private String workTime = "";
	private String id = "";
	private String email = "";

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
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

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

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

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getGraduationInfo() {
		return graduationInfo;
	}

	public void setGraduationInfo(String graduationInfo) {
		this.graduationInfo = graduationInfo;
	}

	public String getGraduationDate() {
		return graduationDate;
	}

	public void setGraduationDate(String graduationDate) {
		this.graduationDate = graduationDate;
	}

	public String getZhiCheng() {
		return zhiCheng;
	}

	public void setZhiCheng(String zhiCheng) {
		this.zhiCheng = zhiCheng;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	/**
	 * Only a setter exists; the value is kept but this class gives no way to read it.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Write-only through this class, like id above.
	 */
	public void setEmail(String email) {
		this.email = email;
	}
}
