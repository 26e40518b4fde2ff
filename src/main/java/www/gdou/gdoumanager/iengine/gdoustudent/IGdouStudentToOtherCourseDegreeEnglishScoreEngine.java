/*
 * Returns a list of degree-English score models. Here secret comes first, then tchStuId and
 * timepageId, unlike the to-old-course score contracts.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOtherCourseDegreeEnglishScoreModel;

/**
 * 学生学位英语万能判卷接口
 */
public interface IGdouStudentToOtherCourseDegreeEnglishScoreEngine {
	public ArrayList<GdouStudentToOtherCourseDegreeEnglishScoreModel> get(
			String secret, String tchStuId, String timepageId) throws Exception;
}
