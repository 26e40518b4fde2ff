/*
 * Holds one site manager row for a list: name, region, contact numbers, email, id card, title,
 * login id and a validity flag, each as a string. Setters assign directly with no formatting or
 * checks, and fields start as empty strings.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeSiteManagerListModel implements Serializable{

	private static final long serialVersionUID = -8395702112780997072L;
	private String id = "";
	private String trueName = "";
	private String regionName = "";
	private String mobilePhone = "";
	private String phone = "";
	private String email = "";
	private String idCard = "";
	private String zhiCheng = "";
	private String loginId = "";
	/**
	 * The validity flag is stored as text; callers decide which value marks a manager as valid.
	 */
	private String isValid = "";
	
	
	public String getId() {
		return id;
	}
	/**
	 * Parameter names differ from the fields only by case, so some setters assign without this;
	 * renaming a parameter to match its field would turn that assignment into a self-assignment.
	 */
	public void setId(String Id) {
		this.id = Id;
	}
	public String getTrueName() {
		return trueName;
	}
	public void setTrueName(String truename) {
		this.trueName = truename;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionname) {
		this.regionName = regionname;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public void setMobilePhone(String mobilephone) {
		mobilePhone = mobilephone;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String Phone) {
		phone = Phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String Email) {
		email = Email;
	}
	public String getIdCard() {
		return idCard;
	}
	public void setIdCard(String idcard) {
		idCard = idcard;
	}
	public String getLoginId() {
		return loginId;
	}
	public void setLoginId(String loginid) {
		loginId = loginid;
	}
	public String getZhiCheng() {
		return zhiCheng;
	}
	public void setZhiCheng(String zhicheng) {
		zhiCheng = zhicheng;
	}
	public String getIsValid() {
		return isValid;
	}
	public void setIsValid(String isvalid) {
		isValid = isvalid;
	}
	
	
}
