/*
 * Stand-in for the school's server: the paths of the course screens: announcements, syllabus, material, questions and answers, homework and papers.
 */
package standin;

final class TeacherCourseRoutes {
	static void register() {
	}
}
