/*
 * Stand-in for the school's server: the paths of the teacher's notice, profile, bulletins, taught courses and the forum.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class TeacherRoutes {
	static void register() {
		StandInServer.route("GdouTeacherSsoUserWarn", q -> StandInServer.first("teacherWarns", "LoginId", q.get("loginId")));
		StandInServer.route("GdouTeacherTeacherGet", q -> StandInServer.first("teacherProfiles", "LoginId", q.get("loginId")));
		// Newest first; TopNote is the start of the Note's text, as long as the noteLength asked for.
		StandInServer.route("GdouTeacherPeBulletinView", q -> {
			List<JsonNode> rows = new ArrayList<JsonNode>();
			for (JsonNode row : StandInServer.table("teacherBulletins")) {
				ObjectNode copy = copy(row);
				String note = row.get("Note").asText().replaceAll("<[^>]*>", "");
				copy.remove("Note");
				copy.put("TopNote", note.substring(0, Math.min(Integer.parseInt(q.get("noteLength")), note.length())));
				rows.add(copy);
			}
			rows.sort(Comparator.comparing((JsonNode r) -> r.get("PublishDate").asText()).reversed());
			return StandInServer.page(rows, q);
		});
		StandInServer.route("GdouTeacherPeBulletinInfo", q -> StandInServer.first("teacherBulletins", "BulletinId", q.get("id")));
		StandInServer.route("GdouTeacherToTeachingCourses",
				q -> StandInServer.page(StandInServer.where("teacherCourses", "LoginId", q.get("loginId")), q));
		forum();
	}

	private static void forum() {
		StandInServer.route("GdouTeacherWhatyforumBoardCommonForms", q -> {
			List<JsonNode> rows = new ArrayList<JsonNode>();
			for (JsonNode board : StandInServer.where("forumBoards", "Kind", "public")) {
				List<JsonNode> topics = StandInServer.where("forumTopics", "Boardid", board.get("Boardid").asText());
				ObjectNode row = StandInServer.JSON.createObjectNode();
				row.put("Boardid", board.get("Boardid").asText());
				row.put("Boardname", board.get("Boardname").asText());
				row.put("Mainpostnum", String.valueOf(topics.size()));
				row.put("Postnum", String.valueOf(topics.size()
						+ StandInServer.where("forumReplies", "Boardid", board.get("Boardid").asText()).size()));
				rows.add(row);
			}
			return StandInServer.page(rows, q);
		});
		// Pinned topics first, then the newest; searchName filters the titles.
		StandInServer.route("GdouTeacherWhatyforumBoardIndex", q -> {
			List<JsonNode> rows = new ArrayList<JsonNode>();
			for (JsonNode topic : StandInServer.like(StandInServer.where("forumTopics", "Boardid", q.get("boardId")), "Title", q.get("searchName"))) {
				List<JsonNode> replies = StandInServer.where("forumReplies", "Topicid", topic.get("Id").asText());
				JsonNode last = replies.isEmpty() ? topic : replies.get(replies.size() - 1);
				ObjectNode row = copy(topic);
				row.put("Boardname", board(topic).get("Boardname").asText());
				row.put("Renum", String.valueOf(replies.size()));
				row.put("Lastpostnickname", last.get("Nickname").asText());
				row.put("Lasttime", last.get("Posttime").asText());
				rows.add(row);
			}
			rows.sort(Comparator.comparing((JsonNode r) -> r.get("Istop").asText() + r.get("Posttime").asText()).reversed());
			return StandInServer.page(rows, q);
		});
		// The opening post, then its replies in the order they came; CanDelete marks the asker's own posts.
		StandInServer.route("GdouTeacherWhatyforumBoardGetTopic", q -> {
			JsonNode topic = StandInServer.first("forumTopics", "Id", q.get("id"));
			List<JsonNode> rows = new ArrayList<JsonNode>();
			if (topic.has("Id")) {
				rows.add(post(topic, topic, q.get("loginId")));
				for (JsonNode reply : StandInServer.where("forumReplies", "Topicid", topic.get("Id").asText())) {
					rows.add(post(reply, topic, q.get("loginId")));
				}
			}
			return StandInServer.page(rows, q);
		});
		StandInServer.route("GdouTeacherWhatyforumAddPost", q -> {
			if (!StandInServer.first("forumBoards", "Boardid", q.get("boardId")).has("Boardid") || q.get("title").isEmpty()) {
				return "-1";
			}
			String id = nextId("forumTopics", "t");
			ObjectNode topic = StandInServer.table("forumTopics").addObject();
			topic.put("Id", id);
			topic.put("Boardid", q.get("boardId"));
			topic.put("Face", "http://127.0.0.1:18080/StudentImage?name=icon1.gif");
			topic.put("Title", q.get("title"));
			topic.put("Istop", "0");
			topic.put("Nickname", nickname(q.get("LoginId")));
			topic.put("LoginId", q.get("LoginId"));
			topic.put("Posttime", now());
			topic.put("Click", "0");
			topic.put("Detail", q.get("detail"));
			topic.put("From", q.get("from"));
			return id;
		});
		StandInServer.route("GdouTeacherWhatyforumAddReply", q -> {
			if (!StandInServer.first("forumTopics", "Id", q.get("Id")).has("Id") || q.get("detail").isEmpty()) {
				return "-1";
			}
			String id = nextId("forumReplies", "r");
			ObjectNode reply = StandInServer.table("forumReplies").addObject();
			reply.put("Id", id);
			reply.put("Topicid", q.get("Id"));
			reply.put("Boardid", q.get("boardId"));
			reply.put("LoginId", q.get("LoginId"));
			reply.put("Nickname", nickname(q.get("LoginId")));
			reply.put("Detail", q.get("detail"));
			reply.put("From", q.get("from"));
			reply.put("Posttime", now());
			return id;
		});
		// Only the author deletes a post; deleting a topic takes its replies with it.
		StandInServer.route("GdouTeacherWhatyforumDeletePostOrReply", q -> {
			String id = q.get("Id");
			for (String table : new String[] { "forumTopics", "forumReplies" }) {
				JsonNode row = StandInServer.first(table, "Id", id);
				if (row.has("Id") && row.get("LoginId").asText().equals(q.get("LoginId"))) {
					remove("forumTopics", "Id", id);
					remove("forumReplies", "Id", id);
					remove("forumReplies", "Topicid", id);
					return "True";
				}
			}
			return "False";
		});
		StandInServer.route("GdouTeacherWhatyforumBoardMaster",
				q -> StandInServer.page(StandInServer.where("forumMasters", "Boardid", q.get("boardId")), q));
		StandInServer.route("GdouTeacherWhatyforumUserinfo", q -> StandInServer.first("forumUsers", "Username", q.get("loginId")));
		// A user's topics and replies on every board, the newest first; each row names its board.
		StandInServer.route("GdouTeacherWhatyforumTop10Topic", q -> StandInServer.page(recent("forumTopics", q.get("loginId")), q));
		StandInServer.route("GdouTeacherWhatyforumTop10Replay", q -> StandInServer.page(recent("forumReplies", q.get("loginId")), q));
	}

	private static ObjectNode copy(JsonNode row) {
		ObjectNode copy = StandInServer.JSON.createObjectNode();
		copy.putAll((ObjectNode) row);
		return copy;
	}

	private static JsonNode board(JsonNode row) {
		return StandInServer.first("forumBoards", "Boardid", row.get("Boardid").asText());
	}

	private static ObjectNode post(JsonNode row, JsonNode topic, String loginId) {
		ObjectNode post = StandInServer.JSON.createObjectNode();
		String detail = row.get("Detail").asText();
		String text = detail.replace("<br/>", " ").replaceAll("<[^>]*>", "");
		post.put("Id", row.get("Id").asText());
		post.put("Boardid", row.get("Boardid").asText());
		post.put("Title", (row == topic ? "" : "回复:") + topic.get("Title").asText());
		post.put("LoginId", row.get("LoginId").asText());
		post.put("Nickname", row.get("Nickname").asText());
		post.put("Detail", detail);
		post.put("TopDetail", text.length() > 150 ? text.substring(0, 150) + "...查看详细" : text);
		post.put("From", row.get("From").asText());
		post.put("Posttime", row.get("Posttime").asText());
		post.put("Isnew", "0");
		post.put("CanDelete", row.get("LoginId").asText().equals(loginId) ? "True" : "False");
		return post;
	}

	private static List<JsonNode> recent(String table, String loginId) {
		List<JsonNode> rows = new ArrayList<JsonNode>();
		for (JsonNode post : StandInServer.where(table, "LoginId", loginId)) {
			JsonNode topic = post.has("Topicid") ? StandInServer.first("forumTopics", "Id", post.get("Topicid").asText()) : post;
			ObjectNode row = StandInServer.JSON.createObjectNode();
			row.put("Id", post.get("Id").asText());
			row.put("Title", topic.get("Title").asText());
			row.put("Boardid", post.get("Boardid").asText());
			row.put("Boardname", board(post).get("Boardname").asText());
			row.put("Posttime", post.get("Posttime").asText());
			rows.add(row);
		}
		rows.sort(Comparator.comparing((JsonNode r) -> r.get("Posttime").asText()).reversed());
		for (JsonNode row : rows) {
			((ObjectNode) row).remove("Posttime");
		}
		return rows;
	}

	private static String nickname(String loginId) {
		JsonNode user = StandInServer.first("forumUsers", "Username", loginId);
		return user.has("Nickname") ? user.get("Nickname").asText() : loginId;
	}

	private static String nextId(String table, String prefix) {
		int max = 0;
		for (JsonNode row : StandInServer.table(table)) {
			max = Math.max(max, Integer.parseInt(row.get("Id").asText().substring(1)));
		}
		return prefix + (max + 1);
	}

	private static void remove(String table, String field, String value) {
		Iterator<JsonNode> it = StandInServer.table(table).iterator();
		while (it.hasNext()) {
			if (it.next().path(field).asText().equals(value)) {
				it.remove();
			}
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
