/*
 * Fetches a list from a server URL and turns the JSON reply into
 * GdouManagerPeTchProgramSearchModel objects. list sends a GET through the HttpHelper built in the
 * constructor and parses the body into a Jackson tree. It then copies nineteen named values from
 * each element of the first "array" field into a new model, keeping element order. The engine
 * keeps no state between calls apart from that helper, and it makes a fresh ObjectMapper on every
 * call.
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
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeTchProgramSearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramSearchModel;

public class GdouManagerPeTchProgramSearchEngineImpl
                                                    implements
                                                    IGdouManagerPeTchProgramSearchEngine {
	/**
	 * Created once per engine in the constructor and reused by every list call.
	 */
	private HttpHelper httpHelper;

	public GdouManagerPeTchProgramSearchEngineImpl(Activity activity) {
		this.httpHelper = new HttpHelper(activity);
	}

	public ArrayList<GdouManagerPeTchProgramSearchModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			String returnString = httpHelper
					.performGet(url, userName, passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// findValue searches the whole tree depth-first for the first field named "array". For
			// example, {"total":2,"array":[{...},{...}]} yields the two-element list, so the loop
			// runs for i = 0 and 1. If no such field exists, nodeList is null and size() throws,
			// which the generic catch turns into EngineImplExcepton.
			JsonNode nodeList = rootNode.findValue("array");
			ArrayList<GdouManagerPeTchProgramSearchModel> arrayList = new ArrayList<GdouManagerPeTchProgramSearchModel>();
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouManagerPeTchProgramSearchModel model = new GdouManagerPeTchProgramSearchModel();
				// Each lookup also searches nested objects, so a key missing at an element's top
				// level can be taken from a nested object that has it. A key found nowhere gives
				// null, and that null goes to StringHelper.getIsNullValue.
				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setName(StringHelper.getIsNullValue(node
						.findValue("Name")));
				model.setPeGrade(StringHelper.getIsNullValue(node
						.findValue("PeGrade")));
				// The JSON keys are matched case-sensitively and differ from the setter names here
				// and below: PeEdutype feeds eduType, PeMajor feeds major, GraduateMinCredit feeds
				// graduateMinGredit.
				model.setEduType(StringHelper.getIsNullValue(node
						.findValue("PeEdutype")));
				model.setMajor(StringHelper.getIsNullValue(node
						.findValue("PeMajor")));
				model.setFlagMajorType(StringHelper.getIsNullValue(node
						.findValue("FlagMajorType")));
				model.setGraduateMinGredit(StringHelper.getIsNullValue(node
						.findValue("GraduateMinCredit")));
				model.setDegreeAvgScore(StringHelper.getIsNullValue(node
						.findValue("DegreeAvgScore")));
				model.setDegreePaperScore(StringHelper.getIsNullValue(node
						.findValue("DegreePaperScore")));
				model.setPaperMinCredit(StringHelper.getIsNullValue(node
						.findValue("PaperMinCredit")));
				model.setPaperMinCreditHour(StringHelper.getIsNullValue(node
						.findValue("PaperMinCreditHour")));
				model.setPaperMinSemeser(StringHelper.getIsNullValue(node
						.findValue("PaperMinSemeser")));
				model.setMaxElective(StringHelper.getIsNullValue(node
						.findValue("MaxElective")));
				model.setMinSemester(StringHelper.getIsNullValue(node
						.findValue("MinSemester")));
				model.setMaxSemester(StringHelper.getIsNullValue(node
						.findValue("MaxSemester")));
				model.setFlagUniteA(StringHelper.getIsNullValue(node
						.findValue("FlagUniteA")));
				model.setFlagUniteB(StringHelper.getIsNullValue(node
						.findValue("FlagUniteB")));
				model.setFlagUniteC(StringHelper.getIsNullValue(node
						.findValue("FlagUniteC")));
				model.setNote(StringHelper.getIsNullValue(node
						.findValue("Note")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			// Only the message of the HTTP failure is carried into the new HttpException. The next
			// clause does not catch this throw; every other failure, such as a non-JSON body, ends
			// as EngineImplExcepton with a fixed message.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}

	}
}
