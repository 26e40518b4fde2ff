/*
 * Fetches one warning model by user id, id and key, and displayHtml renders that model as a string
 * for display.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherSsoUserWarnModel;

public interface IGdouTeacherSsoUserWarnEngine {

  public abstract GdouTeacherSsoUserWarnModel get(String userId, String id,
      String key) throws Exception;
  
  public abstract String displayHtml(
      GdouTeacherSsoUserWarnModel gdouTeacherSsoUserWarnModel) throws Exception;

}
