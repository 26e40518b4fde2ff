/*
 * Lists bulletin view models for a user id, id and key, and throws Exception on failure.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherPeBulletinViewModel;

public interface IGdouTeacherPeBulletinViewEngine {

  public abstract ArrayList<GdouTeacherPeBulletinViewModel> list(
      String userId, String id, String key) throws Exception;

}
