/*
 * Stand-in for the school's server: the paths of the student's exam booking, exam arrangements, fees, electives and scores.
 */
package standin;

final class StudentExamRoutes {
	static void register() {
	}
}
