/*
 * Fetches the bulletin list over HTTP GET and maps each element of the reply's "array" field to a
 * GdouTeacherPeBulletinViewModel. Each model holds the id, title, publish and update dates,
 * TrueName and TopNote, all as strings. A new list is built on every call and keeps the server's
 * order. Network errors come back as HttpException; parse errors and a reply without "array" both
 * become EngineImplExcepton.
 */
package www.gdou.gdoumanager.engineimpl.gdouteacher;

import android.app.Activity;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherPeBulletinViewEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherPeBulletinViewModel;

public class GdouTeacherPeBulletinViewEngineImpl implements
		IGdouTeacherPeBulletinViewEngine {
	private HttpHelper httpHelper;

	public GdouTeacherPeBulletinViewEngineImpl(Activity activity) {
		httpHelper = new HttpHelper(activity);
	}

	@Override
	public ArrayList<GdouTeacherPeBulletinViewModel> list(String url,
			String userName, String passWord) throws Exception {
		try {
			String returnString = httpHelper
					.performGet(url, userName, passWord);
			// Created before parsing; if anything later throws, this list is dropped and never
			// returned partly filled.
			ArrayList<GdouTeacherPeBulletinViewModel> arrayList = new ArrayList<GdouTeacherPeBulletinViewModel>();
			ObjectMapper m = new ObjectMapper();
			JsonNode rootNode = m.readValue(returnString, JsonNode.class);
			// An empty array skips the loop and yields an empty list; a missing one fails on
			// size().
			JsonNode nodeList = rootNode.findValue("array");
			int nodeCount = nodeList.size();
			for (int i = 0; i < nodeCount; i++) {
				JsonNode node = nodeList.get(i);
				GdouTeacherPeBulletinViewModel model = new GdouTeacherPeBulletinViewModel();
				model.setBulletinId(StringHelper.getIsNullValue(node
						.findValue("BulletinId")));
				model.setTitle(StringHelper.getIsNullValue(node.findValue("Title")));
				model.setPublishDate(StringHelper.getIsNullValue(node
						.findValue("PublishDate")));
				model.setTrueName(StringHelper.getIsNullValue(node.findValue("TrueName")));
				model.setUpdateDate(StringHelper.getIsNullValue(node
						.findValue("UpdateDate")));
				// TopNote is copied as a string like the other fields; no value of it is
				// interpreted here.
				model.setTopNote(StringHelper.getIsNullValue(node
						.findValue("TopNote")));
				arrayList.add(model);
			}
			return arrayList;
		} catch (HttpException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
