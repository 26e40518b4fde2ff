/*
 * Lists board index models for a user id, id and key; the add-post engine takes one of these as
 * input.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

public interface IGdouTeacherWhatyforumBoardIndexEngine {

  public abstract ArrayList<GdouTeacherWhatyforumBoardIndexModel> list(String userId, String id, String key) throws Exception;

}
