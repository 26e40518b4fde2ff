/*
 * Returns a list of unite-course score models for secret and tchStuId. The third key is named
 * timeId here rather than timepageId.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOtherCourseScoreUniteCourseScoreModel;

/**
 * 【微课】万能判卷接口
 */
public interface IGdouStudentToOtherCourseScoreUniteCourseScoreEngine {
		public ArrayList<GdouStudentToOtherCourseScoreUniteCourseScoreModel> get(
				String secret, String tchStuId, String timeId) throws Exception;
}
