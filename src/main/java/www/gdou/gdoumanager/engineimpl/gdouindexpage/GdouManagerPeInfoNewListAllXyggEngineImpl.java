/*
 * Downloads a JSON list and maps each element of its array field, in order, to a
 * GdouManagerPeInfoNewListAllXyggModel carrying Id, Title, PeInfoNewsType, ReportDate, ReadCount
 * and TopNote. The only state is the HttpHelper built in the constructor. HttpException passes
 * through with its message, and other failures become EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdouindexpage;

import android.content.Context;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerPeInfoNewListAllXyggEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewListAllXyggModel;

public class GdouManagerPeInfoNewListAllXyggEngineImpl implements IGdouManagerPeInfoNewListAllXyggEngine{
	private HttpHelper httpHelper;
	public GdouManagerPeInfoNewListAllXyggEngineImpl(Context context) {
		httpHelper = new HttpHelper(context);
	}
	@Override
	public ArrayList<GdouManagerPeInfoNewListAllXyggModel> list(String url, String userName,String passWord) throws Exception{

		try {
			String returnString = httpHelper.performGet(url,userName,passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);
			// A response with no field named array at any depth makes nodeList null. The size call
			// then throws into the general catch, so the caller sees the JSON error rather than an
			// empty list.
			JsonNode nodeList = node.findValue("array");

			ArrayList<GdouManagerPeInfoNewListAllXyggModel> result = new ArrayList<GdouManagerPeInfoNewListAllXyggModel>();

			// length is read once before the loop, and an empty array simply yields an empty list.
			int length = nodeList.size();
			for(int i=0;i<length;i++){
				// Each lookup below searches only inside this element, so its fields cannot come
				// from another item.
				JsonNode node1 = nodeList.get(i);
				
				GdouManagerPeInfoNewListAllXyggModel obj = new GdouManagerPeInfoNewListAllXyggModel();
				obj.setId(StringHelper.getIsNullValue(node1.findValue("Id")));
				obj.setTitle(StringHelper.getIsNullValue(node1.findValue("Title")));
				obj.setPeInfoNewsType(StringHelper.getIsNullValue(node1.findValue("PeInfoNewsType")));
				obj.setReportDate(StringHelper.getIsNullValue(node1.findValue("ReportDate")));
				obj.setReadCount(StringHelper.getIsNullValue(node1.findValue("ReadCount")));
				// List entries read TopNote rather than Note, and this engine reads no image field
				// for an entry.
				obj.setTopNote(StringHelper.getIsNullValue(node1.findValue("TopNote")));
				
				result.add(obj);

			}
			return result;
		}
		catch (HttpException e) {
			throw new HttpException(e.getMessage());
		}
		catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		} 
	}
}
