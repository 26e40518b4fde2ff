/*
 * Holds one bulletin opened for viewing: id, title, trueName, publish date, topNote and update
 * date. All are strings defaulting to empty.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPeBulletinViewModel implements Serializable {

	/**
	 * Constant serialization id; fields added later read as null from older streams.
	 */
	private static final long serialVersionUID = 1L;
	private String bulletinId = "";
	private String title = "";
	private String trueName = "";
	/**
	 * Dates are kept as raw strings, and nothing here parses or compares them.
	 */
	private String publishDate = "";
	private String topNote = "";
	/**
	 * Set-only, unlike the other five fields, which all have getters.
	 */
	private String updateDate = "";

	public String getBulletinId() {
		return bulletinId;
	}

	public void setBulletinId(String bulletinId) {
		this.bulletinId = bulletinId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getTopNote() {
		return topNote;
	}

	public void setTopNote(String topNote) {
		this.topNote = topNote;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
