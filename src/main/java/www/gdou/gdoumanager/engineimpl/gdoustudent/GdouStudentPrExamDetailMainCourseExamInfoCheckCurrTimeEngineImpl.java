/*
 * Asks the server whether the main-course exam query period is open and returns the answer as a
 * model holding two strings, Flag and Value. The main-course exam engine treats a Flag of "False"
 * as closed and passes Value on as the reason.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeModel;

public class GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeEngineImpl implements
		IGdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeEngine {


	private HttpHelper httpHelper;

	public GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeModel get(String url,
			String userName, String passWord) throws Exception {
		try {
			/* 通过api获得返回的数据 */
			String returnString = httpHelper.performGet(url, userName, passWord);

			ObjectMapper m = new ObjectMapper();
			/* 将返回的数据读取为Json */
			JsonNode node = m.readValue(returnString, JsonNode.class);

			GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeModel model = new GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTimeModel();
			
			model.setFlag(StringHelper.getIsNullValue(node.findValue("Flag")));
			model.setValue(StringHelper.getIsNullValue(node.findValue("Value")));
		
			return model ;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
