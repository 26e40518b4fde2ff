/*
 * Posts a teacher's answer to a question. It strips the query string from the URL, rewrites a few
 * characters in the body, and sends LoginId, QuestionId and Body as post parameters.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionQuestionInfoAddAnswerEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoGetModel;

//教师互动－问题－回答提问实现类
public class GdouTeacherInteractionQuestionInfoAddAnswerEngineImpl implements
		IGdouTeacherInteractionQuestionInfoAddAnswerEngine {

	private HttpHelper httpHelper;

	public GdouTeacherInteractionQuestionInfoAddAnswerEngineImpl(
			Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public String insert(String url, String userName, String password,
			GdouTeacherInteractionQuestionInfoGetModel model) throws Exception {
		
		try {
			
			// Keeps the text before the first "?", so "a/b?x=1" becomes "a/b"; a URL without "?"
			// is used unchanged.
			String urlString = url.split("\\?")[0];
			
			String body = model.getBody();
			// The replacements run in order, so "a+b>>c\n" becomes "a＋b 》c<br/>"; a null body
			// throws here.
			body = body.replace("+", "＋").replace("<<", "《").replace(">>", " 》").replace("\n", "<br/>");

			
			Map<String, String> params = new HashMap<String, String>();
			params.put("LoginId", model.getLoginId());
			params.put("QuestionId", model.getId());
			params.put("Body", body);

			String returnString = httpHelper.performPost(urlString, params,userName,password);
			// A reply of "-1" counts as failure; any other reply text is returned unchanged.
			if(returnString.equals("-1")){
				throw new Exception("回答失败！");
			}
			return returnString;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new HttpException("回答失败！");
		}
	}

}
