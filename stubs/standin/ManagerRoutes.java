/*
 * Stand-in for the school's server: the paths of the manager's and recruit manager's profile, bulletins, news, study centres, majors, levels, grades, semesters, recruit batches, fee levels, credit standards and majors on offer.
 */
package standin;

final class ManagerRoutes {
	static void register() {
	}
}
