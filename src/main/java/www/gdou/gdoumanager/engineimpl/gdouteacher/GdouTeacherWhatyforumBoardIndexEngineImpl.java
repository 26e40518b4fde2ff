/*
 * Loads a forum board's topic list by GET and maps each JSON element to a
 * GdouTeacherWhatyforumBoardIndexModel with fifteen string fields. These include the author's
 * LoginId, Detail and From. The post engine takes this same model type and reads its title,
 * detail, login id, board id and source when it builds a request. HTTP errors keep their message,
 * and all other failures become EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumBoardIndexEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

/**
 * @Description:   加载【答疑论坛，学习论坛做此】ListView数据接口的实现类
 *
 * @FileNane:      GdouTeacherWhatyforumBoardIndexEngineImpl.java
 *
 */
public class GdouTeacherWhatyforumBoardIndexEngineImpl implements
		IGdouTeacherWhatyforumBoardIndexEngine {
	
	/**
	 * Built from the Activity in the constructor and used by every list call.
	 */
	private HttpHelper httpHelper;
	public GdouTeacherWhatyforumBoardIndexEngineImpl(Activity activity) {
		this.httpHelper=new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherWhatyforumBoardIndexModel> list(String url, String userName, String passWord)throws Exception {
		try {
			String returnString = httpHelper.performGet(url, userName, passWord);
			ObjectMapper m=new ObjectMapper();
			// The first "array" field at any depth is used. A missing one makes size() throw and
			// ends in EngineImplExcepton.
			JsonNode rootNode = m.readValue(returnString, JsonNode.class).findValue("array");
			// 0 for an empty array, which returns an empty list.
			int length = rootNode.size();
			
			ArrayList<GdouTeacherWhatyforumBoardIndexModel> list = new ArrayList<GdouTeacherWhatyforumBoardIndexModel>();
			
			for (int i = 0; i < length; i++) {
				JsonNode node = rootNode.get(i);
				GdouTeacherWhatyforumBoardIndexModel model = new GdouTeacherWhatyforumBoardIndexModel();
				// findValue also searches nested nodes inside the element, so a key held in a
				// nested object can be returned.
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setBoardid(StringHelper.getIsNullValue(node.findValue("Boardid")));
				model.setBoardname(StringHelper.getIsNullValue(node.findValue("Boardname")));
				model.setFace(StringHelper.getIsNullValue(node.findValue("Face")));
				model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
				// Istop is kept as a string, with no boolean conversion.
				model.setIstop(StringHelper.getIsNullValue(node.findValue("Istop")));
				model.setNickname(StringHelper.getIsNullValue(node.findValue("Nickname")));
				model.setLoginId(StringHelper.getIsNullValue(node.findValue("LoginId")));
				model.setPosttime(StringHelper.getIsNullValue(node.findValue("Posttime")));
				// Click and Renum stay strings; no numeric parsing is done.
				model.setClick(StringHelper.getIsNullValue(node.findValue("Click")));
				model.setRenum(StringHelper.getIsNullValue(node.findValue("Renum")));
				model.setLasttime(StringHelper.getIsNullValue(node.findValue("Lasttime")));
				model.setLastpostnickname(StringHelper.getIsNullValue(node.findValue("Lastpostnickname")));
				// Detail and From are among the fields the post engine reads from this model type.
				model.setDetail(StringHelper.getIsNullValue(node.findValue("Detail")));
				model.setFrom(StringHelper.getIsNullValue(node.findValue("From")));
				list.add(model);
			}
			return list;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());//http协议，服务器那边的异常
		}catch (Exception e) {
			// Covers a missing "array" node, a null response and any other non-HTTP exception.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
