/*
 * Stand-in for the school's server: the paths of the student's notice, profile, bulletins,
 * teaching plan, courses, course hub, videos, links, homework and questions.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class StudentRoutes {
	static void register() {
		StandInServer.route("GdouStudentPeStudentInfoViewInfo",
				q -> StandInServer.first("studentProfiles", "LoginId", q.get("loginId")));
		// The pictures that PhotoLink and the videos' Image name: the app fetches them with a plain
		// URL, without credentials; every picture is the same grey placeholder.
		StandInServer.openRoute("StudentImage", q -> placeholder());
		StandInServer.route("GdouStudentSsoUserWarn", q -> StandInServer.first("studentWarns", "LoginId", q.get("loginId")));
		StandInServer.route("GdouStudentPeStudentInfoCheckResume",
				q -> StandInServer.page(StandInServer.where("studentResumes", "LoginId", q.get("loginId")), q));
		StandInServer.route("GdouStudentPeBulletinView", q -> {
			ObjectNode page = StandInServer.page(StandInServer.where("studentBulletins", "BulletinId", ""), q);
			int length = Integer.parseInt(q.get("noteLength"));
			for (JsonNode row : page.get("array")) {
				String note = row.get("Note").asText().replaceAll("<[^>]*>", "");
				((ObjectNode) row).put("TopNote", note.substring(0, Math.min(length, note.length())));
			}
			return page;
		});
		StandInServer.route("GdouStudentPeBulletinInfo", q -> StandInServer.first("studentBulletins", "BulletinId", q.get("id")));
		// The plan of the student's major: one field per course group, in the order of the records.
		StandInServer.route("GdouStudentPeTchProgramToProgram", q -> {
			String major = StandInServer.first("studentProfiles", "LoginId", q.get("loginId")).path("PeMajor").asText();
			ObjectNode plan = StandInServer.JSON.createObjectNode();
			for (JsonNode row : StandInServer.where("studentProgramCourses", "PeMajor", major.isEmpty() ? "\u0000" : major)) {
				ArrayNode group = plan.has(row.get("Group").asText()) ? (ArrayNode) plan.get(row.get("Group").asText())
						: plan.putArray(row.get("Group").asText());
				group.add(row);
			}
			return plan;
		});
		StandInServer.route("GdouStudentPeTchProgramToProgramParameter",
				q -> StandInServer.first("studentProgramParameters", "LoginId", q.get("loginId")));
		for (String list : new String[] { "LearningCourses", "LearntCourses", "NotLearnCourses" }) {
			StandInServer.route("GdouStudent" + list, q -> StandInServer.page(
					StandInServer.where("student" + list, "LoginId", mustHave(q.get("loginId"))), q));
		}
		// The hub (type 1, with the ElectId) and the video list (type 2, with the ClassId) report a visit.
		StandInServer.route("GdouStudentSaveStudentActiveNum", q -> {
			if (!StandInServer.first("studentProfiles", "LoginId", q.get("loginId")).has("LoginId")) {
				return "False";
			}
			ObjectNode row = StandInServer.table("studentActiveNums").addObject();
			row.put("LoginId", q.get("loginId"));
			row.put("ElectId", q.get("electId"));
			row.put("ClassId", q.get("classId"));
			row.put("Type", q.get("type"));
			return "True";
		});
		StandInServer.route("GdouStudentPeCourseSegList", q -> StandInServer.page(StandInServer.like(
				StandInServer.where("studentCourseSegs", "FkCourse", mustHave(q.get("classId"))), "Name", q.get("keyword")), q));
		StandInServer.route("GdouStudentPeCourseSegWare", q -> StandInServer.first("studentCourseWares", "ClassId", q.get("classId")));
		StandInServer.route("GdouStudentPetchJsdxware", q -> StandInServer.page(StandInServer.like(
				StandInServer.where("studentJsdxwares", "ClassId", mustHave(q.get("classId"))), "Name", q.get("keyword")), q));
		StandInServer.route("GdouStudentToOpenLink", q -> StandInServer.page(StandInServer.where("studentOpenLinks", "Link", ""), q));
		StandInServer.route("GdouStudentTestHomeworkpaperInfoOnline", q -> {
			List<JsonNode> rows = new ArrayList<JsonNode>();
			for (JsonNode row : StandInServer.where("studentHomeworks", "ClassId", mustHave(q.get("classId")))) {
				if (row.get("LoginId").asText().equals(q.get("loginId"))) {
					rows.add(row);
				}
			}
			return StandInServer.page(rows, q);
		});
		// A paper's result page, as the student (userType student) or the teacher sees it.
		StandInServer.route("GdouTeacherTestHomeworkpaperInfoTestResult", q -> {
			for (JsonNode row : StandInServer.where("studentPaperResults", "PaperId", mustHave(q.get("paperId")))) {
				if (row.get("UserType").asText().equals(q.get("userType"))) {
					return row.get("Html").asText();
				}
			}
			// The teacher sees the course's submitted papers (tcPapers) as they stand.
			JsonNode paper = StandInServer.first("tcPapers", "Id", q.get("paperId"));
			return !"teacher".equals(q.get("userType")) || !paper.has("Id") ? "" : "<h3>" + paper.get("Title").asText()
					+ "</h3><p>" + paper.get("UserName").asText() + " " + paper.get("TestDate").asText() + "</p><p>"
					+ paper.get("IsCheck").asText() + " 得分：" + paper.get("Score").asText() + "</p>";
		});
		// A question posted to a course goes to the top of the course's questions (ClassId is the
		// CourseId), as the app shows it; the reply is the new question's Id, or -1.
		StandInServer.route("GdouStudentInteractionQuestionInfoAddQuestion", q -> {
			JsonNode user = StandInServer.first("studentProfiles", "LoginId", q.get("LoginId"));
			if (!user.has("LoginId") || mustHave(q.get("CourseId")).equals("\u0000") || mustHave(q.get("title")).equals("\u0000")) {
				return "-1";
			}
			ObjectNode row = StandInServer.table("tcQuestions").insertObject(0);
			row.put("ClassId", q.get("CourseId"));
			row.put("Id", "q" + System.nanoTime());
			row.put("Title", q.get("title"));
			row.put("UserName", user.get("TrueName").asText());
			row.put("LoginId", q.get("LoginId"));
			row.put("PublishDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			row.put("Body", q.get("Body"));
			row.put("From", q.get("Body").contains("发自:Android客户端") ? "发自:Android客户端" : "");
			return row.get("Id").asText();
		});
	}

	/** The value, or one that matches no record where an empty one would match all. */
	private static String mustHave(String value) {
		return value == null || value.isEmpty() ? "\u0000" : value;
	}

	private static byte[] placeholder() throws Exception {
		BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.LIGHT_GRAY);
		g.fillRect(0, 0, 60, 80);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
