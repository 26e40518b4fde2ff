/*
 * Returns GdouTeacherInteractionTeachclassInfoSearchZFXModel items as an ArrayList for a user id,
 * id and key, and throws Exception on failure.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchZFXModel;

public interface IGdouTeacherInteractionTeachclassInfoSearchZFXEngine {

  public abstract ArrayList<GdouTeacherInteractionTeachclassInfoSearchZFXModel> list(
	      String userId, String id, String key) throws Exception;
}
