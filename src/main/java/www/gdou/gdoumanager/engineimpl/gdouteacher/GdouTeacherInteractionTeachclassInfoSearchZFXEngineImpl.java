/*
 * Fetches a teaching-class search result over HTTP GET with the caller's credentials and turns the
 * JSON reply into a list of models holding Id, Title and PublishDate. The single list method does
 * the whole round trip: HttpHelper returns the body as a string, Jackson's tree model parses it,
 * and each element of the first "array" field becomes one model in reply order. Transport failures
 * come back as HttpException; any other failure, including a reply with no "array", becomes
 * EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionTeachclassInfoSearchZFXEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchZFXModel;

public class GdouTeacherInteractionTeachclassInfoSearchZFXEngineImpl implements
		IGdouTeacherInteractionTeachclassInfoSearchZFXEngine {
	/**
	 * Created once from the Activity in the constructor and reused for every call.
	 */
	HttpHelper httpHelper;

	public GdouTeacherInteractionTeachclassInfoSearchZFXEngineImpl(
			Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherInteractionTeachclassInfoSearchZFXModel> list(
			String url, String userName, String passWord) throws Exception {
		try {
			String returnString = httpHelper.performGet(url, userName,
					passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// findValue walks the tree depth-first and returns the first field named "array", or
			// null if there is none; a null here throws on size() and ends in the generic catch.
			JsonNode nodeList = rootNode.findValue("array");
			// 获得总条数
			int nodeCount = nodeList.size();
			// 声明集合
			ArrayList<GdouTeacherInteractionTeachclassInfoSearchZFXModel> arrayList = new ArrayList<GdouTeacherInteractionTeachclassInfoSearchZFXModel>();
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouTeacherInteractionTeachclassInfoSearchZFXModel model=new GdouTeacherInteractionTeachclassInfoSearchZFXModel();
				// findValue on an item also descends into its nested objects, so a nested field of
				// the same name can be picked up.
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
				model.setPublishDate(StringHelper.getIsNullValue(node.findValue("PublishDate")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// Rethrown as a new HttpException with the same message so callers can tell network
			// errors apart from parse errors.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Every other failure, such as a non-JSON body or a missing "array", gets this one
			// fixed message.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
