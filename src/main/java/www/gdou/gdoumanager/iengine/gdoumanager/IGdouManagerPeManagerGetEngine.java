/*
 * Contract for fetching the administrator's details from a URL using the given user name and
 * password.
 */
package www.gdou.gdoumanager.iengine.gdoumanager;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeManagerGetModel;

/**
 * 教务管理 - 查看 - 管理员信息IEngine接口
 * 
 */
public interface IGdouManagerPeManagerGetEngine {
	GdouManagerPeManagerGetModel get(String url, String userName,
			String password) throws Exception;
}
