/*
 * Main-course counterpart of the exam-info time check: it takes secret, oprTimeId and stuUid in
 * the same order and returns one main-course check model.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeModel;

/**
 * 查询检测准考证信息接口
 */
public interface IGdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeEngine {
	public GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeModel get(
			String secret, String oprTimeId, String stuUid) throws Exception;
}
