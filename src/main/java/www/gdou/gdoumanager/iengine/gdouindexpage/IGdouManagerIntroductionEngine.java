/*
 * Contract for loading introduction content from a URL with user credentials, then rendering that
 * model as an HTML string.
 */
package www.gdou.gdoumanager.iengine.gdouindexpage;

import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerIntroductionModel;

/**
 * 教务管理简介 IEngine接口
 * 
 */
public interface IGdouManagerIntroductionEngine {
	GdouManagerIntroductionModel get(String url, String userName,
			String password) throws Exception;

	String displayHtml(GdouManagerIntroductionModel model) throws Exception;
}
