/*
 * Lists board master models for a user id, id and key, and throws Exception on failure.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardMasterModel;

public interface IGdouTeacherWhatyforumBoardMasterEngine {

  public abstract ArrayList<GdouTeacherWhatyforumBoardMasterModel> list(String userId, String id, String key) throws Exception;
  
}
