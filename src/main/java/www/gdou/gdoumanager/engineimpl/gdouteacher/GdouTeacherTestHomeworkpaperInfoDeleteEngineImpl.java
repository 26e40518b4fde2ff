/*
 * Asks the server to delete a homework paper through an HTTP GET, treats a reply of the word true
 * in any letter case as success, and returns that reply unchanged.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import org.apache.http.HttpException;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherTestHomeworkpaperInfoDeleteEngine;

public class GdouTeacherTestHomeworkpaperInfoDeleteEngineImpl implements
		IGdouTeacherTestHomeworkpaperInfoDeleteEngine {
	private HttpHelper httpHelper;

	public GdouTeacherTestHomeworkpaperInfoDeleteEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public String delete(String url, String userName, String passWord)
			throws Exception {
		try {
			String result = httpHelper.performGet(url, userName, passWord);
			// The whole body must equal true after lowercasing, so "TRUE" passes but "true\n" or a
			// JSON object does not.
			if (result.toLowerCase().equals("true")) {
				return result;
			} else {
				// This is caught by the catch below, so a refused delete reaches the caller as
				// EngineImplExcepton with the JSON error message.
				throw new Exception("删除失败！");
			}
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
