/*
 * Fetches one announcement as JSON and copies its Id, Title, PublishDate, PublisherName and Body
 * into a model. displayHtml then turns such a model into a small HTML page. The two methods share
 * only the HttpHelper, so a caller passes the result of get to displayHtml.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionAnnounceInfoGetEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionAnnounceInfoGetModel;

//教师互动－告示－详情查询实现类
public class GdouTeacherInteractionAnnounceInfoGetEngineImpl implements
		IGdouTeacherInteractionAnnounceInfoGetEngine {

	/**
	 * Built once from the activity given to the constructor and reused by every get call.
	 */
	private HttpHelper httpHelper;

	public GdouTeacherInteractionAnnounceInfoGetEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public GdouTeacherInteractionAnnounceInfoGetModel get(String url,String userName,String passWord)
			throws Exception {

		try {
			String returnString = httpHelper.performGet(url,userName,passWord);

			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);

			GdouTeacherInteractionAnnounceInfoGetModel model = new GdouTeacherInteractionAnnounceInfoGetModel();
			
			// findValue searches the whole tree and returns the first field with that name, or
			// null when there is none, so a key nested anywhere in the reply still fills the
			// model.
			model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
			model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
			model.setPublishDate(StringHelper.getIsNullValue(node.findValue("PublishDate")));
			model.setPublisherName(StringHelper.getIsNullValue(node.findValue("PublisherName")));
			model.setBody(StringHelper.getIsNullValue(node.findValue("Body")));
			
			return model;
		} catch (HttpException e) {
			// Only HTTP failures keep their own message; malformed JSON and every other error
			// become the fixed EngineImplExcepton below.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

	@Override
	public String displayHtml(GdouTeacherInteractionAnnounceInfoGetModel model)
			throws Exception {
		try {
			// The title is wrapped in escaped angle brackets so the page shows <<Title>> as text;
			// a null title prints as "null".
			String s = "&lt;&lt;"+model.getTitle()+"&gt;&gt;";
			String s1 = "时间:"+model.getPublishDate();
			String htmlString = "<html><head>"
					+"<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"></head><body>"
							+"<div>"+s+"</div>"
							+"<div  style=\"text-align: left;\">"+s1+"</div>"
							+"<div>"+model.getBody()+"</div>"
							+"</body></html>";

			return StringHelper.trimHtmlStyle(htmlString);
		} catch (Exception e) {
			throw new EngineImplExcepton("Html解析错误");
		}
	}

}
