/*
 * Describes one media item as link, image, duration, name, description and an older link, all
 * strings defaulting to empty. Every field except oldLink has a getter.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPeTchJsdxwareModel implements Serializable {

	/**
	 * Constant serialization id; missing fields from older streams come back null.
	 */
	private static final long serialVersionUID = 1L;
	private String link = "";
	private String image = "";
	/**
	 * Duration is kept as text; a caller must parse it before any time arithmetic.
	 */
	private String duration = "";
	private String name = "";
	private String description = "";
	/**
	 * Set-only; it sits beside link without replacing it.
	 */
	private String oldLink = "";

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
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

	public void setOldLink(String oldLink) {
		this.oldLink = oldLink;
	}
}
