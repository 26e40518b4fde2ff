package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel;

/**
 * 选课相关处理接口
 */
public interface IGdouStudentPrExamBookingCourseReserverCheckCurrTimeEngine {
	
	
	
	//检测是否能选课
	public GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel get(String tchCouUid, String tchEduGraLevel, 
			String stuUid) throws Exception;

}
