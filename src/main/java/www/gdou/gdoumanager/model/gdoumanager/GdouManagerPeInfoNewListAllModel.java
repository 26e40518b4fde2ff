/*
 * Holds one row of a news listing: id, title, type, dates, manager fields, status, active flag and
 * read count, all strings that start empty. Unlike GdouManagerPeInfoNewGetModel it has no note
 * field, so a note is available only through that single-item model.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeInfoNewListAllModel implements Serializable{
	private static final long serialVersionUID = 849237934566096240L;
	/**
	 * The accessors getId and setId expose this capitalised field as the bean property id.
	 */
	private String Id = "";
	private String title = "";
	private String peInfoNewsType = "";
	private String reportDate = "";
	private String peManager = "";
	private String submitDate = "";
	private String confirmManagerId = "";
	private String newsStatus = "";
	private String isActive = "";
	/**
	 * The read count is text, not an integer; sorting by it as it stands orders it as a string, so
	 * "9" comes after "10".
	 */
	private String readCount = "";
	
	
	public String getId() {
		return Id;
	}
	/**
	 * setId writes the field without this, because the parameter name differs from the field only
	 * in case.
	 */
	public void setId(String id) {
		Id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPeInfoNewsType() {
		return peInfoNewsType;
	}
	public void setPeInfoNewsType(String peInfoNewsType) {
		this.peInfoNewsType = peInfoNewsType;
	}
	public String getReportDate() {
		return reportDate;
	}
	public void setReportDate(String reportDate) {
		this.reportDate = reportDate;
	}
	public String getPeManager() {
		return peManager;
	}
	public void setPeManager(String peManager) {
		this.peManager = peManager;
	}
	public String getSubmitDate() {
		return submitDate;
	}
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}
	public String getConfirmManagerId() {
		return confirmManagerId;
	}
	public void setConfirmManagerId(String confirmManagerId) {
		this.confirmManagerId = confirmManagerId;
	}
	public String getNewsStatus() {
		return newsStatus;
	}
	public void setNewsStatus(String newsStatus) {
		this.newsStatus = newsStatus;
	}
	public String getIsActive() {
		return isActive;
	}
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	public String getReadCount() {
		return readCount;
	}
	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}
	
	

}
