/*
 * Fetches the question list as JSON and maps each element of its "array" field to a model. Each
 * model holds Id, Title, Status, UserName and PublishDate, and the list keeps the order of the
 * reply.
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
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionQuestionInfoSearchEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoSearchModel;

//教师互动－问题－查询实现类
public class GdouTeacherInteractionQuestionInfoSearchEngineImpl implements
		IGdouTeacherInteractionQuestionInfoSearchEngine {

	/**
	 * Created once from the activity and reused for every list request.
	 */
	private HttpHelper httpHelper;

	public GdouTeacherInteractionQuestionInfoSearchEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherInteractionQuestionInfoSearchModel> list(String url, String userName, String passWord)
			throws Exception {
		try {
			String returnString = httpHelper.performGet(url,userName,passWord);
			
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);
			// findValue returns the first "array" field anywhere in the tree; when it is missing,
			// size() below throws and the result is the JSON error.
			JsonNode nodeList = node.findValue("array");

			ArrayList<GdouTeacherInteractionQuestionInfoSearchModel> arrayList = new ArrayList<GdouTeacherInteractionQuestionInfoSearchModel>();

			// The size is read once before the loop; an empty array gives an empty list.
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {

				// Reassigning node to the element makes each findValue search only that entry, not
				// the whole reply.
				node = nodeList.get(i);
				GdouTeacherInteractionQuestionInfoSearchModel model = new GdouTeacherInteractionQuestionInfoSearchModel();

				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
				model.setStatus(StringHelper.getIsNullValue(node.findValue("Status")));
				model.setUserName(StringHelper.getIsNullValue(node.findValue("UserName")));
				model.setPublishDate(StringHelper.getIsNullValue(node.findValue("PublishDate")));

				arrayList.add(model);

			}
			return arrayList;
		} catch (HttpException e) {
			// HTTP errors keep their message; all other failures are reported with one fixed
			// parse-error message.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
