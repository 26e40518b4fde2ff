/*
 * Holds one course row as plain strings plus a visibility flag, with a getter and setter per field
 * and no other logic.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherToTeachingCoursesModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each String field starts as "" so a new instance reads as empty rather than null until set,
	 * while a setter given null stores null. On Java deserialization, field initializers don't
	 * run, so a field missing from the stream comes back null, not "".
	 */
	private String code = "";
	private String name = "";
	private String boardId = "";
	private String id = "";
	private boolean isVisble;
	private String codeName = "";
	private String learning = "";
	private String bbs = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBoardId() {
		return boardId;
	}

	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean getIsVisble() {
		return isVisble;
	}

	public void setIsVisble(boolean isVisble) {
		this.isVisble = isVisble;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getLearning() {
		return learning;
	}

	public void setLearning(String learning) {
		this.learning = learning;
	}

	public String getBbs() {
		return bbs;
	}

	public void setBbs(String bbs) {
		this.bbs = bbs;
	}
}
