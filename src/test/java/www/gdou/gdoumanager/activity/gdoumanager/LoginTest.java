/*
 * Exercises the login screen end to end against StandInServer: input checks before any request,
 * the server's error dialog, landing on each role's panel, and how remembered and unremembered
 * users are saved on quit. Quitting is followed by app.onCreate() and a fresh launch, so the
 * checks read what the next start loads rather than what is still in memory.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.gdou.gdoumanager.AppTestBase;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdoustudent.GdouStudentControlPanelTabActivity;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherControlPanelTabActivity;
import www.gdou.gdoumanager.activity.gdourecruitmanager.GdouRecruitManagerControlPanelTabActivity;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

public class LoginTest extends AppTestBase {

	@Test
	public void emptyUserOrPasswordIsRefused() throws Exception {
		GdouManagerSsoUserLoginActivity screen = launch();
		screen.findViewById(R.id.GdouManagerSsoUserLoginButton).performClick();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.GdouManagerSsoUserLoginUserNameEditText)).setText("manager");
		screen.findViewById(R.id.GdouManagerSsoUserLoginButton).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		// Neither empty case may start the screen that sends the request.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndCancelGoesBackToLogin() throws Exception {
		// login() returns the request screen itself when a dialog appears instead of a next
		// screen, so a wrong password yields that screen.
		Activity ajax = login("manager", "wrong");
		assertTrue(ajax instanceof GdouManagerSsoUserLoginAjaxActivity);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("用户名或密码错误！"));
		// Cancel must both start the login screen again and finish the request screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.DialogHelper_CancelButton).performClick();
		assertTrue(next(ajax) instanceof GdouManagerSsoUserLoginActivity);
		assertTrue(ajax.isFinishing());
	}

	@Test
	public void eachStoredUserLandsOnItsRolePanel() throws Exception {
		// Each row gives login id, password, expected panel class and a tile text that role's
		// first tab must show; students 0 and 2 share a panel class but differ in that tile.
		Object[][] users = { { "student0", "stu0pass", GdouStudentControlPanelTabActivity.class, "统考题库" },
				{ "student2", "stu2pass", GdouStudentControlPanelTabActivity.class, "提   示" },
				{ "teacher", "teapass", GdouTeacherControlPanelTabActivity.class, "授课管理" },
				{ "manager", "manpass", GdouManagerControlPanelTabActivity.class, "学生信息" },
				{ "recruit", "recpass", GdouRecruitManagerControlPanelTabActivity.class, "招生批次" } };
		for (Object[] user : users) {
			Activity panel = login((String) user[0], (String) user[1]);
			assertEquals(user[2], panel.getClass());
			String tiles = texts(tab(panel));
			// The welcome text is the login id followed by 欢迎你, for example "teacher欢迎你" for the
			// teacher row, and every role also needs the logout tile.
			assertTrue(tiles, tiles.contains(user[0] + "欢迎你") && tiles.contains((String) user[3]) && tiles.contains("注    销"));
		}
	}

	@Test
	public void rememberedUserIsFilledInAfterQuitAndLogsInByItself() throws Exception {
		GdouManagerSsoUserLoginActivity screen = launch();
		screen.findViewById(R.id.GdouManagerSsoUserLoginAutoLoginCheckBox).performClick();
		// Checking auto-login must also check remember-password before the login is sent.
		assertTrue(((CheckBox) screen.findViewById(R.id.GdouManagerSsoUserLoginRememberPasswordCheckBox)).isChecked());
		login(screen, "teacher", "teapass");
		GdouManagerSsoUserLoginActivity again = launch();
		// With auto-login on, the relaunched screen starts the request screen by itself, without a
		// click.
		assertTrue(next(again) instanceof GdouManagerSsoUserLoginAjaxActivity);
		again.findViewById(R.id.GdouManagerSsoUserExitImageButton).performClick();
		// The exit button is pressed twice; only after the second must the screen be finishing.
		again.findViewById(R.id.GdouManagerSsoUserExitImageButton).performClick();
		assertTrue(again.isFinishing());
		// the next start reads the list that quitting saved
		GdouManagerApplication app = (GdouManagerApplication) again.getApplication();
		app.onCreate();
		GdouManagerSsoUserLoginActivity started = launch();
		assertEquals("teacher", ((EditText) started.findViewById(R.id.GdouManagerSsoUserLoginUserNameEditText)).getText().toString());
		assertEquals("teapass", ((EditText) started.findViewById(R.id.GdouManagerSsoUserLoginPasswordEditText)).getText().toString());
		// The restored auto-login flag starts the request screen again on the fresh launch.
		assertTrue(next(started) instanceof GdouManagerSsoUserLoginAjaxActivity);
	}

	@Test
	public void backTwiceQuitsAndSavesWithoutPasswordsNotRemembered() throws Exception {
		// Logging in with the default checkboxes leaves remember-password off, so the saved entry
		// must keep no password.
		login("student1", "stu1pass");
		GdouManagerSsoUserLoginActivity screen = launch();
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("再按一次注销当前用户", ShadowToast.getTextOfLatestToast());
		assertTrue(!screen.isFinishing());
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(screen.isFinishing());
		GdouManagerApplication app = (GdouManagerApplication) screen.getApplication();
		app.onCreate();
		GdouManagerConfigModel user = app.getEngine().getActiveUser();
		assertEquals("student1", user.getLoginId());
		// The reloaded active user is the last one logged in, saved with role "-1", an empty
		// password and auto-login "False".
		assertEquals("-1", user.getRole());
		assertEquals("", user.getPassword());
		assertEquals("False", user.getAutoLogin());
	}
}
