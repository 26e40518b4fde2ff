/*
 * Fetches the list of academic-affairs bulletins. list sends an authenticated GET through the
 * HttpHelper made in the constructor and parses the reply as a JSON tree. It maps each element of
 * the first "array" field to a GdouStudentPeBulletinViewModel holding id, title, publish date,
 * author name, update date and top note. The BulletinId read here is the value a caller would use
 * to request a single bulletin. HTTP failures are rethrown as HttpException, and all other
 * exceptions as EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.content.Context;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeBulletinViewEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeBulletinViewModel;

 public class GdouStudentPeBulletinViewEngineImpl implements
		IGdouStudentPeBulletinViewEngine {
	//声明一个HttpHelper
	private HttpHelper httpHelper;

	//在构造方法中实例化HttpHelper
	public GdouStudentPeBulletinViewEngineImpl(Context context) {
		// Only a Context is needed here, so this engine can be created outside an Activity.
		this.httpHelper=new HttpHelper(context);
	}

	
	/**
	 * 获取教务信息列表对象
	 */
	public ArrayList<GdouStudentPeBulletinViewModel> list(String url, String userName,
			String passWord) throws Exception {
		JsonNode jNode;
		JsonNode nodeList;
		int nodeCount;
		try {
			// 获取Web服务请求字符串
			String returnString = httpHelper.performGet(url, userName,passWord);
			ArrayList<GdouStudentPeBulletinViewModel> arrayList = new ArrayList<GdouStudentPeBulletinViewModel>();
			ObjectMapper mapper = new ObjectMapper();
			jNode = mapper.readValue(returnString, JsonNode.class);
			// 读取array节点
			nodeList = jNode.findValue("array");
			// 获取array数目
			nodeCount = nodeList.size();
			// An empty "array" returns an empty list. A reply with no "array" field throws and is
			// reported as a JSON error.
			for (int i = 0; i < nodeCount; i++) {
				// 获取array下单个节点
				JsonNode node = nodeList.get(i);
				GdouStudentPeBulletinViewModel model = new GdouStudentPeBulletinViewModel();
				// All six values are kept as strings from getIsNullValue. Dates are not parsed
				// into date types.
				model.setBulletinId(StringHelper.getIsNullValue(node.findValue("BulletinId")));
				model.setTitle(StringHelper.getIsNullValue(node
						.findValue("Title")));
				model.setPublishDate(StringHelper.getIsNullValue(node
						.findValue("PublishDate")));
				model.setTrueName(StringHelper.getIsNullValue(node
						.findValue("TrueName")));
				model.setUpdateDate(StringHelper.getIsNullValue(node
						.findValue("UpdateDate")));
				model.setTopNote(StringHelper.getIsNullValue(node
						.findValue("TopNote")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		}catch(Exception e)
		{
			// The message is fixed, so the cause of a parse failure is not passed to the caller.
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
