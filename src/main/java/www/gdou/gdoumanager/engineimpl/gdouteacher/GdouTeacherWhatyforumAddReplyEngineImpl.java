/*
 * Sends a reply to an existing forum topic. The topic Id from a
 * GdouTeacherWhatyforumBoardGetTopicModel is posted with the login, board, rewritten body and
 * source fields to the URL stripped of its query string. A "-1" response, a null field and any
 * other exception that is not an HttpException are all reported as HttpException("回复失败！").
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumAddReplyEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardGetTopicModel;

/**
 * @Description: 在课程论坛里面的回复接口
 *      
 * @FileNane:    GdouTeacherWhatyforumAddReplyEngineImpl.java
 * 
 */
public class GdouTeacherWhatyforumAddReplyEngineImpl implements IGdouTeacherWhatyforumAddReplyEngine {


	private HttpHelper httpHelper;
	public GdouTeacherWhatyforumAddReplyEngineImpl(Activity activity) {
		this.httpHelper=new HttpHelper(activity);
	}
	
	@Override
	public String insert(String url, String userName, String password,
			GdouTeacherWhatyforumBoardGetTopicModel model) throws Exception {
		try {
			//把get提交中的参数隔开，转到返回需要的url
			String urlString = url.split("\\?")[0];
			//回复内容
			String detail = model.getDetail().replace("+", "＋").replace("<<", "《").replace(">>", " 》").replace("\n", "<br/>");
			Map<String, String> params = new HashMap<String, String>();
			params.put("LoginId", model.getLoginId());
			params.put("boardId", model.getBoardid());
			// Unlike the post request, the reply carries the model's Id and has no title field.
			params.put("Id", model.getId());
			params.put("detail", detail);
			params.put("from", model.getFrom());
			String returnString = httpHelper.performPost(urlString, params, userName, password);
			//如果返回值为-1，则表示发送失败，抛出个异常，让外面捕获
			if(returnString.equals("-1")){
				// Caught by the generic handler below and turned into an HttpException, so callers
				// get an HttpException rather than a plain Exception.
				throw new Exception("回复失败！");
			}
			return returnString;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());//http协议，服务器那边的异常
		}catch (Exception e) {
			throw new HttpException("回复失败！");
		}
		
	}

}
