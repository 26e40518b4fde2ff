/*
 * Fetches all study sites as JSON and maps each object under the "array" key to a
 * GdouManagerPeSiteSearchAllModel of fifteen text fields, from code and address to manager phones
 * and dates. One HttpHelper created from the Activity handles the GET for every list call, and
 * Jackson's tree model parses the body. Request failures are rethrown as HttpException; parse
 * errors and missing keys become EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeSiteSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSiteSearchAllModel;

public class GdouManagerPeSiteSearchAllEngineImpl implements
		IGdouManagerPeSiteSearchAllEngine {
	private HttpHelper httpHelper;

	public GdouManagerPeSiteSearchAllEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	/**
	 * 5 site objects yield 5 models, in array order, with none filtered.
	 */
	@Override
	public ArrayList<GdouManagerPeSiteSearchAllModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			// 执行请求
			String returnString = httpHelper.performGet(url, userName, passWord);
			// 生成新Arraylist
			ArrayList<GdouManagerPeSiteSearchAllModel> arrayList = new ArrayList<GdouManagerPeSiteSearchAllModel>();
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
				GdouManagerPeSiteSearchAllModel gdouManagerPeSiteSearchAllModel = new GdouManagerPeSiteSearchAllModel();
				// Every key below is required in each item: a missing one makes findValue return
				// null and getValueAsText throw, failing the whole call.
				gdouManagerPeSiteSearchAllModel.setID(node.findValue("Id").getValueAsText());
				gdouManagerPeSiteSearchAllModel.setName(node.findValue("Name").getValueAsText());
				gdouManagerPeSiteSearchAllModel.setCode(node.findValue("Code").getValueAsText());
				gdouManagerPeSiteSearchAllModel.setProvince(node.findValue("Province").getValueAsText());
				gdouManagerPeSiteSearchAllModel.setCity(node.findValue("City").getValueAsText());
				gdouManagerPeSiteSearchAllModel.setZipCode(node.findValue("ZipCode").getValueAsText());
				gdouManagerPeSiteSearchAllModel.setAddress(node.findValue("Address").getValueAsText());
				gdouManagerPeSiteSearchAllModel.setManager(node.findValue("Manager").getValueAsText());
				gdouManagerPeSiteSearchAllModel.setManagerPhoneOffice(node.findValue("ManagerPhoneOffice").getValueAsText());
				gdouManagerPeSiteSearchAllModel.setManagerPhoneHome(node.findValue("ManagerPhoneHome").getValueAsText());
				// The JSON key is "ManagerMobilephone" with a lowercase p; keys are matched
				// case-sensitively, so it must not be changed to match the setter.
				gdouManagerPeSiteSearchAllModel.setManagerMobilePhone(node.findValue("ManagerMobilephone").getValueAsText());
				gdouManagerPeSiteSearchAllModel.setRecruitPhone(node.findValue("RecruitPhone").getValueAsText());
				gdouManagerPeSiteSearchAllModel.setRecruitFax(node.findValue("RecruitFax").getValueAsText());
				gdouManagerPeSiteSearchAllModel.setFoundDate(node.findValue("FoundDate").getValueAsText());
				// Likewise, the key is "LastNianshenDate" while the setter spells NianShen.
				gdouManagerPeSiteSearchAllModel.setLastNianShenDate(node.findValue("LastNianshenDate").getValueAsText());
				
				arrayList.add(gdouManagerPeSiteSearchAllModel);
			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());

		} catch (Exception e) {
			// Replaces any non-HTTP failure with a fixed message, so callers see the same error
			// for bad JSON and for a missing field.
			throw new EngineImplExcepton("Json解析错误");
		}

	}

}
