/*
 * Inserts a reply to a topic given as a topic model, along with a user id, id and key, and returns
 * a String.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardGetTopicModel;

public interface IGdouTeacherWhatyforumAddReplyEngine {

  public abstract String insert(String userId, String id, String key, GdouTeacherWhatyforumBoardGetTopicModel gdouTeacherWhatyforumBoardGetTopicModel) throws Exception;

}
