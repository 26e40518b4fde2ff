/*
 * Lists GdouTeacherWhatyforumBoardCommonFormsModel items for a user id, id and key, and throws
 * Exception on failure.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsModel;

public interface IGdouTeacherWhatyforumBoardCommonFormsEngine {

  public abstract ArrayList<GdouTeacherWhatyforumBoardCommonFormsModel> list(String userId, String id, String key) throws Exception;

}
