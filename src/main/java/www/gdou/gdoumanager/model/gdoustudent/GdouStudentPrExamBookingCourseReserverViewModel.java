/*
 * Holds one row of course booking data as six strings, all starting empty, so a getter returns ""
 * rather than null until a setter stores something else.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPrExamBookingCourseReserverViewModel implements Serializable {

	/**
	 * A fixed version number, so serialized instances stay readable after compatible changes such
	 * as adding a field.
	 */
	private static final long serialVersionUID = 1L;
	private String courseName = "";
	private String id = "";
	private String code = "";
	private String examNo = "";
	/**
	 * The booking date and the active marker are kept as raw text, and nothing here parses or
	 * checks their format.
	 */
	private String bookingDate = "";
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

	public String getExamNo() {
		return examNo;
	}

	public void setExamNo(String examNo) {
		this.examNo = examNo;
	}

	public String getBookingDate() {
		return bookingDate;
	}

	public void setBookingDate(String bookingDate) {
		this.bookingDate = bookingDate;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
}
