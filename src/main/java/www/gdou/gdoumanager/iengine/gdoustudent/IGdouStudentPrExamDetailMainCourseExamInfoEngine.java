/*
 * Returns a list of main-course exam-info models; the parameters match the non-main contract,
 * including isReserver passed as a string.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailMainCourseExamInfoModel;

/**
 * 学生查询考试信息接口
 */
public interface IGdouStudentPrExamDetailMainCourseExamInfoEngine {
	public ArrayList<GdouStudentPrExamDetailMainCourseExamInfoModel> get(String secret, String oprTimeId,
			String stuUid, String isReserver) throws Exception;
}
