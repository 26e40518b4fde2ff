/*
 * Describes one course score with a name, semester, score, score status and code, all as strings
 * that start empty.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentToOtherCourseMainCourseScoreModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name = "";
	private String peSemester = "";
	/**
	 * The score and its status are separate strings, so setting one leaves the other unchanged.
	 */
	private String score = "";
	private String scoreStatus = "";
	private String code = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPeSemester() {
		return peSemester;
	}

	public void setPeSemester(String peSemester) {
		this.peSemester = peSemester;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScoreStatus() {
		return scoreStatus;
	}

	public void setScoreStatus(String scoreStatus) {
		this.scoreStatus = scoreStatus;
	}

	/**
	 * Replaces the course code; like every setter here, it stores the given reference as is, null
	 * included.
	 */
	public void setCode(String code) {
		this.code = code;
	}
}
