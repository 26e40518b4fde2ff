/*
 * Loads a single news item as JSON, copies Id, Title, PeInfoNewsType, ReportDate, ReadCount and
 * Note into a GdouManagerPeInfoNewGetWydtModel, and renders title, date and Note as an HTML page
 * whose images get a fixed width. The HttpHelper built from the Context is the only state the
 * methods share. displayHtml renders a model of the type get returns. HTTP errors stay
 * HttpException, while parse and rendering errors become EngineImplExcepton with fixed messages.
 */
package www.gdou.gdoumanager.engineimpl.gdouindexpage;

import android.content.Context;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerPeInfoNewGetWydtEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewGetWydtModel;

public class GdouManagerPeInfoNewGetWydtEngineImpl implements IGdouManagerPeInfoNewGetWydtEngine{
	private HttpHelper httpHelper;
	public GdouManagerPeInfoNewGetWydtEngineImpl(Context context) {
		httpHelper = new HttpHelper(context);
	}
	@Override
	public GdouManagerPeInfoNewGetWydtModel get(String url, String userName,String passWord) throws Exception{

		try {
			String returnString = httpHelper.performGet(url,userName,passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);

			GdouManagerPeInfoNewGetWydtModel result = new GdouManagerPeInfoNewGetWydtModel();
			// Each field is looked up on its own with findValue, which searches at any depth. A
			// missing field passes null to getIsNullValue instead of throwing at the lookup.
			result.setId(StringHelper.getIsNullValue(node.findValue("Id")));
			result.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
			result.setPeInfoNewsType(StringHelper.getIsNullValue(node.findValue("PeInfoNewsType")));
			result.setReportDate(StringHelper.getIsNullValue(node.findValue("ReportDate")));
			result.setReadCount(StringHelper.getIsNullValue(node.findValue("ReadCount")));
			result.setNote(StringHelper.getIsNullValue(node.findValue("Note")));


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
	public String displayHtml(GdouManagerPeInfoNewGetWydtModel model) throws Exception {
		try{
			
			// The brackets are entity-encoded so the browser shows them as text: a title of News
			// appears on screen as <<News>>.
			String title = "&lt;&lt;"+model.getTitle()+"&gt;&gt;";
			String reportDate = "时间:"+model.getReportDate();
			
			// The CSS rule sets every img to 280 pixels wide with height auto, so images inside
			// Note keep their aspect ratio. Note itself is inserted unescaped and renders as HTML,
			// and the body order is title, left-aligned date, then Note.
			String htmlString = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">"
					+"<style type=\"text/css\">img{width: 280px;height: auto;}</style>"
					+"</head><body><div>"+title+"</div>"
					+"<div  style=\"text-align: left;\">"+reportDate+"</div>"
					+"<div>"+model.getNote()+"</div>"
					+ "</body></html>";

			htmlString = StringHelper.trimHtmlStyle(htmlString);
			return htmlString;
		}catch(Exception ex){
			throw new EngineImplExcepton("Html解析错误");
		}
	}
}
