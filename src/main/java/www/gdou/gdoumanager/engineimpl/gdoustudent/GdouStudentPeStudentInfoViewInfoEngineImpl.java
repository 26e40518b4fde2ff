/*
 * Loads one student's profile with an authenticated GET and maps the JSON reply onto a single
 * model. The reply is parsed into a Jackson tree, and each profile field is read by its key. These
 * fields run from photo link and registration number through site, grade and major to contact
 * details, login id and password. Each value passes through StringHelper.getIsNullValue before its
 * setter. Nothing is kept between calls except the HttpHelper made at construction.
 */
package www.gdou.gdoumanager.engineimpl.gdoustudent;

import android.app.Activity;

import org.apache.http.HttpException;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import www.gdou.gdoumanager.commons.HttpHelper;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.exception.EngineImplExcepton;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeStudentInfoViewInfoEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeStudentInfoViewInfoModel;

/**
 * @Description 学籍信息-学生信息
 */
public class GdouStudentPeStudentInfoViewInfoEngineImpl implements
		IGdouStudentPeStudentInfoViewInfoEngine {

	private HttpHelper httpHelper;

	public GdouStudentPeStudentInfoViewInfoEngineImpl(Activity parent) {
		this.httpHelper = new HttpHelper(parent);
	}

	@Override
	public GdouStudentPeStudentInfoViewInfoModel get(String url, String userName, String passWord)
			throws Exception {
		try {
			String returnString = this.httpHelper.performGet(url, userName, passWord);
			ObjectMapper m = new ObjectMapper();
			// The whole reply is read as one object. findValue searches it and its descendants, so
			// a key that appears only inside a nested object is still picked up, and the first
			// match wins.
			JsonNode node = m.readValue(returnString, JsonNode.class);
			GdouStudentPeStudentInfoViewInfoModel model = new GdouStudentPeStudentInfoViewInfoModel();
			// Every field follows the same pattern: look up the exact, case-sensitive key, pass
			// the node through StringHelper.getIsNullValue, then set it. Adding a field means one
			// model setter and one such line with the server's key.
			model.setPhotoLink(StringHelper.getIsNullValue(node
					.findValue("PhotoLink")));
			model.setRegNo(StringHelper.getIsNullValue(node
					.findValue("RegNo")));
			model.setTrueName(StringHelper.getIsNullValue(node
					.findValue("TrueName")));
			model.setGender(StringHelper.getIsNullValue(node
					.findValue("Gender")));
			model.setFork(StringHelper.getIsNullValue(node.findValue("Fork")));
			model.setBirthday(StringHelper.getIsNullValue(node
					.findValue("Birthday")));
			model.setLoginNum(StringHelper.getIsNullValue(node
					.findValue("LoginNum")));
			model.setLastLoginDate(StringHelper.getIsNullValue(node
					.findValue("LastLoginDate")));
			model.setPeSite(StringHelper.getIsNullValue(node
					.findValue("PeSite")));
			model.setPeGrade(StringHelper.getIsNullValue(node
					.findValue("PeGrade")));
			model.setPeEdutype(StringHelper.getIsNullValue(node
					.findValue("PeEdutype")));
			model.setPeMajor(StringHelper.getIsNullValue(node
					.findValue("PeMajor")));
			model.setMajorType(StringHelper.getIsNullValue(node
					.findValue("MajorType")));
			model.setXueli(StringHelper.getIsNullValue(node.findValue("Xueli")));
			model.setZzmm(StringHelper.getIsNullValue(node.findValue("Zzmm")));
			model.setCardType(StringHelper.getIsNullValue(node
					.findValue("CardType")));
			model.setCardNo(StringHelper.getIsNullValue(node
					.findValue("CardNo")));
			model.setAddress(StringHelper.getIsNullValue(node
					.findValue("Address")));
			model.setZip(StringHelper.getIsNullValue(node.findValue("Zip")));
			model.setWorkplace(StringHelper.getIsNullValue(node
					.findValue("Workplace")));
			model.setMobilephone(StringHelper.getIsNullValue(node
					.findValue("Mobilephone")));
			model.setPhone(StringHelper.getIsNullValue(node.findValue("Phone")));
			model.setEmail(StringHelper.getIsNullValue(node.findValue("Email")));
			model.setPublishDate(StringHelper.getIsNullValue(node
					.findValue("PublishDate")));
			model.setLoginId(StringHelper.getIsNullValue(node
					.findValue("LoginId")));
			// The password is taken from the reply like any other field and stored on the returned
			// model.
			model.setPassword(StringHelper.getIsNullValue(node
					.findValue("Password")));
			return model;
		} catch (HttpException e) {
			// Only the message survives into the rethrown HttpException.
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// A reply that is not JSON, or any other failure that is not an HttpException, becomes
			// EngineImplExcepton with this fixed message and no cause attached.
			throw new EngineImplExcepton("Json解析错误");
		}
	}
}
