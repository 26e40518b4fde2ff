/*
 * Sends a student's question to a teacher. insert strips the query string from the given URL,
 * rewrites the title and body text, and posts LoginId, CourseId, title and Body as form fields
 * through the HttpHelper built in the constructor, using the caller's credentials. A reply of "-1"
 * counts as failure; any other reply string is returned unchanged. Any exception raised on the way
 * reaches the caller as an HttpException.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentInteractionQuestionInfoAddQuestionEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoSearchModel;

public class GdouStudentInteractionQuestionInfoAddQuestionEngineImpl implements
		IGdouStudentInteractionQuestionInfoAddQuestionEngine {
	// 声明一个HttpHelper
	private HttpHelper httpHelper;

	public GdouStudentInteractionQuestionInfoAddQuestionEngineImpl(
			Activity activity) {
		// 实例化
		this.httpHelper = new HttpHelper(activity);
	}
	
	/**
	 * 学生向教师提问发送信息对象
	 */
	public String insert(String url,String userName ,String password ,GdouTeacherInteractionQuestionInfoSearchModel model) throws Exception{
		try {
			//去掉URL中"?"之后的查询参数
			String urlString = url.split("\\?")[0];
			//将正文中的"+"、"<<"、">>"转成中文符号，换行转成<br/>
			String body=model.getBody().replace("+", "＋").replace("<<", "《").replace(">>"," 》").replace("\n", "<br/>");
			//将标题中的\n转成空字符，"+"、"<<"、">>"转成中文符号
			String title=model.getTitle().replace("\n","").replace("+", "＋").replace("<<", "《").replace(">>"," 》");
			Map<String,String> params=new HashMap<String,String>();
			params.put("LoginId", model.getLoginId());
			params.put("CourseId", model.getCourseId());
			params.put("title", title);
			params.put("Body", body);
			//发送信息
			String returnString=httpHelper.performPost(urlString,params,userName,password);
			// The Exception thrown for "-1" is caught by the general catch below. The caller
			// therefore gets HttpException("发送失败！"), as it also does for a null body or title.
			if(returnString.equals("-1"))
			{
				throw new Exception("发送失败！");
			}else
			{
				return returnString;
			}
		} 		
		catch (HttpException e) {
			throw new HttpException(e.getMessage());
		}
		catch (Exception e) {
			throw new HttpException("发送失败！");
		}
	}
}
