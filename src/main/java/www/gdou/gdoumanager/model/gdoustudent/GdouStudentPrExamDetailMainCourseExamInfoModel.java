/*
 * Carries the same eight exam-sitting fields: name, code, exam number, room code, seat, classroom,
 * and start and end date-times. All are strings that default to empty, and each setter simply
 * replaces the stored reference without checking it.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPrExamDetailMainCourseExamInfoModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name = "";
	private String code = "";
	private String examNo = "";
	/**
	 * Room code and classroom are separate fields, and nothing here ties one to the other.
	 */
	private String examRoomCode = "";
	private String seatNo = "";
	private String classroom = "";
	/**
	 * Start and end are plain strings, so comparing them as times means parsing them elsewhere.
	 */
	private String startDatetime = "";
	private String endDatetime = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getExamRoomCode() {
		return examRoomCode;
	}

	public void setExamRoomCode(String examRoomCode) {
		this.examRoomCode = examRoomCode;
	}

	public String getSeatNo() {
		return seatNo;
	}

	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}

	public String getClassroom() {
		return classroom;
	}

	public void setClassroom(String classroom) {
		this.classroom = classroom;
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
}
