package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel;

/**
 * 选课相关处理接口
 */
public interface IGdouStudentPrExamBookingMainCourseReserverCheckCurrTimeEngine {
	
	
	
	//检测是否能选课
	public GdouStudentPrExamBookingMainCourseReserverCheckCurrTimeModel get(String tchCouUid, String tchEduGraLevel, 
			String stuUid) throws Exception;

}
