/*
 * Holds one fee level record from a full listing: id, name, the fee per credit, the owed-fee
 * limit, a default flag and a note. Each is a string that starts empty, and the accessors store
 * and return values as given.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerPeFeeLevelSearchAllModel implements Serializable{

	private static final long serialVersionUID = 3994601534467930165L;
	private String id = "";
	private String name = "";
	private String feePeCredit = "";
	private String oweFeeLimit = "";
	/**
	 * The default flag is a string, not a boolean; callers decide which text counts as the default
	 * level.
	 */
	private String flagDefault = "";
	private String note = "";
	
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getFeePeCredit() {
		return feePeCredit;
	}
	public void setFeePeCredit(String feePeCredit) {
		this.feePeCredit = feePeCredit;
	}
	public String getOweFeeLimit() {
		return oweFeeLimit;
	}
	public void setOweFeeLimit(String oweFeeLimit) {
		this.oweFeeLimit = oweFeeLimit;
	}
	public String getFlagDefault() {
		return flagDefault;
	}
	public void setFlagDefault(String flagDefault) {
		this.flagDefault = flagDefault;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	
	
	
	
	
}
