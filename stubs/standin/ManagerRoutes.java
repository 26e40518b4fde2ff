/*
 * Stand-in for the school's server: the paths of the manager's and recruit manager's profile, bulletins, news, study centres, majors, levels, grades, semesters, recruit batches, fee levels, credit standards and majors on offer.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;

final class ManagerRoutes {
	static void register() {
		StandInServer.route("GdouManagerPeManagerGet", q -> StandInServer.first("peManagers", "LoginId", q.get("loginId")));
		StandInServer.route("GdouManagerPeBulletinListAll", q -> StandInServer.page(StandInServer.where("peBulletins", "Id", ""), q));
		StandInServer.route("GdouManagerPeBulletinGet", q -> StandInServer.first("peBulletins", "Id", q.get("id")));
		StandInServer.route("GdouManagerPeInfoNewListAll", q -> StandInServer.page(StandInServer.where("peInfoNews", "Id", ""), q));
		StandInServer.route("GdouManagerPeInfoNewGet", q -> StandInServer.first("peInfoNews", "Id", q.get("id")));
		StandInServer.route("GdouManagerPeSiteManagerList", q -> StandInServer.page(StandInServer.where("peSiteManagers", "SiteId", q.get("id")), q));
		// The screens search by name (searchName); the value picker searches the same tables (keyWord).
		String[][] searches = { { "Site", "peSites" }, { "Major", "peMajors" }, { "Edutype", "peEdutypes" }, { "Grade", "peGrades" },
				{ "Semester", "peSemesters" }, { "Recruitplan", "peRecruitplans" }, { "FeeLevel", "peFeeLevels" } };
		for (String[] search : searches) {
			StandInServer.route("GdouManagerPe" + search[0] + "SearchAll", q -> byName(search[1], q.get("searchName"), q));
			StandInServer.route("GdouManagerPe" + search[0] + "Search", q -> byName(search[1], q.get("keyWord"), q));
		}
		StandInServer.route("GdouManagerCreditASearch", q -> {
			List<JsonNode> rows = StandInServer.like(StandInServer.where("peCreditStandards", "Id", ""), "Code", q.get("code"));
			String[][] conditions = { { "FeePercredit", "feePercredit" }, { "OweFeeLimit", "oweFeeLimit" }, { "PeRecruitplan", "peRecruitplan" },
					{ "PeSite", "peSite" }, { "PeEdutype", "peEdutype" }, { "PeMajor", "peMajor" }, { "PeFeeLevel", "peFeeLevel" } };
			for (String[] condition : conditions) {
				rows = equal(rows, condition[0], q.get(condition[1]));
			}
			return StandInServer.page(rows, q);
		});
		StandInServer.route("GdouManagerPeMajorOpenMajor", q -> StandInServer.page(
				equal(equal(StandInServer.where("peOpenMajors", "Grade", ""), "Grade", q.get("grade")), "Edutype", q.get("edutype")), q));
	}

	private static Object byName(String table, String keyword, Map<String, String> query) {
		return StandInServer.page(StandInServer.like(StandInServer.where(table, "Name", ""), "Name", keyword), query);
	}

	/** The rows whose field equals value; an empty value keeps them all. */
	private static List<JsonNode> equal(List<JsonNode> rows, String field, String value) {
		List<JsonNode> result = new ArrayList<JsonNode>();
		for (JsonNode row : rows) {
			if (value == null || value.isEmpty() || value.equals(row.path(field).asText())) {
				result.add(row);
			}
		}
		return result;
	}
}
