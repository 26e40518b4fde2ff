/*
 * Carries one board's id and name as strings and its image as an int, through plain getters and
 * setters.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String boardid = "";
	private String boardname = "";
	/**
	 * An int, so it defaults to 0 where the two String fields default to "".
	 */
	private int boardimage;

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

	public int getBoardimage() {
		return boardimage;
	}

	public void setBoardimage(int boardimage) {
		this.boardimage = boardimage;
	}
}
