/*
 * Fetches a student's resume records with an authenticated GET and turns the JSON reply into a
 * list of models. The reply text from HttpHelper is parsed into a Jackson tree, and the first
 * "array" field found in it is walked element by element. Each element yields one model holding
 * StartDate, EndDate, Place and Zhiwu, in reply order.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeStudentInfoCheckResumeEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeStudentInfoCheckResumeModel;

/**
 * @Description 学籍信息-履历签核
 */
public class GdouStudentPeStudentInfoCheckResumeEngineImpl implements
		IGdouStudentPeStudentInfoCheckResumeEngine {

	/**
	 * Built once from the parent activity in the constructor and used for every request this
	 * engine makes.
	 */
	private HttpHelper httpHelper;

	public GdouStudentPeStudentInfoCheckResumeEngineImpl(Activity parent) {
		this.httpHelper = new HttpHelper(parent);
	}

	@Override
	public ArrayList<GdouStudentPeStudentInfoCheckResumeModel> list(String url, String userName, String passWord)
			throws Exception {
		try {
			String returnString = this.httpHelper.performGet(url, userName, passWord);
			ArrayList<GdouStudentPeStudentInfoCheckResumeModel> arrayList = new ArrayList<GdouStudentPeStudentInfoCheckResumeModel>();
			ObjectMapper m = new ObjectMapper();
			// findValue searches the whole tree, so "array" need not sit at the top level. If no
			// such field exists, nodeList is null, size() throws, and the call ends as
			// EngineImplExcepton.
			JsonNode nodeList = m.readValue(returnString, JsonNode.class)
					.findValue("array");
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouStudentPeStudentInfoCheckResumeModel model = new GdouStudentPeStudentInfoCheckResumeModel();
				model.setStartDate(StringHelper.getIsNullValue(node
						.findValue("StartDate")));
				model.setEndDate(StringHelper.getIsNullValue(node
						.findValue("EndDate")));
				model.setPlace(StringHelper.getIsNullValue(node
						.findValue("Place")));
				model.setZhiwu(StringHelper.getIsNullValue(node
						.findValue("Zhiwu")));
				// For a reply {"array":[{"Place":"A"},{"Place":"B"}]} the list holds two models, A
				// then B; an empty array gives an empty list.
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// Only the message is carried into the new HttpException.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Any other exception, whether from the request, the parse or a missing field, is
			// reported with this fixed message and no cause attached.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
