/*
 * Builds the student's score history. get performs an authenticated GET, finds the first "array"
 * field in the parsed JSON, and creates one GdouStudentLishiScoreModel per element, holding
 * course, credit, semester, total score, score status and teacher values. The method is named get,
 * but it returns a list built the same way as the course lists. HttpException passes through with
 * its message. Any other exception is rethrown as EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentLishiScoreEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLishiScoreModel;

public class GdouStudentLishiScoreEngineImpl implements IGdouStudentLishiScoreEngine {
	
	private HttpHelper httpHelper;
	
	public GdouStudentLishiScoreEngineImpl(Activity activity) {
		// 实例化
		this.httpHelper = new HttpHelper(activity);
	}
	/**
	 * 获取历史成绩对象列表
	 */
	public ArrayList<GdouStudentLishiScoreModel> get(String url, String userName,
			String passWord) throws Exception {
		JsonNode jNode;
		JsonNode nodeList;
		int nodeCount;
		try {
			// 获取Web服务请求字符串
			String returnString = httpHelper.performGet(url, userName,
					passWord);
			ArrayList<GdouStudentLishiScoreModel> arrayList = new ArrayList<GdouStudentLishiScoreModel>();
			ObjectMapper mapper = new ObjectMapper();
			jNode = mapper.readValue(returnString, JsonNode.class);
			// 读取array节点
			nodeList = jNode.findValue("array");
			// 获取array数目
			nodeCount = nodeList.size();
			// Elements are read by index from 0 to nodeCount - 1, so list order matches the order
			// in the reply.
			for (int i = 0; i < nodeCount; i++) {
				// 获取array下单个节点
				JsonNode node = nodeList.get(i);
				GdouStudentLishiScoreModel model = new GdouStudentLishiScoreModel();
				model.setCode(StringHelper.getIsNullValue(node
						.findValue("Code")));
				model.setName(StringHelper.getIsNullValue(node
						.findValue("Name")));
				// This engine reads the key CourseGroupName. The course-list engines read
				// PeTchCoursegroupName for the same property, so the keys are not interchangeable.
				model.setCourseGroupName(StringHelper.getIsNullValue(node
						.findValue("CourseGroupName")));
				model.setCredit(StringHelper.getIsNullValue(node
						.findValue("Credit")));
				model.setPeSemester(StringHelper.getIsNullValue(node
						.findValue("PeSemester")));
				// The total score is stored as text, as is every value here. No numeric parsing
				// happens in this method.
				model.setScoreTotal(StringHelper.getIsNullValue(node
						.findValue("ScoreTotal")));
				model.setFlagScoreStatus(StringHelper.getIsNullValue(node
						.findValue("FlagScoreStatus")));
				// This field is read with getIsNullValue, like the others, so an element that
				// lacks CourseTeachers still yields a record.
				model.setCourseTeachers(StringHelper.getIsNullValue(node
						.findValue("CourseTeachers")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// The HTTP catch has to come first; otherwise the general catch would turn network
			// errors into parse errors.
			throw new HttpException(e.getMessage());
		}catch(Exception e)
		{
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
