/*
 * Lists the courses the student has not yet taken. It follows the same pattern as the other list
 * engines: one authenticated GET, a Jackson tree parse, and one GdouStudentNotLearnCoursesModel
 * per element of the first "array" field. Code, name, code name, course group, credit and unit are
 * copied through StringHelper.getIsNullValue. HTTP errors keep their type and message. Everything
 * else becomes EngineImplExcepton("Json解析错误").
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentNotLearnCoursesEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentNotLearnCoursesModel;

public class GdouStudentNotLearnCoursesEngineImpl implements
		IGdouStudentNotLearnCoursesEngine {

	
	private HttpHelper httpHelper;
	
	public GdouStudentNotLearnCoursesEngineImpl(Activity activity) {
		// 实例化
		this.httpHelper = new HttpHelper(activity);
	}
	
	/*
	 * 获取学生未学课程列表
	 * @see www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentNotLearnCoursesEngine#list(java.lang.String, java.lang.String, java.lang.String)
	 */
	public ArrayList<GdouStudentNotLearnCoursesModel> list(String url,
			String userName, String passWord) throws Exception {
		JsonNode jNode;
		JsonNode nodeList;
		int nodeCount;
		
		try {
			// 获取Web服务请求字符串
			String returnString = httpHelper.performGet(url, userName,
					passWord);
			ArrayList<GdouStudentNotLearnCoursesModel> arrayList = new ArrayList<GdouStudentNotLearnCoursesModel>();
			ObjectMapper mapper = new ObjectMapper();
			jNode = mapper.readValue(returnString, JsonNode.class);
			// 读取array节点
			nodeList = jNode.findValue("array");
			// 获取array数目
			nodeCount = nodeList.size();
			// If "array" holds an object rather than an array, size() counts its fields but get(i)
			// returns null. The next findValue then throws, so the call ends in
			// EngineImplExcepton.
			for (int i = 0; i < nodeCount; i++) {
				// 获取array下单个节点
				JsonNode node = nodeList.get(i);
				GdouStudentNotLearnCoursesModel model = new GdouStudentNotLearnCoursesModel();
				model.setCode(StringHelper.getIsNullValue(node
						.findValue("Code")));
				model.setName(StringHelper.getIsNullValue(node
						.findValue("Name")));
				model.setCodeName(StringHelper.getIsNullValue(node
						.findValue("CodeName")));
				// This key is PeTchCoursegroup without the Name suffix, and it feeds courseGroup
				// rather than courseGroupName.
				model.setCourseGroup(StringHelper.getIsNullValue(node
						.findValue("PeTchCoursegroup")));
				model.setCredit(StringHelper.getIsNullValue(node
						.findValue("Credit")));
				model.setUnit(StringHelper.getIsNullValue(node
						.findValue("Unit")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		}catch(Exception e)
		{
			// Any runtime error inside the loop is also reported as a JSON error, and partially
			// built lists are discarded.
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
