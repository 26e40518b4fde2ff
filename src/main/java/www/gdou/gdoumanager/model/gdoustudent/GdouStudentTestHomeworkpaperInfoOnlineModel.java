/*
 * Holds one online test or homework paper entry with ten string fields covering check status, ids,
 * title, creator, dates and score. Every field defaults to empty, and each accessor reads or
 * replaces one field directly with no validation.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentTestHomeworkpaperInfoOnlineModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The check status is text rather than a boolean, so callers interpret its content themselves.
	 */
	private String ischeck = "";
	private String testPaperId = "";
	/**
	 * Two separate ids are kept, and setting one never changes the other.
	 */
	private String id = "";
	private String title = "";
	private String createuser = "";
	private String startdate = "";
	private String enddate = "";
	private String testDate = "";
	/**
	 * The score stays as text, so an empty score is distinct from a numeric zero.
	 */
	private String score = "";
	private String createdate = "";

	public String getIscheck() {
		return ischeck;
	}

	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
	}

	public String getTestPaperId() {
		return testPaperId;
	}

	public void setTestPaperId(String testPaperId) {
		this.testPaperId = testPaperId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getTestDate() {
		return testDate;
	}

	public void setTestDate(String testDate) {
		this.testDate = testDate;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * Replaces the stored creation date; like the other fields, it accepts any string.
	 */
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
}
