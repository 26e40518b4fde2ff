/*
 * Takes the same secret, tchStuId and timepageId parameters as the degree-English score contract,
 * but returns main-course score models in an ArrayList.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOtherCourseMainCourseScoreModel;

/**
 * 学生主课程成绩接口
 */
public interface IGdouStudentToOtherCourseMainCourseScoreEngine {
	public ArrayList<GdouStudentToOtherCourseMainCourseScoreModel> get(
			String secret, String tchStuId, String timepageId) throws Exception;
}
