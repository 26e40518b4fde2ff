/*
 * Groups program entries under a title, keeping a list of GdouStudentPeTchProgramToProgramModel
 * items with its heading.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;
import java.util.ArrayList;

public class GdouStudentPeTchProgramToProgramGroupModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title = "";
	private ArrayList<GdouStudentPeTchProgramToProgramModel> arrayList = new ArrayList<GdouStudentPeTchProgramToProgramModel>();

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the live list, created once per instance, so callers fill it by adding to it; no
	 * setter replaces it.
	 */
	public ArrayList<GdouStudentPeTchProgramToProgramModel> getArrayList() {
		return arrayList;
	}

	public String getTitle() {
		return title;
	}
}
