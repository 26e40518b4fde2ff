/*
 * Fetches education types. list GETs the url with the given credentials through its HttpHelper,
 * parses the JSON with Jackson, and builds one GdouManagerPeEdutypeSearchAllModel per element of
 * the first "array" field found anywhere in the tree.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeEdutypeSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeEdutypeSearchAllModel;

public class GdouManagerPeEdutypeSearchAllEngineImpl implements
		IGdouManagerPeEdutypeSearchAllEngine {
	private HttpHelper httpHelper;

	public GdouManagerPeEdutypeSearchAllEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouManagerPeEdutypeSearchAllModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			String returnString = this.httpHelper.performGet(url, userName,
					passWord);
			ArrayList<GdouManagerPeEdutypeSearchAllModel> arrayList = new ArrayList<GdouManagerPeEdutypeSearchAllModel>();
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			JsonNode nodeList = rootNode.findValue("array");
			JsonNode node = null;
			GdouManagerPeEdutypeSearchAllModel model = null;
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				node = nodeList.get(i);
				model = new GdouManagerPeEdutypeSearchAllModel();
				// Unlike the StringHelper-based engines, fields are read directly. If an element
				// lacks Id, Name or Code, findValue returns null, getValueAsText throws
				// NullPointerException, and the whole call fails with the parse-error exception
				// instead of returning a partial list.
				model.setID(node.findValue("Id").getValueAsText());
				model.setName(node.findValue("Name").getValueAsText());
				model.setCode(node.findValue("Code").getValueAsText());
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// Only the message is carried over, which keeps transport failures distinguishable
			// from the EngineImplExcepton below.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
