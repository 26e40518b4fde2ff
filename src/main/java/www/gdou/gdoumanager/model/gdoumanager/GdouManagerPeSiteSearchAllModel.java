/*
 * Describes one site record with several kinds of data. Identity is name, code and id; location is
 * address, province, city and zip code. It also holds the manager, five phone and fax numbers, and
 * the foundDate and lastNianShenDate values. All fifteen fields are strings defaulting to empty,
 * so dates and codes are kept as text with no parsing or checks. A setter given null replaces the
 * empty default with null.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeSiteSearchAllModel implements Serializable {

	/**
	 * Constant serialization id; fields added later deserialize as null, not "", from older
	 * streams.
	 */
	private static final long serialVersionUID = 1L;
	private String name = "";
	private String address = "";
	private String code = "";
	private String province = "";
	private String city = "";
	private String zipCode = "";
	private String manager = "";
	private String foundDate = "";
	private String lastNianShenDate = "";
	private String iD = "";
	/**
	 * This field and the four after it have setters only, so no accessor here returns their
	 * values. They still travel with the object through Java serialization.
	 */
	private String managerPhoneOffice = "";
	private String managerPhoneHome = "";
	private String managerMobilePhone = "";
	private String recruitPhone = "";
	private String recruitFax = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getFoundDate() {
		return foundDate;
	}

	public void setFoundDate(String foundDate) {
		this.foundDate = foundDate;
	}

	public String getLastNianShenDate() {
		return lastNianShenDate;
	}

	public void setLastNianShenDate(String lastNianShenDate) {
		this.lastNianShenDate = lastNianShenDate;
	}

	/**
	 * Getter and setter keep the capital ID spelling. Bean introspection leaves a name whose first
	 * two letters are uppercase unchanged, so the derived property name is "ID".
	 */
	public String getID() {
		return iD;
	}

	public void setID(String iD) {
		this.iD = iD;
	}

	public void setManagerPhoneOffice(String managerPhoneOffice) {
		this.managerPhoneOffice = managerPhoneOffice;
	}

	public void setManagerPhoneHome(String managerPhoneHome) {
		this.managerPhoneHome = managerPhoneHome;
	}

	public void setManagerMobilePhone(String managerMobilePhone) {
		this.managerMobilePhone = managerMobilePhone;
	}

	public void setRecruitPhone(String recruitPhone) {
		this.recruitPhone = recruitPhone;
	}

	public void setRecruitFax(String recruitFax) {
		this.recruitFax = recruitFax;
	}
}
