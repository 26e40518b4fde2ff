/*
 * Holds one entry's title, board name, id and board id as strings; each starts as "" and each
 * setter stores its value as given, null included.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherWhatyforumTop10TopicModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title = "";
	private String boardname = "";
	private String id = "";
	private String boardid = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBoardname() {
		return boardname;
	}

	public void setBoardname(String boardname) {
		this.boardname = boardname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBoardid(String boardid) {
		this.boardid = boardid;
	}
}
