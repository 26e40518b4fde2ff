/*
 * Cancels using secret, a course uid and a student uid, and reports the outcome only as a boolean.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

/**
 * 选课作废接口
 */
public interface IGdouStudentPrExamBookingCourseReserverCancelEngine {
	public boolean cancel(String secret, String tchCourUid, 
			String tchStuUid) throws Exception;
}
