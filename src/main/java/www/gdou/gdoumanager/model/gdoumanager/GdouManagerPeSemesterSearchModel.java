/*
 * Carries one semester's id, name, serial number, start and end dates, and two active flags as
 * strings. They are written through setters only, and there are no getters. Every field defaults
 * to an empty string, and each setter stores its argument unchanged, null included.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeSemesterSearchModel implements Serializable {

	/**
	 * A constant id keeps serialized instances readable after compatible field additions.
	 */
	private static final long serialVersionUID = 1L;
	private String iD = "";
	private String name = "";
	private String serialNumber = "";
	private String startDate = "";
	private String endDate = "";
	private String flagActive = "";
	private String flagNextActive = "";

	public void setID(String iD) {
		this.iD = iD;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setFlagActive(String flagActive) {
		this.flagActive = flagActive;
	}

	public void setFlagNextActive(String flagNextActive) {
		this.flagNextActive = flagNextActive;
	}
}
