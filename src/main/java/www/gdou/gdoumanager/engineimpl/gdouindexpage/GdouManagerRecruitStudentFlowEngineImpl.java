/*
 * Fetches a JSON document over HTTP using the caller's URL and credentials, keeps only its Msg
 * value in a GdouManagerRecruitStudentFlowModel, and wraps that value in a minimal UTF-8 HTML page
 * for display. get and displayHtml share only the HttpHelper made from the Context. Transport
 * errors stay HttpException, and the rest become EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdouindexpage;

import android.content.Context;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerRecruitStudentFlowEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerRecruitStudentFlowModel;

public class GdouManagerRecruitStudentFlowEngineImpl implements IGdouManagerRecruitStudentFlowEngine{
	private HttpHelper httpHelper;
	public GdouManagerRecruitStudentFlowEngineImpl(Context context) {
		httpHelper = new HttpHelper(context);
	}
	@Override
	public GdouManagerRecruitStudentFlowModel get(String url, String userName,String passWord) throws Exception{
		try {
			String returnString = httpHelper.performGet(url,userName,passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);

			GdouManagerRecruitStudentFlowModel result = new GdouManagerRecruitStudentFlowModel();
			// Only Msg is used. findValue finds the first field of that name at any depth, and
			// every other field in the response is ignored.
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
	public String displayHtml(GdouManagerRecruitStudentFlowModel model) throws Exception {
		try{
			
			// Msg goes into the page unescaped, so it is rendered as HTML rather than shown as
			// text. A null Msg would print as null.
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
