/*
 * Stand-in for the school's server: the paths of the student's notice, profile, bulletins,
 * teaching plan, courses, course hub, videos, links, homework and questions.
 */
package standin;

import org.codehaus.jackson.node.ObjectNode;

final class StudentRoutes {
	static void register() {
		StandInServer.route("GdouStudentPeStudentInfoViewInfo",
				q -> StandInServer.first("studentProfiles", "LoginId", q.get("loginId")));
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
	}
}
