/*
 * Submits an answer: insert takes the caller's user id, id and key plus a question model, and
 * reports its outcome as a String.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoGetModel;

public interface IGdouTeacherInteractionQuestionInfoAddAnswerEngine {

  public abstract String insert(
      String userId,
      String id,
      String key,
      GdouTeacherInteractionQuestionInfoGetModel gdouTeacherInteractionQuestionInfoGetModel) throws Exception;
}
