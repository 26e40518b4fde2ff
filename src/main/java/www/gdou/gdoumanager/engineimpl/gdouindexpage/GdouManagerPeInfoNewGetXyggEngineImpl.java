/*
 * Fetches one item as JSON, copies six named fields into a GdouManagerPeInfoNewGetXyggModel, and
 * renders title, report date and Note as a small UTF-8 HTML page. Apart from the HttpHelper
 * created from the Context, the two methods share nothing, and displayHtml works on whatever model
 * it is given. Transport errors stay HttpException, while parse and rendering errors become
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
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerPeInfoNewGetXyggEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewGetXyggModel;

public class GdouManagerPeInfoNewGetXyggEngineImpl implements IGdouManagerPeInfoNewGetXyggEngine{
	private HttpHelper httpHelper;
	public GdouManagerPeInfoNewGetXyggEngineImpl(Context context) {
		httpHelper = new HttpHelper(context);
	}
	@Override
	public GdouManagerPeInfoNewGetXyggModel get(String url, String userName,String passWord) throws Exception{

		try {
			String returnString = httpHelper.performGet(url,userName,passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);

			GdouManagerPeInfoNewGetXyggModel result = new GdouManagerPeInfoNewGetXyggModel();
			// findValue returns the first matching field anywhere in the tree, so the lookups do
			// not depend on how the response is nested. An absent field yields null, which is
			// handed to getIsNullValue.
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
	public String displayHtml(GdouManagerPeInfoNewGetXyggModel model) throws Exception {
		try{
			
			// The angle brackets are entity-escaped so they display literally: a title Notice
			// shows as <<Notice>>.
			String title = "&lt;&lt;"+model.getTitle()+"&gt;&gt;";
			String reportDate = "时间:"+model.getReportDate();
			
			// The head carries only the charset meta tag and no image styling. The body order is
			// title, then the left-aligned date, then Note inserted unescaped so its markup
			// renders.
			String htmlString = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"></head>"
					+"<body><div>"+title+"</div>"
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
