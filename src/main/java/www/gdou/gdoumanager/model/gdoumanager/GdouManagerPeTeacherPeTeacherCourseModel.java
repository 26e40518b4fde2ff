/*
 * Holds a teacher's course as code, name and teacher type, all strings defaulting to empty. They
 * are written only through setters.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeTeacherPeTeacherCourseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code = "";
	private String name = "";
	private String teacherType = "";

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTeacherType(String teacherType) {
		this.teacherType = teacherType;
	}
}
