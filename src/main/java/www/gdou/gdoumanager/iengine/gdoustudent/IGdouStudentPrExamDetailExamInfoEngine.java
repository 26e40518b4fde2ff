/*
 * get returns a list of exam-info models. Besides secret, oprTimeId and stuUid, it takes
 * isReserver, which is passed as a string rather than a boolean.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailExamInfoModel;

/**
 * 学生查询考试信息接口
 */
public interface IGdouStudentPrExamDetailExamInfoEngine {
	public ArrayList<GdouStudentPrExamDetailExamInfoModel> get(String secret, String oprTimeId,
			String stuUid, String isReserver) throws Exception;
}
