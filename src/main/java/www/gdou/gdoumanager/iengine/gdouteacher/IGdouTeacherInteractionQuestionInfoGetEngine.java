/*
 * Lists question models for a user id, id and key, and displayHtml renders any single model from
 * that list as a string.
 */
package www.gdou.gdoumanager.iengine.gdouteacher;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoGetModel;

public interface IGdouTeacherInteractionQuestionInfoGetEngine {

	public abstract ArrayList<GdouTeacherInteractionQuestionInfoGetModel> list(String userId, String id,
			String key) throws Exception;

	/**
	 * Either method may throw Exception, so callers must handle failure in both steps.
	 */
	public abstract String displayHtml(
			GdouTeacherInteractionQuestionInfoGetModel gdouTeacherInteractionQuestionInfoGetModel) throws Exception;

}
