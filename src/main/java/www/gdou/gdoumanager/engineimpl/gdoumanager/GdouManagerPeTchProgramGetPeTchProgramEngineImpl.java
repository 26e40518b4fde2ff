/*
 * Fetches a teaching program as a JSON object whose field names are group titles and whose values
 * are arrays of courses. It turns this into a list of
 * GdouManagerPeTchProgramGetPeTchProgramGroupModel, each holding its
 * GdouManagerPeTchProgramGetPeTchProgramModel items. The outer loop walks the root object's fields
 * and the inner loop walks the elements of each field's value. Every item field passes through
 * StringHelper.getIsNullValue; request failures stay HttpException and all other failures become
 * EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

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
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeTchProgramGetPeTchProgramEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramGetPeTchProgramGroupModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramGetPeTchProgramModel;

public class GdouManagerPeTchProgramGetPeTchProgramEngineImpl implements
		IGdouManagerPeTchProgramGetPeTchProgramEngine {
	private HttpHelper httpHelper;

	public GdouManagerPeTchProgramGetPeTchProgramEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouManagerPeTchProgramGetPeTchProgramGroupModel> list(
			String url, String userName, String passWord) throws Exception {
		try {
			// 执行请求
			String returnString = httpHelper.performGet(url, userName, passWord);
			// 生成对象Mapper，重型组建，涉及到反射解析
			ObjectMapper m = new ObjectMapper();
			// 读取参数
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// 创建一个遍历器
			Iterator<Map.Entry<String, JsonNode>> jsonNodes = rootNode
					.getFields();
			// 新建返回
			ArrayList<GdouManagerPeTchProgramGetPeTchProgramGroupModel> arrayList = new ArrayList<GdouManagerPeTchProgramGetPeTchProgramGroupModel>();
			// One group per root field, in the order getFields yields them; a root like
			// {"A":[x,y],"B":[]} gives group A with 2 items and group B with none.
			while (jsonNodes.hasNext()) {
				// 获取关键字和对象
				Map.Entry<String, JsonNode> entry = jsonNodes.next();
				String rootKey = entry.getKey();
				JsonNode rootValue = entry.getValue();
				GdouManagerPeTchProgramGetPeTchProgramGroupModel gdouManagerPeTchProgramGetPeTchProgramGroupModel = new GdouManagerPeTchProgramGetPeTchProgramGroupModel();
				gdouManagerPeTchProgramGetPeTchProgramGroupModel
						.setTitle(rootKey);

				// size() is 0 for an empty array or a plain value, so such a field still adds a
				// group, just without items.
				for (int i = 0; i < rootValue.size(); i++) {
					JsonNode node = rootValue.get(i);
					GdouManagerPeTchProgramGetPeTchProgramModel gdouManagerPeTchProgramGetPeTchProgramModel = new GdouManagerPeTchProgramGetPeTchProgramModel();
					gdouManagerPeTchProgramGetPeTchProgramModel.setId(StringHelper.getIsNullValue(node.findValue("Id")));
					gdouManagerPeTchProgramGetPeTchProgramModel.setName(StringHelper.getIsNullValue(node.findValue("Name")));
					gdouManagerPeTchProgramGetPeTchProgramModel.setCredit(StringHelper.getIsNullValue(node.findValue("Credit")));
					gdouManagerPeTchProgramGetPeTchProgramModel.setFlagIsMainCourse(StringHelper.getIsNullValue(node.findValue("FlagIsMainCourse")));
					gdouManagerPeTchProgramGetPeTchProgramModel.setUnit(StringHelper.getIsNullValue(node.findValue("Unit")));
					// The JSON key is "FlagIsvalid" with a lowercase v, and it must match exactly.
					gdouManagerPeTchProgramGetPeTchProgramModel.setFlagIsValid(StringHelper.getIsNullValue(node.findValue("FlagIsvalid")));
					// Each item is added to the list returned by getArrayList on the current
					// group, before the group itself is added below.
					ArrayList<GdouManagerPeTchProgramGetPeTchProgramModel> arrayTemp = gdouManagerPeTchProgramGetPeTchProgramGroupModel.getArrayList();
					arrayTemp.add(gdouManagerPeTchProgramGetPeTchProgramModel);
				}

				arrayList.add(gdouManagerPeTchProgramGetPeTchProgramGroupModel);
			}
			return arrayList;
		} catch (HttpException e) {

			throw new HttpException(e.getMessage());

		} catch (Exception e) {

			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
