/*
 * Inserts a post into the board that a board index model describes, and returns a String result.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

public interface IGdouTeacherWhatyforumAddPostEngine {
  
  public abstract String insert(String userId, String id, String key,GdouTeacherWhatyforumBoardIndexModel gdouTeacherWhatyforumBoardIndexModel) throws Exception;

}
