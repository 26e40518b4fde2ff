/*
 * Holds one bulletin's id, title, publish date, true name and note as strings that start empty.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherPeBulletinInfoModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String bulletinId = "";
	private String title = "";
	private String publishDate = "";
	private String trueName = "";
	/**
	 * The note is stored whole, with no length limit or escaping here.
	 */
	private String note = "";

	public void setBulletinId(String bulletinId) {
		this.bulletinId = bulletinId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	/**
	 * Like the other setters, this stores the given reference directly, null included.
	 */
	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
