/*
 * Fetches the exam list of homework papers over HTTP GET and turns each element of the reply's
 * "array" into a GdouTeacherTestHomeworkpaperInfoExamListModel with Id, Title, Creatuser,
 * Creatdate and Status. One call does request, parse and mapping, with no paging or count. The
 * returned list follows the server's order and is new on each call. HttpException from the
 * transport is passed on as a new HttpException; every other failure becomes EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherTestHomeworkpaperInfoExamListEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoExamListModel;

public class GdouTeacherTestHomeworkpaperInfoExamListEngineImpl implements
		IGdouTeacherTestHomeworkpaperInfoExamListEngine {
	private HttpHelper httpHelper;

	public GdouTeacherTestHomeworkpaperInfoExamListEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherTestHomeworkpaperInfoExamListModel> list(
			String url, String userName, String passWord) throws Exception {
		try {
			// Get方式取得Json内容
			String returnString = httpHelper
					.performGet(url, userName, passWord);
			// 声明集合
			ArrayList<GdouTeacherTestHomeworkpaperInfoExamListModel> arrayList = new ArrayList<GdouTeacherTestHomeworkpaperInfoExamListModel>();
			// 新建对象
			ObjectMapper m = new ObjectMapper();
			// 读取Json数据
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// 获得array
			JsonNode nodeList = rootNode.findValue("array");
			// 获得总条数
			int nodeCount = nodeList.size();
			// Runs from 0 to size-1, so an "array" of 3 items gives 3 models and an empty one
			// gives an empty list.
			for (int i = 0; i < nodeCount; i++) {
				// 获取nodeList中的一个元素
				JsonNode node = nodeList.get(i);
				GdouTeacherTestHomeworkpaperInfoExamListModel model = new GdouTeacherTestHomeworkpaperInfoExamListModel();
				// Each lookup starts at this item, but findValue also looks into nested objects
				// inside it.
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setTitle(StringHelper.getIsNullValue(node
						.findValue("Title")));
				model.setCreatuser(StringHelper.getIsNullValue(node
						.findValue("Creatuser")));
				model.setCreatdate(StringHelper.getIsNullValue(node
						.findValue("Creatdate")));
				// Status is kept as the server's string; nothing here maps it to a meaning.
				model.setStatus(StringHelper.getIsNullValue(node
						.findValue("Status")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// A non-JSON body or a missing "array" ends here with the fixed message.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
