/*
 * Fetches one JSON object through HttpHelper and copies five of its fields into a
 * GdouManagerPeBulletinGetModel. displayHtml then renders such a model as a small UTF-8 HTML page
 * with the title, the publish date and the note.
 */
package www.gdou.gdoumanager.engineimpl.gdoumanager;

import android.content.Context;
import android.text.TextUtils;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeBulletinGetEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeBulletinGetModel;

public class GdouManagerPeBulletinGetEngineImpl implements IGdouManagerPeBulletinGetEngine {
	private HttpHelper httpHelper;
	
	public GdouManagerPeBulletinGetEngineImpl(Context context){
		httpHelper = new HttpHelper(context);
	}

	public GdouManagerPeBulletinGetModel get(String url, String userName, String passWord) throws Exception {
		try{
			String returnString = httpHelper.performGet(url, userName, passWord);
			ObjectMapper m = new ObjectMapper();
			// The reply is read as a single object, not an array; findValue still searches nested
			// objects for each key.
			JsonNode node = m.readValue(returnString, JsonNode.class);
			GdouManagerPeBulletinGetModel model = new GdouManagerPeBulletinGetModel();
			model.setId(StringHelper.getIsNullValue(node.findValue("Id")));
			model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
			model.setPublishDate(StringHelper.getIsNullValue(node.findValue("PublishDate")));
			model.setTrueName(StringHelper.getIsNullValue(node.findValue("TrueName")));
			model.setNote(StringHelper.getIsNullValue(node.findValue("Note")));
			return model;
		}catch(HttpException he){
			throw new HttpException(he.getMessage());
		}catch (Exception e){
			throw new EngineImplExcepton("Json解析错误");
		}
	}

	public String displayHtml(GdouManagerPeBulletinGetModel model) throws Exception {
		try{
			// Title and date are HTML-escaped, and the title is wrapped in escaped angle brackets
			// so it shows as <<title>> on the page.
			String s = "&lt;&lt;" + TextUtils.htmlEncode(model.getTitle()) + "&gt;&gt;";
			String s1 = "时间:" + TextUtils.htmlEncode(model.getPublishDate());
			// The note is inserted without escaping, so any markup it holds is rendered as HTML.
			String htmlString = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"></head><body><div>" + s + "</div><div  style=\"text-align: left;\">" + s1 + "</div><div>" + model.getNote() + "</div></body></html>";
		
			// The assembled page is passed through StringHelper.trimHtmlStyle before returning;
			// any exception here becomes EngineImplExcepton with an HTML error message.
			return StringHelper.trimHtmlStyle(htmlString);
		}catch (Exception e){
			throw new EngineImplExcepton("Html解析错误");
		}
	}

}
