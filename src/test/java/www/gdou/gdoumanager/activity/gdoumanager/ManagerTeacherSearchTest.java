/*
 * Tests the teacher information search: paging and pull reload, filtering by title and major on a
 * condition screen, and a teacher's detail page with logging in as that teacher. The major filter
 * is answered by hand: the test reads the intent the major button started, sets the value on its
 * searchItem model and returns it as the result, so no picker list is loaded.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherControlPanelTabActivity;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;

public class ManagerTeacherSearchTest extends ManagerSearchTestBase {

	@Test
	public void pagesTeachersAndReloadsOnPull() throws Exception {
		GdouManagerPeTeacherSearchActivity search = open("manager", "manpass", "教师信息");
		// The list is kept for pull and more; the row text is read from the whole screen.
		PullDownRefreshListView list = (PullDownRefreshListView) search.findViewById(R.id.GdouManagerPeTeacherSearchListView);
		loaded(search);
		// The first page ends with 曾慧 and offers more; 彭浩 only comes with the second page.
		assertTrue(texts(search).matches("(?s).*张国华\n工作单位\n广东海洋大学信息学院\n性别\n男\n手机\n13900000000\n.*曾慧.*查看更多.*"));
		assertFalse(texts(search).contains("彭浩"));
		more(list);
		loaded(search);
		assertTrue(texts(search).matches("(?s).*曾慧.*彭浩.*苏晓红.*数据加载完成.*"));

		// Removes entry 16 of the msTeachers table, so after the pull reload the second page still
		// shows 彭浩 but no longer 苏晓红.
		StandInServer.table("msTeachers").remove(16);
		// Pulling reloads from page one, so the load-more row offers more again.
		pull(list);
		loaded(search);
		assertTrue(texts(search).contains("查看更多"));
		more(list);
		loaded(search);
		assertTrue(texts(search).matches("(?s).*彭浩.*数据加载完成.*"));
		assertFalse(texts(search).contains("苏晓红"));
	}

	@Test
	public void pickedMajorAndTitleFilterTheList() throws Exception {
		GdouManagerPeTeacherSearchActivity search = open("manager", "manpass", "教师信息");
		loaded(search);
		search.findViewById(R.id.GdouManagerPeTeacherSearchRightButton).performClick();
		Activity condition = next(search);
		pick(condition, R.id.GdouManagerPeTeacherSearchConditionZhichengButton, "教授");

		// The major picker's own list belongs to the majors' stand-in; answer as the picker does.
		condition.findViewById(R.id.GdouManagerPeTeacherSearchConditionPeMajorButton).performClick();
		// Reads the intent the button started instead of calling next, so no picker screen is
		// shown.
		Intent request = shadowOf(condition).getNextStartedActivity();
		// The picker is handed a GdouKeyValueModel whose key names the field; the answer returns
		// the same model with its value set.
		GdouKeyValueModel item = (GdouKeyValueModel) request.getSerializableExtra("searchItem");
		assertEquals("所属专业", item.getKey());
		item.setValue("计算机科学与技术");
		// The result goes back with code 1111 and the model under searchItem, after which the
		// major button's text reads the value.
		shadowOf(condition).receiveResult(request, 1111, new Intent().putExtra("searchItem", item));
		assertEquals("计算机科学与技术", ((TextView) condition.findViewById(R.id.GdouManagerPeTeacherSearchConditionPeMajorButton)).getText().toString());

		condition.findViewById(R.id.GdouManagerPeTeacherSearchConditionRightButton).performClick();
		back(search, condition);
		loaded(search);
		// 教授 with 计算机科学与技术 keeps 张国华 and 邓小芳 and drops 黄志勇 and 吴晓燕.
		assertTrue(texts(search).matches("(?s).*张国华.*邓小芳.*数据加载完成.*"));
		assertFalse(texts(search).contains("黄志勇"));
		assertFalse(texts(search).contains("吴晓燕"));
	}

	@Test
	public void showsTeacherAndLogsInAsThem() throws Exception {
		GdouManagerPeTeacherSearchActivity search = open("manager", "manpass", "教师信息");
		loaded(search);
		tap((ListView) search.findViewById(R.id.GdouManagerPeTeacherSearchListView), "张国华");
		Activity info = next(search);
		assertTrue(texts(info).matches("(?s).*博士研究生.*博士.*教授.*0759-2383000.*13900000000.*teacher@gdou.edu.cn.*"));

		info.findViewById(R.id.GdouManagerPeTeacherSearchInfoRightButton).performClick();
		((DialogHelper) ShadowDialog.getLatestDialog()).getOKButton().performClick();
		// Confirming the dialog opens a login screen filled with the teacher's account, and
		// logging in must reach the teacher control panel.
		GdouManagerSsoUserLoginActivity loginScreen = next(info);
		String user = ((EditText) loginScreen.findViewById(R.id.GdouManagerSsoUserLoginUserNameEditText)).getText().toString();
		String password = ((EditText) loginScreen.findViewById(R.id.GdouManagerSsoUserLoginPasswordEditText)).getText().toString();
		// User and password are joined with a space so one assertion checks both.
		assertEquals("teacher teapass", user + " " + password);
		assertTrue(login(loginScreen, user, password) instanceof GdouTeacherControlPanelTabActivity);
	}
}
