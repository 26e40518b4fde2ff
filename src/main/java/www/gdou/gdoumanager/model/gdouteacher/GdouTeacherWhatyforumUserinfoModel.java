/*
 * Holds one user's profile as fifteen strings, each starting as "" and read or written through
 * plain accessors; no field is derived from another and no setter validates its value.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherWhatyforumUserinfoModel implements Serializable {

	/**
	 * The fixed serialVersionUID keeps the stream id stable across edits; fields added later
	 * deserialize as null, since initializers like = "" do not run then, and a changed field type
	 * breaks reading of old data.
	 */
	private static final long serialVersionUID = 1L;
	private String nickName = "";
	/**
	 * loginTimes, articleelitenum and articlenum hold counts as text, so a caller needing numbers
	 * parses them and must allow for "" when unset.
	 */
	private String loginTimes = "";
	private String sex = "";
	/**
	 * regTime, lastLoginTime and birthDay are raw strings, with no date parsing or format check.
	 */
	private String regTime = "";
	private String lastLoginTime = "";
	private String birthDay = "";
	private String userFrom = "";
	private String articleelitenum = "";
	private String articlenum = "";
	private String lifeForce = "";
	private String literary = "";
	private String experience = "";
	private String userKnow = "";
	/**
	 * userName and nickName are separate fields; setting one leaves the other as it was.
	 */
	private String userName = "";
	private String id = "";

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLoginTimes() {
		return loginTimes;
	}

	public void setLoginTimes(String loginTimes) {
		this.loginTimes = loginTimes;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getUserFrom() {
		return userFrom;
	}

	public void setUserFrom(String userFrom) {
		this.userFrom = userFrom;
	}

	public String getArticleelitenum() {
		return articleelitenum;
	}

	public void setArticleelitenum(String articleelitenum) {
		this.articleelitenum = articleelitenum;
	}

	public String getArticlenum() {
		return articlenum;
	}

	public void setArticlenum(String articlenum) {
		this.articlenum = articlenum;
	}

	public String getLifeForce() {
		return lifeForce;
	}

	public void setLifeForce(String lifeForce) {
		this.lifeForce = lifeForce;
	}

	public String getLiterary() {
		return literary;
	}

	public void setLiterary(String literary) {
		this.literary = literary;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getUserKnow() {
		return userKnow;
	}

	public void setUserKnow(String userKnow) {
		this.userKnow = userKnow;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setId(String id) {
		this.id = id;
	}
}
