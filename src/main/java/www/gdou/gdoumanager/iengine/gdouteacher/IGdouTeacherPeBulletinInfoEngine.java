/*
 * Fetches one bulletin model by user id, id and key, and displayHtml renders such a model as a
 * string for display.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherPeBulletinInfoModel;

public interface IGdouTeacherPeBulletinInfoEngine {
  
  public abstract GdouTeacherPeBulletinInfoModel get(String userId, String id, String key) throws Exception;
  
  public abstract String displayHtml(
      GdouTeacherPeBulletinInfoModel gdouTeacherPeBulletinInfoModel) throws Exception;

}
