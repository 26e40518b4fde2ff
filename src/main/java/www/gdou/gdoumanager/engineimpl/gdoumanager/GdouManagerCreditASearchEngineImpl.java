/*
 * Fetches rows from a URL with the given credentials through HttpHelper and maps each element of
 * the reply's "array" field to a GdouManagerCreditASearchModel, returning them in reply order.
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
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerCreditASearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerCreditASearchModel;

public class GdouManagerCreditASearchEngineImpl implements IGdouManagerCreditASearchEngine  {
	private HttpHelper httpHelper;
	
	public GdouManagerCreditASearchEngineImpl(Activity activity){
		httpHelper = new HttpHelper(activity);
	}

	public ArrayList<GdouManagerCreditASearchModel> get(String url,String userName, String passWord) throws Exception {
		try{
			String returnString = httpHelper.performGet(url, userName, passWord);
			// If "array" has no elements, this list is returned with no entries.
			ArrayList<GdouManagerCreditASearchModel> arrayList = new ArrayList<GdouManagerCreditASearchModel>();
			ObjectMapper m = new ObjectMapper();
			JsonNode nodeList = m.readValue(returnString, JsonNode.class);
            // The first field named "array" at any depth is used; without one, findValue gives
            // null and the size() call fails into the generic catch.
            nodeList = nodeList.findValue("array");
			int nodeCount = nodeList.size();
			for(int i=0; i < nodeCount; i++){
				JsonNode node = nodeList.get(i);
				GdouManagerCreditASearchModel model = new GdouManagerCreditASearchModel();
				// Nine keys are read per element, matched case-sensitively exactly as written
				// here, and each passes through StringHelper.getIsNullValue.
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setPeRecruitPlan(StringHelper.getIsNullValue(node.findValue("PeRecruitplan")));
				model.setPeSite(StringHelper.getIsNullValue(node.findValue("PeSite")));
				model.setCode(StringHelper.getIsNullValue(node.findValue("Code")));
				model.setPeEduType(StringHelper.getIsNullValue(node.findValue("PeEdutype")));
				model.setPeMajor(StringHelper.getIsNullValue(node.findValue("PeMajor")));
				model.setPeFeeLevel(StringHelper.getIsNullValue(node.findValue("PeFeeLevel")));
				model.setFeePercredit(StringHelper.getIsNullValue(node.findValue("FeePercredit")));
				model.setOweFeeLimit(StringHelper.getIsNullValue(node.findValue("OweFeeLimit")));
				arrayList.add(model);
			}
			return arrayList;
		}catch(HttpException e){
			throw new HttpException(e.getMessage());
		}catch (Exception e){
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
