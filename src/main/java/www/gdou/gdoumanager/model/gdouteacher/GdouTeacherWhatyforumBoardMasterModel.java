/*
 * Holds a username, nickname and id as strings, each starting as "" and changed only through its
 * setter, which stores the value as given without checks.
 */
package www.gdou.gdoumanager.model.gdouteacher;

import java.io.Serializable;

public class GdouTeacherWhatyforumBoardMasterModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String username = "";
	private String nickname = "";
	private String id = "";

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setId(String id) {
		this.id = id;
	}
}
