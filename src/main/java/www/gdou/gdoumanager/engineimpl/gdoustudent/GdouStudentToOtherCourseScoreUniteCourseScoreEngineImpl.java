/*
 * Fetches combined course scores as name and score pairs. It makes one authenticated GET, parses
 * the reply into a Jackson tree, and copies Name and Score from each element of the first array
 * field into the returned list in order. The HttpHelper is made once in the constructor and
 * reused. Errors surface as HttpException with the original message or as EngineImplExcepton with
 * the fixed parse message.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOtherCourseScoreUniteCourseScoreEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOtherCourseScoreUniteCourseScoreModel;

public class GdouStudentToOtherCourseScoreUniteCourseScoreEngineImpl implements
		IGdouStudentToOtherCourseScoreUniteCourseScoreEngine {

	private HttpHelper httpHelper;// HTTP网络帮助对象
	
	public GdouStudentToOtherCourseScoreUniteCourseScoreEngineImpl(Activity activity){
		this.httpHelper=new HttpHelper(activity);
	}
	
	@Override
	public ArrayList<GdouStudentToOtherCourseScoreUniteCourseScoreModel> get(
			String serverPath, String userName, String passWord) throws Exception {
		try{
			// The list is created before the request; on any failure it is discarded and never
			// returned partly filled.
			ArrayList<GdouStudentToOtherCourseScoreUniteCourseScoreModel> list=new ArrayList<GdouStudentToOtherCourseScoreUniteCourseScoreModel>();
			String returnString=this.httpHelper.performGet(serverPath, userName, passWord);
			ObjectMapper m=new ObjectMapper();
			JsonNode rootNode=m.readValue(returnString, JsonNode.class);
			// The first array field at any depth is used; with none, rootNode is null and the next
			// call throws into the generic catch.
			rootNode=rootNode.findValue("array");
			int count=rootNode.size();
			for(int i=0;i<count;i++){
				JsonNode cn=rootNode.get(i);
				GdouStudentToOtherCourseScoreUniteCourseScoreModel item=new GdouStudentToOtherCourseScoreUniteCourseScoreModel();
				item.setName(StringHelper.getIsNullValue(cn.findValue("Name")));
				item.setScore(StringHelper.getIsNullValue(cn.findValue("Score")));
				list.add(item);
			}
			return list;
		}catch(HttpException ex){
			// Only the message survives the rethrow; the cause is not chained.
			throw new HttpException(ex.getMessage());
		}catch(Exception ex){
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
