/*
 * Holds one question row with an id, title, status, user name, publish date, login id, course id
 * and body. All eight are strings that default to empty, and each getter returns what its setter
 * last stored.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherInteractionQuestionInfoSearchModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id = "";
	private String title = "";
	private String status = "";
	private String userName = "";
	private String publishDate = "";
	/**
	 * The login id and user name are separate fields, so a row may carry one without the other.
	 */
	private String loginId = "";
	private String courseId = "";
	/**
	 * The body is kept whole; nothing here shortens or escapes it.
	 */
	private String body = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
