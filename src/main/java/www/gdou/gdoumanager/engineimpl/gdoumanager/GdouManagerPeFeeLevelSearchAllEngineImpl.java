/*
 * Fetches fee levels. list GETs the url with the supplied credentials through its own HttpHelper,
 * parses the reply with Jackson, and converts each element of the first "array" field into a
 * GdouManagerPeFeeLevelSearchAllModel, passing every field through StringHelper.getIsNullValue.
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
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeFeeLevelSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeFeeLevelSearchAllModel;

public class GdouManagerPeFeeLevelSearchAllEngineImpl implements
		IGdouManagerPeFeeLevelSearchAllEngine {
	private HttpHelper httpHelper;

	public GdouManagerPeFeeLevelSearchAllEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouManagerPeFeeLevelSearchAllModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			String jsonString = this.httpHelper.performGet(url, userName,
					passWord);
			ArrayList<GdouManagerPeFeeLevelSearchAllModel> arrayList = new ArrayList<GdouManagerPeFeeLevelSearchAllModel>();
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(jsonString, JsonNode.class);
			JsonNode nodeList = rootNode.findValue("array");
			JsonNode node = null;
			GdouManagerPeFeeLevelSearchAllModel model = null;
			// An empty array yields an empty list. A missing one leaves nodeList null, and size()
			// throws.
			for (int i = 0; i < nodeList.size(); i++) {
				node = nodeList.get(i);
				model = new GdouManagerPeFeeLevelSearchAllModel();
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setName(StringHelper.getIsNullValue(node.findValue("Name")));
				// The JSON key is "FeePercredit" with a lowercase c, and findValue matches names
				// exactly, so the key spelling must follow the server, not the setter name.
				model.setFeePeCredit(StringHelper.getIsNullValue(node
						.findValue("FeePercredit")));
				model.setOweFeeLimit(StringHelper.getIsNullValue(node
						.findValue("OweFeeLimit")));
				model.setFlagDefault(StringHelper.getIsNullValue(node
						.findValue("FlagDefault")));
				model.setNote(StringHelper.getIsNullValue(node
						.findValue("Note")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Any non-HTTP failure, whether from the request or from parsing, is reported with the
			// same fixed message, and the original exception is not attached.
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
