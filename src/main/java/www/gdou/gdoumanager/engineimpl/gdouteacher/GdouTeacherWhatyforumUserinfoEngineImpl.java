/*
 * Fetches a forum user's profile as JSON over HTTP and copies its fields into a model object. The
 * constructor builds an HttpHelper from the activity, and get reuses it for each request made with
 * the given URL and credentials. The reply is parsed into a Jackson tree, and each profile field
 * is looked up by key and passed through StringHelper.getIsNullValue before being set on the
 * model. HTTP failures surface as HttpException, and any other failure becomes an
 * EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumUserinfoEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumUserinfoModel;

/**
 * 论坛 - 用户信息IEngine接口实现
 * 
 */
public class GdouTeacherWhatyforumUserinfoEngineImpl implements
		IGdouTeacherWhatyforumUserinfoEngine {

	private HttpHelper httpHelper;

	public GdouTeacherWhatyforumUserinfoEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	@Override
	public GdouTeacherWhatyforumUserinfoModel get(String url, String userName,
			String password) throws Exception {
		try {
			String returnString = httpHelper.performGet(url, userName, password);
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node = mapper.readValue(returnString, JsonNode.class);
			GdouTeacherWhatyforumUserinfoModel model = new GdouTeacherWhatyforumUserinfoModel();
			// findValue searches this node and all its descendants, so a key nested at any depth
			// matches and the first match wins. A missing key yields null, which is handed to
			// getIsNullValue.
			model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
			model.setUserName(StringHelper.getIsNullValue(node
					.findValue("Username")));
			model.setNickName(StringHelper.getIsNullValue(node
					.findValue("Nickname")));
			model.setRegTime(StringHelper.getIsNullValue(node
					.findValue("Regtime")));
			model.setLoginTimes(StringHelper.getIsNullValue(node
					.findValue("Logintimes")));
			model.setLastLoginTime(StringHelper.getIsNullValue(node
					.findValue("Lastlogintime")));
			model.setUserFrom(StringHelper.getIsNullValue(node
					.findValue("Userfrom")));
			model.setArticlenum(StringHelper.getIsNullValue(node
					.findValue("Articlenum")));
			model.setArticleelitenum(StringHelper.getIsNullValue(node
					.findValue("Articleelitenum")));
			model.setLifeForce(StringHelper.getIsNullValue(node
					.findValue("Lifeforce")));
			model.setLiterary(StringHelper.getIsNullValue(node
					.findValue("Literary")));
			model.setExperience(StringHelper.getIsNullValue(node
					.findValue("Experience")));
			model.setUserKnow(StringHelper.getIsNullValue(node
					.findValue("Userknow")));
			model.setSex(StringHelper.getIsNullValue(node.findValue("Sex")));
			model.setBirthDay(StringHelper.getIsNullValue(node
					.findValue("BirthDay")));
			return model;
		} catch (HttpException e) {
			// Only the message is carried into the new exception, so the original stack trace is
			// not kept.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Any other exception from the request, parsing or mapping gets this same fixed
			// message, and its cause is not attached.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
