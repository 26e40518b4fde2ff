/*
 * Stand-in for the school's server: the paths of the manager's searches of students, teachers and teaching programs, the registration and admission statistics and the value picker.
 */
package standin;

final class ManagerSearchRoutes {
	static void register() {
	}
}
