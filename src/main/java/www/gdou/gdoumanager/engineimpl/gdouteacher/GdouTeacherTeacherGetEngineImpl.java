/*
 * Fetches one teacher's profile over HTTP GET and copies nine JSON fields into a
 * GdouTeacherTeacherGetModel: name, gender, ID card number, email, office and mobile phone,
 * workplace, FlagZhicheng and Note. The reply is read as a single object with no "array" step.
 * Network errors pass through as HttpException, every other failure as EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherTeacherGetEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTeacherGetModel;

public class GdouTeacherTeacherGetEngineImpl implements IGdouTeacherTeacherGetEngine {
	private HttpHelper httpHelper;

	public GdouTeacherTeacherGetEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public GdouTeacherTeacherGetModel get(String url, String userName,
			String passWord) throws Exception {
		try {
			String returnString = httpHelper
					.performGet(url, userName, passWord);
			// 新建对象
			ObjectMapper m = new ObjectMapper();
			// Each field below is found with findValue, which returns the first match in a
			// depth-first walk, so a same-named field in a nested object can be taken.
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			GdouTeacherTeacherGetModel model = new GdouTeacherTeacherGetModel();
			model.setTrueName(StringHelper.getIsNullValue(rootNode
					.findValue("TrueName")));

			model.setGender(StringHelper.getIsNullValue(rootNode
					.findValue("Gender")));

			model.setIdCard(StringHelper.getIsNullValue(rootNode
					.findValue("IdCard")));

			model.setEmail(StringHelper.getIsNullValue(rootNode
					.findValue("Email")));

			model.setPhoneOffice(StringHelper.getIsNullValue(rootNode
					.findValue("PhoneOffice")));

			model.setMobilePhone(StringHelper.getIsNullValue(rootNode
					.findValue("MobilePhone")));
			
			model.setWorkplace(StringHelper.getIsNullValue(rootNode
					.findValue("Workplace")));
			
			// FlagZhicheng is stored as the raw string the server sent.
			model.setFlagZhicheng(StringHelper.getIsNullValue(rootNode
					.findValue("FlagZhicheng")));
			
			model.setNote(StringHelper.getIsNullValue(rootNode
					.findValue("Note")));
			return model;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// A reply that is not JSON, or any failure while filling the model, is reported with
			// this fixed message.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
