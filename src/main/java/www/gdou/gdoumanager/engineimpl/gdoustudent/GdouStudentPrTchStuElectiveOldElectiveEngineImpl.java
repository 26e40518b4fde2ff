/*
 * Retrieves the courses a student has already chosen and builds one model per element of the
 * response's "array" field, copying code, name, course group, credit, semester, elective date and
 * note as strings. A single authenticated GET is issued, and no period check comes first. Errors
 * are split as in the sibling engines: an HttpException keeps its message and everything else
 * becomes EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrTchStuElectiveOldElectiveEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrTchStuElectiveOldElectiveModel;

public class GdouStudentPrTchStuElectiveOldElectiveEngineImpl implements
		IGdouStudentPrTchStuElectiveOldElectiveEngine {

	private HttpHelper httpHelper;

	public GdouStudentPrTchStuElectiveOldElectiveEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouStudentPrTchStuElectiveOldElectiveModel> get(
			String url, String userName, String passWord) throws Exception {
		try {
			/* 通过api获取返回的数据 */
			String returnString = httpHelper.performGet(url, userName,
					passWord);

			ObjectMapper objectMapper = new ObjectMapper();
			/* 将返回的数据读取为Json */
			JsonNode nodeList = objectMapper.readValue(returnString,
					JsonNode.class).findValue("array");

			ArrayList<GdouStudentPrTchStuElectiveOldElectiveModel> arrayList = new ArrayList<GdouStudentPrTchStuElectiveOldElectiveModel>();
			int nodeCount = nodeList.size();
			/* 构造Model数据 */
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouStudentPrTchStuElectiveOldElectiveModel model = new GdouStudentPrTchStuElectiveOldElectiveModel();
				model.setCode(StringHelper.getIsNullValue(node.findValue("Code")));
				model.setName(StringHelper.getIsNullValue(node.findValue("Name")));
				model.setPeTchCoursegroup((StringHelper.getIsNullValue(node.findValue("PeTchCoursegroup"))));
				model.setCredit(StringHelper.getIsNullValue(node.findValue("Credit")));
				model.setPeSemester(StringHelper.getIsNullValue(node.findValue("PeSemester")));
				model.setElectiveDate(StringHelper.getIsNullValue(node.findValue("ElectiveDate")));
				model.setNote(StringHelper.getIsNullValue(node.findValue("Note")));
				
				
				arrayList.add(model);
			}

			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
