/*
 * Loads the main-course exam arrangements only after confirming the query period is open. It first
 * calls the main-course time checker at url1, stops with an HttpException carrying the checker's
 * Value when its Flag is "False", then fetches url2 and turns every element of the "array" field
 * into a model with eight string fields. The same credentials are sent on both requests.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeEngine;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamDetailMainCourseExamInfoEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailMainCourseExamInfoModel;

public class GdouStudentPrExamDetailMainCourseExamInfoEngineImpl implements
		IGdouStudentPrExamDetailMainCourseExamInfoEngine {
	
	private HttpHelper httpHelper;
	/**
	 * Built from the same activity as httpHelper, but it holds its own HttpHelper for the check
	 * request.
	 */
	private IGdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeEngine engine;

	public GdouStudentPrExamDetailMainCourseExamInfoEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
		engine = new GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeEngineImpl(activity);
	}

	@Override
	public ArrayList<GdouStudentPrExamDetailMainCourseExamInfoModel> get(
			String url1, String url2, String userName, String passWord)
			throws Exception {
		try {
			/* 先判断是否是查询时段 */
			GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeModel item = engine.get(
					url1, userName, passWord);

			// Example: a check response whose Flag is "False" and whose Value explains that the
			// period has ended raises an HttpException with that text, and url2 is never
			// requested.
			if (item.getFlag().equals("False")) {
				throw new HttpException(item.getValue());
			}

			/* 通过api获得返回的数据 */
			String returnString = httpHelper.performGet(url2, userName, passWord);

			ObjectMapper m = new ObjectMapper();
			/* 将返回的数据读取为Json */
			JsonNode nodeList = m.readValue(returnString, JsonNode.class).findValue("array");

			ArrayList<GdouStudentPrExamDetailMainCourseExamInfoModel> arrayList = new ArrayList<GdouStudentPrExamDetailMainCourseExamInfoModel>();
			// An empty "array" gives a length of 0, and an empty list is returned rather than an
			// error.
			int length = nodeList.size();
			/* 构造Model数据 */
			for (int i = 0; i < length; i++) {
				JsonNode node = nodeList.get(i);
				
				GdouStudentPrExamDetailMainCourseExamInfoModel model = new GdouStudentPrExamDetailMainCourseExamInfoModel();
				
				// A field missing from an element reaches getIsNullValue as null, because
				// findValue returns null when nothing matches.
				model.setCode(StringHelper.getIsNullValue(node.findValue("Code")));
				model.setName(StringHelper.getIsNullValue(node.findValue("Name")));
				model.setExamNo(StringHelper.getIsNullValue(node.findValue("ExamNo")));
				model.setExamRoomCode(StringHelper.getIsNullValue(node.findValue("ExamRoomCode")));
				model.setClassroom(StringHelper.getIsNullValue(node.findValue("Classroom")));
				model.setSeatNo(StringHelper.getIsNullValue(node.findValue("SeatNo")));
				model.setStartDatetime(StringHelper.getIsNullValue(node.findValue("StartDatetime")));
				model.setEndDatetime(StringHelper.getIsNullValue(node.findValue("EndDatetime")));

				arrayList.add(model);
			}

			return arrayList;
		} catch (HttpException e) {
			// Rebuilding the HttpException keeps only its message; without this catch, the generic
			// one below would turn the closed-period reason into the parse-error text.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
