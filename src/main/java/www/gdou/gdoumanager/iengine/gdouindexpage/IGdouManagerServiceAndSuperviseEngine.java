/*
 * Contract for loading service and supervision content from a URL with credentials, then rendering
 * that model as an HTML string.
 */
package www.gdou.gdoumanager.iengine.gdouindexpage;

import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerServiceAndSuperviseModel;

/**
 * 教务管理 - 服务与监督IEngine接口
 * 
 */
public interface IGdouManagerServiceAndSuperviseEngine {
	GdouManagerServiceAndSuperviseModel get(String url, String userName,
			String password) throws Exception;

	String displayHtml(GdouManagerServiceAndSuperviseModel model)
			throws Exception;
}
