/*
 * Holds one online paper list row with an id, title, creator, status, creation date, and a start
 * and end date. All seven are strings that default to empty, and each accessor reads or replaces
 * one field directly.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherTestHomeworkpaperInfoOnlineListModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id = "";
	private String title = "";
	private String creatuser = "";
	/**
	 * The status is text, so any value from the caller is kept.
	 */
	private String status = "";
	private String creatdate = "";
	/**
	 * The start and end dates are unparsed text; nothing here checks that the end falls after the
	 * start.
	 */
	private String startdate = "";
	private String enddate = "";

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

	public String getCreatuser() {
		return creatuser;
	}

	public void setCreatuser(String creatuser) {
		this.creatuser = creatuser;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreatdate() {
		return creatdate;
	}

	public void setCreatdate(String creatdate) {
		this.creatdate = creatdate;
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
}
