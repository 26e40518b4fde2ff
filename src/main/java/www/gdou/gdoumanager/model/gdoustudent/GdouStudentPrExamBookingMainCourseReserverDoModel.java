/*
 * Pairs a flag string with a value string, both starting empty; callers may set them in any order
 * and read them back unchanged.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPrExamBookingMainCourseReserverDoModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String flag = "";
	private String value = "";

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
