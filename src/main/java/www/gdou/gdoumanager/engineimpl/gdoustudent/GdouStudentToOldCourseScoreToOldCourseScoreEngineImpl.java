/*
 * Fetches a student's earlier course scores. It makes one authenticated GET, parses the reply into
 * a Jackson tree, and maps each element of the first array field to a model with eight string
 * fields. The element mapping matches the current-term list but adds no time check and reads no
 * ScoreExam or ScoreUsual. Network errors come back as HttpException with the original message,
 * and every other failure becomes EngineImplExcepton with the fixed JSON parse message.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOldCourseScoreToOldCourseScoreEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOldCourseScoreToOldCourseScoreModel;

public class GdouStudentToOldCourseScoreToOldCourseScoreEngineImpl
		implements IGdouStudentToOldCourseScoreToOldCourseScoreEngine {
	
	private HttpHelper httpHelper;// HTTP网络帮助对象
	// 实例化对象
	public GdouStudentToOldCourseScoreToOldCourseScoreEngineImpl(Activity activity){
		httpHelper=new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouStudentToOldCourseScoreToOldCourseScoreModel> get(
			String serverPath, String userName, String passWord) throws Exception {
		String returnString;
		try {
			returnString = this.httpHelper.performGet(serverPath, userName,
					passWord);// 返回访问服务端结果
			ArrayList<GdouStudentToOldCourseScoreToOldCourseScoreModel> list = new ArrayList<GdouStudentToOldCourseScoreToOldCourseScoreModel>();
			ObjectMapper m = new ObjectMapper();// 创建转换对象
			JsonNode rootNode;// 创建节点对象
			rootNode = m.readValue(returnString, JsonNode.class);// 转换成节点对象
			// If the reply has no array field, rootNode becomes null and the next line throws into
			// the parse-error path.
			rootNode = rootNode.findValue("array");
			int count = rootNode.size();
			// 循环数组
			for (int i = 0; i < count; i++) {
				// Each key is looked up with findValue, so a key nested deeper inside the element
				// is also found. When a key appears more than once, the first match in document
				// order wins.
				JsonNode cn = rootNode.get(i);// 获取节点对象	
				GdouStudentToOldCourseScoreToOldCourseScoreModel item = new GdouStudentToOldCourseScoreToOldCourseScoreModel();
				// 将节点对象转换成为List数组元素
				item.setCode(StringHelper.getIsNullValue(cn.findValue("Code")));
				item.setName(StringHelper.getIsNullValue(cn.findValue("Name")));
				item.setPeTchCoursegroup(StringHelper.getIsNullValue(cn.findValue("PeTchCoursegroup")));
				item.setCredit((StringHelper.getIsNullValue(cn.findValue("Credit"))));
				item.setPeSemester((StringHelper.getIsNullValue(cn.findValue("PeSemester"))));
				item.setScoreTotal((StringHelper.getIsNullValue(cn.findValue("ScoreTotal"))));
				item.setScoreStatus((StringHelper.getIsNullValue(cn.findValue("ScoreStatus"))));
				item.setCourseTeachers(StringHelper.getIsNullValue(cn.findValue("CourseTeachers")));
				list.add(item);// 添加到List
			}
			return list;
		} catch (HttpException ex) {
			// Rebuilding the exception keeps the message but not the cause.
			throw new HttpException(ex.getMessage());
		} catch (Exception ex) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
