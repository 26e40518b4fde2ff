/*
 * Cancels an exam booking by sending an authenticated GET and reading the plain-text reply as the
 * result; no JSON is parsed.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingCourseReserverCancelEngine;

/**
 * @Description 取消预约
 */
public class GdouStudentPrExamBookingCourseReserverCancelEngineImpl implements
		IGdouStudentPrExamBookingCourseReserverCancelEngine {

	private HttpHelper httpHelper;

	public GdouStudentPrExamBookingCourseReserverCancelEngineImpl(
			Activity parent) {
		this.httpHelper = new HttpHelper(parent);
	}

	@Override
	public boolean cancel(String url, String userName, String passWord) throws Exception {
		try {
			String returnString = this.httpHelper.performGet(url, userName, passWord);
			// Only an exact, case-sensitive "True" counts as success. "true", a reply with
			// surrounding whitespace, or a null body all give false.
			return "True".equals(returnString);
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Any failure other than HttpException is reported as EngineImplExcepton.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
