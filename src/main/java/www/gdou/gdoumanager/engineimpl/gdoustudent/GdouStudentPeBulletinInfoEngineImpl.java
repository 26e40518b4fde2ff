/*
 * Loads one bulletin and renders it for display. get performs an authenticated GET and fills a
 * single GdouStudentPeBulletinInfoModel from keys found anywhere in the parsed reply. displayHtml
 * takes that model and joins its title, publish date and note into a small UTF-8 HTML page, which
 * StringHelper.trimHtmlStyle processes before it is returned. Callers use get first and pass its
 * result to displayHtml. Failures in get become HttpException or EngineImplExcepton("Json解析错误").
 * Failures in displayHtml become EngineImplExcepton("Html解析错误").
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.content.Context;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeBulletinInfoEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeBulletinInfoModel;

public class GdouStudentPeBulletinInfoEngineImpl implements
		IGdouStudentPeBulletinInfoEngine {
	
	private HttpHelper httpHelper;
	
	public GdouStudentPeBulletinInfoEngineImpl(Context context) {
		// 实例化
		this.httpHelper = new HttpHelper(context);
	}
	
	/*
	 *获取某一信息对象
	 * @see www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeBulletinInfoEngine#get(java.lang.String, java.lang.String, java.lang.String)
	 */
	public GdouStudentPeBulletinInfoModel get(String url, String userName,
			String passWord) throws Exception {
		JsonNode jNode;
		
		try {
			// 获取Web服务请求字符串
			String returnString = httpHelper.performGet(url, userName,
					passWord);
			ObjectMapper mapper = new ObjectMapper();
			jNode = mapper.readValue(returnString, JsonNode.class);
			GdouStudentPeBulletinInfoModel model = new GdouStudentPeBulletinInfoModel();
			// The reply is not expected to hold an "array" field. findValue on the root returns
			// the first field with each name at any depth, so a bulletin wrapped in an outer
			// object is still read.
			model.setBulletinId(StringHelper.getIsNullValue(jNode
					.findValue("BulletinId")));
			model.setTitle(StringHelper.getIsNullValue(jNode
					.findValue("Title")));
			model.setPublishDate(StringHelper.getIsNullValue(jNode
					.findValue("PublishDate")));
			model.setTrueName(StringHelper.getIsNullValue(jNode
					.findValue("TrueName")));
			model.setNote(StringHelper.getIsNullValue(jNode
					.findValue("Note")));
			return model;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		}catch(Exception e)
		{
			throw new EngineImplExcepton("Json解析错误");
		}
	}
	
	/*
	 * 将某一信息对象转换成HTML格式返回
	 * @see www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeBulletinInfoEngine#displayHtml(www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeBulletinInfoModel)
	 */
	public String displayHtml(GdouStudentPeBulletinInfoModel model) throws Exception {
		try {
			//将标题、时间、信息内容拼装成HTML文本
			String s="&lt;&lt;"+model.getTitle()+"&gt;&gt;";
			String s1="时间:"+model.getPublishDate();
			// String concatenation turns a null title, date or note into the text "null" rather
			// than throwing. The note is inserted without escaping, so any markup in it is
			// rendered.
			String htmlString = "<html><head><meta http-equiv=\"Content-Type\" " +
					"content=\"text/html;" + "charset=utf-8\"></head>" + "<body>" + 
					"<div>" + s + "</div>" + "<div>" + s1 + "</div>" + "<div>" +
					model.getNote() + "</div>" + "</body></html>";
			// trimHtmlStyle runs on the whole page, head included, after assembly.
			htmlString = StringHelper.trimHtmlStyle(htmlString);
			return htmlString;
		} catch (Exception e) {
			// A null model throws inside the try and is reported as an HTML error.
			throw new EngineImplExcepton("Html解析错误");
		}
	}

}
