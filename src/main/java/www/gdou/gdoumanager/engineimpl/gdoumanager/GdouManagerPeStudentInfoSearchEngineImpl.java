/*
 * Fetches student records as JSON and maps each object under the "array" key to a
 * GdouManagerPeStudentInfoSearchModel with fourteen fields, including RN, login id and password.
 * Each field node goes through StringHelper.getIsNullValue instead of being read directly. A key
 * that findValue cannot find arrives as null, so its handling rests with that helper. One
 * HttpHelper made from the Activity serves every list call; request failures stay HttpException
 * and all others become EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeStudentInfoSearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeStudentInfoSearchModel;

public class GdouManagerPeStudentInfoSearchEngineImpl implements
		IGdouManagerPeStudentInfoSearchEngine {
	/**
	 * Created in the constructor and used for the single GET in each list call.
	 */
	private HttpHelper httpHelper;

	public GdouManagerPeStudentInfoSearchEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouManagerPeStudentInfoSearchModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			// 执行请求
			String returnString = httpHelper.performGet(url, userName, passWord);
			// 生成新ArrayList
			ArrayList<GdouManagerPeStudentInfoSearchModel> arrayList = new ArrayList<GdouManagerPeStudentInfoSearchModel>();
			// 生成对象Mapper，重型组建，涉及到反射解析
			ObjectMapper m = new ObjectMapper();
			// 读取参数
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// 获取array对象
			JsonNode nodeList = rootNode.findValue("array");
			// 判断所带数据量
			int nodeCount = nodeList.size();
			// One model per array element, in order: 10 student objects give 10 models, and an
			// empty array returns an empty list.
			for (int i = 0; i < nodeCount; i++) {
				// findValue searches the item and its nested nodes, so a key present only in a
				// nested object would still be picked up.
				JsonNode node = nodeList.get(i);
				GdouManagerPeStudentInfoSearchModel gdouManagerPeStudentInfoSearchModel = new GdouManagerPeStudentInfoSearchModel();
				gdouManagerPeStudentInfoSearchModel.setrN(StringHelper
						.getIsNullValue(node.findValue("RN")));
				gdouManagerPeStudentInfoSearchModel.setId(StringHelper
						.getIsNullValue(node.findValue("Id")));
				gdouManagerPeStudentInfoSearchModel.setRegNo(StringHelper
						.getIsNullValue(node.findValue("RegNo")));
				gdouManagerPeStudentInfoSearchModel.setCardNo(StringHelper
						.getIsNullValue(node.findValue("CardNo")));
				gdouManagerPeStudentInfoSearchModel.setTrueName(StringHelper
						.getIsNullValue(node.findValue("TrueName")));
				gdouManagerPeStudentInfoSearchModel.setGender(StringHelper
						.getIsNullValue(node.findValue("Gender")));
				gdouManagerPeStudentInfoSearchModel.setPeSite(StringHelper
						.getIsNullValue(node.findValue("PeSite")));
				gdouManagerPeStudentInfoSearchModel.setPeGrade(StringHelper
						.getIsNullValue(node.findValue("PeGrade")));
				gdouManagerPeStudentInfoSearchModel.setPeMajor(StringHelper
						.getIsNullValue(node.findValue("PeMajor")));
				gdouManagerPeStudentInfoSearchModel.setPeEdutype(StringHelper
						.getIsNullValue(node.findValue("PeEdutype")));
				gdouManagerPeStudentInfoSearchModel
						.setFlagMajorType(StringHelper
								.getIsNullValue(node.findValue("FlagMajorType")));
				gdouManagerPeStudentInfoSearchModel
						.setFlagStudentStatus(StringHelper
								.getIsNullValue(node.findValue("FlagStudentStatus")));
				gdouManagerPeStudentInfoSearchModel.setLoginId(StringHelper
						.getIsNullValue(node.findValue("LoginId")));
				gdouManagerPeStudentInfoSearchModel.setPassWord(StringHelper
						.getIsNullValue(node.findValue("PassWord")));

				arrayList.add(gdouManagerPeStudentInfoSearchModel);
			}
			return arrayList;
		} catch (HttpException e) {
			// Keeps the message but not the original object, so callers can catch HttpException
			// for request failures.
			throw new HttpException(e.getMessage());

		} catch (Exception e) {
			// Reached for invalid JSON or a body with no "array" key, where nodeList is null and
			// size() throws.
			throw new EngineImplExcepton("Json解析错误");
		}

	}
}
