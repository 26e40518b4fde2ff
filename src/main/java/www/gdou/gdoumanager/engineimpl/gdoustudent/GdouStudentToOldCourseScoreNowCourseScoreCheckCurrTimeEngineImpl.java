/*
 * Reads a Flag and Value pair from the server with one authenticated GET and copies both strings
 * into a single model. The current-term score list engine calls this first and fetches scores only
 * when Flag is not exactly False. Errors follow the same two-way split as the list engines:
 * HttpException with the original message, or EngineImplExcepton for everything else.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeModel;

public class GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeEngineImpl
	implements IGdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeEngine {
	
	private HttpHelper httpHelper;// HTTP网络帮助对象
	// 实例化对象
	public GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeEngineImpl(Activity activity) {
		this.httpHelper=new HttpHelper(activity);
	}
	
@Override
	public GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeModel get(
			String serverPath, String userName, String passWord) throws Exception {
		String returnString;
		try {
			returnString = this.httpHelper.performGet(serverPath, userName,
					passWord);// 返回访问服务端结果
			ObjectMapper m = new ObjectMapper();// 创建转换对象
			
			JsonNode rootNode;// 创建节点对象
			rootNode = m.readValue(returnString, JsonNode.class);// 转换成节点对象
			
			//将节点对象转换成为Model对象
			GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeModel item= new GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeModel();
			// get(String) looks only at direct fields of the top-level object and does not search
			// nested nodes as findValue does. An absent key, or a root that is not an object,
			// passes null to getIsNullValue.
			item.setFlag(StringHelper.getIsNullValue(rootNode.get("Flag")));
			item.setValue((StringHelper.getIsNullValue(rootNode.get("Value"))));
			return item;
		} catch (HttpException ex) {
			throw new HttpException(ex.getMessage());
		} catch (Exception ex) {
			// A malformed body or any other non-HTTP failure reaches the caller as this fixed
			// message, and the original exception is dropped.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
