/*
 * Takes timeId, stuId and secret, with secret last, and returns one check model. The score-list
 * engine takes the same keys plus isFinish.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeModel;

/**
 * 考试成绩查询检测接口
 */
public interface IGdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeEngine {
	public GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeModel get(String timeId, String stuId, String secret)
			throws Exception;
}
