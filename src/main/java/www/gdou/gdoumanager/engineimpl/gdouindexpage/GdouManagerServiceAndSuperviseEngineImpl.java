/*
 * Fetches a JSON document using the caller's URL and credentials, keeps its Msg value in a
 * GdouManagerServiceAndSuperviseModel, and wraps that value in a bare UTF-8 HTML page. The two
 * methods share only the HttpHelper created from the Context, and displayHtml takes a model of the
 * type get returns. HttpException is passed on with its message, and any other Exception becomes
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
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerServiceAndSuperviseEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerServiceAndSuperviseModel;

public class GdouManagerServiceAndSuperviseEngineImpl implements IGdouManagerServiceAndSuperviseEngine{
	private HttpHelper httpHelper;
	public GdouManagerServiceAndSuperviseEngineImpl(Context context) {
		httpHelper = new HttpHelper(context);
	}
	@Override
	public GdouManagerServiceAndSuperviseModel get(String url, String userName,String passWord) throws Exception{
		try {
			String returnString = httpHelper.performGet(url,userName,passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);

			GdouManagerServiceAndSuperviseModel result = new GdouManagerServiceAndSuperviseModel();
			// findValue returns the first Msg found at any depth, or null when the response has
			// none. That null is handed to getIsNullValue rather than raising an error at the
			// lookup.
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
	public String displayHtml(GdouManagerServiceAndSuperviseModel model)
			throws Exception {
		try{
			// Msg is placed inside a single div without escaping, so its markup renders. A null
			// Msg shows up as the text null.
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
