/*
 * Loads one course material record as JSON and builds a model from its Id, Title, PublishDate and
 * Content. displayHtml takes that model and renders the title, a publish-time line and the content
 * as one HTML page, then passes the page through StringHelper.trimHtmlStyle.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionTeachclassInfoGetKCZLEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoGetKCZLModel;

//教师互动－课程资料实现类
public class GdouTeacherInteractionTeachclassInfoGetKCZLEngineImpl implements
		IGdouTeacherInteractionTeachclassInfoGetKCZLEngine {
	
	/**
	 * One helper per engine, built from the constructor's activity and used by get.
	 */
	private HttpHelper httpHelper;

	public GdouTeacherInteractionTeachclassInfoGetKCZLEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public GdouTeacherInteractionTeachclassInfoGetKCZLModel get(String urlString,String userName,String passWord)
			throws Exception {
		try {
			String returnString = httpHelper.performGet(urlString,userName,passWord);
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node = mapper.readValue(returnString, JsonNode.class);
			
			GdouTeacherInteractionTeachclassInfoGetKCZLModel model = new GdouTeacherInteractionTeachclassInfoGetKCZLModel();
			
			// findValue returns the first matching field at any depth, or null when absent, before
			// StringHelper.getIsNullValue handles it.
			model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
			model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
			model.setPublishDate(StringHelper.getIsNullValue(node.findValue("PublishDate")));
			model.setContent(StringHelper.getIsNullValue(node.findValue("Content")));
			
			return model;
		} catch (HttpException e) {
			// Network errors are rethrown with their message; any other exception, such as
			// malformed JSON, becomes the fixed JSON error.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

	@Override
	public String displayHtml(GdouTeacherInteractionTeachclassInfoGetKCZLModel model) throws Exception {
		try {
			// The escaped brackets make the title display as <<Title>> rather than being read as a
			// tag.
			String s = "&lt;&lt;"+model.getTitle()+"&gt;&gt;";
			String s1 = "发布时间:"+model.getPublishDate();
			
			String htmlString = "<html><head>"
					+"<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"></head><body>"
							+"<div>"+s+"</div>"
							+"<div  style=\"text-align: left;\">"+s1+"</div>"
							+"<div>"+model.getContent()+"</div>"
							+"</body></html>";

			return StringHelper.trimHtmlStyle(htmlString);
		} catch (Exception e) {
			// Any failure while building the page, such as a null model, is reported with one
			// fixed HTML error message.
			throw new EngineImplExcepton("Html解析错误");
		}
	}
	
}
