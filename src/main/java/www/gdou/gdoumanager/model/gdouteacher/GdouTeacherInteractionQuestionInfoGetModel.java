/*
 * Holds one question entry with ten string fields: a delete permission marker, id, type, title,
 * login id, body, user name, from, a top body and a publish date. All default to empty, and each
 * accessor reads or replaces exactly one field without validation.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherInteractionQuestionInfoGetModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The delete permission is text, not a boolean, so callers compare its content themselves.
	 */
	private String canDelete = "";
	private String id = "";
	private String type = "";
	private String title = "";
	private String loginId = "";
	private String body = "";
	private String userName = "";
	private String from = "";
	/**
	 * The top body is stored apart from the body, so setting one never alters the other.
	 */
	private String topBody = "";
	private String publishDate = "";

	public String getCanDelete() {
		return canDelete;
	}

	public void setCanDelete(String canDelete) {
		this.canDelete = canDelete;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTopBody() {
		return topBody;
	}

	public void setTopBody(String topBody) {
		this.topBody = topBody;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}
}
