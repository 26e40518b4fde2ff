/*
 * The list method returns a single group model, not an ArrayList. It is built from four strings:
 * course id, level, grade level and tchAcdSchCuqId.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverGroupModel;

/**
 * 学生可预定课程列表数据接口
 */
public interface IGdouStudentPrExamBookingCourseReserverEngine {
	
	public GdouStudentPrExamBookingCourseReserverGroupModel list(String tchCourId, 
			String tchToTchLevel, String tchEduGraLevel, String tchAcdSchCuqId) throws Exception;

}
