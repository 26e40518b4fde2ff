/*
 * Fetches one GdouTeacherInteractionTeachclassInfoGetZFXModel by user id, id and key, and
 * displayHtml turns that model into a string.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoGetZFXModel;

public interface IGdouTeacherInteractionTeachclassInfoGetZFXEngine {

  public abstract GdouTeacherInteractionTeachclassInfoGetZFXModel get(
      String userId, String id, String key) throws Exception;
  
  /**
   * Takes the get result as its input.
   */
  public abstract String displayHtml(
      GdouTeacherInteractionTeachclassInfoGetZFXModel gdouTeacherInteractionTeachclassInfoGetZFXModel) throws Exception;

}
