/*
 * Adds a start and an end date-time to the course entry fields, giving six string fields that each
 * default to empty.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPrExamBookingMainCourseReserverViewModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String courseName = "";
	private String id = "";
	private String code = "";
	/**
	 * Start and end are stored as unparsed text; nothing here orders them or checks that the end
	 * follows the start.
	 */
	private String startDatetime = "";
	private String endDatetime = "";
	/**
	 * Kept as a string like the other fields, so a setter may store any text, including null.
	 */
	private String isActive = "";

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStartDatetime() {
		return startDatetime;
	}

	public void setStartDatetime(String startDatetime) {
		this.startDatetime = startDatetime;
	}

	public String getEndDatetime() {
		return endDatetime;
	}

	public void setEndDatetime(String endDatetime) {
		this.endDatetime = endDatetime;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
}
