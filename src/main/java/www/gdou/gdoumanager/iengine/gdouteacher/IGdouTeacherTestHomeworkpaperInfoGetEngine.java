/*
 * Although the method is named list, it returns a single group model rather than a collection,
 * built from a user id, id and key.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoGetGroupModel;

public interface IGdouTeacherTestHomeworkpaperInfoGetEngine {

  public abstract
  GdouTeacherTestHomeworkpaperInfoGetGroupModel list(String userId, String id, String key) throws Exception;

}
