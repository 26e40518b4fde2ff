/*
 * Carries the outcome of a login call as three strings: return code, return message and role. Each
 * is readable and writable and defaults to empty, so an unset result reads as "" rather than null.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerSsoUserLoginModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as text, so callers compare the code as a string rather than a number.
	 */
	private String returnCode = "";
	private String returnMessage = "";
	private String role = "";

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMessage() {
		return returnMessage;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
