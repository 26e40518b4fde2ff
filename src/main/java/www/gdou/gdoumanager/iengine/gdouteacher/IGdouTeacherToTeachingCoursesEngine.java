/*
 * Lists courses as GdouTeacherToTeachingCoursesModel items for a user id, id and key, and throws
 * Exception on failure.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherToTeachingCoursesModel;

public interface IGdouTeacherToTeachingCoursesEngine {

  public abstract ArrayList<GdouTeacherToTeachingCoursesModel> list(String userId, String id, String key)
      throws Exception;
}
