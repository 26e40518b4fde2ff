/*
 * Builds a course list grouped by the reply's top-level keys. The JSON reply is an object whose
 * field names become group titles and whose values are arrays of courses. Each course element is
 * mapped to a model with id, name, credit, unit and advice exam number and appended to its group.
 * Groups are returned in the order Jackson iterates the root fields.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeTchProgramToProgramEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchProgramToProgramGroupModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchProgramToProgramModel;

/**
 * @Description 培养方案
 */
public class GdouStudentPeTchProgramToProgramEngineImpl implements
		IGdouStudentPeTchProgramToProgramEngine {

	private HttpHelper httpHelper;

	public GdouStudentPeTchProgramToProgramEngineImpl(Activity parent) {
		this.httpHelper = new HttpHelper(parent);
	}

	@Override
	public ArrayList<GdouStudentPeTchProgramToProgramGroupModel> list(String url, String userName, String passWord)
			throws Exception {
		try {
			String returnString = this.httpHelper.performGet(url, userName, passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// getFields walks only the top-level fields of the root. A root that is an array or a
			// scalar has no fields, so the result is an empty list.
			Iterator<Map.Entry<String, JsonNode>> jsonNodes = rootNode.getFields();
			ArrayList<GdouStudentPeTchProgramToProgramGroupModel> arrayList = new ArrayList<GdouStudentPeTchProgramToProgramGroupModel>();
			while (jsonNodes.hasNext()) {
				Map.Entry<String, JsonNode> entry = jsonNodes.next();
				String rootKey = entry.getKey();
				JsonNode rootValue = entry.getValue();
				GdouStudentPeTchProgramToProgramGroupModel groupModel = new GdouStudentPeTchProgramToProgramGroupModel();
				groupModel.setTitle(rootKey);
				// A field whose value is an empty array still produces a group, with no courses.
				// For {"A":[{"Id":"1"},{"Id":"2"}],"B":[]} the result is group A with two courses,
				// then group B with none.
				for (int i = 0; i < rootValue.size(); i++) {
					JsonNode node = rootValue.get(i);
					GdouStudentPeTchProgramToProgramModel model = new GdouStudentPeTchProgramToProgramModel();
					model.setId(StringHelper.getIsNullValue(node
							.findValue("Id")));
					model.setName(StringHelper.getIsNullValue(node
							.findValue("Name")));
					model.setCredit(StringHelper.getIsNullValue(node
							.findValue("Credit")));
					model.setUnit(StringHelper.getIsNullValue(node
							.findValue("Unit")));
					model.setAdviceExamNo(StringHelper.getIsNullValue(node
							.findValue("AdviceExamNo")));
					// The model goes into the list that getArrayList returns, so the group fills
					// only if that list is the one the group holds.
					ArrayList<GdouStudentPeTchProgramToProgramModel> arrayTemp = groupModel
							.getArrayList();
					arrayTemp.add(model);
				}
				// The group is added after all its courses, once per root field.
				arrayList.add(groupModel);
			}
			return arrayList;
		} catch (HttpException e) {
			// Rewrapped with the message only.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Any other failure, including a course element that is not an object, is reported
			// with this fixed message.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
