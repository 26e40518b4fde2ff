/*
 * Fetches degree English scores as name and score pairs. It makes one authenticated GET, parses
 * the reply into a Jackson tree, takes the first array field, and copies Name and Score from each
 * element into the returned list in server order. Request failures come back as HttpException with
 * the original message; anything else, including a body that is not JSON, becomes
 * EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOtherCourseDegreeEnglishScoreEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOtherCourseDegreeEnglishScoreModel;

public class GdouStudentToOtherCourseDegreeEnglishScoreEngineImpl implements
		IGdouStudentToOtherCourseDegreeEnglishScoreEngine {
	private HttpHelper httpHelper;// HTTP网络帮助对象

	public GdouStudentToOtherCourseDegreeEnglishScoreEngineImpl(Activity activity){
		this.httpHelper=new HttpHelper(activity);
	}
	@Override
	public ArrayList<GdouStudentToOtherCourseDegreeEnglishScoreModel> get(
			String serverPath, String userName, String passWord) throws Exception {
		
		try {
			// 返回访问服务端结果
			String returnString = this.httpHelper.performGet(serverPath, userName,passWord);
			ObjectMapper m = new ObjectMapper();// 创建转换对象
			JsonNode rootNode;// 创建节点对象
			rootNode = m.readValue(returnString, JsonNode.class);// 转换成节点对象
			// The array field may sit at any depth, since findValue searches the whole tree and
			// stops at the first match. If no array field exists, size() below throws.
			rootNode = rootNode.findValue("array");
			ArrayList<GdouStudentToOtherCourseDegreeEnglishScoreModel> list = new ArrayList<GdouStudentToOtherCourseDegreeEnglishScoreModel>();
			int count = rootNode.size();
			for (int i = 0; i < count; i++) {
				JsonNode cn = rootNode.get(i);// 获取节点对象
				GdouStudentToOtherCourseDegreeEnglishScoreModel item = new GdouStudentToOtherCourseDegreeEnglishScoreModel();
				// Lookups here also search nested nodes, so an element that holds a sub-object
				// with its own Name key could return that value if it comes first.
				item.setName(StringHelper.getIsNullValue(cn.findValue("Name")));// 获取属性值
				item.setScore(StringHelper.getIsNullValue(cn.findValue("Score")));

				list.add(item);// 添加到List
			}
			return list;// 返回List
		} catch (HttpException ex) {
			throw new HttpException(ex.getMessage());
		} catch (Exception ex) {
			// The original exception is discarded here, so the message alone does not show whether
			// parsing or something else failed.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
