/*
 * Holds one exam list row with a title, creator, creation date, status and id as strings that
 * start empty.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherTestHomeworkpaperInfoExamListModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title = "";
	private String creatuser = "";
	private String creatdate = "";
	/**
	 * The status is text, so callers compare its content rather than a typed value.
	 */
	private String status = "";
	private String id = "";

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

	public String getCreatdate() {
		return creatdate;
	}

	public void setCreatdate(String creatdate) {
		this.creatdate = creatdate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Replaces the stored id; like every setter here, it keeps the given reference as is.
	 */
	public void setId(String id) {
		this.id = id;
	}
}
