/*
 * Fetches the open links list for students. It makes one authenticated GET, parses the reply into
 * a Jackson tree, takes the first array field, and copies Link and Name from each element into a
 * GdouStudentToOpenLinkModel. The HttpHelper is made from the Activity in the constructor and
 * reused on every call. An empty array yields an empty list.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOpenLinkEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOpenLinkModel;

//开放的一些链接
public class GdouStudentToOpenLinkEngineImpl implements
		IGdouStudentToOpenLinkEngine {
	
	private HttpHelper httpHelper;// HTTP网络帮助对象
	// 实例化对象
	public GdouStudentToOpenLinkEngineImpl(Activity activity){
		httpHelper=new HttpHelper(activity);
	}
	
	@Override
	public ArrayList<GdouStudentToOpenLinkModel> list(String serverPath,
			String userName, String passWord) throws Exception {
		String returnString;
		try{
			returnString=this.httpHelper.performGet(serverPath, userName, passWord);// 返回访问服务端结果
			
			ArrayList<GdouStudentToOpenLinkModel> list = new ArrayList<GdouStudentToOpenLinkModel>();
			ObjectMapper m = new ObjectMapper();// 创建转换对象
			JsonNode rootNode;// 创建节点对象
			rootNode = m.readValue(returnString, JsonNode.class);// 转换成节点对象
			// A reply without an array field leaves rootNode null, so the size() call throws and
			// the caller sees EngineImplExcepton rather than an empty list.
			rootNode = rootNode.findValue("array");
			int count = rootNode.size();
			// 循环数组
			for (int i = 0; i < count; i++) {
				JsonNode cn = rootNode.get(i);// 获取节点对象	
				GdouStudentToOpenLinkModel item = new GdouStudentToOpenLinkModel();
				// 将节点对象转换成为List数组元素
				item.setLink(StringHelper.getIsNullValue(cn.findValue("Link")));
				item.setName(StringHelper.getIsNullValue(cn.findValue("Name")));
				list.add(item);// 添加到List
			}
			return list;// 将创建的List返回
		}catch(HttpException ex){
			// Network failures keep only their message; JSON and other failures below are
			// flattened into one fixed text.
			throw new HttpException(ex.getMessage());
		}catch(Exception ex){
			throw new EngineImplExcepton("Json解析错误");
		}
	}
	

}
