/*
 * Contract for fetching one bulletin's detail from a URL with credentials, then rendering that
 * model as an HTML string.
 */
package www.gdou.gdoumanager.iengine.gdoumanager;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeBulletinGetModel;

/**
 * 教务管理 - 查看 - 公告查询 - 公告详情IEngine接口
 * 
 */
public interface IGdouManagerPeBulletinGetEngine {
	GdouManagerPeBulletinGetModel get(String url, String userName,
			String password) throws Exception;

	String displayHtml(GdouManagerPeBulletinGetModel model) throws Exception;
}
