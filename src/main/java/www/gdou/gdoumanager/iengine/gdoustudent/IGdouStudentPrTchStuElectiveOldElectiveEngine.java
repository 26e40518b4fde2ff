/*
 * Lists old-elective models for a major and a grade, which are passed after secret. All three
 * arrive as strings, and failures throw an Exception.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrTchStuElectiveOldElectiveModel;

/**
 * 学生课程成绩查询列表接口
 */
public interface IGdouStudentPrTchStuElectiveOldElectiveEngine {
	public ArrayList<GdouStudentPrTchStuElectiveOldElectiveModel> get(
			String secret, String major, String grade) throws Exception;
}
