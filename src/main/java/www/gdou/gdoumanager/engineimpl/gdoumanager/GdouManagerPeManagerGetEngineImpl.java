/*
 * Fetches one staff member's profile. get GETs the url with the given credentials through its
 * HttpHelper, parses the reply with Jackson, and copies fourteen fields into a
 * GdouManagerPeManagerGetModel. HTTP failures are rethrown as HttpException, and any other failure
 * becomes EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeManagerGetEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeManagerGetModel;

/**
 * 取得教务人员信息
 * 
 * 
 */
public class GdouManagerPeManagerGetEngineImpl implements
		IGdouManagerPeManagerGetEngine {
	private HttpHelper httpHelper;

	public GdouManagerPeManagerGetEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}
	
	@Override
	public GdouManagerPeManagerGetModel get(String url,
			String userName, String passWord) throws Exception {
		try {
			String returnString = this.httpHelper.performGet(url, userName,
					passWord);
			ObjectMapper m = new ObjectMapper();
			// The root is not unwrapped. findValue searches it depth-first, so each field may be
			// nested at any level and the first match by name is used.
			JsonNode node = m.readValue(returnString, JsonNode.class);
			GdouManagerPeManagerGetModel model = new GdouManagerPeManagerGetModel();
			// Every key must be present. A missing one makes findValue return null, getValueAsText
			// then throws NullPointerException, and the call fails with the parse-error exception.
			model.setId(node.findValue("Id").getValueAsText());
			model.setTrueName(node.findValue("TrueName").getValueAsText());
			model.setLoginNum(node.findValue("LoginNum").getValueAsText());
			model.setLastLoginDate(node.findValue("LastLoginDate")
					.getValueAsText());
			model.setGender(node.findValue("Gender").getValueAsText());
			model.setIdCard(node.findValue("IdCard").getValueAsText());
			model.setEmail(node.findValue("Email").getValueAsText());
			model.setPhone(node.findValue("Phone").getValueAsText());
			// The key is "MobilePhone" while the setter is setMobilephone; the lookup follows the
			// JSON key exactly.
			model.setMobilephone(node.findValue("MobilePhone").getValueAsText());
			model.setAddress(node.findValue("Address").getValueAsText());
			model.setGraduationInfo(node.findValue("GraduationInfo")
					.getValueAsText());
			model.setGraduationDate(node.findValue("GraduationDate")
					.getValueAsText());
			model.setZhiCheng(node.findValue("ZhiCheng").getValueAsText());
			model.setWorkTime(node.findValue("WorkTime").getValueAsText());
			return model;
		} catch (HttpException e) {
			// Only the message is carried into the new HttpException, which keeps it apart from
			// the parse-error path below.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
