/*
 * Fetches one news item and renders it as HTML. get GETs the url with the given credentials,
 * parses the reply with Jackson and fills a GdouManagerPeInfoNewGetModel. displayHtml then takes
 * that model, builds a small UTF-8 page with the title, report date, publisher and note, and
 * passes the page through StringHelper.trimHtmlStyle. The two calls share no state beyond the
 * model passed between them.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.app.Activity;
import android.text.TextUtils;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeInfoNewsGetEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeInfoNewGetModel;

/**
 * 获取教务消息
 * 
 * 
 */
public class GdouManagerPeInfoNewsGetEngineImpl implements
		IGdouManagerPeInfoNewsGetEngine {
	private HttpHelper httpHelper;

	public GdouManagerPeInfoNewsGetEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	@Override
	public GdouManagerPeInfoNewGetModel get(String url, String userName,
			String passWord) throws Exception {
		try {
			// 获取Url地址并返回Json字符串
			String returnString = this.httpHelper.performGet(url, userName,
					passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);
			GdouManagerPeInfoNewGetModel model = new GdouManagerPeInfoNewGetModel();
			model = new GdouManagerPeInfoNewGetModel();
			// findValue searches the whole tree, so each key may sit at any depth and the first
			// match wins. A missing key throws NullPointerException, which is reported as the
			// parse-error exception.
			model.setId(node.findValue("Id").getValueAsText());
			model.setTitle(node.findValue("Title").getValueAsText());
			model.setPeInfoNewsType(node.findValue("PeInfoNewsType")
					.getValueAsText());
			model.setReportDate(node.findValue("ReportDate").getValueAsText());
			model.setPeManager(node.findValue("PeManager").getValueAsText());
			model.setSubmitDate(node.findValue("SubmitDate").getValueAsText());
			model.setConfirmManagerId(node.findValue("ConfirmManagerId")
					.getValueAsText());
			model.setNewsStatus(node.findValue("NewsStatus").getValueAsText());
			model.setIsActive(node.findValue("Isactive").getValueAsText());
			model.setReadCount(node.findValue("ReadCount").getValueAsText());
			model.setNote(node.findValue("Note").getValueAsText());
			return model;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

	@Override
	public String displayHtml(GdouManagerPeInfoNewGetModel model)
			throws Exception {
		try {
			// The title is escaped and wrapped in encoded double angle brackets, so it shows as
			// <<title>>. The date line shows ReportDate.
			String htmlTitle = "&lt;&lt;" + htmlText(model.getTitle()) + "&gt;&gt;";
			String htmlSubmitDate = "时间:" + htmlText(model.getReportDate());
			String htmlPeManager = "发布人:" + htmlText(model.getPeManager());
			String htmlString = "<html><head><meta http-equiv=\"Content-Type\" "
					+ "content=\"text/html;charset=utf-8\"></head><body><div>"
					+ htmlTitle
					+ "</div><div  style=\"text-align: left;\">"
					+ htmlSubmitDate
					+ "</div><div  style=\"text-align: left;\">"
					+ htmlPeManager + "</div><div>" + model.getNote()
					+ "</div></body></html>";
			return StringHelper.trimHtmlStyle(htmlString);
		} catch (Exception e) {
			throw new EngineImplExcepton("Html解析错误");
		}
	}

	/**
	 * String.valueOf turns a null field into the text "null" before escaping. TextUtils.htmlEncode
	 * replaces characters such as <, > and &, so "A&B" becomes "A&amp;B".
	 */
	private static String htmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

}
