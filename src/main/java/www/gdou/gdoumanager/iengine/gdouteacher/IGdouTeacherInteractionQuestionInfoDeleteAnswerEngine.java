/*
 * Deletes an answer by user id, id and key, and returns a String.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

public interface IGdouTeacherInteractionQuestionInfoDeleteAnswerEngine {

  public abstract String delete(
      String userId, String id, String key) throws Exception;

}
