/*
 * Deletes a post or reply. Besides user id, id and key, it takes a type string and the same topic
 * model type used by the reply and topic engines.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardGetTopicModel;

public interface IGdouTeacherWhatyforumDeletePostOrReplyEngine {
  
  public abstract String delete(String userId,String id,String key,String type,GdouTeacherWhatyforumBoardGetTopicModel gdouTeacherWhatyforumBoardGetTopicModel) throws Exception;

}
