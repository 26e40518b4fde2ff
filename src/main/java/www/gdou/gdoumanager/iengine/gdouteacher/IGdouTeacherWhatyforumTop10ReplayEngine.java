/*
 * Lists GdouTeacherWhatyforumTop10ReplayModel items for a user id, id and key, and throws
 * Exception on failure.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumTop10ReplayModel;

public interface IGdouTeacherWhatyforumTop10ReplayEngine {

  public abstract ArrayList<GdouTeacherWhatyforumTop10ReplayModel> list(String userId, String id, String key)
      throws Exception;

}
