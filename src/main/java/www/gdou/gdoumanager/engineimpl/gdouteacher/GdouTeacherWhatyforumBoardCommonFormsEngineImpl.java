/*
 * Loads the list of course forum boards with an HTTP GET. Each element of the JSON "array" node
 * becomes a GdouTeacherWhatyforumBoardCommonFormsModel holding the board id, name and two post
 * counts. HTTP errors are rethrown as HttpException with the same message, and every other failure
 * becomes EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumBoardCommonFormsEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsModel;

/**
 * @Description: 加载课程论坛列表的数据
 * 
 * @FileNane: GdouTeacherWhatyforumBoardCommonFormsEngineImpl.java
 * 
 */
public class GdouTeacherWhatyforumBoardCommonFormsEngineImpl implements
		IGdouTeacherWhatyforumBoardCommonFormsEngine {

	/**
	 * Built once from the Activity in the constructor and reused by each list call.
	 */
	private HttpHelper httpHelper;

	public GdouTeacherWhatyforumBoardCommonFormsEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherWhatyforumBoardCommonFormsModel> list(
			String url, String userName, String passWord) throws Exception {
		try {

			String returnString = httpHelper
					.performGet(url, userName, passWord);
			ObjectMapper m = new ObjectMapper();
			// This takes the first "array" field anywhere in the response tree. If it is absent,
			// rootNode is null and size() throws, which ends in the generic handler below.
			JsonNode rootNode = m.readValue(returnString, JsonNode.class)
					.findValue("array");
			// An empty array gives 0 here and so an empty list.
			int length = rootNode.size();

			ArrayList<GdouTeacherWhatyforumBoardCommonFormsModel> arrayList = new ArrayList<GdouTeacherWhatyforumBoardCommonFormsModel>();

			for (int i = 0; i < length; i++) {
				GdouTeacherWhatyforumBoardCommonFormsModel model = new GdouTeacherWhatyforumBoardCommonFormsModel();
				JsonNode node = rootNode.get(i);
				// Key lookups are case-sensitive, and this endpoint's keys are "Boardid" and
				// "Boardname", not "BoardId". A key with other casing is not found and reaches
				// StringHelper.getIsNullValue as null.
				model.setBoardid(StringHelper.getIsNullValue(node.findValue("Boardid")));
				model.setBoardname(StringHelper.getIsNullValue(node.findValue(("Boardname"))));
				// Both counts stay strings, and no number parsing happens here.
				model.setMainpostnum(StringHelper.getIsNullValue(node.findValue("Mainpostnum")));
				model.setPostnum(StringHelper.getIsNullValue(node.findValue("Postnum")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());// http协议，服务器那边的异常
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
