/*
 * Loads the hot topics list by GET and maps each JSON "array" element to a
 * GdouTeacherWhatyforumTop10TopicModel with id, title, board id and board name. The row count is
 * whatever the server's array holds; nothing here caps it at ten. HTTP errors keep their message,
 * and any other failure becomes EngineImplExcepton. The HttpHelper field is public.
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
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumTop10TopicEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumTop10TopicModel;

/**
 * @Description: 加载热门话题接口的实现类
 * 
 * @FileNane: GdouTeacherWhatyforumTop10TopicEngineImpl.java
 * 
 */
 
public class GdouTeacherWhatyforumTop10TopicEngineImpl implements IGdouTeacherWhatyforumTop10TopicEngine {

	/**
	 * Declared public, unlike in the other engines, so code outside can read or replace it after
	 * construction; list uses whatever instance the field holds when called.
	 */
	public HttpHelper httpHelper;

	public GdouTeacherWhatyforumTop10TopicEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherWhatyforumTop10TopicModel> list(String url, String userName, String passWord) throws Exception {
		try {
			String resturnString = httpHelper.performGet(url, userName, passWord);
			ObjectMapper m = new ObjectMapper();
			// Takes the first "array" field at any depth; if it is missing, nodeList is null and
			// size() throws, ending in EngineImplExcepton.
			JsonNode nodeList = m.readValue(resturnString, JsonNode.class).findValue("array");
			// An empty array gives 0, so the method returns an empty list.
			int nodeCount = nodeList.size();
			ArrayList<GdouTeacherWhatyforumTop10TopicModel> arrayList = new ArrayList<GdouTeacherWhatyforumTop10TopicModel>();
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouTeacherWhatyforumTop10TopicModel model = new GdouTeacherWhatyforumTop10TopicModel();
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));//话题名称
				model.setBoardid(StringHelper.getIsNullValue(node.findValue("Boardid")));//课程论坛编号id
				
				model.setBoardname(StringHelper.getIsNullValue(node.findValue("Boardname")));//课程论坛名称
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());//http协议，服务器那边的异常
		} catch (Exception e) {
			// Any non-HTTP failure, whether parsing, a null response or a missing node, is
			// reported with this one fixed message.
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
