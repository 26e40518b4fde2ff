/*
 * Describes one hub tile by position index, label and image id; index and imageId default to 0 and
 * name to an empty string.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouHubTileModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Not checked against any range here; callers decide what counts as a valid position.
	 */
	private int index;
	private String name = "";
	private int imageId;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}
}
