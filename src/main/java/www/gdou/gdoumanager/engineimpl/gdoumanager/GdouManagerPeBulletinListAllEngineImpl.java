/*
 * Fetches a list of bulletins. list sends a GET with the caller's credentials through its
 * HttpHelper, parses the reply with Jackson, and maps each element of the first "array" field into
 * a GdouManagerPeBulletinListAllModel. HTTP failures leave as HttpException, and every other
 * failure becomes EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.content.Context;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeBulletinListAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeBulletinListAllModel;

/**
 * 教务公告
 * 
 * 
 */
public class GdouManagerPeBulletinListAllEngineImpl implements
		IGdouManagerPeBulletinListAllEngine {
	private HttpHelper httpHelper;

	public GdouManagerPeBulletinListAllEngineImpl(Context context) {
		this.httpHelper = new HttpHelper(context);
	}

	@Override
	public ArrayList<GdouManagerPeBulletinListAllModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			String returnString = this.httpHelper.performGet(url, userName,
					passWord);
			ArrayList<GdouManagerPeBulletinListAllModel> arrayList = new ArrayList<GdouManagerPeBulletinListAllModel>();
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// findValue searches the whole tree depth-first, so the array can be nested at any
			// level. With no "array" field, nodeList is null, size() throws, and the call ends in
			// the parse-error exception.
			JsonNode nodeList = rootNode.findValue("array");
			JsonNode node = null;
			GdouManagerPeBulletinListAllModel model = null;
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				node = nodeList.get(i);
				model = new GdouManagerPeBulletinListAllModel();
				// Lookups run inside the current element only; each result, null when the key is
				// absent, goes through StringHelper.getIsNullValue before being stored.
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setTitle(StringHelper.getIsNullValue(node
						.findValue("Title")));
				model.setPublishDate(StringHelper.getIsNullValue(node
						.findValue("PublishDate")));
				model.setTrueName(StringHelper.getIsNullValue(node
						.findValue("TrueName")));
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
