/*
 * Downloads a list of fee parameters and wraps each element of the response's "array" field, taken
 * whole, into a model with a single content string. No period check comes first: one request with
 * the user's credentials is made, and the list keeps the server's element order.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrFeeDetailFeeParameterEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrFeeDetailFeeParameterModel;

public class GdouStudentPrFeeDetailFeeParameterEngineImpl implements
		IGdouStudentPrFeeDetailFeeParameterEngine {


	private HttpHelper httpHelper;

	public GdouStudentPrFeeDetailFeeParameterEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouStudentPrFeeDetailFeeParameterModel> get(String url,
			String userName, String passWord) throws Exception {
		try {
			/* 通过api获取返回的数据 */
			String returnString = httpHelper.performGet(url, userName, passWord);

			ArrayList<GdouStudentPrFeeDetailFeeParameterModel> arrayList = new ArrayList<GdouStudentPrFeeDetailFeeParameterModel>();
			ObjectMapper m = new ObjectMapper();
			/* 将返回的数据读取为Json */
			JsonNode nodeList = m.readValue(returnString, JsonNode.class).findValue("array");

			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouStudentPrFeeDetailFeeParameterModel model = new GdouStudentPrFeeDetailFeeParameterModel();
				// The entire element node is passed here, not a named field inside it.
				model.setContent(StringHelper.getIsNullValue(node));
				arrayList.add(model);
			}

			return arrayList;
		} catch (HttpException e) {
			// Rethrows the same HttpException object, so the caller sees its original type and
			// stack; all other failures become the generic parse error.
			throw e;
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
