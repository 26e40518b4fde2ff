/*
 * Contract for fetching one news item's detail from a URL with credentials, then rendering that
 * model as an HTML string.
 */
package www.gdou.gdoumanager.iengine.gdouindexpage;

import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewGetWydtModel;

/**
 * 教务管理 - 动态 - 动态详情IEngine接口
 * 
 */
public interface IGdouManagerPeInfoNewGetWydtEngine {
	GdouManagerPeInfoNewGetWydtModel get(String url, String userName,
			String password) throws Exception;

	String displayHtml(GdouManagerPeInfoNewGetWydtModel model) throws Exception;
}
