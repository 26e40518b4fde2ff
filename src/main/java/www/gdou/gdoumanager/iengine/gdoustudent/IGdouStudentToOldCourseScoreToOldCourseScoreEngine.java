/*
 * Returns a list of old-course score models for timeId and stuId, with secret as the last of the
 * three string parameters.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOldCourseScoreToOldCourseScoreModel;

/**
 * 学生历史成绩查询接口
 */
public interface IGdouStudentToOldCourseScoreToOldCourseScoreEngine {
	public ArrayList<GdouStudentToOldCourseScoreToOldCourseScoreModel> get(String timeId,
			String stuId, String secret) throws Exception;
}
