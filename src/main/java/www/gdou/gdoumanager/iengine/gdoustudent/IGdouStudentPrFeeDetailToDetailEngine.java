/*
 * Takes the same secret, stuUid and braId inputs as the fee-parameter contract, but returns
 * to-detail models in an ArrayList.
 */
package www.gdou.gdoumanager.iengine.gdoustudent;

import java.util.ArrayList;

import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrFeeDetailToDetailModel;

/**
 * 学生网络交费详情
 */
public interface IGdouStudentPrFeeDetailToDetailEngine {
	public ArrayList<GdouStudentPrFeeDetailToDetailModel> get(
			String secret, String stuUid, String braId) throws Exception;
}
