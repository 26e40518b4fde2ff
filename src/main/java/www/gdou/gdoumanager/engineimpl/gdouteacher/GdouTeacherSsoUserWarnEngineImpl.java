/*
 * Fetches a warning message for the signed-in user over HTTP GET and wraps it in a one-div UTF-8
 * HTML page. get reads the Msg field from the JSON reply and puts in a fixed no-information text
 * when it comes back empty. displayHtml then places that message in the page and passes it through
 * trimHtmlStyle.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherSsoUserWarnEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherSsoUserWarnModel;

public class GdouTeacherSsoUserWarnEngineImpl implements
		IGdouTeacherSsoUserWarnEngine {
	private HttpHelper httpHelper;

	public GdouTeacherSsoUserWarnEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public GdouTeacherSsoUserWarnModel get(String url, String userName,
			String passWord) throws Exception {
		try {
			String returnString = httpHelper
					.performGet(url, userName, passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);
			GdouTeacherSsoUserWarnModel model = new GdouTeacherSsoUserWarnModel();
			model.setMsg(StringHelper.getIsNullValue(node.findValue("Msg")));
			// Only an exactly empty string is replaced; text made of spaces is kept as it is.
			if (model.getMsg().equals("")) {
				model.setMsg("无任何信息!");
			}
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
	public String displayHtml(GdouTeacherSsoUserWarnModel model)
			throws Exception {
		try {
			String temp = "<html><head><meta http-equiv=\"Content-Type\" "
					+ "content=\"text/html;charset=utf-8\"></head><body>"
					+ "<div>" + model.getMsg() + "</div></body></html>";
			return StringHelper.trimHtmlStyle(temp);
		} catch (Exception e) {
			throw new EngineImplExcepton("Html解析错误");
		}
	}
}
