/*
 * Stand-in for the school's server: the paths of the course screens: announcements, syllabus, material, questions and answers, homework and papers.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

final class TeacherCourseRoutes {
	static void register() {
		StandInServer.route("GdouTeacherInteractionAnnounceInfoSearch", q -> StandInServer.page(
				StandInServer.like(StandInServer.where("tcAnnounces", "ClassId", q.get("classId")), "Title", q.get("keyword")), q));
		StandInServer.route("GdouTeacherInteractionAnnounceInfoGet", q -> StandInServer.first("tcAnnounces", "Id", q.get("id")));
		StandInServer.route("GdouTeacherInteractionTeachclassInfoGetXXDH", q -> StandInServer.first("tcSyllabus", "ClassId", q.get("classId")));
		for (String type : new String[] { "KCZL", "ZFX" }) {
			StandInServer.route("GdouTeacherInteractionTeachclassInfoSearch" + type, q -> StandInServer.page(StandInServer.like(
					StandInServer.like(StandInServer.where("tcMaterials", "ClassId", q.get("classId")), "Type", type), "Title", q.get("searchName")), q));
			StandInServer.route("GdouTeacherInteractionTeachclassInfoGet" + type, q -> StandInServer.first("tcMaterials", "Id", q.get("id")));
		}
		questions();
		homework();
	}

	// A question is answered ("是") once it has an answer; the thread is the question, then its answers.
	private static void questions() {
		StandInServer.route("GdouTeacherInteractionQuestionInfoSearch", q -> {
			List<JsonNode> rows = new ArrayList<JsonNode>();
			for (JsonNode row : StandInServer.like(StandInServer.like(StandInServer.where("tcQuestions", "ClassId", q.get("classId")),
					"Title", q.get("title")), "UserName", q.get("nickName"))) {
				ObjectNode copy = copy(row);
				copy.put("Status", StandInServer.where("tcAnswers", "QuestionId", row.get("Id").asText()).isEmpty() ? "否" : "是");
				if (q.get("status").isEmpty() || q.get("status").equals(copy.get("Status").asText())) {
					rows.add(copy);
				}
			}
			return StandInServer.page(rows, q);
		});
		StandInServer.route("GdouTeacherInteractionQuestionInfoGet", q -> {
			List<JsonNode> rows = new ArrayList<JsonNode>();
			JsonNode question = StandInServer.first("tcQuestions", "Id", q.get("questionId"));
			if (question.has("Id")) {
				rows.add(post(question, "提问", q.get("loginId")));
				for (JsonNode answer : StandInServer.where("tcAnswers", "QuestionId", question.get("Id").asText())) {
					rows.add(post(answer, "回答", q.get("loginId")));
				}
			}
			return StandInServer.page(rows, q);
		});
		StandInServer.route("GdouTeacherInteractionQuestionInfoAddAnswer", q -> {
			if (!StandInServer.first("tcQuestions", "Id", q.get("QuestionId")).has("Id") || q.get("Body").isEmpty()) {
				return "-1";
			}
			String id = "a" + System.nanoTime();
			ObjectNode answer = StandInServer.table("tcAnswers").addObject();
			answer.put("QuestionId", q.get("QuestionId"));
			answer.put("Id", id);
			answer.put("UserName", StandInServer.first("users", "LoginId", q.get("LoginId")).path("TrueName").asText());
			answer.put("LoginId", q.get("LoginId"));
			answer.put("PublishDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			answer.put("Body", q.get("Body"));
			answer.put("From", q.get("Body").contains("发自:Android客户端") ? "发自:Android客户端" : "");
			return id;
		});
		StandInServer.route("GdouTeacherInteractionQuestionInfoDeleteQuestion", q -> {
			boolean found = remove("tcQuestions", "Id", q.get("id"));
			remove("tcAnswers", "QuestionId", q.get("id"));
			return found ? "True" : "False";
		});
		StandInServer.route("GdouTeacherInteractionQuestionInfoDeleteAnswer", q -> remove("tcAnswers", "Id", q.get("id")) ? "True" : "False");
	}

	// The teacher may delete every post; others only their own.
	private static ObjectNode post(JsonNode row, String type, String loginId) {
		ObjectNode copy = copy(row);
		// The app's sign-off is shown from From, so TopBody leaves it out.
		String text = row.get("Body").asText().replaceAll("<p[^>]*>发自:Android客户端</p>", "").replaceAll("<[^>]*>", "").trim();
		copy.put("Type", type);
		copy.put("TopBody", text.length() > 150 ? text.substring(0, 150) + "...查看详细" : text);
		copy.put("CanDelete", loginId.equals(row.get("LoginId").asText())
				|| "1".equals(StandInServer.first("users", "LoginId", loginId).path("Role").asText()) ? "True" : "False");
		return copy;
	}

	private static void homework() {
		StandInServer.route("GdouTeacherTestHomeworkpaperInfoOnlineList", q -> StandInServer.page(StandInServer.where("tcHomeworks", "ClassId", q.get("classId")), q));
		StandInServer.route("GdouTeacherTestHomeworkpaperInfoExamList", q -> StandInServer.page(StandInServer.where("tcExams", "ClassId", q.get("classId")), q));
		StandInServer.route("GdouTeacherTestHomeworkpaperInfoGet", q -> {
			List<JsonNode> rows = new ArrayList<JsonNode>();
			for (JsonNode row : StandInServer.like(StandInServer.where("tcPapers", "HomeworkId", q.get("id")), "UserName", q.get("userName"))) {
				if ((q.get("score").isEmpty() || q.get("score").equals(row.get("Score").asText()))
						&& (q.get("isCheck").isEmpty() || q.get("isCheck").equals(row.get("IsCheck").asText()))) {
					rows.add(row);
				}
			}
			ObjectNode page = StandInServer.page(rows, q);
			page.put("count", String.valueOf(rows.size()));
			return page;
		});
		StandInServer.route("GdouTeacherTestHomeworkpaperInfoDelete", q -> remove("tcPapers", "Id", q.get("paperId")) ? "True" : "False");
	}

	private static ObjectNode copy(JsonNode row) {
		ObjectNode copy = StandInServer.JSON.createObjectNode();
		copy.putAll((ObjectNode) row);
		return copy;
	}

	private static boolean remove(String table, String field, String value) {
		boolean found = false;
		for (Iterator<JsonNode> it = StandInServer.table(table).iterator(); it.hasNext();) {
			if (it.next().path(field).asText().equals(value)) {
				it.remove();
				found = true;
			}
		}
		return found;
	}
}
