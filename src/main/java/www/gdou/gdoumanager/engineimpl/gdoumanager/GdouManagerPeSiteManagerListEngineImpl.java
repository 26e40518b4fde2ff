/*
 * Fetches site manager records as JSON and maps each object under the "array" key to a
 * GdouManagerPeSiteManagerListModel. Every field node is handed to StringHelper.getIsNullValue
 * rather than read with getValueAsText. This includes a missing key, which findValue reports as
 * null, so how absent keys are treated is decided by that helper. The Activity-built HttpHelper
 * serves each list call; request failures stay HttpException and everything else becomes
 * EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeSiteManagerListEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSiteManagerListModel;

public class GdouManagerPeSiteManagerListEngineImpl implements
		IGdouManagerPeSiteManagerListEngine {
	private HttpHelper httpHelper;

	public GdouManagerPeSiteManagerListEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouManagerPeSiteManagerListModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			// 执行请求
			String returnString = httpHelper.performGet(url, userName, passWord);
			// 生成新Arraylist
			ArrayList<GdouManagerPeSiteManagerListModel> arrayList = new ArrayList<GdouManagerPeSiteManagerListModel>();
			// 生成对象Mapper，重型组建，涉及到反射解析
			ObjectMapper m = new ObjectMapper();
			// 读取参数
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// 获取array对象
			JsonNode nodeList = rootNode.findValue("array");
			// 判断所带数据量
			int nodeCount = nodeList.size();
			// A response with 4 manager objects gives 4 models in array order; an empty array
			// gives an empty list.
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouManagerPeSiteManagerListModel gdouManagerPeSiteManagerListModel = new GdouManagerPeSiteManagerListModel();
				gdouManagerPeSiteManagerListModel.setId(StringHelper
						.getIsNullValue(node.findValue("Id")));
				gdouManagerPeSiteManagerListModel.setTrueName(StringHelper
						.getIsNullValue(node.findValue("TrueName")));
				gdouManagerPeSiteManagerListModel.setRegionName(StringHelper
						.getIsNullValue(node.findValue("RegionName")));
				gdouManagerPeSiteManagerListModel.setMobilePhone(StringHelper
						.getIsNullValue(node.findValue("MobilePhone")));
				gdouManagerPeSiteManagerListModel.setPhone(StringHelper
						.getIsNullValue(node.findValue("Phone")));
				gdouManagerPeSiteManagerListModel.setEmail(StringHelper
						.getIsNullValue(node.findValue("Email")));
				gdouManagerPeSiteManagerListModel.setIdCard(StringHelper
						.getIsNullValue(node.findValue("IdCard")));
				gdouManagerPeSiteManagerListModel.setZhiCheng(StringHelper
						.getIsNullValue(node.findValue("ZhiCheng")));
				gdouManagerPeSiteManagerListModel.setLoginId(StringHelper
						.getIsNullValue(node.findValue("LoginId")));
				// The JSON key is "Isvalid" with a lowercase v, while the setter is setIsValid;
				// findValue matches case-sensitively, so the key must stay as written.
				gdouManagerPeSiteManagerListModel.setIsValid(StringHelper
						.getIsNullValue(node.findValue("Isvalid")));
				
				
				arrayList.add(gdouManagerPeSiteManagerListModel);
			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());

		} catch (Exception e) {
			// Covers a body that is not valid JSON or has no "array" key, where nodeList.size()
			// throws.
			throw new EngineImplExcepton("Json解析错误");
		}

	}
}
