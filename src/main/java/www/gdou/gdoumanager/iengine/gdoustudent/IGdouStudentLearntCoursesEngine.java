/*
 * Declares a list of learnt-course models for three string keys; any failure reaches the caller as
 * a checked Exception.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLearntCoursesModel;

/**
 * 已学课程
 */
public interface IGdouStudentLearntCoursesEngine {
	public ArrayList<GdouStudentLearntCoursesModel> list(String tchCourId, String tchToTchId, 
			String tchToTchLevel )throws Exception; 

}
