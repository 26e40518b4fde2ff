/*
 * Holds one segment item as a link, id and name, all empty by default. Only the link can be read
 * back.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPeCourseSegWareModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String link = "";
	private String id = "";
	private String name = "";

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
