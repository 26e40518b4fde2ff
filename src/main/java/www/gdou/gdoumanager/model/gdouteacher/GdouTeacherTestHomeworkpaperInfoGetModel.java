/*
 * Holds one submitted paper entry with a user name, a boolean deleteFlay, paper id, title, score,
 * test date and check status. The strings start empty and the boolean starts false, as Java
 * defaults an unset boolean field.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherTestHomeworkpaperInfoGetModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String userName = "";
	/**
	 * This is the only non-string field; its getter uses the get prefix rather than is, which bean
	 * introspection still accepts as a boolean property named deleteFlay.
	 */
	private boolean deleteFlay;
	private String paperId = "";
	private String title = "";
	private String score = "";
	private String testDate = "";
	private String isCheck = "";

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean getDeleteFlay() {
		return deleteFlay;
	}

	public void setDeleteFlay(boolean deleteFlay) {
		this.deleteFlay = deleteFlay;
	}

	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTestDate() {
		return testDate;
	}

	public void setTestDate(String testDate) {
		this.testDate = testDate;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}
}
