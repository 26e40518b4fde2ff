/*
 * Groups program entries under one title. It keeps a list of
 * GdouManagerPeTchProgramGetPeTchProgramModel items together with a heading string.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;
import java.util.ArrayList;

public class GdouManagerPeTchProgramGetPeTchProgramGroupModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<GdouManagerPeTchProgramGetPeTchProgramModel> arrayList = new ArrayList<GdouManagerPeTchProgramGetPeTchProgramModel>();
	private String title = "";

	/**
	 * Returns the live list, created once per instance, so callers add or clear entries by
	 * mutating it. There is no setter to replace it.
	 */
	public ArrayList<GdouManagerPeTchProgramGetPeTchProgramModel> getArrayList() {
		return arrayList;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
