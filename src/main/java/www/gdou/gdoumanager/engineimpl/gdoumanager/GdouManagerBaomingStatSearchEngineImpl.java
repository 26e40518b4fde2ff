/*
 * Fetches rows from a URL with the given credentials through HttpHelper and turns the JSON reply
 * into a list of GdouManagerBaomingStatSearchModel, one per element of the reply's "array" field,
 * in reply order. Each call issues one GET, and an empty "array" gives an empty list.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerBaomingStatSearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerBaomingStatSearchModel;

public class GdouManagerBaomingStatSearchEngineImpl implements IGdouManagerBaomingStatSearchEngine  {
	/**
	 * Created from the Activity in the constructor and used for every request.
	 */
	private HttpHelper httpHelper;
	
	public GdouManagerBaomingStatSearchEngineImpl(Activity activity){
		httpHelper = new HttpHelper(activity);
	}

	public ArrayList<GdouManagerBaomingStatSearchModel> list(String url,String userName,String passWord) throws Exception {
		try{
			String returnString = httpHelper.performGet(url, userName, passWord);
			ArrayList<GdouManagerBaomingStatSearchModel> arrayList = new ArrayList<GdouManagerBaomingStatSearchModel>();
			ObjectMapper m = new ObjectMapper();
			JsonNode nodeList = m.readValue(returnString, JsonNode.class);
            // findValue returns the first field named "array" at any depth. If none exists it
            // returns null, size() then throws, and the generic catch below turns that into
            // EngineImplExcepton.
            nodeList = nodeList.findValue("array");
			int nodeCount = nodeList.size();
			for(int i=0; i < nodeCount; i++){
				JsonNode node = nodeList.get(i);
				GdouManagerBaomingStatSearchModel model = new GdouManagerBaomingStatSearchModel();
				// Twelve keys are read per element, matched case-sensitively as written; every
				// lookup passes through StringHelper.getIsNullValue, including keys the element
				// lacks.
				model.setRN(StringHelper.getIsNullValue(node.findValue("RN")));
				model.setPeRecruitplanName(StringHelper.getIsNullValue(node.findValue("PeRecruitplanName")));
				model.setPeRecruitplanId(StringHelper.getIsNullValue(node.findValue("PeRecruitplanId")));
				model.setSiteName(StringHelper.getIsNullValue(node.findValue("SiteName")));
				model.setSiteId(StringHelper.getIsNullValue(node.findValue("SiteId")));
				model.setEdutypeName(StringHelper.getIsNullValue(node.findValue("EdutypeName")));
				model.setEdutypeId(StringHelper.getIsNullValue(node.findValue("EdutypeId")));
				model.setMajorName(StringHelper.getIsNullValue(node.findValue("MajorName")));
				model.setMajorId(StringHelper.getIsNullValue(node.findValue("MajorId")));
				model.setNoexam(StringHelper.getIsNullValue(node.findValue("Noexam")));
				model.setEnumId(StringHelper.getIsNullValue(node.findValue("EnumId")));
				model.setNum(StringHelper.getIsNullValue(node.findValue("Num")));
				arrayList.add(model);
			}
			return arrayList;
		}catch(HttpException he){
			throw new HttpException(he.getMessage());
		}catch (Exception e){
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
