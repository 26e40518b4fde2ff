/*
 * Covers what a logged-in user can change about stored accounts: the settings checkboxes,
 * switching to and deleting a saved account, logging out from the workbench, and the help tab.
 * Each test logs in through the login screen against StandInServer, then drives tabs, lists and
 * dialogs by clicking, and checks toasts and the engine's active user.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.gdou.gdoumanager.AppTestBase;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouWorkbenchModel;

public class AccountTest extends AppTestBase {

	@Test
	public void settingsTabKeepsTheCheckboxesInTheActiveUser() throws Exception {
		Activity panel = login("manager", "manpass");
		panel.findViewById(R.id.radio_button3).performClick();
		Activity setting = tab(panel);
		// Reads the active user once before any click, so the asserts below show that each click
		// changes this same object.
		GdouManagerConfigModel user = ((GdouManagerApplication) setting.getApplication()).getEngine().getActiveUser();
		setting.findViewById(R.id.GdouManagerSettingPlaySongCheckBox).performClick();
		assertEquals("设置\"播放声音\"成功", ShadowToast.getTextOfLatestToast());
		// The model keeps its flags as the strings "True" and "False", not booleans.
		assertEquals("True", user.getPlaySong());
		setting.findViewById(R.id.GdouManagerSettingAutoLoginCheckBox).performClick();
		// Checking auto-login also checks remember-password, and unchecking remember-password
		// below clears auto-login, so the two flags are kept in step both ways.
		assertTrue(((CheckBox) setting.findViewById(R.id.GdouManagerSettingRememberPasswordCheckBox)).isChecked());
		assertEquals("True", user.getAutoLogin());
		assertEquals("True", user.getRememberPassword());
		setting.findViewById(R.id.GdouManagerSettingRememberPasswordCheckBox).performClick();
		assertFalse(((CheckBox) setting.findViewById(R.id.GdouManagerSettingAutoLoginCheckBox)).isChecked());
		assertEquals("False", user.getAutoLogin());
		assertEquals("False", user.getRememberPassword());
	}

	@Test
	public void switchAccountAndDeleteAStoredOne() throws Exception {
		// Two logins leave two stored accounts for the switch list to show; adapter index 1 below
		// is the teacher.
		login("student0", "stu0pass");
		login("teacher", "teapass");
		GdouManagerSsoUserLoginActivity screen = launch();
		screen.findViewById(R.id.GdouManagerSsoUserLoginSwitchUserImageButton).performClick();
		Activity change = next(screen);
		ListView list = (ListView) change.findViewById(R.id.GdouManagerSsoUserLoginChangeListView);
		waitUntil(() -> texts(change).contains("student0"));
		assertTrue(texts(change).contains("学生[本]") && texts(change).contains("教师"));
		// delete mode, then the teacher's delete button and OK in its dialog
		change.findViewById(R.id.GdouManagerSsoUserLoginChangeRightButton).performClick();
		list.getAdapter().getView(1, null, list).findViewById(R.id.GdouManagerSsoUserLoginChangeDeleteButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.DialogHelper_OKButton).performClick();
		waitUntil(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(texts(change).contains("teacher"));
		// leave delete mode and pick the student
		change.findViewById(R.id.GdouManagerSsoUserLoginChangeRightButton).performClick();
		// With the teacher gone, list position 1 is the student, as the login field checked below
		// confirms; picking it closes the switch screen.
		list.performItemClick(null, 1, 0);
		assertTrue(change.isFinishing());
		assertEquals("student0", ((EditText) launch().findViewById(R.id.GdouManagerSsoUserLoginUserNameEditText)).getText().toString());
	}

	@Test
	public void lastWorkbenchTileLogsOut() throws Exception {
		// tab() without a radio click reads the panel's current tab, which here is the workbench
		// with its tile grid.
		Activity workbench = tab(login("recruit", "recpass"));
		GridView grid = (GridView) workbench.findViewById(R.id.GdouWorkbenchGridView);
		int last = grid.getAdapter().getCount() - 1;
		// The tile name must match exactly, spaces included.
		assertEquals("注    销", ((GdouWorkbenchModel) grid.getAdapter().getItem(last)).getName());
		grid.performItemClick(null, last, 0);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你确定要注销吗？"));
		ShadowDialog.getLatestDialog().findViewById(R.id.DialogHelper_OKButton).performClick();
		assertTrue(next(workbench) instanceof GdouManagerSsoUserLoginActivity);
		// Logging out must also turn the active user's auto-login off.
		assertEquals("False", ((GdouManagerApplication) workbench.getApplication()).getEngine().getActiveUser().getAutoLogin());
	}

	@Test
	public void helpTab() throws Exception {
		Activity panel = login("student0", "stu0pass");
		// radio_button4 selects the help tab, whose text is read through tab().
		panel.findViewById(R.id.radio_button4).performClick();
		assertTrue(texts(tab(panel)).contains("设置：记住密码"));
	}
}
