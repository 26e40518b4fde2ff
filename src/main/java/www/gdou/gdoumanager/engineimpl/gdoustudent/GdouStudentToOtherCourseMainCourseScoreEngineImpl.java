/*
 * Fetches main course scores. It makes one authenticated GET, parses the reply into a Jackson
 * tree, and maps each element of the first array field to a model with Code, Name, PeSemester,
 * Score and ScoreStatus. The HttpHelper comes from the Activity given to the constructor and is
 * reused across calls. Errors split in two: HttpException is rethrown with its message, and every
 * other exception becomes EngineImplExcepton with the fixed JSON parse message.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOtherCourseMainCourseScoreEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOtherCourseMainCourseScoreModel;

//主修课程成绩引擎实现类
public class GdouStudentToOtherCourseMainCourseScoreEngineImpl implements
		IGdouStudentToOtherCourseMainCourseScoreEngine {
	private HttpHelper httpHelper;// HTTP网络帮助对象

	public GdouStudentToOtherCourseMainCourseScoreEngineImpl(Activity activity){
		this.httpHelper=new HttpHelper(activity);
	}
	@Override
	public ArrayList<GdouStudentToOtherCourseMainCourseScoreModel> get(String serverPath, String userName, String passWord) throws Exception {
		
		try{
			String returnSttring;//返回字符串
			// The whole response body arrives as one string before any parsing starts.
			returnSttring=this.httpHelper.performGet(serverPath, userName, passWord);
			ArrayList<GdouStudentToOtherCourseMainCourseScoreModel> list=new ArrayList<GdouStudentToOtherCourseMainCourseScoreModel>();
			ObjectMapper m=new ObjectMapper();//创建转换对象
			JsonNode rootNode;//创建节点对象
			rootNode=m.readValue(returnSttring, JsonNode.class);//转换成节点对象
			// findValue returns the first array field anywhere in the tree, or null. A null result
			// makes size() throw, so a reply without that field is reported as a parse error.
			rootNode=rootNode.findValue("array");
			int count=rootNode.size();
			for(int i=0;i<count;i++){
				JsonNode cn=rootNode.get(i);//获取节点对象
				GdouStudentToOtherCourseMainCourseScoreModel item=new GdouStudentToOtherCourseMainCourseScoreModel();
				item.setCode(StringHelper.getIsNullValue(cn.findValue("Code")));//获取属性值
				item.setName(StringHelper.getIsNullValue(cn.findValue("Name")));
				item.setPeSemester(StringHelper.getIsNullValue(cn.findValue("PeSemester")));
				// This model reads a single Score key, while the earlier-course models read
				// ScoreTotal; the keys must match the reply exactly or null is passed on.
				item.setScore(StringHelper.getIsNullValue(cn.findValue("Score")));
				item.setScoreStatus(StringHelper.getIsNullValue(cn.findValue("ScoreStatus")));
				
				list.add(item);//添加到List中
			}
			return list;
		}catch(HttpException ex){
			throw new HttpException(ex.getMessage());
		}catch(Exception ex){
			// Because this catch comes after the HttpException catch, only non-HTTP failures land
			// here.
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
