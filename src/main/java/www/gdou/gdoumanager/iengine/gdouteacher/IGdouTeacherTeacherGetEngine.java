/*
 * Fetches one teacher model from a user id, an id and a key, and throws Exception on failure.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTeacherGetModel;

public interface IGdouTeacherTeacherGetEngine {
  
  public abstract GdouTeacherTeacherGetModel get(String userId, String id, String key) throws Exception; 

}
