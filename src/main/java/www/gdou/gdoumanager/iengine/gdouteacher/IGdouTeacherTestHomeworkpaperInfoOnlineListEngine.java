/*
 * Lists online entries as GdouTeacherTestHomeworkpaperInfoOnlineListModel items for a user id, id
 * and key.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoOnlineListModel;

public interface IGdouTeacherTestHomeworkpaperInfoOnlineListEngine {

  public abstract
      ArrayList<GdouTeacherTestHomeworkpaperInfoOnlineListModel> list(String userId, String id, String key) throws Exception;

}
