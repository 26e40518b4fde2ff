/*
 * Describes one fee record with a fee type flag, an amount, an input date and a note, each a
 * string that starts empty.
 */
package www.gdou.gdoumanager.model.gdoustudent;

import java.io.Serializable;

public class GdouStudentPrFeeDetailToDetailModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String flagFeeType = "";
	/**
	 * The amount is text, not a number, so arithmetic or sorting by value needs parsing first; an
	 * empty amount is the default.
	 */
	private String feeAmount = "";
	private String inputDate = "";
	private String note = "";

	public String getFlagFeeType() {
		return flagFeeType;
	}

	public void setFlagFeeType(String flagFeeType) {
		this.flagFeeType = flagFeeType;
	}

	public String getFeeAmount() {
		return feeAmount;
	}

	public void setFeeAmount(String feeAmount) {
		this.feeAmount = feeAmount;
	}

	public String getInputDate() {
		return inputDate;
	}

	public void setInputDate(String inputDate) {
		this.inputDate = inputDate;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
