/*
 * Fetches the student's current courses. list makes an authenticated GET through the HttpHelper
 * built in the constructor and parses the reply with Jackson's tree model. Each element of the
 * first "array" field becomes one GdouStudentLearningCoursesModel, with every property read from
 * one JSON key and passed through StringHelper.getIsNullValue. HTTP failures come back as
 * HttpException with the same message. Any other exception, such as malformed JSON or a missing
 * "array" field, becomes EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentLearningCoursesEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLearningCoursesModel;

public class GdouStudentLearningCoursesEngineImpl implements
		IGdouStudentLearningCoursesEngine {
	
	/**
	 * Created once per engine and reused by every list call.
	 */
	private HttpHelper httpHelper;
	
	public GdouStudentLearningCoursesEngineImpl(Activity activity) {
		// 实例化
		this.httpHelper = new HttpHelper(activity);
	}
	
	/*
	 * 获取学生正在学习课程对象列表
	 * @see www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentLearningCoursesEngine#list(java.lang.String, java.lang.String, java.lang.String)
	 */
	public ArrayList<GdouStudentLearningCoursesModel> list(String url,
			String userName, String passWord) throws Exception {
		JsonNode jNode;
		JsonNode nodeList;
		int nodeCount;
		try {
			// 获取Web服务请求字符串
			String returnString = httpHelper.performGet(url, userName,
					passWord);
			ArrayList<GdouStudentLearningCoursesModel> arrayList = new ArrayList<GdouStudentLearningCoursesModel>();
			ObjectMapper mapper = new ObjectMapper();
			jNode = mapper.readValue(returnString, JsonNode.class);
			// 读取array节点
			nodeList = jNode.findValue("array");
			// 获取array数目
			nodeCount = nodeList.size();
			// findValue searches the whole tree and returns the first field named "array", even a
			// nested one. If there is none, nodeList is null and size() throws, which ends in
			// EngineImplExcepton. An empty array yields an empty list.
			for (int i = 0; i < nodeCount; i++) {
				// 获取array下单个节点
				JsonNode node = nodeList.get(i);
				GdouStudentLearningCoursesModel model = new GdouStudentLearningCoursesModel();
				// node.findValue also searches objects nested inside the element, so for each key
				// the first match at any depth is used.
				model.setCode(StringHelper.getIsNullValue(node
						.findValue("Code")));
				model.setElectId(StringHelper.getIsNullValue(node
						.findValue("ElectId")));
				model.setCodeName(StringHelper.getIsNullValue(node
						.findValue("CodeName")));
				model.setName(StringHelper.getIsNullValue(node
						.findValue("Name")));
				model.setCredit(StringHelper.getIsNullValue(node
						.findValue("Credit")));
				model.setLinkURL(StringHelper.getIsNullValue(node
						.findValue("Link")));
				model.setScoreSystem(StringHelper.getIsNullValue(node
						.findValue("ScoreSystem")));
				// JSON key and property names differ here, as they do for Link, Books and BBS, so
				// renaming either side breaks the mapping.
				model.setCourseGroupName(StringHelper.getIsNullValue(node
						.findValue("PeTchCoursegroupName")));
				model.setBook(StringHelper.getIsNullValue(node
						.findValue("Books")));
				model.setCourseTeachers(StringHelper.getIsNullValue(node
						.findValue("CourseTeachers")));
				model.setBbs(StringHelper.getIsNullValue(node
						.findValue("BBS")));
				model.setLearning(StringHelper.getIsNullValue(node
						.findValue("Learning")));
				model.setBoardId(StringHelper.getIsNullValue(node
						.findValue("BoardId")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// This catch must come before catch(Exception) because HttpException is an Exception.
			// Only the message is carried into the new instance.
			throw new HttpException(e.getMessage());
		}catch(Exception e)
		{
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
