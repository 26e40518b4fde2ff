/*
 * Loads one bulletin as a JSON object over HTTP GET and renders it as a small UTF-8 HTML page. get
 * fills a GdouTeacherPeBulletinInfoModel from the fields BulletinId, Title, PublishDate, TrueName
 * and Note. displayHtml then takes such a model and builds the page from its title, date and note
 * only. The two calls share nothing but the HttpHelper.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherPeBulletinInfoEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherPeBulletinInfoModel;

public class GdouTeacherPeBulletinInfoEngineImpl implements
		IGdouTeacherPeBulletinInfoEngine {
	private HttpHelper httpHelper;

	public GdouTeacherPeBulletinInfoEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public GdouTeacherPeBulletinInfoModel get(String url, String userName,
			String passWord) throws Exception {
		try {
			String returnString = httpHelper
					.performGet(url, userName, passWord);
			ObjectMapper m = new ObjectMapper();
			// The reply is one object, not wrapped in "array"; each findValue below returns the
			// first match in a depth-first walk, which may be a nested field.
			JsonNode node = m.readValue(returnString, JsonNode.class);
			GdouTeacherPeBulletinInfoModel model = new GdouTeacherPeBulletinInfoModel();
			model.setBulletinId(StringHelper.getIsNullValue(node
					.findValue("BulletinId")));
			model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
			model.setPublishDate(StringHelper.getIsNullValue(node
					.findValue("PublishDate")));
			model.setTrueName(StringHelper.getIsNullValue(node.findValue("TrueName")));
			model.setNote(StringHelper.getIsNullValue(node.findValue("Note")));
			return model;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

	/**
	 * 显示Html
	 */
	@Override
	public String displayHtml(GdouTeacherPeBulletinInfoModel model)
			throws Exception {
		try {
			// The title is framed by escaped angle brackets, so for a title X the first div shows
			// the text <<X>> instead of being read as a tag.
			String temp = "&lt;&lt;" + model.getTitle() + "&gt;&gt;";
			String top = "时间:" + model.getPublishDate();
			// Note is inserted as raw markup, so any HTML the server sends in it is rendered
			// rather than shown as text.
			temp = "<html><head><meta http-equiv=\"Content-Type\" "
					+ "content=\"text/html;charset=utf-8\"></head><body>"
					+ "<div>" + temp + "</div>" + "<div  "
					+ "style=\"text-align: left;\">" + top + "</div><div>"
					+ model.getNote() + "</div></body></html>";
			return StringHelper.trimHtmlStyle(temp);
		} catch (Exception e) {
			// A null model fails at getTitle and is reported here with the fixed HTML message.
			throw new EngineImplExcepton("Html解析错误");
		}
	}
}
