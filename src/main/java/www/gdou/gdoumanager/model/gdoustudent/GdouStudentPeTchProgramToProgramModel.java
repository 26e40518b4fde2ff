/*
 * Describes one program entry as id, name, credit, unit and adviceExamNo, all strings defaulting
 * to empty. Every field except id can be read back.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPeTchProgramToProgramModel implements Serializable {

	/**
	 * Constant serialization id; fields absent from an older stream deserialize as null.
	 */
	private static final long serialVersionUID = 1L;
	private String id = "";
	private String name = "";
	private String credit = "";
	private String unit = "";
	/**
	 * Kept as text like the credit, so it needs parsing before numeric use.
	 */
	private String adviceExamNo = "";

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setAdviceExamNo(String adviceExamNo) {
		this.adviceExamNo = adviceExamNo;
	}

	public String getName() {
		return name;
	}

	public String getCredit() {
		return credit;
	}

	public String getUnit() {
		return unit;
	}

	public String getAdviceExamNo() {
		return adviceExamNo;
	}
}
