/*
 * Contract for loading the enrolment brochure from a URL with credentials, then rendering that
 * model as an HTML string.
 */
package www.gdou.gdoumanager.iengine.gdouindexpage;

import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeJianzhangModel;

/**
 * 教务管理 - 招生简章IEngine接口
 * 
 */
public interface IGdouManagerPeJianzhangEngine {
	GdouManagerPeJianzhangModel get(String url, String userName, String password)
			throws Exception;

	String displayHtml(GdouManagerPeJianzhangModel model) throws Exception;
}
