/*
 * Carries one board's id, name and two post counts, all kept as strings, through plain getters and
 * setters.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherWhatyforumBoardCommonFormsModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String boardid = "";
	private String boardname = "";
	/**
	 * The counts stay text: nothing here parses or checks them, so callers that need numbers must
	 * convert them and handle "" and non-digit input themselves.
	 */
	private String mainpostnum = "";
	private String postnum = "";

	public String getBoardid() {
		return boardid;
	}

	public void setBoardid(String boardid) {
		this.boardid = boardid;
	}

	public String getBoardname() {
		return boardname;
	}

	public void setBoardname(String boardname) {
		this.boardname = boardname;
	}

	public String getMainpostnum() {
		return mainpostnum;
	}

	public void setMainpostnum(String mainpostnum) {
		this.mainpostnum = mainpostnum;
	}

	public String getPostnum() {
		return postnum;
	}

	public void setPostnum(String postnum) {
		this.postnum = postnum;
	}
}
