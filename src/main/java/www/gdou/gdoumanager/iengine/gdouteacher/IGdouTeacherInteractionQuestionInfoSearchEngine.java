/*
 * Returns question search models as an ArrayList for the given user id, id and key.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoSearchModel;

public interface IGdouTeacherInteractionQuestionInfoSearchEngine {
	
	public abstract ArrayList<GdouTeacherInteractionQuestionInfoSearchModel> list(
			String userId, String id, String key) throws Exception;

}
