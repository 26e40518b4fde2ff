/*
 * Holds one item of index-page news as plain string fields with getters and setters, and can be
 * passed through Java serialization. Every field starts as an empty string, so a getter returns
 * null only after its setter was given null. It carries the same fields as
 * GdouManagerPeInfoNewListAllXyggModel plus firstImage.
 */
package www.gdou.gdoumanager.model.gdouindexpage;

import java.io.Serializable;

/**
 * 我院动态最终获取到的数据， 分析成Model
 * 
 */
public class GdouManagerPeInfoNewListAllWydtModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private String id = "";
	private String title = "";
	private String peInfoNewsType = "";
	private String reportDate = "";
	private String readCount = "";
	private String topNote = "";
	/**
	 * This is the only field with no counterpart in the Xygg model, and it stays empty unless a
	 * caller sets it.
	 */
	private String firstImage = "";
	
	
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
	public String getFirstImage() {
		return firstImage;
	}
	public void setFirstImage(String firstImage) {
		this.firstImage = firstImage;
	}
	
	
	
	
}
