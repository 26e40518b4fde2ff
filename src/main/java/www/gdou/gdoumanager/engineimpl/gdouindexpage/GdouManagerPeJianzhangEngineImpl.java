/*
 * Retrieves a single Jianzhang record as JSON, keeping Id, Title, ReportDate and Note, and renders
 * it as an HTML page with the date placed after the body text. The HttpHelper created from the
 * Context is the only state the two methods share. Fetch errors keep their HttpException type,
 * while JSON and rendering errors are reported as EngineImplExcepton with fixed messages.
 */
package www.gdou.gdoumanager.engineimpl.gdouindexpage;

import android.content.Context;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerPeJianzhangEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeJianzhangModel;

public class GdouManagerPeJianzhangEngineImpl implements IGdouManagerPeJianzhangEngine{
	private HttpHelper httpHelper;
	public GdouManagerPeJianzhangEngineImpl(Context context) {
		httpHelper = new HttpHelper(context);
	}
	@Override
	public GdouManagerPeJianzhangModel get(String url, String userName,String passWord) throws Exception{
		try {
			String returnString = httpHelper.performGet(url,userName,passWord);
			ObjectMapper m = new ObjectMapper();
			JsonNode node = m.readValue(returnString, JsonNode.class);

			GdouManagerPeJianzhangModel result = new GdouManagerPeJianzhangModel();
			// Only these four fields reach the model, and PeInfoNewsType and ReadCount are not
			// read here. Each lookup finds the first field with that name at any depth.
			result.setId(StringHelper.getIsNullValue(node.findValue("Id")));
			result.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
			result.setReportDate(StringHelper.getIsNullValue(node.findValue("ReportDate")));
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
	public String displayHtml(GdouManagerPeJianzhangModel model)
			throws Exception {
		try{
			// Escaped brackets make the title display literally: a title Guide is shown as
			// <<Guide>>.
			String title = "&lt;&lt;"+model.getTitle()+"&gt;&gt;";
			String note = model.getNote();
			// The date gets its own label and is rendered after Note, left-aligned, which reverses
			// the order used by the news pages.
			String reportDate = "发布时间:"+model.getReportDate();
					
			// Note is inserted unescaped, so its HTML renders. A null field appears as the text
			// null, because Java string concatenation writes null that way.
			String htmlString = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"></head>"
					+"<body><div>"+title+"</div>"
					+"<div>"+note+"</div>"
					+"<div  style=\"text-align: left;\">"+reportDate+"</div>"
					+ "</body></html>";

			htmlString = StringHelper.trimHtmlStyle(htmlString);
			return htmlString;
		}catch(Exception ex){
			throw new EngineImplExcepton("Html解析错误");
		}
	}

}
