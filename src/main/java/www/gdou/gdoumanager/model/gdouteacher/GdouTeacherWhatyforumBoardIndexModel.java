/*
 * Holds one row of a board listing as fifteen string fields, each starting as "" and read or
 * written through plain accessors; nothing here derives one field from another.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherWhatyforumBoardIndexModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title = "";
	private String id = "";
	private String boardid = "";
	/**
	 * istop is text, not a boolean, and renum and click below are counts kept as text, so callers
	 * must compare or parse them themselves; "" is the unset value.
	 */
	private String istop = "";
	private String renum = "";
	private String face = "";
	private String nickname = "";
	private String loginId = "";
	/**
	 * posttime and lasttime are separate raw strings; nothing keeps them in order or checks their
	 * format.
	 */
	private String posttime = "";
	private String click = "";
	/**
	 * lastpostnickname is set independently of nickname; one does not follow from the other.
	 */
	private String lastpostnickname = "";
	private String lasttime = "";
	/**
	 * detail is stored exactly as given; any markup in it is neither removed nor escaped here.
	 */
	private String detail = "";
	private String from = "";
	private String boardname = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBoardid() {
		return boardid;
	}

	public void setBoardid(String boardid) {
		this.boardid = boardid;
	}

	public String getIstop() {
		return istop;
	}

	public void setIstop(String istop) {
		this.istop = istop;
	}

	public String getRenum() {
		return renum;
	}

	public void setRenum(String renum) {
		this.renum = renum;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getPosttime() {
		return posttime;
	}

	public void setPosttime(String posttime) {
		this.posttime = posttime;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public String getLastpostnickname() {
		return lastpostnickname;
	}

	public void setLastpostnickname(String lastpostnickname) {
		this.lastpostnickname = lastpostnickname;
	}

	public String getLasttime() {
		return lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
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

	public void setBoardname(String boardname) {
		this.boardname = boardname;
	}
}
