/*
 * Fetches one GdouTeacherInteractionAnnounceInfoGetModel from a user id, an id and a key, and
 * renders such a model as a string.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionAnnounceInfoGetModel;

public interface IGdouTeacherInteractionAnnounceInfoGetEngine {

  public abstract GdouTeacherInteractionAnnounceInfoGetModel get(
      String userId, String id, String key) throws Exception;
  
  /**
   * Accepts the same model type that get returns, so a get result can be passed straight in.
   */
  public abstract String displayHtml(
      GdouTeacherInteractionAnnounceInfoGetModel gdouTeacherInteractionAnnounceInfoGetModel) throws Exception;

}
