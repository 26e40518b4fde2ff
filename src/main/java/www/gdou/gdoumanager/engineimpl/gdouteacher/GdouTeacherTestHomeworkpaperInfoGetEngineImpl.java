/*
 * Fetches homework submissions over HTTP GET and returns them in a
 * GdouTeacherTestHomeworkpaperInfoGetGroupModel together with a count field from the same reply.
 * Each element of "array" becomes a model with paper id, title, user name, test date, check flag
 * and score, appended to the group's own list. The count is read after the loop as a string and
 * stored unchanged. It is not derived from the number of items parsed.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherTestHomeworkpaperInfoGetEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoGetGroupModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoGetModel;

public class GdouTeacherTestHomeworkpaperInfoGetEngineImpl implements
		IGdouTeacherTestHomeworkpaperInfoGetEngine {
	private HttpHelper httpHelper;

	public GdouTeacherTestHomeworkpaperInfoGetEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public GdouTeacherTestHomeworkpaperInfoGetGroupModel list(String url,
			String userName, String passWord) throws Exception {
		try {
			String returnString = httpHelper
					.performGet(url, userName, passWord);
			// 新建对象
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// Items are appended to the list from getArrayList rather than to a local one, so the
			// group holds all results.
			GdouTeacherTestHomeworkpaperInfoGetGroupModel groupModel = new GdouTeacherTestHomeworkpaperInfoGetGroupModel();
			JsonNode nodeList = rootNode.findValue("array");
			int length = nodeList.size();
			for (int i = 0; i < length; i++) {
				GdouTeacherTestHomeworkpaperInfoGetModel model = new GdouTeacherTestHomeworkpaperInfoGetModel();
				JsonNode node = nodeList.get(i);
				// The JSON field is named Id but is stored as the paper id.
				model.setPaperId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setTitle(StringHelper.getIsNullValue(node
						.findValue("Title")));
				model.setUserName(StringHelper.getIsNullValue(node
						.findValue("UserName")));
				model.setTestDate(StringHelper.getIsNullValue(node
						.findValue("TestDate")));
				model.setIsCheck(StringHelper.getIsNullValue(node
						.findValue("IsCheck")));
				model.setScore(StringHelper.getIsNullValue(node
						.findValue("Score")));
				groupModel.getArrayList().add(model);
			}
			// count is searched from the root in a depth-first walk, so a field named count inside
			// an item can be matched.
			String count = StringHelper.getIsNullValue(rootNode
					.findValue("count"));
			groupModel.setCount(count);
			return groupModel;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
