/*
 * Carries an id, title and publish date as three strings, all empty until set, with no validation
 * in any accessor.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherInteractionTeachclassInfoSearchKCZLModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id = "";
	private String title = "";
	/**
	 * The publish date stays as unparsed text, so comparing dates needs parsing elsewhere.
	 */
	private String publishDate = "";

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
}
