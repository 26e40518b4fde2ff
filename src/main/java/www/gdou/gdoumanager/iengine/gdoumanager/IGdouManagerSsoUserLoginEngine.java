/*
 * Contract for signing a user in at a URL with name and password, returning the login result.
 */
package www.gdou.gdoumanager.iengine.gdoumanager;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerSsoUserLoginModel;

/**
 * 用户登陆教务系统 - IEngine接口
 * 
 */
public interface IGdouManagerSsoUserLoginEngine {
	GdouManagerSsoUserLoginModel login(String url, String userName,
			String password) throws Exception;
}
