/*
 * Fetches a list of news items. list GETs the url with the caller's credentials through its
 * HttpHelper, parses the response with Jackson, and maps every element of the first "array" field
 * into a GdouManagerPeInfoNewListAllModel with ten text fields.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeInfoNewListAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeInfoNewListAllModel;

/**
 * 获取教务消息
 * 
 * 
 */
public class GdouManagerPeInfoNewListAllEngineImpl implements
		IGdouManagerPeInfoNewListAllEngine {
	private HttpHelper httpHelper;

	public GdouManagerPeInfoNewListAllEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouManagerPeInfoNewListAllModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			// 获取Url地址并返回Json字符串
			String returnString = this.httpHelper.performGet(url, userName,
					passWord);
			ArrayList<GdouManagerPeInfoNewListAllModel> arrayList = new ArrayList<GdouManagerPeInfoNewListAllModel>();
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			JsonNode nodeList = rootNode.findValue("array");
			JsonNode node = null;
			GdouManagerPeInfoNewListAllModel model = null;
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				node = nodeList.get(i);
				model = new GdouManagerPeInfoNewListAllModel();
				// Every field is read directly with findValue(...).getValueAsText(), so each of
				// the ten keys must exist in every element. One missing key gives a null node and
				// a NullPointerException, and the whole list is lost as the parse-error exception.
				model.setId(node.findValue("Id").getValueAsText());
				model.setTitle(node.findValue("Title").getValueAsText());
				model.setPeInfoNewsType(node.findValue("PeInfoNewsType")
						.getValueAsText());
				model.setReportDate(node.findValue("ReportDate")
						.getValueAsText());
				model.setPeManager(node.findValue("PeManager").getValueAsText());
				model.setSubmitDate(node.findValue("SubmitDate")
						.getValueAsText());
				model.setConfirmManagerId(node.findValue("ConfirmManagerId")
						.getValueAsText());
				model.setNewsStatus(node.findValue("NewsStatus")
						.getValueAsText());
				// The key here is "Isactive" with a lowercase a, and matching is exact, so
				// renaming it to follow the setter would break the lookup.
				model.setIsActive(node.findValue("Isactive").getValueAsText());
				model.setReadCount(node.findValue("ReadCount").getValueAsText());
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// Rethrown with only the message, so transport failures stay separate from parse
			// failures.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
