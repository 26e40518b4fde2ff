/*
 * Lists exam entries as GdouTeacherTestHomeworkpaperInfoExamListModel items for a user id, id and
 * key.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoExamListModel;

public interface IGdouTeacherTestHomeworkpaperInfoExamListEngine {

  public abstract
  ArrayList<GdouTeacherTestHomeworkpaperInfoExamListModel> list(String userId, String id, String key) throws Exception;

}
