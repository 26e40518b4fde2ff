/*
 * Fetches a list of entries for a student with an authenticated GET. Each element of the reply's
 * "array" field is mapped to a model with name, link, old link, image, description and duration.
 * The flow is the same as in the other list engines here: request, Jackson tree, then per-element
 * mapping, returning the models in reply order.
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
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeTchJsdxwareEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchJsdxwareModel;

public class GdouStudentPeTchJsdxwareEngineImpl implements
		IGdouStudentPeTchJsdxwareEngine {

	/**
	 * The only state the engine keeps, created from the parent activity and reused for each list
	 * call.
	 */
	private HttpHelper httpHelper;

	public GdouStudentPeTchJsdxwareEngineImpl(Activity parent) {
		this.httpHelper = new HttpHelper(parent);
	}

	@Override
	public ArrayList<GdouStudentPeTchJsdxwareModel> list(String url, String userName, String password)
			throws Exception {
		try {
			String returnString = this.httpHelper.performGet(url, userName, password);
			ObjectMapper m = new ObjectMapper();
			// findValue finds the first "array" field at any depth. When none exists, nodeList is
			// null and the size() call below throws, which surfaces as EngineImplExcepton.
			JsonNode nodeList = m.readValue(returnString, JsonNode.class)
					.findValue("array");
			ArrayList<GdouStudentPeTchJsdxwareModel> list = new ArrayList<GdouStudentPeTchJsdxwareModel>();
			int nodeCount = nodeList.size();
			// For {"array":[{"Name":"X","Duration":"10"}]} one model is built with Name X and
			// Duration 10; the other four keys are absent and reach StringHelper.getIsNullValue as
			// null.
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouStudentPeTchJsdxwareModel model = new GdouStudentPeTchJsdxwareModel();
				model.setName(StringHelper
						.getIsNullValue(node.findValue("Name")));
				model.setLink(StringHelper
						.getIsNullValue(node.findValue("Link")));
				model.setOldLink(StringHelper.getIsNullValue(node
						.findValue("OldLink")));
				model.setImage(StringHelper
						.getIsNullValue(node.findValue("Image")));
				model.setDescription(StringHelper.getIsNullValue(node
						.findValue("Description")));
				model.setDuration(StringHelper.getIsNullValue(node
						.findValue("Duration")));
				list.add(model);
			}
			return list;
		} catch (HttpException e) {
			// Rewrapped with the message only.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Every failure other than HttpException is reported with this fixed message and no
			// cause attached.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
