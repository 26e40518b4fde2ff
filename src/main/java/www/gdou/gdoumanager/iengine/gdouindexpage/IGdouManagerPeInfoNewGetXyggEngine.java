/*
 * Contract for fetching one announcement's detail from a URL with credentials, then rendering that
 * model as an HTML string.
 */
package www.gdou.gdoumanager.iengine.gdouindexpage;

import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewGetXyggModel;

/**
 * 教务管理 - 公告 - 公告详情IEngine接口
 * 
 */
public interface IGdouManagerPeInfoNewGetXyggEngine {
	GdouManagerPeInfoNewGetXyggModel get(String url, String userName,
			String password) throws Exception;

	String displayHtml(GdouManagerPeInfoNewGetXyggModel model) throws Exception;
}
