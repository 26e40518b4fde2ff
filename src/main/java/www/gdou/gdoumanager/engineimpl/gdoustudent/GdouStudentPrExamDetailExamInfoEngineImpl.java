/*
 * Fetches a student's exam arrangements in two steps: it first asks the checking engine whether
 * queries are open, and only if that answer's flag is not "False" does it download the exam list
 * from url2 and map each JSON element into an exam-info model. Both requests send the same user
 * name and password. A closed period reaches the caller as an HttpException carrying the server's
 * reason, and any other failure as an EngineImplExcepton with a generic JSON error text.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamDetailExamInfoCheckCurrTimeEngine;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamDetailExamInfoEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailExamInfoCheckCurrTimeModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailExamInfoModel;

public class GdouStudentPrExamDetailExamInfoEngineImpl implements
		IGdouStudentPrExamDetailExamInfoEngine {
	private HttpHelper httpHelper;
	/**
	 * Query-period checker; its answer gates the second request, so it has to be called before the
	 * exam list is fetched.
	 */
	private IGdouStudentPrExamDetailExamInfoCheckCurrTimeEngine engine;

	public GdouStudentPrExamDetailExamInfoEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
		engine = new GdouStudentPrExamDetailExamInfoCheckCurrTimeEngineImpl(
				activity);
	}

	@Override
	public ArrayList<GdouStudentPrExamDetailExamInfoModel> get(String url1,
			String url2, String userName, String passWord) throws Exception {
		try {
			/* 先判断是否是查询时段 */
			GdouStudentPrExamDetailExamInfoCheckCurrTimeModel item = engine.get(
					url1, userName, passWord);

			// Exact, case-sensitive match: only the string "False" stops the method; any other
			// flag, including an empty one, lets the fetch go ahead.
			if (item.getFlag().equals("False")) {
				throw new HttpException(item.getValue());
			}

			/* 通过api获得返回的数据 */
			String returnString = httpHelper.performGet(url2, userName,
					passWord);

			ObjectMapper m = new ObjectMapper();
			/* 将返回的数据读取为Json */
			JsonNode nodeList = m.readValue(returnString, JsonNode.class)
					.findValue("array");

			ArrayList<GdouStudentPrExamDetailExamInfoModel> arrayList = new ArrayList<GdouStudentPrExamDetailExamInfoModel>();
			int length = nodeList.size();
			/* 构造Model数据 */
			for (int i = 0; i < length; i++) {
				JsonNode node = nodeList.get(i);
				GdouStudentPrExamDetailExamInfoModel model = new GdouStudentPrExamDetailExamInfoModel();
				model.setCode(StringHelper.getIsNullValue(node
						.findValue("Code")));
				model.setClassroom(StringHelper.getIsNullValue(node
						.findValue("Classroom")));
				model.setName(StringHelper.getIsNullValue(node
						.findValue("Name")));
				model.setExamNo(StringHelper.getIsNullValue(node
						.findValue("ExamNo")));
				model.setExamRoomCode(StringHelper.getIsNullValue(node
						.findValue("ExamRoomCode")));
				model.setSeatNo(StringHelper.getIsNullValue(node
						.findValue("SeatNo")));
				model.setStartDatetime(StringHelper.getIsNullValue(node
						.findValue("StartDatetime")));
				model.setEndDatetime(StringHelper.getIsNullValue(node
						.findValue("EndDatetime")));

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
