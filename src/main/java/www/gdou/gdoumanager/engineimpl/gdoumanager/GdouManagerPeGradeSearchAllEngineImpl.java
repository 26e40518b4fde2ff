/*
 * Fetches grades. list GETs the url with the given credentials, parses the JSON reply with
 * Jackson, and turns each element of the first "array" field into a
 * GdouManagerPeGradeSearchAllModel holding Id, Name, Code, SerialNumber and BeginDate. Transport
 * errors come back as HttpException, everything else as EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeGradeSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeGradeSearchAllModel;

/**
 * 获取年级
 * 
 * 
 */
public class GdouManagerPeGradeSearchAllEngineImpl implements
		IGdouManagerPeGradeSearchAllEngine {
	/**
	 * Built once per engine from the Activity and reused for every list call; credentials are
	 * supplied per call, not stored.
	 */
	private HttpHelper httpHelper;

	public GdouManagerPeGradeSearchAllEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouManagerPeGradeSearchAllModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			// 获取Url地址并返回Json字符串
			String returnString = this.httpHelper.performGet(url, userName,
					passWord);
			ArrayList<GdouManagerPeGradeSearchAllModel> arrayList = new ArrayList<GdouManagerPeGradeSearchAllModel>();
			
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// findValue returns the first "array" field found in a depth-first walk of the whole
			// document, wherever it is nested.
			JsonNode nodeList = rootNode.findValue("array");
			JsonNode node = null;
			GdouManagerPeGradeSearchAllModel model = null;
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				node = nodeList.get(i);
				model = new GdouManagerPeGradeSearchAllModel();
				// Element fields are looked up only within the current element and may be null
				// when absent by the time StringHelper.getIsNullValue receives them.
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setName(StringHelper.getIsNullValue(node.findValue("Name")));
				model.setCode(StringHelper.getIsNullValue(node.findValue("Code")));
				model.setSerialNumber(StringHelper.getIsNullValue(node
						.findValue("SerialNumber")));
				model.setBeginDate(StringHelper.getIsNullValue(node
						.findValue("BeginDate")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
