/*
 * Collects a title, user name and status as filter conditions, each a string that starts empty, so
 * an unset condition reads as "".
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherInteractionQuestionInfoSearchConditionModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title = "";
	private String userName = "";
	/**
	 * The status is text, so any value the caller supplies is kept.
	 */
	private String status = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
