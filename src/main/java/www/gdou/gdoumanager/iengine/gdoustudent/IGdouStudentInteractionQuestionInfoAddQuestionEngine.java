package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoSearchModel;

/**
 * 在线答疑接口
 */
public interface IGdouStudentInteractionQuestionInfoAddQuestionEngine {
	//添加知识问答
	public String insert(String tchCourId, String tchToTchId, 
			String tchToTchLevel,GdouTeacherInteractionQuestionInfoSearchModel searchModel) throws Exception;
}
