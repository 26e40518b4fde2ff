/*
 * One list row with id, title, publish date and author name, each with a getter and setter.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeBulletinListAllModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Defaults are empty strings, so unset fields display as blank rather than null.
	 */
	private String id = "";
	private String title = "";
	/**
	 * Stored as raw text; no date parsing or ordering happens here.
	 */
	private String publishDate = "";
	private String trueName = "";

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

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}
}
