/*
 * Holds the login settings and preference switches for one user: credentials, role, and string
 * flags for auto login, remembering the password, playing a song and vibrating. Logoff clears the
 * credentials and login flags back to their starting values, while playSong and playVibrate keep
 * whatever they held.
 */
package www.gdou.gdoumanager.model.gdoumanager;

import java.io.Serializable;

public class GdouManagerConfigModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String loginId = "";
	private String password = "";
	private String role = "";
	/**
	 * These switches are strings compared as text and start as "False"; they are not Booleans.
	 */
	private String autoLogin = "False";
	private String rememberPassword = "False";
	private String playSong = "False";
	private String playVibrate = "False";
	
	private Boolean deleteFlag=false;//标记是否删除
	
	
	/**
	 * Logoff also resets deleteFlag to false, so a logged-off config is not marked for deletion.
	 */
	public void Logoff(){
		loginId = "";
		password = "";
		role = "";	
		autoLogin = "False";
		rememberPassword = "False";
		deleteFlag=false;
	}
	public String getLoginId() {
		return loginId;
	}
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getRole() {
		return role;
	}
	public void setRole(String string) {
		this.role = string;
	}
	
	public String getAutoLogin() {
		return autoLogin;
	}
	public void setAutoLogin(String autoLogin) {
		this.autoLogin = autoLogin;
	}
	public String getRememberPassword() {
		return rememberPassword;
	}
	public void setRememberPassword(String rememberPassword) {
		this.rememberPassword = rememberPassword;
	}
	public String getPlaySong() {
		return playSong;
	}
	public void setPlaySong(String playSong) {
		this.playSong = playSong;
	}
	public String getPlayVibrate() {
		return playVibrate;
	}
	public void setPlayVibrate(String playVibrate) {
		this.playVibrate = playVibrate;
	}
	/**
	 * The setter takes a boxed Boolean, so null can be stored here.
	 */
	public void setDeleteFlag(Boolean deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	public Boolean getDeleteFlag() {
		return deleteFlag;
	}
	
	
	
	
	
}
