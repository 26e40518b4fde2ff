/*
 * Declares one lookup that takes a course id, a teacher-link id and a level as strings, and
 * returns an ArrayList of learning-course models.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLearningCoursesModel;

/**
 * 授课列表  （正在学课程）
 */
public interface IGdouStudentLearningCoursesEngine {

	public ArrayList<GdouStudentLearningCoursesModel> list(String tchCourId, String tchToTchId, 
			String tchToTchLevel)throws Exception; 
}
