/*
 * Lists GdouTeacherWhatyforumTop10TopicModel items for a user id, id and key, and throws Exception
 * on failure.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumTop10TopicModel;

public interface IGdouTeacherWhatyforumTop10TopicEngine {
  
  public abstract ArrayList<GdouTeacherWhatyforumTop10TopicModel> list(String userId, String id, String key) throws Exception;

}
