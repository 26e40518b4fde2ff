/*
 * Reads a student's elective summary, such as fee balance, fee due and several credit totals, from
 * one JSON object and returns it as a single model. Each value is found by a Chinese label used as
 * the JSON key, searched for anywhere in the tree, and stored as a string.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrTchStuElectiveOldElectiveMainEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrTchStuElectiveOldElectiveMainModel;

public class GdouStudentPrTchStuElectiveOldElectiveMainEngineImpl implements
		IGdouStudentPrTchStuElectiveOldElectiveMainEngine {


	private HttpHelper httpHelper;

	public GdouStudentPrTchStuElectiveOldElectiveMainEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public GdouStudentPrTchStuElectiveOldElectiveMainModel get(String url,
			String userName, String passWord, String loginId) throws Exception {
		try {
			String returnString = httpHelper.performGet(url, userName,
					passWord);

			ObjectMapper m = new ObjectMapper();
			// There is no "array" step here: the summary fields are read straight from the parsed
			// tree.
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			
			GdouStudentPrTchStuElectiveOldElectiveMainModel model = new GdouStudentPrTchStuElectiveOldElectiveMainModel();
			// Keys must match the server's labels character for character; a changed or missing
			// label makes findValue return null for that field.
			model.setCostBalance(StringHelper.getIsNullValue(rootNode.findValue("费用余额")));
			model.setElectiveClassCredit(StringHelper.getIsNullValue(rootNode.findValue("选课未开课学分")));
			model.setPayCost(StringHelper.getIsNullValue(rootNode.findValue("应交费用")));
			model.setGetedCredit(StringHelper.getIsNullValue(rootNode.findValue("已修总学分")));
			model.setGettingCredit(StringHelper.getIsNullValue(rootNode.findValue("已修在修总学分")));
			model.setClassTotalCredit(StringHelper.getIsNullValue(rootNode.findValue("已经开课的公共选修课总学分")));
			model.setAllPeCredit(StringHelper.getIsNullValue(rootNode.findValue("已经开课的专业选修课总学分")));
			
			
			return model ;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
