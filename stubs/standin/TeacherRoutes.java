/*
 * Stand-in for the school's server: the paths of the teacher's notice, profile, bulletins, taught courses and the forum.
 */
package standin;

final class TeacherRoutes {
	static void register() {
	}
}
