/*
 * Robolectric tests of the teacher's workbench, the first tab of the control panel that a teacher
 * login opens: its grid and list of tiles, the library link, the notice, profile and bulletin
 * screens, a failing request, and taught courses leading to the course hub and board. Its static
 * helpers, shared by other tests of this package, open tiles, tap list rows and wait on a list's
 * load-more row, whose text tells how a load ended.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import www.gdou.gdoumanager.AppTestBase;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdoustudent.GdouStudentPeCourseSegListActivity;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;

public class TeacherWorkbenchTest extends AppTestBase {

	/** The teacher's workbench, opened from the launcher. */
	static Activity workbench() throws Exception {
		Activity panel = login("teacher", "teapass");
		// A teacher login lands on the control panel, whose current tab is the workbench.
		assertTrue(panel instanceof GdouTeacherControlPanelTabActivity);
		return tab(panel);
	}

	/** Taps a tile of the workbench's grid and shows the screen it opens. */
	static <T extends Activity> T tile(Activity bench, int position) throws Exception {
		tap(bench.findViewById(R.id.GdouWorkbenchGridView), position);
		// next returns whichever activity the tap started, cast to the type the caller expects.
		return next(bench);
	}

	/**
	 * It passes no view and id 0, so it only suits listeners that read the position.
	 */
	static void tap(View list, int position) {
		((AdapterView<?>) list).performItemClick(null, position, 0);
	}

	/** The text of a list's load-more row. */
	static String footer(ListView list) {
		// The load-more row is the adapter's last position.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return ((TextView) footer.findViewById(R.id.LoadMoreCellTextView)).getText().toString();
	}

	/** Waits for a list's load-more row to say that a load ended, and returns what it says. */
	static String loaded(ListView list) throws Exception {
		// matches needs the whole text, so a row still showing any other text keeps the wait
		// going.
		waitUntil(() -> footer(list).matches("查看更多|数据加载完成|数据加载失败"));
		return footer(list);
	}



	@Test
	public void workbenchShowsTilesInGridAndListAndHandsTheLibraryToTheBrowser() throws Exception {
		Activity bench = workbench();
		View grid = bench.findViewById(R.id.GdouWorkbenchGridView), list = bench.findViewById(R.id.GdouWorkbenchListView);
		assertTrue(texts(bench).contains("teacher欢迎你进入教师工作室"));
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertTrue(texts(grid).startsWith("提    示\n个人信息\n通知通告\n授课管理\n公共论坛\n数字图书馆\n注    销"));
		// The right button swaps the grid for the list.
		bench.findViewById(R.id.GdouWorkbenchRightImageButton).performClick();
		assertEquals(View.GONE, grid.getVisibility());
		assertTrue(texts(list).contains("数字图书馆"));
		tap(list, 5);
		// List row 5, the library, is handed to a browser through a view intent carrying its
		// address.
		Intent browser = shadowOf(bench).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://203.0.113.10:8088/default.aspx", browser.getDataString());
	}

	@Test
	public void noticeShowsTheServersMessageOrNoneWhenEmpty() throws Exception {
		Activity bench = workbench();
		assertTrue(page(tile(bench, 0), R.id.GdouTeacherSsoUserWarnWebView).contains("您有2份在线作业待批改"));
		// Emptying the teacherWarns table makes the notice show its no-message text.
		StandInServer.table("teacherWarns").removeAll();
		assertTrue(page(tile(bench, 0), R.id.GdouTeacherSsoUserWarnWebView).contains("无任何信息!"));
	}

	@Test
	public void profileShowsTheTeachersRecord() throws Exception {
		Activity profile = tile(workbench(), 1);
		// The profile loads asynchronously, so the test waits for it before the field checks.
		waitUntil(() -> texts(profile).contains("张国华"));
		assertTrue(texts(profile).contains("登录名:\nteacher\n姓名:\n张国华\n性别:\n男\n"));
		assertTrue(texts(profile).contains("职称:\n副教授"));
	}

	@Test
	public void bulletinsArePagedByFiveReloadOnPullAndOpenTheirText() throws Exception {
		Activity bulletins = tile(workbench(), 2);
		PullDownRefreshListView list = bulletins.findViewById(R.id.GdouTeacherPeBulletinViewListView);
		assertEquals("查看更多", loaded(list));
		assertTrue(texts(bulletins).contains("关于2013年春季学期期末考试监考安排的通知\n教务处\n2013-05-20\n"));
		// One leading row, five bulletins and the load-more row.
		assertEquals(1 + 5 + 1, list.getCount());
		// Position 6 is the load-more row; tapping it loads the rest.
		tap(list, 6);
		assertEquals("数据加载完成", loaded(list));
		assertTrue(texts(bulletins).contains("新学期教学工作会议通知"));
		// A pull reloads from the first page, so the count returns to seven.
		pull(list);
		assertEquals("查看更多", loaded(list));
		assertEquals(1 + 5 + 1, list.getCount());
		tap(list, 2);
		Activity info = next(bulletins);
		String html = page(info, R.id.GdouTeacherPeBulletinInfoWebView);
		assertTrue(html.contains("关于提交课程教学总结的通知") && html.contains("时间:2013-05-15") && html.contains("电话0759-2383001"));
	}

	@Test
	public void aListShowsTheServersFailure() throws Exception {
		Activity bench = workbench();
		// With the server failing, both the list's footer and a toast report the failure.
		StandInServer.failing = true;
		Activity bulletins = tile(bench, 2);
		assertEquals("数据加载失败", loaded(bulletins.findViewById(R.id.GdouTeacherPeBulletinViewListView)));
		assertEquals("发送Http请求失败！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void taughtCoursesOpenTheHubWithTheClassIdAndTheCourseBoard() throws Exception {
		Activity courses = tile(workbench(), 3);
		ListView list = courses.findViewById(R.id.GdouTeacherToTeachingCoursesListView);
		assertEquals("数据加载完成", loaded(list));
		assertTrue(texts(courses).endsWith("高等数学\n2013春 高等数学 1班\n开始授课\n课程论坛\n大学英语\n2013春 大学英语 1班\n"
				+ "开始授课\n课程论坛\n计算机应用基础\n2013春 计算机应用基础 1班\n开始授课\n课程论坛\n"));
		tap(list, 1);
		assertTrue(texts(courses).contains("授课管理\n") && texts(list).startsWith("高等数学\n2013春 高等数学 1班\n大学英语"));
		View row = list.getAdapter().getView(1, null, list);
		// Row 1 is the first course; its learning button opens the course hub.
		row.findViewById(R.id.GdouTeacherToTeachingCoursesLearningButton).performClick();
		Activity hub = next(courses);
		assertTrue(texts(hub).contains("『高等数学』"));
		for (int tile = 0; tile < 9; tile++) {
			tap(hub.findViewById(R.id.GdouHubTileGridView), tile);
			// Tile 5 only toasts and starts nothing; every other tile's intent must carry the
			// course's ClassId c101, and tile 4 opens the student segment list screen.
			Intent started = shadowOf(hub).getNextStartedActivity();
			if (tile == 5) {
				assertEquals("此模块已暂停使用!!!", ShadowToast.getTextOfLatestToast());
			} else {
				assertEquals("c101", started.getStringExtra("ClassId"));
			}
			if (tile == 4) {
				assertEquals(GdouStudentPeCourseSegListActivity.class.getName(), started.getComponent().getClassName());
			}
		}
		// The forum button opens the course's board, whose rows show title, author, time, a pair
		// of counts and the last reply.
		row.findViewById(R.id.GdouTeacherToTeachingCoursesBbsButton).performClick();
		Activity board = next(courses);
		loaded(board.findViewById(R.id.GdouTeacherWhatyforumBoardIndexListView));
		assertTrue(texts(board).contains("『高等数学』论坛") && texts(board).contains("高等数学答疑帖\n张老师[teacher](2013-03-05 09:00)\n150/0\n"));
		assertTrue(texts(board).contains("极限的计算问题\n晓明[student0](2013-04-10 21:00)\n35/1\n张老师\n2013-04-11 08:00\n"));
	}
}
