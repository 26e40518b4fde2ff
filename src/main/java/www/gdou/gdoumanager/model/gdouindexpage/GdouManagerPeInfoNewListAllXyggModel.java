/*
 * Holds one index-page announcement item as string fields with plain getters and setters, and is
 * serializable so it can be passed between components. Fields start as empty strings, and setters
 * store whatever they are given, including null, without checks.
 */
package www.gdou.gdoumanager.model.gdouindexpage;

import java.io.Serializable;

/**
 * 学员公告最终获取到的数据， 分析成Model
 * 
 */
public class GdouManagerPeInfoNewListAllXyggModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private String id = "";
	private String title = "";
	private String peInfoNewsType = "";
	private String reportDate = "";
	/**
	 * The read count is stored as text, not a number, so any counting or sorting on it needs the
	 * caller to convert it first.
	 */
	private String readCount = "";
	private String topNote = "";
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public String getReadCount() {
		return readCount;
	}
	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}
	public String getTopNote() {
		return topNote;
	}
	public void setTopNote(String topNote) {
		this.topNote = topNote;
	}
	
	
	
	
}
