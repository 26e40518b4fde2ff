/*
 * Fetches current-term course scores in two requests. First the time-check engine is called with
 * checkUrl; when its Flag is exactly False the call stops with an HttpException carrying the
 * server's Value text. Otherwise url is fetched with the same credentials, and each element of the
 * first array field becomes a score model with ten string fields. Callers get HttpException for
 * either a network failure or a refused time window, and EngineImplExcepton for other failures.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeEngine;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOldCourseScoreNowCourseScoreListEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOldCourseScoreNowCourseScoreListModel;

public class GdouStudentToOldCourseScoreNowCourseScoreListEngineImpl implements
		IGdouStudentToOldCourseScoreNowCourseScoreListEngine {

	private HttpHelper httpHelper;// HTTP网络帮助对象
	// 查询是否为当前时间的接口
	private IGdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeEngine engine;
	// 实例化对象
	public GdouStudentToOldCourseScoreNowCourseScoreListEngineImpl(Activity activity) {
		httpHelper=new HttpHelper(activity);
		// The check engine is created here rather than passed in, so each list engine owns a
		// second HttpHelper built from the same Activity for the time check.
		engine=new GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeEngineImpl(activity);
	}

	@Override
	public ArrayList<GdouStudentToOldCourseScoreNowCourseScoreListModel> get(
			String checkUrl,String url, String userName, String passWord)
			throws Exception {

		try {
			//判断是否是当前时间
			GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTimeModel item=engine.get(checkUrl, userName, passWord);
			// The comparison is case-sensitive against the literal False. Any other flag, such as
			// True or false, goes on to the score request.
			if(item.getFlag().equals("False")){
				//如果不是当前时间,抛出HttpExcpetion
				throw new HttpException(item.getValue());
			}else{
				//如果是当前时间
				String returnString;//返回字符串
				// The second request runs only after the check above has passed, so one call makes
				// two network round trips.
				returnString=this.httpHelper.performGet(url,userName, passWord);// 返回访问服务端结果
				// 创建列表对象
				ArrayList<GdouStudentToOldCourseScoreNowCourseScoreListModel> list = new ArrayList<GdouStudentToOldCourseScoreNowCourseScoreListModel>();
				ObjectMapper m = new ObjectMapper();// 创建转换对象
				JsonNode rootNode;// 创建节点对象
				rootNode = m.readValue(returnString, JsonNode.class);// 转换成节点对象
				// As in the other engines, the first array field found anywhere in the reply is
				// used. Without one, rootNode is null and size() throws, which surfaces as the
				// parse-error exception.
				rootNode=rootNode.findValue("array");
				int count=rootNode.size();
				// 循环数组
				for (int i = 0; i < count; i++) {
					JsonNode cn = rootNode.get(i);// 获取节点对象
					GdouStudentToOldCourseScoreNowCourseScoreListModel element=new GdouStudentToOldCourseScoreNowCourseScoreListModel();
					//将节点对象转换成为List数组元素
					element.setCode(StringHelper.getIsNullValue(cn.findValue("Code")));
					element.setCourseTeachers(StringHelper.getIsNullValue(cn.findValue("CourseTeachers")));
					element.setCredit(StringHelper.getIsNullValue(cn.findValue("Credit")));
					element.setName(StringHelper.getIsNullValue(cn.findValue("Name")));
					element.setPeSemester(StringHelper.getIsNullValue(cn.findValue("PeSemester")));
					element.setPeTchCoursegroup(StringHelper.getIsNullValue(cn.findValue("PeTchCoursegroup")));
					element.setScoreExam(StringHelper.getIsNullValue(cn.findValue("ScoreExam")));
					element.setScoreStatus(StringHelper.getIsNullValue(cn.findValue("ScoreStatus")));
					element.setScoreTotal(StringHelper.getIsNullValue(cn.findValue("ScoreTotal")));
					element.setScoreUsual(StringHelper.getIsNullValue(cn.findValue("ScoreUsual")));
					list.add(element);//添加到List
				}
				return list;
			}
		} catch (HttpException ex) {
			// This also catches the HttpException thrown above for a False flag, so the server's
			// Value text reaches the caller as the exception message.
			throw new HttpException(ex.getMessage());
		} catch (Exception ex) {
			throw new EngineImplExcepton("Json解析错误");
		}

	}
}
