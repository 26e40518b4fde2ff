/*
 * Reads the programme's parameter sheet from one authenticated GET into a single model. The sheet
 * covers minimum and earned credits, degree score minimums, thesis term and credit requirements,
 * the per-term course limit, study-length bounds and a note. The JSON keys are Chinese labels;
 * each is looked up by findValue and paired with an English-named setter.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeTchProgramToProgramParameterEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchProgramToProgramParameterModel;

/**
 * @Description 培养方案参数
 */
public class GdouStudentPeTchProgramToProgramParameterEngineImpl implements
		IGdouStudentPeTchProgramToProgramParameterEngine {

	private HttpHelper httpHelper;

	public GdouStudentPeTchProgramToProgramParameterEngineImpl(Activity parent) {
		this.httpHelper = new HttpHelper(parent);
	}

	@Override
	public GdouStudentPeTchProgramToProgramParameterModel get(String url, String userName, String passWord)
			throws Exception {
		try {
			String returnString = this.httpHelper.performGet(url, userName, passWord);
			ObjectMapper mapper = new ObjectMapper();
			// findValue searches nested objects too, so the labels may sit anywhere in the reply,
			// and the first match in the tree is used.
			JsonNode node = mapper.readValue(returnString, JsonNode.class);
			GdouStudentPeTchProgramToProgramParameterModel model = new GdouStudentPeTchProgramToProgramParameterModel();
			// The keys must match the server's labels character for character. A label that is
			// absent yields a null node, and that null is what StringHelper.getIsNullValue
			// receives.
			model.setGraduateMinCredit(StringHelper.getIsNullValue(node
					.findValue("毕业最低学分")));
			model.setAlreadyCredit(StringHelper.getIsNullValue(node
					.findValue("已修总学分")));
			model.setDegreeAvgScore(StringHelper.getIsNullValue(node
					.findValue("获得学位最低平均分")));
			model.setDegreepaperScore(StringHelper.getIsNullValue(node
					.findValue("获得学位最低论文分数")));
			model.setPaperMinSemester(StringHelper.getIsNullValue(node
					.findValue("毕业论文最小学期")));
			model.setPaperMinCreditHour(StringHelper.getIsNullValue(node
					.findValue("毕业论文资格最小学分")));
			model.setMaxElective(StringHelper.getIsNullValue(node
					.findValue("每学期最大选课数")));
			model.setMinSemester(StringHelper.getIsNullValue(node
					.findValue("毕业最小年限")));
			model.setMaxSemester(StringHelper.getIsNullValue(node
					.findValue("毕业最大年限")));
			// The note is read the same way as the numeric parameters, as a string.
			model.setNote(StringHelper.getIsNullValue(node.findValue("备注")));
			return model;
		} catch (HttpException e) {
			// Rewrapped with the message only.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Any other failure is reported as EngineImplExcepton with this fixed message.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
