/*
 * Fetches the itemised fee records for a student and maps each element of the "array" field into a
 * model holding fee type, amount, input date and note, all as strings. One GET request is made
 * with the user's credentials, and the list keeps the server's element order.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrFeeDetailToDetailEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrFeeDetailToDetailModel;

public class GdouStudentPrFeeDetailToDetailEngineImpl implements
		IGdouStudentPrFeeDetailToDetailEngine {


	private HttpHelper httpHelper;

	public GdouStudentPrFeeDetailToDetailEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouStudentPrFeeDetailToDetailModel> get(String url,
			String userName, String passWord) throws Exception {
		try {
			/* 通过api获取返回的数据 */
			String returnString = httpHelper.performGet(url, userName, passWord);

			ArrayList<GdouStudentPrFeeDetailToDetailModel> arrayList = new ArrayList<GdouStudentPrFeeDetailToDetailModel>();
			ObjectMapper m = new ObjectMapper();
			/* 将返回的数据读取为Json */
			JsonNode nodeList = m.readValue(returnString, JsonNode.class).findValue("array");

			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouStudentPrFeeDetailToDetailModel model = new GdouStudentPrFeeDetailToDetailModel();
				model.setFlagFeeType(StringHelper.getIsNullValue(node.findValue("FlagFeeType")));
				model.setFeeAmount(StringHelper.getIsNullValue(node.findValue("FeeAmount")));
				model.setInputDate(StringHelper.getIsNullValue(node.findValue("InputDate")));
				model.setNote(StringHelper.getIsNullValue(node.findValue("Note")));
				arrayList.add(model);
			}

			return arrayList;
		} catch (HttpException e) {
			// Network errors stay HttpExceptions with their message kept; anything else is
			// reported as EngineImplExcepton.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
