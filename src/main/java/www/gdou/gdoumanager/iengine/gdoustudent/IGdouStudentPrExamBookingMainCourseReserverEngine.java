/*
 * Main-course version of the bookable list: it returns one group model, not an ArrayList, built
 * from course id, level, grade level and tchAcdSchCuqId.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverGroupModel;

/**
 * 学生可预定课程列表数据接口
 */
public interface IGdouStudentPrExamBookingMainCourseReserverEngine {
	
	public GdouStudentPrExamBookingMainCourseReserverGroupModel list(String tchCourId, 
			String tchToTchLevel, String tchEduGraLevel, String tchAcdSchCuqId) throws Exception;

}
