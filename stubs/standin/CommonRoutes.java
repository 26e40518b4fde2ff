/*
 * Stand-in for the school's server: login, and the home page's introduction, news, announcements,
 * admission flow, support services and admission brochure.
 */
package standin;

import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

final class CommonRoutes {
	static void register() {
		StandInServer.route("GdouManagerSsoUserLogin", q -> {
			JsonNode user = StandInServer.first("users", "LoginId", q.get("loginId"));
			ObjectNode answer = StandInServer.JSON.createObjectNode();
			boolean ok = user.has("Password") && user.get("Password").asText().equals(q.get("password"));
			answer.put("ReturnCode", ok ? "0" : "1");
			answer.put("ReturnMessage", ok ? "登录成功" : "用户名或密码错误！");
			answer.put("Role", ok ? user.get("Role").asText() : "");
			return answer;
		});
		for (String page : new String[] { "GdouManagerIntroduction", "GdouManagerRecruitStudentFlow",
				"GdouManagerServiceAndSupervise", "GdouManagerPeJianzhang" }) {
			StandInServer.route(page, q -> StandInServer.first("pages", "Page", page));
		}
		news("Wydt", "网院动态");
		news("Xygg", "学院公告");
	}

	// The list shows the start of each item's Note without its tags, as long as the noteLength that the URL asks for.
	private static void news(String name, String type) {
		StandInServer.route("GdouManagerPeInfoNewListAll" + name, q -> {
			List<JsonNode> rows = StandInServer.where("infoNews", "PeInfoNewsType", type);
			ObjectNode page = StandInServer.page(rows, q);
			int length = Integer.parseInt(q.get("noteLength"));
			for (JsonNode row : page.get("array")) {
				String note = row.get("Note").asText().replaceAll("<[^>]*>", "");
				((ObjectNode) row).put("TopNote", note.substring(0, Math.min(length, note.length())));
			}
			return page;
		});
		StandInServer.route("GdouManagerPeInfoNewGet" + name, q -> StandInServer.first("infoNews", "Id", q.get("id")));
	}
}
