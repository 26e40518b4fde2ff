/*
 * Fetches the list of online homework papers over HTTP GET and maps each element of the reply's
 * "array" to a GdouTeacherTestHomeworkpaperInfoOnlineListModel. Besides the fields of the exam
 * list it also carries Startdate and Enddate, and all of them are copied as strings with no date
 * parsing. The list is new on each call and in server order. Transport errors stay HttpException
 * and everything else becomes EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherTestHomeworkpaperInfoOnlineListEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoOnlineListModel;

public class GdouTeacherTestHomeworkpaperInfoOnlineListEngineImpl implements
		IGdouTeacherTestHomeworkpaperInfoOnlineListEngine {
	private HttpHelper httpHelper;

	public GdouTeacherTestHomeworkpaperInfoOnlineListEngineImpl(
			Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherTestHomeworkpaperInfoOnlineListModel> list(
			String url, String userName, String passWord) throws Exception {
		try {
			String returnString = httpHelper
					.performGet(url, userName, passWord);
			// 新建对象
			ObjectMapper m = new ObjectMapper();
			// 读取Json
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// 获得array
			JsonNode nodeList = rootNode.findValue("array");
			// 声明集合
			ArrayList<GdouTeacherTestHomeworkpaperInfoOnlineListModel> arrayList = new ArrayList<GdouTeacherTestHomeworkpaperInfoOnlineListModel>();
			// 获取该array condition的条数
			int length = nodeList.size();
			// With no "array" in the reply, nodeList is null and the size call above throws into
			// the generic catch; an empty array skips this loop and returns an empty list.
			for (int i = 0; i < length; i++) {
				GdouTeacherTestHomeworkpaperInfoOnlineListModel model = new GdouTeacherTestHomeworkpaperInfoOnlineListModel();
				// Each lookup below starts at this element, but findValue also descends into its
				// nested objects.
				JsonNode node = nodeList.get(i);
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setTitle(StringHelper.getIsNullValue(node
						.findValue("Title")));
				model.setCreatuser(StringHelper.getIsNullValue(node
						.findValue("Creatuser")));
				model.setCreatdate(StringHelper.getIsNullValue(node
						.findValue("Creatdate")));
				// Startdate and Enddate are kept as the server's text; no date checks happen here.
				model.setStartdate(StringHelper.getIsNullValue(node
						.findValue("Startdate")));
				model.setEnddate(StringHelper.getIsNullValue(node
						.findValue("Enddate")));
				model.setStatus(StringHelper.getIsNullValue(node
						.findValue("Status")));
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
