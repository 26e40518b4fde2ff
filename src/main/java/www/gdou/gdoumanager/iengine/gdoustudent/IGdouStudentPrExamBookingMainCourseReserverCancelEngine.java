/*
 * Takes the same three inputs as the course cancel contract, but the method is named cancelSuccess
 * and returns a boolean.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

/**
 * 选课作废接口
 */
public interface IGdouStudentPrExamBookingMainCourseReserverCancelEngine {
	public boolean cancelSuccess(String secret, String tchCourUid, 
			String tchStuUid) throws Exception;
}
