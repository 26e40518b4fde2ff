/*
 * Describes one course segment as strings: url, image, name, description, duration, id and
 * fkCourse. Each defaults to empty. Url, image, name, description and duration are readable; id
 * and fkCourse are set-only.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPeCourseSegListModel implements Serializable {

	/**
	 * Constant serialization id; missing fields from an older stream come back null.
	 */
	private static final long serialVersionUID = 1L;
	private String url = "";
	private String image = "";
	private String name = "";
	private String description = "";
	/**
	 * Duration is text in whatever form it was set; nothing here converts it to a number.
	 */
	private String duration = "";
	private String id = "";
	/**
	 * Set-only; stored exactly as given.
	 */
	private String fkCourse = "";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setFkCourse(String fkCourse) {
		this.fkCourse = fkCourse;
	}
}
