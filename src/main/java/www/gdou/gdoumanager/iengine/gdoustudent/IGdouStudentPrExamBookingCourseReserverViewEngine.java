/*
 * list yields one view group model for course id, level, student id and grade level. Note that the
 * student id comes third, before the grade level.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverViewGroupModel;

/**
 * 学生预定课程查看数据接口
 */
public interface IGdouStudentPrExamBookingCourseReserverViewEngine {
	
	public GdouStudentPrExamBookingCourseReserverViewGroupModel list(String tchCourId, 
			String tchToTchLevel, String tchStuId,String tchEduGraLevel) throws Exception;

}
