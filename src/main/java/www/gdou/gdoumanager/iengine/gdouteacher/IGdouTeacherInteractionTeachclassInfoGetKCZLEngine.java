/*
 * Fetches one GdouTeacherInteractionTeachclassInfoGetKCZLModel by user id, id and key, and
 * displayHtml turns that model into a string.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoGetKCZLModel;

public interface IGdouTeacherInteractionTeachclassInfoGetKCZLEngine {

  public abstract GdouTeacherInteractionTeachclassInfoGetKCZLModel get(
      String userId, String id, String key) throws Exception;
  
  /**
   * Takes the get result as its input.
   */
  public abstract String displayHtml(
      GdouTeacherInteractionTeachclassInfoGetKCZLModel gdouTeacherInteractionTeachclassInfoGetKCZLModel) throws Exception;

}
