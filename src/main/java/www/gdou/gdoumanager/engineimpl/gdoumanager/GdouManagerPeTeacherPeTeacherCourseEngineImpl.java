/*
 * Fetches a list from a URL with the given credentials and maps each element of the reply's first
 * "array" field to a GdouManagerPeTeacherPeTeacherCourseModel. The model's code, name and
 * teacherType are taken from the keys Code, Name and TeacherType. The model list is created before
 * parsing, so an empty array returns an empty list.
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
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeTeacherPeTeacherCourseEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTeacherPeTeacherCourseModel;

public class GdouManagerPeTeacherPeTeacherCourseEngineImpl
                                                          implements
                                                          IGdouManagerPeTeacherPeTeacherCourseEngine {
	private HttpHelper httpHelper;

	public GdouManagerPeTeacherPeTeacherCourseEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	public ArrayList<GdouManagerPeTeacherPeTeacherCourseModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			String returnString = httpHelper
					.performGet(url, userName, passWord);
			ArrayList<GdouManagerPeTeacherPeTeacherCourseModel> arrayList = new ArrayList<GdouManagerPeTeacherPeTeacherCourseModel>();

			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// A reply with no "array" field anywhere leaves this null, and the
			// NullPointerException from size() becomes EngineImplExcepton.
			JsonNode nodeList = rootNode.findValue("array");
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouManagerPeTeacherPeTeacherCourseModel model = new GdouManagerPeTeacherPeTeacherCourseModel();
				// findValue also looks inside nested objects, so the first match in depth-first
				// order is used. A missing key gives null to StringHelper.getIsNullValue.
				model.setCode(StringHelper.getIsNullValue(node
						.findValue("Code")));
				model.setName(StringHelper.getIsNullValue(node
						.findValue("Name")));
				model.setTeacherType(StringHelper.getIsNullValue(node
						.findValue("TeacherType")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// HTTP failures keep only their message. Any other exception, from parsing or from
			// performGet, is replaced by EngineImplExcepton with a fixed message.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
