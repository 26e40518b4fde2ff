/*
 * Holds one string key and string value; both start empty, and nothing here enforces key
 * uniqueness.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouKeyValueModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String value = "";
	private String key = "";

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
