/*
 * Fetches a semester search result as JSON and maps each object under the "array" key to a
 * GdouManagerPeSemesterSearchModel, reading the same seven keys as the semester list engine but
 * filling a different model type. The constructor's HttpHelper is reused for every list call. Only
 * HttpException escapes with its own type; all other failures become EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeSemesterSearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSemesterSearchModel;

public class GdouManagerPeSemesterSearchEngineImpl implements
		IGdouManagerPeSemesterSearchEngine {
	/**
	 * Per-instance helper; each list call issues one GET through it.
	 */
	private HttpHelper httpHelper;

	public GdouManagerPeSemesterSearchEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouManagerPeSemesterSearchModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			// 执行请求
			String returnString = httpHelper.performGet(url, userName, passWord);
			// 生成新Arraylist
			ArrayList<GdouManagerPeSemesterSearchModel> arrayList = new ArrayList<GdouManagerPeSemesterSearchModel>();
			// 生成对象Mapper，重型组建，涉及到反射解析
			ObjectMapper m = new ObjectMapper();
			// 读取参数
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// 获取array对象
			JsonNode nodeList = rootNode.findValue("array");
			// 判断所带数据量
			int nodeCount = nodeList.size();
			// Runs nodeCount times and appends models in JSON array order; zero elements return an
			// empty, non-null list.
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouManagerPeSemesterSearchModel gdouManagerPeSemesterSearchModel = new GdouManagerPeSemesterSearchModel();
				gdouManagerPeSemesterSearchModel.setID(node.findValue("Id").getValueAsText());
				gdouManagerPeSemesterSearchModel.setName(node.findValue("Name").getValueAsText());
				gdouManagerPeSemesterSearchModel.setSerialNumber(node.findValue("SerialNumber").getValueAsText());
				gdouManagerPeSemesterSearchModel.setStartDate(node.findValue("StartDate").getValueAsText());
				gdouManagerPeSemesterSearchModel.setEndDate(node.findValue("EndDate").getValueAsText());
				gdouManagerPeSemesterSearchModel.setFlagActive(node.findValue("FlagActive").getValueAsText());
				// FlagNextActive, like every key here, is looked up case-sensitively and must be
				// present in each item, or the whole call fails.
				gdouManagerPeSemesterSearchModel.setFlagNextActive(node.findValue("FlagNextActive").getValueAsText());

				arrayList.add(gdouManagerPeSemesterSearchModel);
			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());

		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
