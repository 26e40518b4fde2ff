/*
 * Wraps a single message string, empty until a setter stores another value.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherInteractionTeachclassInfoGetXXDHModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String msg = "";

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
