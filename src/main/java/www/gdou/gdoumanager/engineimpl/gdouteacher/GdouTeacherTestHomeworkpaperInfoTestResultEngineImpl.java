/*
 * Fetches a test result as raw text over HTTP GET and wraps a given string in a minimal UTF-8 HTML
 * page. get does no JSON parsing and returns the body as it is; displayHtml takes such a string
 * and inserts it unescaped into a single div.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import org.apache.http.HttpException;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherTestHomeworkpaperInfoTestResultEngine;

public class GdouTeacherTestHomeworkpaperInfoTestResultEngineImpl implements
		IGdouTeacherTestHomeworkpaperInfoTestResultEngine {
	private HttpHelper httpHelper;

	public GdouTeacherTestHomeworkpaperInfoTestResultEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public String get(String url, String userName, String passWord)
			throws Exception {
		try {
			String returnString = httpHelper
					.performGet(url, userName, passWord);
			// The body is returned unparsed, so whatever format the server sends reaches the
			// caller.
			return returnString;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Any failure from performGet other than HttpException is reported with this fixed
			// message.
			throw new EngineImplExcepton("Json解析错误");
		}
	}

	/**
	 * 显示Html
	 */
	@Override
	public String displayHtml(String model)
			throws Exception {
		try {
			String temp = "<html><head><meta http-equiv=\"Content-Type\" "
					+ "content=\"text/html;charset=utf-8\"></head><body>"
					+ "<div>" + model
					+ "</div></body></html>";
			// The page is returned as built, with no trimHtmlStyle pass, unlike the other
			// displayHtml methods.
			return temp;
		} catch (Exception e) {
			throw new EngineImplExcepton("Html解析错误");
		}
	}
}
