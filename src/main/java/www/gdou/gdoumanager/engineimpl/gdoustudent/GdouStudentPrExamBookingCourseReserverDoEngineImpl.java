/*
 * Submits an exam booking with one authenticated GET and returns the server's JSON verdict as a
 * model of Flag and Value. The reply is parsed exactly as in the time-check engine, so the two
 * results share the same shape.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingCourseReserverDoEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverDoModel;

/**
 * @Description 进行预约
 */
public class GdouStudentPrExamBookingCourseReserverDoEngineImpl implements
		IGdouStudentPrExamBookingCourseReserverDoEngine {

	private HttpHelper httpHelper;

	public GdouStudentPrExamBookingCourseReserverDoEngineImpl(Activity parent) {
		this.httpHelper = new HttpHelper(parent);
	}

	@Override
	public GdouStudentPrExamBookingCourseReserverDoModel reserver(String url, String userName, String passWord)
			throws Exception {
		try {
			// Created before the request, but returned only if the request and the parse both
			// succeed.
			GdouStudentPrExamBookingCourseReserverDoModel model = new GdouStudentPrExamBookingCourseReserverDoModel();
			String returnString = this.httpHelper.performGet(url, userName, passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);
			// Both keys are looked up anywhere in the tree. A missing key passes null to
			// StringHelper.getIsNullValue.
			model.setFlag(StringHelper.getIsNullValue(node.findValue("Flag")));
			model.setValue(StringHelper.getIsNullValue(node.findValue("Value")));
			return model;
		} catch (HttpException e) {
			// Rewrapped with the message only.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Every other failure is reported with this fixed message and no cause attached.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
