/*
 * Fetches the online homework and test paper list for a student. It makes one authenticated GET
 * through HttpHelper, parses the reply into a Jackson tree, takes the first field named array and
 * turns each element into a GdouStudentTestHomeworkpaperInfoOnlineModel. The HttpHelper is built
 * once from the Activity and reused on every call. Failures leave in two shapes: a request
 * HttpException is rethrown with its message, and any other exception becomes EngineImplExcepton
 * with a fixed JSON parse message.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentTestHomeworkpaperInfoOnlineEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentTestHomeworkpaperInfoOnlineModel;

public class GdouStudentTestHomeworkpaperInfoOnlineEngineImpl implements
		IGdouStudentTestHomeworkpaperInfoOnlineEngine {
	private HttpHelper httpHelper;// HTTP网络帮助对象
	// 实例化对象
	public GdouStudentTestHomeworkpaperInfoOnlineEngineImpl(Activity activity){
		httpHelper=new HttpHelper(activity);
	}
	// 获取GdouStudentTestHomeworkpaperInfoOnlineModellist
	@Override
	public ArrayList<GdouStudentTestHomeworkpaperInfoOnlineModel> list(
			String serverPath, String userName, String passWord) throws Exception {
		String returnString;
		try {
			returnString = this.httpHelper.performGet(serverPath, userName,
					passWord);// 返回访问服务端结果
			ObjectMapper m = new ObjectMapper();// 创建转换对象
			// 创建列表对象
			ArrayList<GdouStudentTestHomeworkpaperInfoOnlineModel> list = new ArrayList<GdouStudentTestHomeworkpaperInfoOnlineModel>();
			JsonNode rootNode;// 创建节点对象
			rootNode = m.readValue(returnString, JsonNode.class);// 转换成节点对象
			// findValue searches the whole tree depth-first and returns the first array field at
			// any depth. If there is none it returns null, the size() call below throws, and the
			// generic catch reports that as the parse error.
			rootNode = rootNode.findValue("array");//根据名称查找节点
			// For an array, size() is the element count, so an empty array gives an empty list
			// rather than an error.
			int count = rootNode.size();//获取节点个数
			// 循环数组
			for (int i = 0; i < count; i++) {
				JsonNode cn = rootNode.get(i);// 获取节点对象
				GdouStudentTestHomeworkpaperInfoOnlineModel item= new GdouStudentTestHomeworkpaperInfoOnlineModel();
				//将节点对象转换成为List数组元素
				item.setId(StringHelper.getIsNullValue(cn.findValue("Id")));
				item.setTitle(StringHelper.getIsNullValue(cn.findValue("Title")));
				// Keys are matched literally, so the JSON names Creatdate and Creatuser stay as
				// written even though the setters say createdate and createuser; a key that does
				// not match makes findValue return null.
				item.setCreatedate(StringHelper.getIsNullValue(cn.findValue("Creatdate")));
				item.setCreateuser(StringHelper.getIsNullValue(cn.findValue("Creatuser")));
				item.setStartdate(StringHelper.getIsNullValue(cn.findValue("Startdate")));
				item.setEnddate(StringHelper.getIsNullValue(cn.findValue("Enddate")));
				item.setIscheck(StringHelper.getIsNullValue(cn.findValue("Ischeck")));
				item.setScore(StringHelper.getIsNullValue(cn.findValue("Score")));
				item.setTestDate(StringHelper.getIsNullValue(cn.findValue("TestDate")));
				item.setTestPaperId(StringHelper.getIsNullValue(cn.findValue("TestPaperId")));
				list.add(item);//添加到List
			}
			return list;
		} catch (HttpException ex) {
			// Only the message is carried into the new exception; the original cause and stack
			// trace are not attached.
			throw new HttpException(ex.getMessage());
		} catch (Exception ex) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
