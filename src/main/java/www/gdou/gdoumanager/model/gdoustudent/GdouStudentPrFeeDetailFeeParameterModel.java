/*
 * Wraps a single content string, empty by default, so a fee parameter can be passed or serialized
 * as one object.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPrFeeDetailFeeParameterModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String content = "";

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
