/*
 * Carries one news entry; title, report date and note can be read back, while id, peInfoNewsType
 * and readCount can only be set through this class.
 */
package www.gdou.gdoumanager.model.gdouindexpage;

import java.io.Serializable;

public class GdouManagerPeInfoNewGetWydtModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts as an empty string, so a getter returns null only if its setter was given
	 * null.
	 */
	private String id = "";
	private String title = "";
	private String peInfoNewsType = "";
	private String reportDate = "";
	/**
	 * Held as text, so no numeric parsing happens here.
	 */
	private String readCount = "";
	private String note = "";

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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
