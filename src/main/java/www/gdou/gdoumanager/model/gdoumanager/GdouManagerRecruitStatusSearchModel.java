/*
 * Holds one row of recruit status results: recruit plan, site, education type and major as name
 * and id pairs, plus rN, noexam, enumId, num and matriculate, all as strings. It has the same
 * fields and accessor names as GdouManagerBaomingStatSearchModel with matriculate added. The two
 * classes are unrelated types, so one cannot be passed where the other is expected.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerRecruitStatusSearchModel implements Serializable{

	/**
	 * This explicit id keeps serialized rows readable after compatible class changes.
	 */
	private static final long serialVersionUID = -7686293709435063516L;
	
	private String	rN						=		"";
	private String	peRecruitplanName		=		"";
	private String	peRecruitplanId			=		"";
	private String	siteName				=		"";
	private String	siteId					=		"";
	private String	edutypeName				=		"";
	private String	edutypeId				=		"";
	private String	majorName				=		"";
	private String	majorId					=		"";
	private String	noexam					=		"" ;
	private String	enumId					=		"";
	private String	num						=		"";
	/**
	 * This is the only field beyond the shared set; like the others it starts empty and is copied
	 * through unchanged.
	 */
	private String  matriculate				=		"";

	
	/**
	 * getRN and setRN name the bean property RN, the same spelling the statistics model uses.
	 */
	public String getRN() {
		return rN;
	}
	public void setRN(String rN) {
		this.rN = rN;
	}
	public String getPeRecruitplanName() {
		return peRecruitplanName;
	}
	public void setPeRecruitplanName(String peRecruitplanName) {
		this.peRecruitplanName = peRecruitplanName;
	}
	public String getPeRecruitplanId() {
		return peRecruitplanId;
	}
	public void setPeRecruitplanId(String peRecruitplanId) {
		this.peRecruitplanId = peRecruitplanId;
	}
	public String getSiteName() {
		return siteName;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	public String getSiteId() {
		return siteId;
	}
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
	public String getEdutypeName() {
		return edutypeName;
	}
	public void setEdutypeName(String edutypeName) {
		this.edutypeName = edutypeName;
	}
	public String getEdutypeId() {
		return edutypeId;
	}
	public void setEdutypeId(String edutypeId) {
		this.edutypeId = edutypeId;
	}
	public String getMajorName() {
		return majorName;
	}
	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}
	public String getMajorId() {
		return majorId;
	}
	public void setMajorId(String majorId) {
		this.majorId = majorId;
	}
	public String getNoexam() {
		return noexam;
	}
	public void setNoexam(String noexam) {
		this.noexam = noexam;
	}
	public String getEnumId() {
		return enumId;
	}
	public void setEnumId(String enumId) {
		this.enumId = enumId;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getMatriculate() {
		return matriculate;
	}
	public void setMatriculate(String matriculate) {
		this.matriculate = matriculate;
	}
}
