/*
 * Returns a list of current score models. isFinish sits between stuId and secret, so the argument
 * order differs from the check and old-score contracts.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOldCourseScoreNowCourseScoreListModel;

/**
 * 学生查询所有考试成绩查询接口
 */
public interface IGdouStudentToOldCourseScoreNowCourseScoreListEngine {
	public ArrayList<GdouStudentToOldCourseScoreNowCourseScoreListModel> get(String timeId,
			String stuId, String isFinish, String secret) throws Exception;
}
