/*
 * Holds one course a student has taken: board id, name, code, code name, course group, total
 * score, semester, credit, a visibility flag, a forum button label and a link. Scores and credits
 * stay as text. The flag starts false and the label starts with a fixed value, so both read
 * sensibly before any setter runs.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentLearntCoursesModel implements Serializable {

	/**
	 * Constant serialization id; fields missing from an older stream deserialize as null, or false
	 * for the flag.
	 */
	private static final long serialVersionUID = 1L;
	private String boardID = "";
	private String name = "";
	private String code = "";
	/**
	 * Spelled visble, and the accessors isVisble and setVisble follow that spelling. Bean tools
	 * therefore name the property "visble".
	 */
	private boolean visble = false;
	private String codeName = "";
	private String courseGroupName = "";
	/**
	 * Score kept as a string; parse before any arithmetic or ranking.
	 */
	private String scoreTotal = "";
	private String semester = "";
	private String credit = "";
	/**
	 * Read through getBbs, which has no matching setter, so this initial label is what every new
	 * instance returns.
	 */
	private String bbs = "课程论坛"; // 论坛按钮的文字
	/**
	 * Set-only here; stored as given with no checks.
	 */
	private String linkURL = "";

	public String getBoardID() {
		return boardID;
	}

	public void setBoardID(String boardID) {
		this.boardID = boardID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isVisble() {
		return visble;
	}

	public void setVisble(boolean visble) {
		this.visble = visble;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getCourseGroupName() {
		return courseGroupName;
	}

	public void setCourseGroupName(String courseGroupName) {
		this.courseGroupName = courseGroupName;
	}

	public String getScoreTotal() {
		return scoreTotal;
	}

	public void setScoreTotal(String scoreTotal) {
		this.scoreTotal = scoreTotal;
	}

	public String getSemester() {
		return semester;
	}

	public void setSemester(String semester) {
		this.semester = semester;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getBbs() {
		return bbs;
	}

	public void setLinkURL(String linkURL) {
		this.linkURL = linkURL;
	}
}
