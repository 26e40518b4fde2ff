/*
 * Pairs an image id with a display name for one index-page entry; imageId starts at 0 and name at
 * an empty string until set.
 */
package www.gdou.gdoumanager.model.gdouindexpage;

import java.io.Serializable;

public class GdouIndexPageModel implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private int imageId;
	private String name = "";

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
