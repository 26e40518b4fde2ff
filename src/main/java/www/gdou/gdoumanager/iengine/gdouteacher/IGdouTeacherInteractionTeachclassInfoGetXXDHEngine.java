/*
 * Fetches one GdouTeacherInteractionTeachclassInfoGetXXDHModel by user id, id and key, and
 * displayHtml turns that model into a string.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoGetXXDHModel;

public interface IGdouTeacherInteractionTeachclassInfoGetXXDHEngine {

  public abstract GdouTeacherInteractionTeachclassInfoGetXXDHModel get(
      String userId, String id, String key) throws Exception;

  /**
   * Both methods may throw Exception, so callers must handle failure in either step.
   */
  public abstract String displayHtml(
      GdouTeacherInteractionTeachclassInfoGetXXDHModel gdouTeacherInteractionTeachclassInfoGetXXDHModel)
      throws Exception;

}
