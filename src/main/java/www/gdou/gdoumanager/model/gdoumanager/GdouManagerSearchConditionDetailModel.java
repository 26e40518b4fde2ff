/*
 * Pairs a display name with an id for one search-condition choice. Both default to empty strings,
 * and only the name can be read back.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerSearchConditionDetailModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name = "";
	private String id = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}
}
