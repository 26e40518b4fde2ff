/*
 * Holds one credit fee search row: the recruit plan, site, education type, major and fee level as
 * strings, plus a code, the fee per credit and an owed-fee limit. All fields start empty, and the
 * accessors pass values through unchanged.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerCreditASearchModel implements Serializable{

	/**
	 * This explicit id keeps serialized instances readable across compatible class changes.
	 */
	private static final long serialVersionUID = -2426812877542610090L;
	private String id = "";
	private String peRecruitPlan = "";
	private String peSite = "";
	private String code = "";
	private String peEduType = "";
	private String peMajor = "";
	private String peFeeLevel = "";
	/**
	 * The fee per credit is kept as a string, so any arithmetic on it needs the caller to parse
	 * it; the field stays empty unless it is set.
	 */
	private String feePercredit = "";
	private String oweFeeLimit = "";
	

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPeRecruitPlan() {
		return peRecruitPlan;
	}
	public void setPeRecruitPlan(String peRecruitPlan) {
		this.peRecruitPlan = peRecruitPlan;
	}
	public String getPeSite() {
		return peSite;
	}
	public void setPeSite(String peSite) {
		this.peSite = peSite;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getPeEduType() {
		return peEduType;
	}
	public void setPeEduType(String peEduType) {
		this.peEduType = peEduType;
	}
	public String getPeMajor() {
		return peMajor;
	}
	public void setPeMajor(String peMajor) {
		this.peMajor = peMajor;
	}
	public String getPeFeeLevel() {
		return peFeeLevel;
	}
	public void setPeFeeLevel(String peFeeLevel) {
		this.peFeeLevel = peFeeLevel;
	}
	public String getFeePercredit() {
		return feePercredit;
	}
	public void setFeePercredit(String feePercredit) {
		this.feePercredit = feePercredit;
	}
	public String getOweFeeLimit() {
		return oweFeeLimit;
	}
	public void setOweFeeLimit(String oweFeeLimit) {
		this.oweFeeLimit = oweFeeLimit;
	}

	
	
	
	
}
