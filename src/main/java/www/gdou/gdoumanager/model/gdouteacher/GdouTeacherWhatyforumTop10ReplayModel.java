/*
 * Holds one entry's title, board name, id and board id as strings, each starting as "" and set as
 * given through its setter, with no checks.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherWhatyforumTop10ReplayModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title = "";
	private String boardName = "";
	private String id = "";
	private String boardId = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBoardName() {
		return boardName;
	}

	public void setBoardName(String boardName) {
		this.boardName = boardName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
}
