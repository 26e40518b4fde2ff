/*
 * Fetches the user's warning message and can render it as a small HTML page. get reads the Msg
 * field from the JSON response and substitutes a fixed notice when it is empty. displayHtml then
 * wraps that text in a page declaring UTF-8 and passes it through StringHelper.trimHtmlStyle.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentSsoUserWarnEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentSsoUserWarnModel;

public class GdouStudentSsoUserWarnEngineImpl implements
		IGdouStudentSsoUserWarnEngine {


	private HttpHelper httpHelper;

	public GdouStudentSsoUserWarnEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public GdouStudentSsoUserWarnModel get(String url, String userName,
			String passWord) throws Exception {
		try {
			/* 通过api获取返回的数据 */
			String returnString = httpHelper.performGet(url, userName, passWord);

			ObjectMapper m = new ObjectMapper();
			/* 将返回的数据读取为Json */
			JsonNode node = m.readValue(returnString, JsonNode.class);
			
			GdouStudentSsoUserWarnModel model = new GdouStudentSsoUserWarnModel();
			model.setMsg(StringHelper.getIsNullValue(node.findValue("Msg")));
			// An empty Msg is swapped for the fixed notice, so a model returned from here carries
			// non-empty text.
			if ( model.getMsg().equals("") ) {
				model.setMsg("无任何信息!");
			}
			
			return model ;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}

	@Override // 转换成Html
	public String displayHtml(GdouStudentSsoUserWarnModel model) throws Exception {
		try {
			// The message text is inserted without escaping, so any tags inside it become part of
			// the page.
			String htmlString = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"></head>" +
					"<body>" +
					"<div>"+ model.getMsg() +"</div>" +
					"</body></html>";

			return StringHelper.trimHtmlStyle(htmlString);
		} catch (Exception e) {
			throw new EngineImplExcepton("Html解析错误");
		}
	}

	
}
