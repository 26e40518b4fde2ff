/*
 * Returns fee-parameter models as a list for secret, stuUid and braId; the fee to-detail engine
 * has the same parameter list.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrFeeDetailFeeParameterModel;

/**
 * 学生网络交费详情
 */
public interface IGdouStudentPrFeeDetailFeeParameterEngine {
	public ArrayList<GdouStudentPrFeeDetailFeeParameterModel> get(
			String secret, String stuUid, String braId) throws Exception;
}
