/*
 * Holds one entry of a student's resume as start date, end date, place and zhiwu. All are strings
 * with getters, setters and empty defaults.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPeStudentInfoCheckResumeModel implements Serializable {

	/**
	 * Constant serialization id; fields absent from older streams deserialize as null.
	 */
	private static final long serialVersionUID = 1L;
	private String startDate = "";
	/**
	 * Dates are kept as text, so the model does not check that the end date follows the start
	 * date.
	 */
	private String endDate = "";
	private String place = "";
	private String zhiwu = "";

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getZhiwu() {
		return zhiwu;
	}

	public void setZhiwu(String zhiwu) {
		this.zhiwu = zhiwu;
	}
}
