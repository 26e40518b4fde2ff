/*
 * Deletes a question with a GET request and treats any reply other than "true", in any letter
 * case, as failure.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import org.apache.http.HttpException;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionQuestionInfoDeleteQuestionEngine;

//教师互动－问题－删除提问实现类
public class GdouTeacherInteractionQuestionInfoDeleteQuestionEngineImpl implements
		IGdouTeacherInteractionQuestionInfoDeleteQuestionEngine {

	private HttpHelper httpHelper;

	public GdouTeacherInteractionQuestionInfoDeleteQuestionEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public String delete(String url,String userName,String password) throws Exception {
		
		try {
			String returnString = httpHelper.performGet(url,userName,password);
			// A null reply throws here, and the catch below turns it into the same fixed
			// delete-failed HttpException.
			if(returnString.toLowerCase().equals("true")){
				return returnString;
			}else{
				throw new Exception("删除失败！");
			}
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new HttpException("删除失败！");
		}
	}

}
