/*
 * Posts a new topic to a course forum. It strips the query string from the given URL, rewrites the
 * title and body taken from a GdouTeacherWhatyforumBoardIndexModel, and sends the fields with
 * HttpHelper.performPost. A response of "-1" counts as failure, and that path ends in an
 * HttpException.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumAddPostEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

/**
 * @Description: 在课程论坛里面的发帖接口
 * 
 * @FileNane: GdouTeacherWhatyforumAddPostEngineImpl.java
 * 
 */
public class GdouTeacherWhatyforumAddPostEngineImpl implements IGdouTeacherWhatyforumAddPostEngine {

	private HttpHelper httpHelper;

	public GdouTeacherWhatyforumAddPostEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	@Override
	public String insert(String url, String userName, String password,
			GdouTeacherWhatyforumBoardIndexModel model) throws Exception {
		try {
			// 把get提交中的参数隔开，转到返回需要的url
			String urlString = url.split("\\?")[0];
			// 发帖内容
			String detail = model.getDetail().replace("+", "＋").replace("<<", "《").replace(">>", " 》").replace("\n", "<br/>");
			// 标题
			String title = model.getTitle().replace("\n", "").replace("+", "＋").replace("<<", "《").replace(">>", " 》");

			Map<String, String> params = new HashMap<String, String>();
			params.put("LoginId", model.getLoginId());
			params.put("boardId", model.getBoardid());
			params.put("title", title);
			params.put("detail", detail);
			params.put("from", model.getFrom());
			String returnString = httpHelper.performPost(urlString, params,
					userName, password);
			// 如果返回值为-1，则表示发送失败，抛出个异常，让外面捕获
			if(returnString.equals("-1")){
				// Thrown inside the try, so the generic handler below catches it and replaces it
				// with HttpException("发送失败！").
				throw new Exception("发送失败！");
			}
			return returnString;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());// http协议，服务器那边的异常
		} catch (Exception e) {
			// A null model field or a null response also ends here as a NullPointerException and
			// is reported as the same send failure.
			throw new HttpException("发送失败！");
		}
	}
}
