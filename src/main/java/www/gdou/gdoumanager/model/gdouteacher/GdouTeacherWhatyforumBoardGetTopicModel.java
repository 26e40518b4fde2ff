/*
 * Holds one topic's fields as strings through getters and setters; each field starts as "" so
 * unset values read as empty, not null.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherWhatyforumBoardGetTopicModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * canDelete is text, not a boolean: the class keeps whatever string is set and does no
	 * conversion, so the caller decides how to read it.
	 */
	private String canDelete = "";
	private String id = "";
	private String loginId = "";
	private String boardid = "";
	private String detail = "";
	private String from = "";
	private String title = "";
	private String isnew = "";
	private String nickname = "";
	/**
	 * topDetail and detail are independent fields; setting one leaves the other unchanged.
	 */
	private String topDetail = "";
	/**
	 * posttime is held as the raw string it was set to, with no date parsing or format check.
	 */
	private String posttime = "";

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

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getBoardid() {
		return boardid;
	}

	public void setBoardid(String boardid) {
		this.boardid = boardid;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTopDetail() {
		return topDetail;
	}

	public void setTopDetail(String topDetail) {
		this.topDetail = topDetail;
	}

	public String getPosttime() {
		return posttime;
	}

	public void setPosttime(String posttime) {
		this.posttime = posttime;
	}
}
