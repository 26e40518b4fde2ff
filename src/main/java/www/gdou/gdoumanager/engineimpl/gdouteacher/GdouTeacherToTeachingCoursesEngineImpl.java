/*
 * Fetches a teacher's teaching courses as JSON over HTTP GET and turns each element of the
 * response's "array" node into a GdouTeacherToTeachingCoursesModel. The only state is the
 * HttpHelper built from the Activity in the constructor, and each list call reuses it. Every call
 * builds a fresh ObjectMapper and a fresh result list.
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
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherToTeachingCoursesEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherToTeachingCoursesModel;

/**
 * @Description:  加载授课课程的裡面的课程列表数据接口的实现类
 *
 * @FileNane:     GdouTeacherToTeachingCoursesEngineImpl.java
 *
 */
public class GdouTeacherToTeachingCoursesEngineImpl implements IGdouTeacherToTeachingCoursesEngine {
	
	/**
	 * Created once per engine from the Activity and shared by every list call on this instance.
	 */
	private HttpHelper httpHelper;
	public GdouTeacherToTeachingCoursesEngineImpl(Activity activity) {
		this.httpHelper=new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherToTeachingCoursesModel> list(String url,
			String userName, String passWord)  throws Exception {
		try {
			String returnString = httpHelper.performGet(url, userName, passWord);
			ObjectMapper m=new ObjectMapper();
			// findValue searches the whole parsed tree and returns the first field named "array"
			// at any depth. If no such field exists it returns null, size() below throws, and the
			// generic handler turns that into EngineImplExcepton.
			JsonNode nodeList = m.readValue(returnString,JsonNode.class).findValue("array");
			// An empty JSON array gives 0 here, so the method returns an empty list rather than
			// failing.
			int nodeCount = nodeList.size();
			ArrayList<GdouTeacherToTeachingCoursesModel> arrayList=new ArrayList<GdouTeacherToTeachingCoursesModel>();
			for(int i=0;i<nodeCount;i++){
				JsonNode node=nodeList.get(i);
				GdouTeacherToTeachingCoursesModel model=new GdouTeacherToTeachingCoursesModel();
				// findValue yields null when an element lacks the key, so each value passes
				// through StringHelper.getIsNullValue before it is set.
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setCode(StringHelper.getIsNullValue(node.findValue("Code")));
				model.setCodeName(StringHelper.getIsNullValue(node.findValue("CodeName")));
				model.setName(StringHelper.getIsNullValue(node.findValue("Name")));
				model.setBoardId(StringHelper.getIsNullValue(node.findValue("BoardId")));
				// These three menu settings are constants applied to every row, whatever the JSON
				// holds.
				model.setLearning("开始授课");//控制是否显示开始授课操作菜单
				model.setBbs("课程论坛");//控制显示课程论坛操作菜单
				model.setIsVisble(true);//设置在操作菜单上是否显示调整按钮：True:显示,False:不显示
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// The new HttpException carries only the message; the original exception is not
			// attached as its cause.
			throw new HttpException(e.getMessage());//http协议，服务器那边的异常
		}catch (Exception e) {
			// Any other failure becomes this one fixed-message EngineImplExcepton, so callers
			// cannot tell a bad response from another error by type.
			throw new EngineImplExcepton("Json解析错误");
		}
		
	}

}
