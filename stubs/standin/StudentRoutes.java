/*
 * Stand-in for the school's server: the paths of the student's notice, profile, bulletins,
 * teaching plan, courses, course hub, videos, links, homework and questions.
 */
package standin;

final class StudentRoutes {
	static void register() {
		StandInServer.route("GdouStudentPeStudentInfoViewInfo",
				q -> StandInServer.first("studentProfiles", "LoginId", q.get("loginId")));
	}
}
