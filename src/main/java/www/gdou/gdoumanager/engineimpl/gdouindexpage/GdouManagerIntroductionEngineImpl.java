/*
 * Fetches one JSON document over HTTP with the caller's URL and credentials, keeps its Msg value
 * in a GdouManagerIntroductionModel, and can wrap that value in a minimal UTF-8 HTML page. The two
 * methods share only the HttpHelper made in the constructor, and displayHtml renders a model of
 * the type get returns. Transport failures surface as HttpException and every other Exception as
 * EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdouindexpage;

import android.content.Context;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerIntroductionEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerIntroductionModel;

public class GdouManagerIntroductionEngineImpl implements IGdouManagerIntroductionEngine{
	private HttpHelper httpHelper;
	public GdouManagerIntroductionEngineImpl(Context context) {
		httpHelper = new HttpHelper(context);
	}
	@Override
	public GdouManagerIntroductionModel get(String url, String userName,String passWord) throws Exception{
		try {
			String returnString = httpHelper.performGet(url,userName,passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);

			GdouManagerIntroductionModel result = new GdouManagerIntroductionModel();
			// findValue returns the first field named Msg found at any depth of the tree, not only
			// at the top level. If no such field exists, it passes null to getIsNullValue.
			result.setMsg(StringHelper.getIsNullValue(node.findValue("Msg")));

			return result;
		} 
		catch (HttpException e) {
			throw new HttpException(e.getMessage());
		}
		catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		} 
	}

	@Override
	public String displayHtml(GdouManagerIntroductionModel model) throws Exception {
		try{
			// Msg is inserted without escaping, so any markup it holds renders as HTML. A null Msg
			// would appear in the page as the text null.
			String htmlString = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"></head>"
					+"<body><div>"+model.getMsg()+"</div>"
					+ "</body></html>";

			htmlString = StringHelper.trimHtmlStyle(htmlString);
			return htmlString;
		}catch(Exception ex){
			throw new EngineImplExcepton("Html解析错误");
		}
	}
}
