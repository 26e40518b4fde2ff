/*
 * Bundles a list of paper entries with a count string; the list starts empty and is returned
 * directly, so callers add to it through the getter.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;
import java.util.ArrayList;

public class GdouTeacherTestHomeworkpaperInfoGetGroupModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<GdouTeacherTestHomeworkpaperInfoGetModel> arrayList = new ArrayList<GdouTeacherTestHomeworkpaperInfoGetModel>();
	/**
	 * The count is a separate string and does not track the list's size.
	 */
	private String count = "";

	public ArrayList<GdouTeacherTestHomeworkpaperInfoGetModel> getArrayList() {
		return arrayList;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
