/*
 * Fetches one forum user-info model by user id, id and key, and throws Exception on failure.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumUserinfoModel;

public interface IGdouTeacherWhatyforumUserinfoEngine {
  
  public abstract GdouTeacherWhatyforumUserinfoModel get(String userId, String id, String key) throws Exception;

}
