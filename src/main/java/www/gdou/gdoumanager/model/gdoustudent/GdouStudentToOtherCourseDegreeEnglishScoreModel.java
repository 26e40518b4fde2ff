/*
 * Holds a name and a score as strings, empty by default, so a missing score reads as "" rather
 * than null or zero.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentToOtherCourseDegreeEnglishScoreModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name = "";
	private String score = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
