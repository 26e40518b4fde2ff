/*
 * Lists the courseware segments for an elective course. list performs an authenticated GET, reads
 * the first "array" field of the JSON reply, and builds one GdouStudentPeCourseSegListModel per
 * element with id, course key, duration, name, image and description. Each segment's video address
 * is rewritten before it is stored. HTTP errors are rethrown with their message. Parse or lookup
 * errors become EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeCourseSegListEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeCourseSegListModel;

public class GdouStudentPeCourseSegListEngineImpl implements
		IGdouStudentPeCourseSegListEngine {
	//声明HttpHelper
	private HttpHelper httpHelper;
	//在构造方法中实例化HttpHelper
	public GdouStudentPeCourseSegListEngineImpl(Activity activity){
		this.httpHelper=new HttpHelper(activity);
	}
	
	/**
	 * 获取教务选修课件列表对象
	 */
	public ArrayList<GdouStudentPeCourseSegListModel> list(String url,
			String userName, String password) throws Exception {
		try {
			// 获取Web服务请求字符串
			String returnString=httpHelper.performGet(url, userName, password);
			ObjectMapper mapper=new ObjectMapper();
			JsonNode jNode=mapper.readValue(returnString, JsonNode.class);
			// 读取array节点
			JsonNode nodeList=jNode.findValue("array");
			//声明教务选修课件列表对象
			ArrayList<GdouStudentPeCourseSegListModel> list = new ArrayList<GdouStudentPeCourseSegListModel>();
			// 获取array数目
			for (int i=0,len=nodeList.size(); i < len; i++) {
				//获取每一结点
				JsonNode node=nodeList.get(i);
				//实例化教务选修课件列表对象
				GdouStudentPeCourseSegListModel model=new GdouStudentPeCourseSegListModel();
				//获取节点之属性值
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				// The loop header caches nodeList.size() in len, so the size is read once. The key
				// FkCourse feeds the fkCourse property.
				model.setFkCourse(StringHelper.getIsNullValue(node.findValue("FkCourse")));
				model.setDuration(StringHelper.getIsNullValue(node.findValue("Duration")));
				model.setName(StringHelper.getIsNullValue(node.findValue("Name")));
				model.setImage(StringHelper.getIsNullValue(node.findValue("Image")));
				model.setDescription(StringHelper.getIsNullValue(node.findValue("Description")));
				//替换视频服务器地址并去掉流媒体路径前缀
				String urlstring=StringHelper.getIsNullValue(node.findValue("Url")).replace("http://203.0.113.16", "http://203.0.113.15").replace("_definst_/mp4:gdou/", "");
				// urlstring comes from the Url key through two literal String.replace calls. The
				// first swaps one server prefix for another, and the second deletes the segment
				// "_definst_/mp4:gdou/". So ".../_definst_/mp4:gdou/a.mp4" becomes ".../a.mp4" on
				// the new host.
				model.setUrl(urlstring);
				list.add(model);
			}
			return list;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		}catch(Exception e){
			// Any failure in either replace also ends here as a JSON error.
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
