/*
 * Main-course counterpart of the reservation contract: it takes the same three string inputs in
 * the same order and returns a main-course do-model.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverDoModel;

/**
 * 预定课程Engine接口
 */
public interface IGdouStudentPrExamBookingMainCourseReserverDoEngine {
	
	public GdouStudentPrExamBookingMainCourseReserverDoModel reserver(String tchCouUid, String tchEduGraLevel, 
			String stuUid) throws Exception;

}
