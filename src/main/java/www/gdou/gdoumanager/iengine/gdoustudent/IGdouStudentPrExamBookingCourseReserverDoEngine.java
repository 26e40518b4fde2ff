/*
 * Reserves for a course uid, a grade level and a student uid; the outcome comes back as a model
 * object, not a boolean flag.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverDoModel;

/**
 * 预定课程Engine接口
 */
public interface IGdouStudentPrExamBookingCourseReserverDoEngine {
	
	public GdouStudentPrExamBookingCourseReserverDoModel reserver(String tchCouUid, String tchEduGraLevel, 
			String stuUid) throws Exception;

}
