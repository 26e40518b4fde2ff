/*
 * Holds one semester record as plain strings: name, active and next-active flags, start and end
 * dates, serial number and id. Each field starts as an empty string, so a getter returns "" rather
 * than null until a setter stores something else. A setter given null replaces that default with
 * null.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeSemesterSearchAllModel implements Serializable {

	/**
	 * Fixed version id, so compatible field changes still read older streams. A field missing from
	 * the stream comes back null rather than "", because field initializers do not run on
	 * deserialization.
	 */
	private static final long serialVersionUID = 1L;
	private String name = "";
	private String flagActive = "";
	private String startDate = "";
	private String endDate = "";
	private String serialNumber = "";
	private String flagNextActive = "";
	private String iD = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFlagActive() {
		return flagActive;
	}

	public void setFlagActive(String flagActive) {
		this.flagActive = flagActive;
	}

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

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getFlagNextActive() {
		return flagNextActive;
	}

	public void setFlagNextActive(String flagNextActive) {
		this.flagNextActive = flagNextActive;
	}

	public void setID(String iD) {
		this.iD = iD;
	}
}
