/*
 * Tests the student information search: the list, filtering through a condition screen, a
 * student's detail page with logging in as that student, and the load-failed path on a pull
 * reload. Screens are driven through ManagerSearchTestBase's open, tap, pick and back, waiting
 * with loaded whenever the list may be loading.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdoustudent.GdouStudentControlPanelTabActivity;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;

public class ManagerStudentSearchTest extends ManagerSearchTestBase {

	@Test
	public void listsStudentsAndFiltersByTheConditions() throws Exception {
		GdouManagerPeStudentInfoSearchActivity search = open("manager", "manpass", "学生信息");
		loaded(search);
		assertTrue(texts(search).matches("(?s).*陈晓明.*李文静.*王志强.*数据加载完成.*"));

		search.findViewById(R.id.GdouManagerPeStudentInfoSearchRightButton).performClick();
		Activity condition = next(search);
		((EditText) condition.findViewById(R.id.GdouManagerPeStudentInfoSearchConditionCardNoEditText)).setText("4408");
		// Card number 4408 with gender 男 and status 在读 should leave only 陈晓明 of the three students
		// first listed.
		pick(condition, R.id.GdouManagerPeStudentInfoSearchConditionGenderButton, "男");
		pick(condition, R.id.GdouManagerPeStudentInfoSearchConditionFlagStudentStatusButton, "在读");
		// The picked value is written onto the condition button's text, which is how the test sees
		// that the pick came back.
		assertEquals("在读", ((TextView) condition.findViewById(R.id.GdouManagerPeStudentInfoSearchConditionFlagStudentStatusButton)).getText().toString());
		condition.findViewById(R.id.GdouManagerPeStudentInfoSearchConditionRightButton).performClick();
		// The condition screen's result goes to the search screen after its submit, and loaded
		// waits for the filtered reload it triggers.
		back(search, condition);
		loaded(search);
		assertTrue(texts(search).contains("陈晓明"));
		assertFalse(texts(search).contains("李文静"));
		assertFalse(texts(search).contains("王志强"));
	}

	@Test
	public void recruitManagerViewsProfileAndLogsInAsTheStudent() throws Exception {
		GdouManagerPeStudentInfoSearchActivity search = open("recruit", "recpass", "学生信息");
		loaded(search);
		tap((ListView) search.findViewById(R.id.GdouManagerPeStudentInfoSearchListView), "李文静");
		Activity info = next(search);
		// The detail loads after the screen opens, so the test waits for the ID number before
		// checking other fields.
		waitUntil(() -> texts(info).contains("440901199007080022"));
		assertTrue(texts(info).contains("茂名石化"));

		info.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoRightButton).performClick();
		// The confirm dialog is the app's DialogHelper, and its OK button starts the login screen.
		DialogHelper dialog = (DialogHelper) ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("你确定要进行［模拟登陆］吗？"));
		dialog.getOKButton().performClick();
		GdouManagerSsoUserLoginActivity loginScreen = next(info);
		// The login screen arrives filled with the student's account and password, and logging in
		// with them must reach the student control panel.
		String user = ((EditText) loginScreen.findViewById(R.id.GdouManagerSsoUserLoginUserNameEditText)).getText().toString();
		String password = ((EditText) loginScreen.findViewById(R.id.GdouManagerSsoUserLoginPasswordEditText)).getText().toString();
		assertEquals("student1", user);
		assertEquals("stu1pass", password);
		assertTrue(login(loginScreen, user, password) instanceof GdouStudentControlPanelTabActivity);
	}

	@Test
	public void reloadFailingShowsLoadFailed() throws Exception {
		GdouManagerPeStudentInfoSearchActivity search = open("manager", "manpass", "学生信息");
		loaded(search);
		StandInServer.failing = true;
		// Pulling down with the failing flag set reloads and fails; loaded also accepts the failed
		// text, so it returns once that shows.
		pull((PullDownRefreshListView) search.findViewById(R.id.GdouManagerPeStudentInfoSearchListView));
		loaded(search);
		assertTrue(texts(search).contains("数据加载失败"));
		assertEquals("发送Http请求失败！", ShadowToast.getTextOfLatestToast());
	}
}
