/*
 * Contract for fetching one information item's detail from a URL with credentials, then rendering
 * that model as HTML.
 */
package www.gdou.gdoumanager.iengine.gdoumanager;

import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeInfoNewGetModel;

/**
 * 教务管理 - 查看 -信息 - 信息详情IEngine接口
 * 
 */
public interface IGdouManagerPeInfoNewsGetEngine {
	GdouManagerPeInfoNewGetModel get(String url, String userName,
			String password) throws Exception;

	String displayHtml(GdouManagerPeInfoNewGetModel model) throws Exception;
}
