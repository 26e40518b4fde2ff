/*
 * Stand-in for the school's server: the paths of the manager's searches of students, teachers and teaching programs, the registration and admission statistics and the value picker.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class ManagerSearchRoutes {
	static void register() {
		// Typed conditions match a part of the field, picked ones the whole value; "" matches all.
		StandInServer.route("GdouManagerPeStudentInfoSearch", q -> StandInServer.page(numbered(search("msStudents", q,
				new String[] { "RegNo", "regNo", "TrueName", "trueName", "CardNo", "cardNo" },
				new String[] { "Gender", "gender", "PeSite", "peSite", "PeGrade", "peGrade", "PeMajor", "peMajor",
						"PeEdutype", "peEdutype", "FlagMajorType", "flagMajorType", "FlagStudentStatus", "flagStudentStatus" })), q));
		StandInServer.route("GdouManagerPeTeacherSearch", q -> StandInServer.page(search("msTeachers", q,
				new String[] { "TrueName", "trueName", "LoginId", "loginId", "IdCard", "idCard", "GraduateSchool", "graduateSchool",
						"GraduateMajor", "graduateMajor", "PhoneOffice", "phoneOffice", "Workplace", "workplace", "Note", "note" },
				new String[] { "Gender", "gender", "PeMajor", "peMajor", "FlagMaxXueli", "flagMaxXueli", "FlagMaxXuewei", "flagMaxXuewei",
						"FlagZhicheng", "flagZhicheng", "FlagPaper", "flagPaper", "FlagActive", "flagActive" }), q));
		StandInServer.route("GdouManagerPeTchProgramSearch", q -> StandInServer.page(search("msTchPrograms", q,
				new String[] { "Name", "name" },
				new String[] { "PeGrade", "peGrade", "PeEdutype", "peEdutype", "PeMajor", "peMajor", "FlagMajorType", "flagMajorType",
						"FlagUniteA", "flagUniteA", "FlagUniteB", "flagUniteB", "FlagUniteC", "flagUniteC" }), q));
		// One field per course group, in the order the groups first appear in the program's courses.
		StandInServer.route("GdouManagerPeTchProgramGetPeTchProgram", q -> {
			ObjectNode groups = StandInServer.JSON.createObjectNode();
			for (JsonNode row : StandInServer.table("msTchProgramCourses")) {
				if (row.get("ProgramId").asText().equals(q.get("programId"))) {
					ArrayNode group = groups.has(row.get("Group").asText()) ? (ArrayNode) groups.get(row.get("Group").asText())
							: groups.putArray(row.get("Group").asText());
					ObjectNode course = group.addObject();
					for (String key : new String[] { "Id", "Name", "Credit", "FlagIsMainCourse", "Unit", "FlagIsvalid" }) {
						course.put(key, row.get(key).asText());
					}
				}
			}
			return groups;
		});
		flags("GdouManagerFlagMajorTypeListAll", "MajorType");
		flags("GdouManagerFlagStudentStatusListAll", "StudentStatus");
		flags("FlagMaxXueliListAll", "MaxXueli");
		flags("FlagMaxXueweiListAll", "MaxXuewei");
		flags("FlagZhichengListAll", "Zhicheng");
		flags("GdouManagerFlagUniteAListAll", "UniteA");
		flags("GdouManagerFlagUniteBListAll", "UniteB");
		flags("GdouManagerFlagUniteCListAll", "UniteC");
		flags("GdouManagerFlagMatriculateListAll", "Matriculate");
		StandInServer.route("GdouManagerBaomingStatSearch", q -> stat(q, false));
		StandInServer.route("GdouManagerRecruitStatusSearch", q -> stat(q, true));
	}

	// The values of one kind whose name holds the keyword, as {Id, Name}.
	private static void flags(String path, String type) {
		StandInServer.route(path, q -> {
			List<JsonNode> rows = new ArrayList<JsonNode>();
			for (JsonNode row : StandInServer.like(StandInServer.where("msFlags", "Type", type), "Name", q.get("keyWord"))) {
				ObjectNode value = StandInServer.JSON.createObjectNode();
				value.put("Id", row.get("Id").asText());
				value.put("Name", row.get("Name").asText());
				rows.add(value);
			}
			return StandInServer.page(rows, q);
		});
	}

	// likes and equals are pairs of a field and the query parameter that conditions it.
	private static List<JsonNode> search(String table, Map<String, String> q, String[] likes, String[] equals) {
		List<JsonNode> rows = StandInServer.where(table, "", "");
		for (int i = 0; i < likes.length; i += 2) {
			rows = StandInServer.like(rows, likes[i], q.get(likes[i + 1]));
		}
		for (int i = 0; i < equals.length; i += 2) {
			rows = equal(rows, equals[i], q.get(equals[i + 1]));
		}
		return rows;
	}

	// The rows whose field equals value; an empty value keeps them all.
	private static List<JsonNode> equal(List<JsonNode> rows, String field, String value) {
		List<JsonNode> kept = new ArrayList<JsonNode>();
		for (JsonNode row : rows) {
			if (value == null || value.isEmpty() || value.equals(row.path(field).asText())) {
				kept.add(row);
			}
		}
		return kept;
	}

	// Copies of the rows, numbered by RN from 1.
	private static List<JsonNode> numbered(List<JsonNode> rows) {
		List<JsonNode> result = new ArrayList<JsonNode>();
		for (JsonNode row : rows) {
			ObjectNode copy = StandInServer.JSON.createObjectNode();
			copy.putAll((ObjectNode) row);
			copy.put("RN", String.valueOf(result.size() + 1));
			result.add(copy);
		}
		return result;
	}

	/*
	 * The applicants of msApplicants that meet the conditions, counted per recruit plan and per
	 * site, level, major and interview flag where their flag is "True" (admission: per admission
	 * status too), ordered by count when order is asc or desc.
	 */
	private static ObjectNode stat(Map<String, String> q, boolean admission) {
		String[][] dims = { { "siteFlag", "SiteName", "SiteId" }, { "edutypeFlag", "EdutypeName", "EdutypeId" },
				{ "majorFlag", "MajorName", "MajorId" }, { "noexamFlag", "Noexam", "EnumId" } };
		List<JsonNode> rows = search("msApplicants", q, new String[0], new String[] { "PeRecruitplanName", "recruitplan",
				"SiteName", "site", "EdutypeName", "edutype", "MajorName", "major", "Noexam", "noexam" });
		if (admission) {
			rows = equal(rows, "Matriculate", q.get("matriculate"));
		}
		Map<String, ObjectNode> groups = new LinkedHashMap<String, ObjectNode>();
		for (JsonNode row : rows) {
			ObjectNode group = StandInServer.JSON.createObjectNode();
			group.put("PeRecruitplanName", row.get("PeRecruitplanName").asText());
			group.put("PeRecruitplanId", row.get("PeRecruitplanId").asText());
			for (String[] dim : dims) {
				boolean on = "True".equals(q.get(dim[0]));
				group.put(dim[1], on ? row.get(dim[1]).asText() : "");
				group.put(dim[2], on ? row.get(dim[2]).asText() : "");
			}
			if (admission) {
				group.put("Matriculate", row.get("Matriculate").asText());
			}
			String key = group.toString();
			if (!groups.containsKey(key)) {
				group.put("Num", "0");
				groups.put(key, group);
			}
			ObjectNode counted = groups.get(key);
			counted.put("Num", String.valueOf(Integer.parseInt(counted.get("Num").asText()) + 1));
		}
		List<JsonNode> result = new ArrayList<JsonNode>(groups.values());
		Comparator<JsonNode> byNum = Comparator.comparingInt(row -> Integer.parseInt(row.get("Num").asText()));
		if ("asc".equals(q.get("order"))) {
			result.sort(byNum);
		} else if ("desc".equals(q.get("order"))) {
			result.sort(byNum.reversed());
		}
		for (int i = 0; i < result.size(); i++) {
			((ObjectNode) result.get(i)).put("RN", String.valueOf(i + 1));
		}
		return StandInServer.page(result, q);
	}
}
