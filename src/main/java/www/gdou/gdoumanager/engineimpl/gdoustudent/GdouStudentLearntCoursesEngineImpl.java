/*
 * Fetches the courses the student has already finished. It uses the same GET, parse and wrap
 * sequence as the current-course list, but maps a different set of keys, including PeSemester and
 * ScoreTotal, into GdouStudentLearntCoursesModel. The result keeps the element order of the first
 * "array" field in the reply. Network failures stay HttpException. Every other exception,
 * including a reply without that field, is reported as EngineImplExcepton("Json解析错误").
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentLearntCoursesEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLearntCoursesModel;

public class GdouStudentLearntCoursesEngineImpl implements
		IGdouStudentLearntCoursesEngine {

	private HttpHelper httpHelper;

	public GdouStudentLearntCoursesEngineImpl(Activity activity) {
		// 实例化
		this.httpHelper = new HttpHelper(activity);
	}

	/*
	 * 获取学生已学课程列表
	 * @see www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentLearntCoursesEngine#list(java.lang.String, java.lang.String, java.lang.String)
	 */
	public ArrayList<GdouStudentLearntCoursesModel> list(String url,
			String userName, String passWord) throws Exception {
		JsonNode jNode;
		JsonNode nodeList;
		int nodeCount;
		try {
			// 获取Web服务请求字符串
			String returnString = httpHelper.performGet(url, userName,
					passWord);
			ArrayList<GdouStudentLearntCoursesModel> arrayList = new ArrayList<GdouStudentLearntCoursesModel>();
			ObjectMapper mapper = new ObjectMapper();
			jNode = mapper.readValue(returnString, JsonNode.class);
			// 读取array节点
			nodeList = jNode.findValue("array");
			// 获取array数目
			nodeCount = nodeList.size();
			// nodeCount is read once before the loop. For a reply like {"array":[{...},{...}]} it
			// is 2 and the list gets two models in the same order.
			for (int i = 0; i < nodeCount; i++) {
				// 获取array下单个节点
				JsonNode node = nodeList.get(i);
				GdouStudentLearntCoursesModel model = new GdouStudentLearntCoursesModel();
				// Each lookup is independent, so a key missing from one element affects only that
				// property and leaves the other lookups unchanged.
				model.setCode(StringHelper.getIsNullValue(node
						.findValue("Code")));
				model.setName(StringHelper.getIsNullValue(node
						.findValue("Name")));
				model.setCodeName(StringHelper.getIsNullValue(node
						.findValue("CodeName")));
				model.setCourseGroupName(StringHelper.getIsNullValue(node
						.findValue("PeTchCoursegroupName")));
				model.setCredit(StringHelper.getIsNullValue(node
						.findValue("Credit")));
				// The semester comes from the key PeSemester and the board id from BoardId. Only
				// these keys are read from each element.
				model.setSemester(StringHelper.getIsNullValue(node
						.findValue("PeSemester")));
				model.setScoreTotal(StringHelper.getIsNullValue(node
						.findValue("ScoreTotal")));
				model.setLinkURL(StringHelper.getIsNullValue(node
						.findValue("Link")));
				model.setBoardID(StringHelper.getIsNullValue(node
						.findValue("BoardId")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// A parse failure and a failure inside getIsNullValue both land in the next catch with
			// the same message, so the two can't be told apart there.
			throw new HttpException(e.getMessage());
		}catch(Exception e)
		{
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
