/*
 * Holds one news record as fetched for a single item: title, type, report and submit dates, the
 * submitting and confirming managers, status, active flag, read count and a note, all as strings.
 * It matches GdouManagerPeInfoNewListAllModel field for field plus note, but the two share no
 * type, so code converting between them must copy each field.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeInfoNewGetModel implements Serializable{

	private static final long serialVersionUID = 1724622557932832669L;
	
	/**
	 * The field name starts with a capital letter, but the accessors are getId and setId, so bean
	 * tools see the property as id.
	 */
	private String Id = "";
	private String title = "";
	private String peInfoNewsType = "";
	/**
	 * Dates are held as strings in whatever format the source supplied; no parsing happens here.
	 */
	private String reportDate = "";
	private String peManager = "";
	private String submitDate = "";
	private String confirmManagerId = "";
	private String newsStatus = "";
	private String isActive = "";
	private String readCount = "";
	private String note = "";
	
	
	public String getId() {
		return Id;
	}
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
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	
	
	
	
}
