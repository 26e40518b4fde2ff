/*
 * Loads the hot replies list by GET. Each element of the JSON "array" node becomes a
 * GdouTeacherWhatyforumTop10ReplayModel with id, title, board id and board name. Nothing here
 * limits the count to ten; the list holds as many rows as the server's array. HTTP errors keep
 * their message, and other failures become EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumTop10ReplayEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumTop10ReplayModel;

/**
 * @Description:  加载热门回复TOP10接口的实现类
 *
 * @FileNane:     GdouTeacherWhatyforumTop10ReplayEngineImpl.java
 *
 */
public class GdouTeacherWhatyforumTop10ReplayEngineImpl implements
		IGdouTeacherWhatyforumTop10ReplayEngine {
	/**
	 * Built from the Activity in the constructor and reused by list.
	 */
	private HttpHelper httpHelper;
	public GdouTeacherWhatyforumTop10ReplayEngineImpl(Activity activity) {
		this.httpHelper=new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherWhatyforumTop10ReplayModel> list(String url,
			String userName, String password) throws Exception {
		try {
			String returnString = httpHelper.performGet(url, userName, password);
			ObjectMapper m=new ObjectMapper();
			// First "array" field anywhere in the tree; if it is absent, size() throws and the
			// generic handler reports a parse error.
			JsonNode rootNode = m.readValue(returnString, JsonNode.class).findValue("array");
			// 0 for an empty array, which yields an empty list.
			int length = rootNode.size();

			ArrayList<GdouTeacherWhatyforumTop10ReplayModel> list = new ArrayList<GdouTeacherWhatyforumTop10ReplayModel>();

			for (int i = 0; i < length; i++) {
				JsonNode node = rootNode.get(i);
				GdouTeacherWhatyforumTop10ReplayModel model = new GdouTeacherWhatyforumTop10ReplayModel();
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
				// The JSON keys are "Boardid" and "Boardname", while the setters are setBoardId
				// and setBoardName; renaming either side must keep this pairing.
				model.setBoardId(StringHelper.getIsNullValue(node.findValue("Boardid")));
				model.setBoardName(StringHelper.getIsNullValue(node.findValue("Boardname")));
				list.add(model);
			}
			return list;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());//http协议，服务器那边的异常
		}catch (Exception e) {
			// Also reached on a null response or a null node from findValue.
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
