/*
 * Takes the same three string parameters, in the same order, as the learnt-course contract, but
 * returns not-learnt course models as an ArrayList.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentNotLearnCoursesModel;

/**
 * 未学课程
 */
public interface IGdouStudentNotLearnCoursesEngine {
	public ArrayList<GdouStudentNotLearnCoursesModel> list(String tchCourId, String tchToTchId, 
			String tchToTchLevel)throws Exception; 
}
