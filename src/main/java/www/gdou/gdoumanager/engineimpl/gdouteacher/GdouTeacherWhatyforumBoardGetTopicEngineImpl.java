/*
 * list fetches JSON with the given credentials and maps each element of the first field named
 * array into a model, keeping server order. displayHtml builds a UTF-8 HTML page from one model's
 * title, nickname, post time, detail and source line, then passes it through
 * StringHelper.trimHtmlStyle. Network failures stay HttpException; anything else becomes
 * EngineImplExcepton with a fixed message.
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
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumBoardGetTopicEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardGetTopicModel;

/**
 * Fetches one page of a topic (the opening post, then its replies) from the "array" field, and renders one post as an HTML page.
 */
public class GdouTeacherWhatyforumBoardGetTopicEngineImpl implements IGdouTeacherWhatyforumBoardGetTopicEngine {
	private HttpHelper httpHelper;

	public GdouTeacherWhatyforumBoardGetTopicEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherWhatyforumBoardGetTopicModel> list(String url, String userName, String passWord) throws Exception {
		try {
			String returnString = httpHelper.performGet(url, userName, passWord);
			ObjectMapper m = new ObjectMapper();
			// findValue returns the first field named array anywhere in the tree; if none exists,
			// nodeList is null and the loop throws, which ends as the JSON error.
			JsonNode nodeList = m.readValue(returnString, JsonNode.class).findValue("array");
			ArrayList<GdouTeacherWhatyforumBoardGetTopicModel> result = new ArrayList<GdouTeacherWhatyforumBoardGetTopicModel>();
			// An empty array yields an empty list, not an error.
			for (int i = 0; i < nodeList.size(); i++) {
				JsonNode node = nodeList.get(i);
				GdouTeacherWhatyforumBoardGetTopicModel model = new GdouTeacherWhatyforumBoardGetTopicModel();
				// Each findValue searches nested objects of the element too, so a key missing at
				// the top level may be filled from a deeper node with that name.
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setBoardid(StringHelper.getIsNullValue(node.findValue("Boardid")));
				model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
				model.setLoginId(StringHelper.getIsNullValue(node.findValue("LoginId")));
				model.setNickname(StringHelper.getIsNullValue(node.findValue("Nickname")));
				model.setDetail(StringHelper.getIsNullValue(node.findValue("Detail")));
				model.setTopDetail(StringHelper.getIsNullValue(node.findValue("TopDetail")));
				model.setFrom(StringHelper.getIsNullValue(node.findValue("From")));
				model.setPosttime(StringHelper.getIsNullValue(node.findValue("Posttime")));
				model.setIsnew(StringHelper.getIsNullValue(node.findValue("Isnew")));
				model.setCanDelete(StringHelper.getIsNullValue(node.findValue("CanDelete")));
				result.add(model);
			}
			return result;
		} catch (HttpException e) {
			// Only the message is carried over, keeping network errors apart from parse errors for
			// the caller.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// All other failures share this fixed message, whatever the cause.
			throw new EngineImplExcepton("Json解析错误");
		}
	}

	/**
	 * 显示Html
	 */
	@Override
	public String displayHtml(GdouTeacherWhatyforumBoardGetTopicModel model) throws Exception {
		try {
			// Values are concatenated without escaping, so markup in detail or from renders as
			// HTML; the title is framed as <<title>> by escaped brackets.
			String temp = "<html><head><meta http-equiv=\"Content-Type\" "
					+ "content=\"text/html;charset=utf-8\"></head><body>"
					+ "<div>&lt;&lt;" + model.getTitle() + "&gt;&gt;</div>" + "<div  "
					+ "style=\"text-align: left;\">" + model.getNickname() + "  时间:" + model.getPosttime()
					+ "</div><div>" + model.getDetail() + "</div><div>" + model.getFrom() + "</div></body></html>";
			return StringHelper.trimHtmlStyle(temp);
		} catch (Exception e) {
			throw new EngineImplExcepton("Html解析错误");
		}
	}
}
