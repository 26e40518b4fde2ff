/*
 * Lists topic models for a user id, id and key, and displayHtml renders one such model as a
 * string.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardGetTopicModel;

public interface IGdouTeacherWhatyforumBoardGetTopicEngine {

  public abstract ArrayList<GdouTeacherWhatyforumBoardGetTopicModel> list(
      String userId, String id, String key) throws Exception;
  
  /**
   * Accepts any element of the list returned above.
   */
  public abstract String displayHtml(
      GdouTeacherWhatyforumBoardGetTopicModel GdouTeacherWhatyforumBoardGetTopicModel) throws Exception;

}
