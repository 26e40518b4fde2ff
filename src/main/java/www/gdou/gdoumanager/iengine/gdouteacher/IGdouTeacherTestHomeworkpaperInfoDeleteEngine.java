/*
 * Deletes a homework paper by user id, id and key, and returns a String.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

public interface IGdouTeacherTestHomeworkpaperInfoDeleteEngine {

  public abstract String delete(String userId, String id, String key) throws Exception;
	
}
