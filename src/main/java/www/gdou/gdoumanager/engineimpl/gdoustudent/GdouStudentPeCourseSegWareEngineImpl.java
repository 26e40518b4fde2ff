/*
 * Loads one courseware item. get sends an authenticated GET and fills a
 * GdouStudentPeCourseSegWareModel with the first Id, Name and Link fields found anywhere in the
 * parsed JSON reply. An HttpException keeps its message. Any other failure, including malformed
 * JSON, is rethrown as EngineImplExcepton("Json解析错误").
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.content.Context;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeCourseSegWareEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeCourseSegWareModel;

public class GdouStudentPeCourseSegWareEngineImpl implements
		IGdouStudentPeCourseSegWareEngine {
	//声明一个httpHelper
	private HttpHelper httpHelper;
	//构造方法中实例化httpHelper
	public GdouStudentPeCourseSegWareEngineImpl(Context context){
		this.httpHelper=new HttpHelper(context);
	}
	/**
	 * 获取某一选修课件信息
	 */
	public GdouStudentPeCourseSegWareModel get(String url, String userName,
			String passWord) throws Exception {
		try {
			// 获取Web服务请求字符串
			String returnString=httpHelper.performGet(url, userName, passWord);
			ObjectMapper mapper=new ObjectMapper();
			JsonNode jNode=mapper.readValue(returnString, JsonNode.class);
			GdouStudentPeCourseSegWareModel model=new GdouStudentPeCourseSegWareModel();
			// findValue on the root searches the whole tree, so if the reply contains several
			// objects, each property takes its first match in document order.
			model.setId(StringHelper.getIsNullValue(jNode.findValue("Id")));
			model.setName(StringHelper.getIsNullValue(jNode.findValue("Name")));
			model.setLink(StringHelper.getIsNullValue(jNode.findValue("Link")));
			return model;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		}catch(Exception e){
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
