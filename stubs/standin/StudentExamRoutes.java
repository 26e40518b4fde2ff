/*
 * Stand-in for the school's server: the paths of the student's exam booking, exam arrangements, fees, electives and scores.
 * The CheckCurrTime paths answer from the windows in examWindows and today's date; bookings and
 * cancels set and clear a course row's BookingDate.
 */
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class StudentExamRoutes {
	static void register() {
		String[][] lists = {
				{"GdouStudentPrExamDetailExamInfo", "examArrangements"},
				{"GdouStudentPrExamDetailMainCourseExamInfo", "examMainArrangements"},
				{"GdouStudentPrFeeDetailToDetail", "feePayments"},
				{"GdouStudentPrTchStuElectiveOldElective", "electivesOld"},
				{"GdouStudentToOldCourseScoreNowCourseScoreList", "scoresNow"},
				{"GdouStudentToOldCourseScoreToOldCourseScore", "scoresOpened"},
				{"GdouStudentToOtherCourseScoreUniteCourseScore", "scoresUnite"},
				{"GdouStudentToOtherCourseMainCourseScore", "scoresMainCourse"},
				{"GdouStudentToOtherCourseDegreeEnglishScore", "scoresDegreeEnglish"},
				{"GdouStudentLishiScore", "scoresHistory"}};
		for (String[] list : lists) {
			StandInServer.route(list[0], q -> StandInServer.page(StandInServer.where(list[1], "LoginId", q.get("loginId")), q));
		}
		StandInServer.route("GdouStudentPrExamDetailExamInfoCheckCurrTime", q -> check("ExamInfo"));
		StandInServer.route("GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTime", q -> check("MainCourseExamInfo"));
		StandInServer.route("GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTime", q -> check("NowCourseScore"));
		String[][] bookings = {
				{"GdouStudentPrExamBookingCourseReserver", "examBookingCourses", "CourseReserver"},
				{"GdouStudentPrExamBookingMainCourseReserver", "examBookingMainCourses", "MainCourseReserver"}};
		for (String[] b : bookings) {
			StandInServer.route(b[0] + "CheckCurrTime", q -> check(b[2]));
			StandInServer.route(b[0], q -> bookingPage(b[1], b[2], q, false));
			StandInServer.route(b[0] + "View", q -> bookingPage(b[1], b[2], q, true));
			StandInServer.route(b[0] + "Do", q -> book(b[1], b[2], q));
			StandInServer.route(b[0] + "Cancel", q -> cancel(b[1], b[2], q));
		}
		StandInServer.route("GdouStudentPrTchStuElectiveOldElectiveMain",
				q -> StandInServer.first("electiveSummaries", "LoginId", q.get("loginId")));
		StandInServer.route("GdouStudentPrFeeDetailFeeParameter", StudentExamRoutes::feeSummary);
	}

	/** {"Flag","Value"}: "True" while today lies in the named window, else "False" and why. */
	private static ObjectNode check(String window) {
		JsonNode w = StandInServer.first("examWindows", "Check", window);
		String today = LocalDate.now().toString(), start = w.path("StartDate").asText(), end = w.path("EndDate").asText();
		boolean open = today.compareTo(start) >= 0 && today.compareTo(end) <= 0;
		String name = w.path("Name").asText(), period = name + "时间为" + start + "至" + end;
		ObjectNode reply = StandInServer.JSON.createObjectNode();
		reply.put("Flag", open ? "True" : "False");
		reply.put("Value", open ? period : "现在不是" + name + "时间，" + period + "！");
		return reply;
	}

	/** The student's open (not booked) or booked course rows, a page of them, with the window's answer. */
	private static ObjectNode bookingPage(String table, String window, Map<String, String> q, boolean booked) {
		List<JsonNode> rows = new ArrayList<JsonNode>();
		for (JsonNode row : StandInServer.where(table, "LoginId", q.get("loginId"))) {
			if (row.path("BookingDate").asText().isEmpty() != booked) {
				rows.add(row);
			}
		}
		ObjectNode page = StandInServer.page(rows, q);
		page.put("isActive", check(window));
		return page;
	}

	private static ObjectNode book(String table, String window, Map<String, String> q) {
		ObjectNode reply = check(window);
		JsonNode row = StandInServer.first(table, "Id", q.get("optionId"));
		String refusal = !reply.get("Flag").asText().equals("True") ? reply.get("Value").asText()
				: !row.path("LoginId").asText().equals(q.get("loginId")) ? "没有找到该课程！"
				: !row.path("BookingDate").asText().isEmpty() ? "你已经预约了［" + row.path("CourseName").asText() + "］！"
				: "False".equals(row.path("IsActive").asText()) ? "［" + row.path("CourseName").asText() + "］现在不能预约！" : null;
		if (refusal == null) {
			((ObjectNode) row).put("BookingDate", LocalDate.now().toString());
		}
		reply.put("Flag", refusal == null ? "True" : "False");
		reply.put("Value", refusal == null ? "预约成功" : refusal);
		return reply;
	}

	/** Plain text: exactly True when a booking of the window's table was cancelled, else False. */
	private static String cancel(String table, String window, Map<String, String> q) {
		JsonNode row = StandInServer.first(table, "Id", q.get("optionId"));
		if (!check(window).get("Flag").asText().equals("True") || row.path("BookingDate").asText().isEmpty()) {
			return "False";
		}
		((ObjectNode) row).put("BookingDate", "");
		return "True";
	}

	/** {"array":["标签:值",…]}: standard, balance, unopened, used, paid (summed from the payments), note. */
	private static ObjectNode feeSummary(Map<String, String> q) {
		JsonNode s = StandInServer.first("feeSummaries", "LoginId", q.get("loginId"));
		double paid = 0;
		for (JsonNode payment : StandInServer.where("feePayments", "LoginId", q.get("loginId"))) {
			paid += payment.path("FeeAmount").asDouble();
		}
		double used = s.path("Used").asDouble();
		ObjectNode reply = StandInServer.JSON.createObjectNode();
		ArrayNode array = reply.putArray("array");
		array.add("收费标准:" + s.path("Standard").asText());
		array.add("费用余额:" + String.format("%.2f元", paid - used));
		array.add("未开课费用:" + String.format("%.2f元", s.path("Unopen").asDouble()));
		array.add("已用费用:" + String.format("%.2f元", used));
		array.add("已缴费用:" + String.format("%.2f元", paid));
		array.add("备注:" + s.path("Note").asText());
		return reply;
	}
}
