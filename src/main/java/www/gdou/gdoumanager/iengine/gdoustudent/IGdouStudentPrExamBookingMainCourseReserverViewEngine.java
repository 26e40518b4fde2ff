/*
 * Returns one main-course view group model. The parameter order is course id, level, student id,
 * then grade level, matching the non-main view contract.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverViewGroupModel;

/**
 * 学生预定课程查看数据接口
 */
public interface IGdouStudentPrExamBookingMainCourseReserverViewEngine {
	
	public GdouStudentPrExamBookingMainCourseReserverViewGroupModel list(String tchCourId, 
			String tchToTchLevel, String tchStuId,String tchEduGraLevel) throws Exception;

}
