/*
 * Fetches a forum's moderator list by GET and maps each JSON element to a
 * GdouTeacherWhatyforumBoardMasterModel with Id, Username and Nickname. This method does no check
 * against the logged-in user; it only returns the list. An empty JSON array gives an empty list.
 * HttpException passes through with its message, and anything else becomes EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumBoardMasterEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardMasterModel;

/**
 * @Description:  加載版主，用于判断登陆的用户是否是本论坛的版主
 *      
 * 
 * @FileNane:     GdouTeacherWhatyforumBoardMasterEngineImpl.java
 *
 */
public class GdouTeacherWhatyforumBoardMasterEngineImpl implements
		IGdouTeacherWhatyforumBoardMasterEngine {
	
	/**
	 * Created from the Activity and reused across list calls.
	 */
	private HttpHelper httpHelper;
	
	public GdouTeacherWhatyforumBoardMasterEngineImpl(Activity activity) {
		this.httpHelper=new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherWhatyforumBoardMasterModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			String returnString = httpHelper.performGet(url, userName, passWord);
			ObjectMapper m=new ObjectMapper();
			// Uses the first "array" field at any depth; if it is missing, size() throws and the
			// generic handler below reports a parse error.
			JsonNode rootNode = m.readValue(returnString, JsonNode.class).findValue("array");
			int length = rootNode.size();
			ArrayList<GdouTeacherWhatyforumBoardMasterModel> list =new ArrayList<GdouTeacherWhatyforumBoardMasterModel>();
			for(int i=0;i<length;i++){
				JsonNode node = rootNode.get(i);
				GdouTeacherWhatyforumBoardMasterModel model = new GdouTeacherWhatyforumBoardMasterModel();
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				// The user is read from the key "Username", where other engines read "LoginId";
				// any comparison with the logged-in user happens outside this method.
				model.setUsername(StringHelper.getIsNullValue(node.findValue("Username")));
				model.setNickname(StringHelper.getIsNullValue(node.findValue("Nickname")));
				list.add(model);
			}
			return list;
		} catch (HttpException e) {
			// Only the message is carried into the new HttpException.
			throw new HttpException(e.getMessage());//http协议，服务器那边的异常
		}catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
