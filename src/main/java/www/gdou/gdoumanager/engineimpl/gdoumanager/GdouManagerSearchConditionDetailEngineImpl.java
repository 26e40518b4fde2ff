/*
 * Supplies id/name option lists for search conditions. Two reserved url values return fixed
 * two-item lists built locally, with no network call. Any other url is fetched with the
 * credentials, and Id and Name are read from each element of the reply's first "array" field. In
 * every branch the result is a new ArrayList of GdouManagerSearchConditionDetailModel.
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
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerSearchConditionDetailEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerSearchConditionDetailModel;

public class GdouManagerSearchConditionDetailEngineImpl
                                                       implements
                                                       IGdouManagerSearchConditionDetailEngine {
	private HttpHelper httpHelper;

	public GdouManagerSearchConditionDetailEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	public ArrayList<GdouManagerSearchConditionDetailModel> list(String url,
			String userName, String passWord) throws Exception {
		ArrayList<GdouManagerSearchConditionDetailModel> arrayList;
		// The url doubles as a key. The literal is on the left, so a null url matches neither key
		// and falls through to the HTTP branch instead of throwing here. Each fixed option uses
		// the same text for id and name, in the order shown.
		if ("GdouManagerSearchConditionDetailGender".equals(url)) {
			arrayList = new ArrayList<GdouManagerSearchConditionDetailModel>();
			GdouManagerSearchConditionDetailModel male = new GdouManagerSearchConditionDetailModel();
			male.setId("男");
			male.setName("男");
			arrayList.add(male);
			GdouManagerSearchConditionDetailModel female = new GdouManagerSearchConditionDetailModel();
			female.setId("女");
			female.setName("女");
			arrayList.add(female);
		} else if ("GdouManagerSearchConditionDetailYesOrNo".equals(url)) {
			arrayList = new ArrayList<GdouManagerSearchConditionDetailModel>();
			GdouManagerSearchConditionDetailModel yes = new GdouManagerSearchConditionDetailModel();
			yes.setId("是");
			yes.setName("是");
			arrayList.add(yes);
			GdouManagerSearchConditionDetailModel no = new GdouManagerSearchConditionDetailModel();
			no.setId("否");
			no.setName("否");
			arrayList.add(no);
		} else {
			// Only the fetched branch is wrapped. An HTTP failure keeps its message; every other
			// error, including a reply without "array", becomes EngineImplExcepton.
			try {
				String returnString = httpHelper.performGet(url, userName,
						passWord);
				ObjectMapper m = new ObjectMapper();
				JsonNode rootNode = m.readValue(returnString, JsonNode.class);
				JsonNode nodeList = rootNode.findValue("array");
				arrayList = new ArrayList<GdouManagerSearchConditionDetailModel>();
				int nodeCount = nodeList.size();
				for (int i = 0; i < nodeCount; i++) {
					JsonNode node = nodeList.get(i);
					GdouManagerSearchConditionDetailModel model = new GdouManagerSearchConditionDetailModel();
					model.setId(StringHelper.getIsNullValue(node
							.findValue("Id")));
					model.setName(StringHelper.getIsNullValue(node
							.findValue("Name")));
					arrayList.add(model);
				}

			} catch (HttpException e) {
				throw new HttpException(e.getMessage());
			} catch (Exception e) {
				throw new EngineImplExcepton("Json解析错误");
			}
		}

		// arrayList is set on every path that reaches here, because the fetched branch either
		// assigns it or throws.
		return arrayList;
	}

}
