/*
 * Fetches the recruit plan list as JSON and maps each object under its "array" key to a
 * GdouManagerPeRecruitplanSearchAllModel. The constructor builds one HttpHelper from the Activity,
 * and each list call reuses it for one GET and parses the whole body with Jackson's tree model.
 * Request failures surface as HttpException and every other failure as EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeRecruitplanSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeRecruitplanSearchAllModel;

public class GdouManagerPeRecruitplanSearchAllEngineImpl implements
		IGdouManagerPeRecruitplanSearchAllEngine {
	/**
	 * Built once per instance and reused by every list call.
	 */
	private HttpHelper httpHelper;

	public GdouManagerPeRecruitplanSearchAllEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
		
	}

	/**
	 * Output order follows the JSON array: 3 objects give 3 models in that order, and an empty
	 * array gives an empty list.
	 */
	@Override
	public ArrayList<GdouManagerPeRecruitplanSearchAllModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			// 执行请求
			String returnString = httpHelper.performGet(url, userName, passWord);
			// 生成新Arraylist
			ArrayList<GdouManagerPeRecruitplanSearchAllModel> arrayList = new ArrayList<GdouManagerPeRecruitplanSearchAllModel>();
			// 生成对象Mapper，重型组建，涉及到反射解析
			ObjectMapper m = new ObjectMapper();
			// 读取参数
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// 获取array对象
			JsonNode nodeList = rootNode.findValue("array");
			// 判断所带数据量
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouManagerPeRecruitplanSearchAllModel gdouManagerPeRecruitplanSearchAllModel = new GdouManagerPeRecruitplanSearchAllModel();
				// findValue searches the item and its nested nodes by exact, case-sensitive key;
				// an absent key gives null, getValueAsText then throws NullPointerException, and
				// the catch below fails the whole call.
				gdouManagerPeRecruitplanSearchAllModel.setID(node.findValue("Id").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setName(node.findValue("Name").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setCode(node.findValue("Code").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setStartDate(node.findValue("StartDate").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setEndDate(node.findValue("EndDate").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setPeGrade(node.findValue("PeGrade").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setRegisterStartDate(node.findValue("RegisterStartDate").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setRegisterEndDate(node.findValue("RegisterEndDate").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setExamStartDate(node.findValue("ExamStartDate").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setExamEndDate(node.findValue("ExamEndDate").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setScoreStartDate(node.findValue("ScoreStartDate").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setScoreEndDate(node.findValue("ScoreEndDate").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setMatriculateEndDate(node.findValue("MatriculateEndDate").getValueAsText());
				gdouManagerPeRecruitplanSearchAllModel.setFlagActive(node.findValue("FlagActive").getValueAsText());
				
				arrayList.add(gdouManagerPeRecruitplanSearchAllModel);
			}
			return arrayList;
		} catch (HttpException e) {
			// A new HttpException with the same message keeps request failures apart from parsing
			// failures.
			throw new HttpException(e.getMessage());

		} catch (Exception e) {
			// Malformed JSON, a missing "array" key or a missing item field all end here with one
			// fixed message.
			throw new EngineImplExcepton("Json解析错误");
		}

	}

}
