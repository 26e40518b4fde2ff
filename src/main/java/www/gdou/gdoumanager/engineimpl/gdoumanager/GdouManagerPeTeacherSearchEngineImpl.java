/*
 * Fetches a list from a URL and builds one GdouManagerPeTeacherSearchModel per element of the
 * reply's first "array" field, filling twenty fields from same-named or near-named JSON keys. The
 * flow matches the sibling engines: GET through the constructor's HttpHelper, parse into a Jackson
 * tree, then copy each value in element order. No state is kept between calls except the helper.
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
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeTeacherSearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTeacherSearchModel;

public class GdouManagerPeTeacherSearchEngineImpl
                                                 implements
                                                 IGdouManagerPeTeacherSearchEngine {
	private HttpHelper httpHelper;

	public GdouManagerPeTeacherSearchEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	public ArrayList<GdouManagerPeTeacherSearchModel> list(String url,
			String userName, String passWord) throws Exception {
		try {

			String jsonString = httpHelper.performGet(url, userName, passWord);
			ArrayList<GdouManagerPeTeacherSearchModel> arrayList = new ArrayList<GdouManagerPeTeacherSearchModel>();
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(jsonString, JsonNode.class);
			JsonNode nodeList = rootNode.findValue("array");
			// size() is read again on each pass. It is the same because the tree is not changed
			// inside the loop.
			for (int i = 0; i < nodeList.size(); i++) {
				JsonNode node = nodeList.get(i);
				GdouManagerPeTeacherSearchModel model = new GdouManagerPeTeacherSearchModel();
				// Each key is looked up with findValue, which also searches nested objects. An
				// absent key yields null, and that null is handed to StringHelper.getIsNullValue.
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setTrueName(StringHelper.getIsNullValue(node
						.findValue("TrueName")));
				model.setLoginId(StringHelper.getIsNullValue(node
						.findValue("LoginId")));
				model.setPassword(StringHelper.getIsNullValue(node
						.findValue("Password")));
				model.setGender(StringHelper.getIsNullValue(node
						.findValue("Gender")));
				model.setIdCard(StringHelper.getIsNullValue(node
						.findValue("IdCard")));
				// The key PeMajor fills major. Keys must match the server's spelling exactly.
				model.setMajor(StringHelper.getIsNullValue(node
						.findValue("PeMajor")));
				model.setFlagMaxXueli(StringHelper.getIsNullValue(node
						.findValue("FlagMaxXueli")));
				model.setFlagMaxXuewei(StringHelper.getIsNullValue(node
						.findValue("FlagMaxXuewei")));
				model.setFlagZhicheng(StringHelper.getIsNullValue(node
						.findValue("FlagZhicheng")));
				model.setGraduateSchool(StringHelper.getIsNullValue(node
						.findValue("GraduateSchool")));
				model.setGraduateMajor(StringHelper.getIsNullValue(node
						.findValue("GraduateMajor")));
				model.setPhoneOffice(StringHelper.getIsNullValue(node
						.findValue("PhoneOffice")));
				// Key case differs from the setter here: "Mobilephone" fills mobilePhone, and
				// below "Workplace" fills workPlace. JSON lookups are case-sensitive, so a key
				// written "MobilePhone" would find nothing.
				model.setMobilePhone(StringHelper.getIsNullValue(node
						.findValue("Mobilephone")));
				model.setEmail(StringHelper
						.getIsNullValue(node.findValue("Email")));
				model.setWorkPlace(StringHelper.getIsNullValue(node
						.findValue("Workplace")));
				model.setFlagPaper(StringHelper.getIsNullValue(node
						.findValue("FlagPaper")));
				model.setStuCountLimit(StringHelper.getIsNullValue(node
						.findValue("StuCountLimit")));
				model.setFlagActive(StringHelper.getIsNullValue(node
						.findValue("FlagActive")));
				model.setNote(StringHelper.getIsNullValue(node
						.findValue("Note")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// Only the message of the HTTP failure survives. All other failures, including a reply
			// without "array", become EngineImplExcepton with a fixed message.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}

	}

}
