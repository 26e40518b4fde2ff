/*
 * Fetches open majors. list GETs the url with the supplied credentials through its HttpHelper,
 * parses the reply with Jackson, and converts each element of the first "array" field into a
 * GdouManagerPeMajorOpenMajorModel holding grade, education type and major.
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
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeMajorOpenMajorEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeMajorOpenMajorModel;

/**
 * 获取所有开课授课
 * 
 * 
 */
public class GdouManagerPeMajorOpenMajorEngineImpl implements
		IGdouManagerPeMajorOpenMajorEngine {

	private HttpHelper httpHelper;

	public GdouManagerPeMajorOpenMajorEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouManagerPeMajorOpenMajorModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			// 获取Url地址并返回Json字符串
			String returnString = this.httpHelper.performGet(url, userName,
					passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// The result list is created only after parsing succeeds. nodeList is null when no
			// "array" field exists, and size() then throws, ending in EngineImplExcepton.
			JsonNode nodeList = rootNode.findValue("array");
			ArrayList<GdouManagerPeMajorOpenMajorModel> arrayList = new ArrayList<GdouManagerPeMajorOpenMajorModel>();
			JsonNode node = null;
			GdouManagerPeMajorOpenMajorModel model = null;
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				node = nodeList.get(i);
				model = new GdouManagerPeMajorOpenMajorModel();
				model.setGrade(StringHelper.getIsNullValue(node.findValue("Grade")));
				// The key is "Edutype" with a lowercase t; findValue matches names exactly and
				// searches only within the current element.
				model.setEduType(StringHelper.getIsNullValue(node
						.findValue("Edutype")));
				model.setMajor(StringHelper.getIsNullValue(node.findValue("Major")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// Only the message is kept when rethrowing.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
