/*
 * Fetches a list of announcements as JSON and turns each element of its "array" field into a model
 * holding Id, Title, PublisherName and PublishDate. The models keep the order of the reply.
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
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionAnnounceInfoSearchEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionAnnounceInfoSearchModel;

//互动查询实现类
public class GdouTeacherInteractionAnnounceInfoSearchEngineImpl implements IGdouTeacherInteractionAnnounceInfoSearchEngine {

	/**
	 * One helper per engine, created from the constructor's activity and used by each list call.
	 */
	private HttpHelper httpHelper;

	public GdouTeacherInteractionAnnounceInfoSearchEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherInteractionAnnounceInfoSearchModel> list(String url,String userName,String passWord)
			throws Exception {
		
		try {
			String returnString = httpHelper.performGet(url,userName,passWord);
			
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);
			// If no "array" field exists, findValue returns null and size() throws, which the last
			// catch reports as a JSON error.
			JsonNode nodeList = node.findValue("array");

			int nodeCount = nodeList.size();

			ArrayList<GdouTeacherInteractionAnnounceInfoSearchModel> arrayList = new ArrayList<GdouTeacherInteractionAnnounceInfoSearchModel>();
			// An empty array gives an empty list, not null.
			for (int i = 0; i < nodeCount; i++) {

				GdouTeacherInteractionAnnounceInfoSearchModel model = new GdouTeacherInteractionAnnounceInfoSearchModel();

				// Pointing node at this element keeps the lookups below inside it, so each model
				// reads only its own entry.
				node = nodeList.get(i);

				model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
				model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
				model.setPublisherName(StringHelper.getIsNullValue(node.findValue("PublisherName")));
				model.setPublishDate(StringHelper.getIsNullValue(node.findValue("PublishDate")));

				arrayList.add(model);

			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

}
