/*
 * Takes secret, oprTimeId and stuUid and returns one check model. The exam-info engine takes these
 * same three parameters plus isReserver.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailExamInfoCheckCurrTimeModel;

/**
 * 查询检测准考证信息接口
 */
public interface IGdouStudentPrExamDetailExamInfoCheckCurrTimeEngine {
	public GdouStudentPrExamDetailExamInfoCheckCurrTimeModel get(
			String secret, String oprTimeId, String stuUid) throws Exception;
}
