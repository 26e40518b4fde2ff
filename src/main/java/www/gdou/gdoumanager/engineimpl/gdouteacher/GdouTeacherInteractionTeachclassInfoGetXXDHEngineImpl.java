/*
 * Loads an information notice as JSON, keeps only its Msg field in a model, and renders that
 * message alone inside a minimal HTML page. get supplies the model that displayHtml consumes.
 * Neither step adds a title or date, unlike the other detail engines.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionTeachclassInfoGetXXDHEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoGetXXDHModel;

//教师互动－信息动态实现类
public class GdouTeacherInteractionTeachclassInfoGetXXDHEngineImpl implements
		IGdouTeacherInteractionTeachclassInfoGetXXDHEngine {

	/**
	 * Created once from the constructor's activity and shared by calls to get.
	 */
	private HttpHelper httpHelper;

	public GdouTeacherInteractionTeachclassInfoGetXXDHEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public GdouTeacherInteractionTeachclassInfoGetXXDHModel get(String url, String userName, String passWord) throws Exception {

		try {
			String returnString = httpHelper.performGet(url,userName,passWord);
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node = mapper.readValue(returnString, JsonNode.class);
			
			GdouTeacherInteractionTeachclassInfoGetXXDHModel model = new GdouTeacherInteractionTeachclassInfoGetXXDHModel();
			// Msg is the only field read; findValue returns the first "Msg" anywhere in the reply,
			// or null if there is none.
			model.setMsg(StringHelper.getIsNullValue(node.findValue("Msg")));
			
			return model;

		} catch (HttpException e) {
			// HTTP failures keep their message, while any parse error is replaced by the fixed
			// JSON error.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

	@Override
	public String displayHtml(GdouTeacherInteractionTeachclassInfoGetXXDHModel model) throws Exception {

		try {
			// A null model throws here and is reported by the catch below as an HTML error.
			String msg = model.getMsg();
			
			String htmlString = "<html><head>"
					+"<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"></head><body>"
							+"<div>"+msg+"</div>"
							+"</body></html>";

			return StringHelper.trimHtmlStyle(htmlString);
		} catch (Exception e) {
			throw new EngineImplExcepton("Html解析错误");
		}

	}

}
