/*
 * Pairs a link with a name, both plain strings that default to empty; nothing here checks the
 * link's form.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentToOpenLinkModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String link = "";
	private String name = "";

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
