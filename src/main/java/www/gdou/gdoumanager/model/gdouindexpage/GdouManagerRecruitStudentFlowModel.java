/*
 * Serializable holder for one text message; msg stays an empty string until setMsg stores a value.
 */
package www.gdou.gdoumanager.model.gdouindexpage;

import java.io.Serializable;

public class GdouManagerRecruitStudentFlowModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String msg = "";

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
