/*
 * list downloads JSON with the given credentials and maps each element of the first field named
 * array into a model, in server order. displayHtml builds a UTF-8 HTML page from one model's
 * title, author, date and body and passes it through StringHelper.trimHtmlStyle. Network failures
 * reach the caller as HttpException; any other failure becomes EngineImplExcepton with a fixed
 * message.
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
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionQuestionInfoGetEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoGetModel;

/**
 * Fetches one page of a question's thread (the question, then its answers) from the "array" field, and renders one post as an HTML page.
 */
public class GdouTeacherInteractionQuestionInfoGetEngineImpl implements IGdouTeacherInteractionQuestionInfoGetEngine {
	private HttpHelper httpHelper;

	public GdouTeacherInteractionQuestionInfoGetEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherInteractionQuestionInfoGetModel> list(String url, String userName, String passWord) throws Exception {
		try {
			String returnString = httpHelper.performGet(url, userName, passWord);
			ObjectMapper m = new ObjectMapper();
			// findValue searches the whole tree and takes the first field named array; if there is
			// none, nodeList is null and the loop throws, ending as the JSON error below.
			JsonNode nodeList = m.readValue(returnString, JsonNode.class).findValue("array");
			ArrayList<GdouTeacherInteractionQuestionInfoGetModel> result = new ArrayList<GdouTeacherInteractionQuestionInfoGetModel>();
			// An empty array gives an empty list rather than an error.
			for (int i = 0; i < nodeList.size(); i++) {
				JsonNode node = nodeList.get(i);
				GdouTeacherInteractionQuestionInfoGetModel model = new GdouTeacherInteractionQuestionInfoGetModel();
				// findValue also looks inside nested objects of the element, so a key absent at
				// the top level can be picked up from a deeper node of the same name.
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setType(StringHelper.getIsNullValue(node.findValue("Type")));
				model.setUserName(StringHelper.getIsNullValue(node.findValue("UserName")));
				model.setBody(StringHelper.getIsNullValue(node.findValue("Body")));
				model.setTopBody(StringHelper.getIsNullValue(node.findValue("TopBody")));
				model.setPublishDate(StringHelper.getIsNullValue(node.findValue("PublishDate")));
				model.setFrom(StringHelper.getIsNullValue(node.findValue("From")));
				model.setCanDelete(StringHelper.getIsNullValue(node.findValue("CanDelete")));
				model.setLoginId(StringHelper.getIsNullValue(node.findValue("LoginId")));
				model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
				result.add(model);
			}
			return result;
		} catch (HttpException e) {
			// Rethrown with only its message so callers can tell a network failure from bad data.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Every other failure, malformed JSON or a missing node included, gets this one
			// message.
			throw new EngineImplExcepton("Json解析错误");
		}
	}

	/**
	 * 显示Html
	 */
	@Override
	public String displayHtml(GdouTeacherInteractionQuestionInfoGetModel model) throws Exception {
		try {
			// The title shows as <<title>> through escaped angle brackets; field values are
			// inserted as they are, so a body containing HTML renders as markup.
			String temp = "<html><head><meta http-equiv=\"Content-Type\" "
					+ "content=\"text/html;charset=utf-8\"></head><body>"
					+ "<div>&lt;&lt;" + model.getTitle() + "&gt;&gt;</div>" + "<div  "
					+ "style=\"text-align: left;\">" + model.getUserName() + "  时间:" + model.getPublishDate()
					+ "</div><div>" + model.getBody() + "</div></body></html>";
			return StringHelper.trimHtmlStyle(temp);
		} catch (Exception e) {
			throw new EngineImplExcepton("Html解析错误");
		}
	}
}
