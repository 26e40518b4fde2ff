/*
 * Contract for loading the enrolment process page from a URL with credentials, then rendering that
 * model as an HTML string.
 */
package www.gdou.gdoumanager.iengine.gdouindexpage;

import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerRecruitStudentFlowModel;

/**
 * 教务管理 - 招生流程IEngine接口
 * 
 */
public interface IGdouManagerRecruitStudentFlowEngine {
	GdouManagerRecruitStudentFlowModel get(String url, String userName,
			String password) throws Exception;

	String displayHtml(GdouManagerRecruitStudentFlowModel model)
			throws Exception;
}
