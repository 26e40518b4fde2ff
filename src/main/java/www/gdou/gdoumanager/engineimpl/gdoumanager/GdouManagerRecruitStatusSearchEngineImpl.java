/*
 * Fetches a list from a URL and turns each element of the reply's first "array" field into a
 * GdouManagerRecruitStatusSearchModel holding thirteen string values, from RN to Matriculate. The
 * HttpHelper is created once in the constructor and used for every request. A fresh ObjectMapper
 * parses each reply, and results keep the server's element order.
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
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerRecruitStatusSearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerRecruitStatusSearchModel;

public class GdouManagerRecruitStatusSearchEngineImpl
                                                     implements
                                                     IGdouManagerRecruitStatusSearchEngine {
	private HttpHelper httpHelper;

	public GdouManagerRecruitStatusSearchEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	public ArrayList<GdouManagerRecruitStatusSearchModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			String returnString = httpHelper
					.performGet(url, userName, passWord);
			ArrayList<GdouManagerRecruitStatusSearchModel> arrayList = new ArrayList<GdouManagerRecruitStatusSearchModel>();
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// findValue returns the first "array" field found anywhere in the tree, depth-first.
			// If there is none, the size() call throws and the catch below turns that into
			// EngineImplExcepton.
			JsonNode nodeList = rootNode.findValue("array");
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouManagerRecruitStatusSearchModel model = new GdouManagerRecruitStatusSearchModel();
				// Every value is read with findValue, which also searches nested objects, and
				// passed through StringHelper.getIsNullValue. For example, an element
				// {"RN":"1","Num":"30"} fills RN and num, while each other key yields null before
				// that call.
				model.setRN(StringHelper.getIsNullValue(node.findValue("RN")));
				model.setPeRecruitplanName(StringHelper.getIsNullValue(node
						.findValue("PeRecruitplanName")));
				model.setPeRecruitplanId(StringHelper.getIsNullValue(node
						.findValue("PeRecruitplanId")));
				model.setSiteName(StringHelper.getIsNullValue(node
						.findValue("SiteName")));
				model.setSiteId(StringHelper.getIsNullValue(node
						.findValue("SiteId")));
				model.setEdutypeName(StringHelper.getIsNullValue(node
						.findValue("EdutypeName")));
				// Name and id come from separate keys, for example EdutypeName and EdutypeId. Each
				// pair must be read from its own key.
				model.setEdutypeId(StringHelper.getIsNullValue(node
						.findValue("EdutypeId")));
				model.setMajorName(StringHelper.getIsNullValue(node
						.findValue("MajorName")));
				model.setMajorId(StringHelper.getIsNullValue(node
						.findValue("MajorId")));
				model.setNoexam(StringHelper.getIsNullValue(node
						.findValue("Noexam")));
				model.setEnumId(StringHelper.getIsNullValue(node
						.findValue("EnumId")));
				model.setNum(StringHelper
						.getIsNullValue(node.findValue("Num")));
				model.setMatriculate(StringHelper.getIsNullValue(node
						.findValue("Matriculate")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// HTTP failures are rethrown with only their message. Any other exception becomes
			// EngineImplExcepton, so the caller sees exactly one of these two types.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
