/*
 * Returns an ArrayList of announcement search models for a user id, id and key, and lets any
 * failure escape as Exception.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionAnnounceInfoSearchModel;

public interface IGdouTeacherInteractionAnnounceInfoSearchEngine {

  public abstract ArrayList<GdouTeacherInteractionAnnounceInfoSearchModel> list(
      String userId, String id, String key) throws Exception;

}
