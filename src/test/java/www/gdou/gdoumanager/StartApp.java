package www.gdou.gdoumanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerSsoUserLoginActivity;

/**
 * Not a test: starts the stand-in server and the app from its launcher, types -Dlogin and
 * -Dpassword if given, presses login and prints the texts of the screen it lands on.
 * mvn test -Dtest=StartApp -Dlogin=manager -Dpassword=manpass
 */
public class StartApp extends AppTestBase {
	@Test
	public void start() throws Exception {
		GdouManagerSsoUserLoginActivity screen = launch();
		Activity shown = screen;
		if (System.getProperty("login") != null) {
			shown = login(screen, System.getProperty("login"), System.getProperty("password", ""));
		}
		String tab = shown instanceof android.app.TabActivity ? texts(tab(shown)) : "";
		System.out.println("== " + shown.getClass().getSimpleName() + "\n" + texts(shown) + tab);
	}
}
