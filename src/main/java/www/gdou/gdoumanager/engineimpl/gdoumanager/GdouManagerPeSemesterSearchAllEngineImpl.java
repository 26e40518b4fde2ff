/*
 * Fetches all semesters as JSON and maps each object under the "array" key to a
 * GdouManagerPeSemesterSearchAllModel with seven text fields. One HttpHelper, built from the
 * Activity in the constructor, serves every get call, and the body is parsed with Jackson's tree
 * model. Request failures stay HttpException and all other failures become EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeSemesterSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSemesterSearchAllModel;

public class GdouManagerPeSemesterSearchAllEngineImpl implements
		IGdouManagerPeSemesterSearchAllEngine {
	private HttpHelper httpHelper;

	public GdouManagerPeSemesterSearchAllEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	/**
	 * Returns one model per array element, in array order, so 2 semester objects give a list of
	 * size 2.
	 */
	@Override
	public ArrayList<GdouManagerPeSemesterSearchAllModel> get(String url,
			String userName, String passWord) throws Exception {
		try {
			// 执行请求
			String returnString = httpHelper.performGet(url, userName, passWord);
			// 生成新Arraylist
			ArrayList<GdouManagerPeSemesterSearchAllModel> arrayList = new ArrayList<GdouManagerPeSemesterSearchAllModel>();
			// 生成对象Mapper，重型组建，涉及到反射解析
			ObjectMapper m = new ObjectMapper();
			// 读取参数
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// 获取array对象
			JsonNode nodeList = rootNode.findValue("array");
			// 判断所带数据量
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouManagerPeSemesterSearchAllModel gdouManagerPeSemesterSearchAllModel = new GdouManagerPeSemesterSearchAllModel();
				// Each key must match exactly, including case; a missing one makes getValueAsText
				// run on null and the call ends in EngineImplExcepton.
				gdouManagerPeSemesterSearchAllModel.setID(node.findValue("Id").getValueAsText());
				gdouManagerPeSemesterSearchAllModel.setName(node.findValue("Name").getValueAsText());
				gdouManagerPeSemesterSearchAllModel.setSerialNumber(node.findValue("SerialNumber").getValueAsText());
				gdouManagerPeSemesterSearchAllModel.setStartDate(node.findValue("StartDate").getValueAsText());
				gdouManagerPeSemesterSearchAllModel.setEndDate(node.findValue("EndDate").getValueAsText());
				gdouManagerPeSemesterSearchAllModel.setFlagActive(node.findValue("FlagActive").getValueAsText());
				gdouManagerPeSemesterSearchAllModel.setFlagNextActive(node.findValue("FlagNextActive").getValueAsText());

				arrayList.add(gdouManagerPeSemesterSearchAllModel);
			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());

		} catch (Exception e) {
			// Also reached when the body has no "array" key, since nodeList is then null.
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
