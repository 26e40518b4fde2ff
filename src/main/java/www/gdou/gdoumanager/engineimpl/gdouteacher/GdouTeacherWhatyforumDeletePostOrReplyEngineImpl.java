/*
 * Deletes a forum topic or reply by POSTing its board id and Id, with the login id the caller
 * passes, to the URL stripped of its query string. Only a response of "true", compared without
 * regard to case, counts as success. Every failure path ends as an HttpException, and any non-HTTP
 * error reads "删除失败！".
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumDeletePostOrReplyEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardGetTopicModel;

/**
 * @Description: 在课程论坛里面删除帖子或回复的接口
 *      
 * @FileNane:    GdouTeacherWhatyforumDeletePostOrReplyEngineImpl.java
 * 
 */
public class GdouTeacherWhatyforumDeletePostOrReplyEngineImpl implements
		IGdouTeacherWhatyforumDeletePostOrReplyEngine {
	
	private HttpHelper httpHelper;
	public GdouTeacherWhatyforumDeletePostOrReplyEngineImpl(Activity activity) {
		this.httpHelper=new HttpHelper(activity);
	}
	
	
	@Override
	public String delete(String url, String userName, String password,String loginId,
			GdouTeacherWhatyforumBoardGetTopicModel model) throws Exception {
		try {
			//把get提交中的参数隔开，转到返回需要的url
			String urlString = url.split("\\?")[0];
			Map<String, String> params = new HashMap<String, String>();
			// Taken from the loginId argument; the model's own login id is not used.
			params.put("LoginId", loginId);
			params.put("boardId", model.getBoardid());
			params.put("Id", model.getId());
			String returnString = httpHelper.performPost(urlString, params, userName, password);
			//如果返回值不为true，则表示删除失败，抛出个异常，让外面捕获
			if(!returnString.toLowerCase().equals("true")){
				throw new Exception("删除失败！");
			}
			return returnString;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());//http协议，服务器那边的异常
		}catch (Exception e) {
			// Catches the exception thrown just above as well, so a rejected delete and a runtime
			// error look the same to callers.
			throw new HttpException("删除失败！");
		}
	}
}
