/*
 * Issues one GET to the given URL and reports success only when the response body is exactly the
 * string "True".
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentSaveStudentActiveNumEngine;

public class GdouStudentSaveStudentActiveNumEngineImpl implements
		IGdouStudentSaveStudentActiveNumEngine {

	private HttpHelper httpHelper;

	public GdouStudentSaveStudentActiveNumEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public boolean insert(String url, String userName, String passWord)
			throws Exception {
		try {
			/* 通过api获取返回的数据 */
			String returnString = httpHelper.performGet(url, userName,
					passWord);

			// The comparison is exact and case-sensitive, so "true", "True " or an empty body all
			// give false.
			if ( "True".equals(returnString)) {
				return true;
			} 

		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Any failure other than HttpException is reported with the same generic message the
			// JSON engines use.
			throw new EngineImplExcepton("Json解析错误");
		}
		return false ;
	}
	
	
	
}
