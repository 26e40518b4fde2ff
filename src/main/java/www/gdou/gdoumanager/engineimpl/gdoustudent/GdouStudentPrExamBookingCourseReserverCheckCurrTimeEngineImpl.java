/*
 * Runs the server's time check for exam booking. It sends one authenticated GET, parses the reply
 * as JSON, and returns its Flag and Value fields in a model; the caller decides what they mean.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingCourseReserverCheckCurrTimeEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel;

/**
 * @Description 对时间进行非法检测
 */
public class GdouStudentPrExamBookingCourseReserverCheckCurrTimeEngineImpl
		implements IGdouStudentPrExamBookingCourseReserverCheckCurrTimeEngine {

	private HttpHelper httpHelper;

	public GdouStudentPrExamBookingCourseReserverCheckCurrTimeEngineImpl(Activity parent){
		this.httpHelper = new HttpHelper(parent);
	}

	@Override
	public GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel get(String url, String userName, String passWord) throws Exception {
		try {
			// The model is created before the request but is returned only on success; on any
			// exception the caller gets no model.
			GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel model = new GdouStudentPrExamBookingCourseReserverCheckCurrTimeModel();
			String returnString = this.httpHelper.performGet(url, userName, passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);
			// Flag and Value are found by findValue even if nested. An absent key reaches
			// StringHelper.getIsNullValue as null.
			model.setFlag(StringHelper.getIsNullValue(node.findValue("Flag")));
			model.setValue(StringHelper.getIsNullValue(node.findValue("Value")));
			return model;
		} catch (HttpException e) {
			// Rewrapped with the message only.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// A non-JSON reply or any other failure becomes EngineImplExcepton with this fixed
			// message.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
