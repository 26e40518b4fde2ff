/*
 * Logs in by sending the credentials to a URL through HttpHelper. From the JSON reply it reads
 * ReturnCode, ReturnMessage and Role into a GdouManagerSsoUserLoginModel. The model is returned as
 * is, so callers must inspect ReturnCode themselves to see whether the login succeeded.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.content.Context;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.FileHelper;
import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerSsoUserLoginEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerSsoUserLoginModel;

/**
 * @title :门户系统登陆
 * @description :门户系统登陆
 *
 */
public class GdouManagerSsoUserLoginEngineImpl
                                               implements
                                               IGdouManagerSsoUserLoginEngine {
	private HttpHelper httpHelper;

	public GdouManagerSsoUserLoginEngineImpl(Context context) {
		this.httpHelper = new HttpHelper(context);
		new FileHelper(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerSsoUserLoginEngine
	 * #login(java.lang.String, java.lang.String, java.lang.String)
	 */
	public GdouManagerSsoUserLoginModel login(String url, String userName,
			String passWord) throws Exception {
		try {
			String returnString = httpHelper
					.performGet(url, userName, passWord);
			GdouManagerSsoUserLoginModel model = new GdouManagerSsoUserLoginModel();
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// findValue takes the first match anywhere in the tree. If any of the three keys is
			// absent, getValueAsText is called on null, and the resulting exception is reported as
			// EngineImplExcepton. All three keys must therefore be present in the reply.
			model.setReturnCode(rootNode.findValue("ReturnCode")
					.getValueAsText());
			model.setReturnMessage(rootNode.findValue("ReturnMessage")
					.getValueAsText());
			model.setRole(rootNode.findValue("Role").getValueAsText());
			return model;
		} catch (HttpException e) {
			// Only the message of the HTTP failure is carried into the new exception. Parse errors
			// and every other failure use the fixed message below.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
