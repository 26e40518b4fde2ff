/*
 * Fetches a JSON list over HTTP and turns each element of the first field named array into a
 * GdouManagerPeInfoNewListAllWydtModel holding summary fields and a first-image value. Elements
 * are mapped in index order, so the returned list keeps the server's ordering. Network errors
 * remain HttpException, and any other problem, including a missing array, becomes
 * EngineImplExcepton.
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
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerPeInfoNewListAllWydtEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewListAllWydtModel;

public class GdouManagerPeInfoNewListAllWydtEngineImpl implements IGdouManagerPeInfoNewListAllWydtEngine{
	private HttpHelper httpHelper;
	public GdouManagerPeInfoNewListAllWydtEngineImpl(Context context) {
		httpHelper = new HttpHelper(context);
	}
	@Override
	public ArrayList<GdouManagerPeInfoNewListAllWydtModel> list(String url, String userName,String passWord) throws Exception{

		try {
			String returnString = httpHelper.performGet(url,userName,passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);
			// findValue takes the first array field found at any depth. If none exists it returns
			// null, the size call below throws, and the general catch turns that into the JSON
			// error.
			JsonNode nodeList = node.findValue("array");

			ArrayList<GdouManagerPeInfoNewListAllWydtModel> result = new ArrayList<GdouManagerPeInfoNewListAllWydtModel>();

			// An empty array gives a length of 0, so an empty list is returned rather than an
			// error.
			int length = nodeList.size();
			for(int i=0;i<length;i++){
				// The lookups below search only this element's subtree, so a field missing from
				// one item is never taken from a neighbouring item.
				JsonNode node1 = nodeList.get(i);
				
				GdouManagerPeInfoNewListAllWydtModel obj = new GdouManagerPeInfoNewListAllWydtModel();
				obj.setId(StringHelper.getIsNullValue(node1.findValue("Id")));
				obj.setTitle(StringHelper.getIsNullValue(node1.findValue("Title")));
				obj.setPeInfoNewsType(StringHelper.getIsNullValue(node1.findValue("PeInfoNewsType")));
				obj.setReportDate(StringHelper.getIsNullValue(node1.findValue("ReportDate")));
				obj.setReadCount(StringHelper.getIsNullValue(node1.findValue("ReadCount")));
				obj.setTopNote(StringHelper.getIsNullValue(node1.findValue("TopNote")));
				
				// Every double-quote character is removed from the text: a value "a.jpg" that
				// includes its quotes becomes a.jpg before it is stored.
				String picUrl = StringHelper.getIsNullValue(node1.findValue("FirstImage")).replace("\"", "");
				obj.setFirstImage(picUrl);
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
