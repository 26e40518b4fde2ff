/*
 * Groups a user name, score and check status as three strings, each empty by default, to be read
 * and set individually.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherTestHomeworkpaperInfoGetConditionModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String userName = "";
	private String score = "";
	/**
	 * The check status is text rather than a boolean, so callers compare its content themselves.
	 */
	private String isCheck = "";

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}
}
