/*
 * Tests the score screens. The tabs screen offers school, other and historic scores, with fewer
 * tabs for role -1. entry taps a menu row by position and returns the texts of the list screen it
 * opens, once that list has loaded. A failed degree-English load is retried through the list's
 * scroll listener, and a closed NowCourseScore window shows the server's message in place of rows.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;

import standin.StandInServer;
import www.gdou.gdoumanager.activity.R;

public class ScoreTest extends Student2TestBase {

	/** Taps the menu entry and returns the rows of the list screen it opens, once loaded. */
	private static String entry(Activity menu, int menuList, int position, int list) throws Exception {
		ListView entries = (ListView) menu.findViewById(menuList);
		// The view is null and the id equals the position; the menu only needs the position to
		// pick its screen.
		entries.performItemClick(null, position, position);
		ListView rows = (ListView) next(menu).findViewById(list);
		assertEquals("数据加载完成", loaded(rows));
		return texts(rows);
	}

	@Test
	public void schoolScores() throws Exception {
		Activity tabs = tile("student0", "stu0pass", "成绩查询");
		// student0 gets all three tabs; student1 gets two.
		assertEquals("校内成绩\n校外成绩\n历年成绩\n", texts(tabs.findViewById(R.id.main_radio)));
		Activity menu = tab(tabs);
		assertTrue(entry(menu, R.id.GdouStudentToOldCourseScoreListView, 0, R.id.GdouStudentToOldCourseScoreNowCourseScoreListListView)
				.contains("高等数学\n公共基础课\n学分:4\n2012-2013学年第二学期\n平时成绩:88\n考试成绩:76\n总成绩:80\n合格\n张国华"));
		String all = entry(menu, R.id.GdouStudentToOldCourseScoreListView, 1, R.id.GdouStudentToOldCourseScoreToOldCourseScoreListView);
		assertTrue(all.contains("数据结构\n2012-2013学年第一学期\n专业主干课\n学分: 4\n总分数: 85\n合格\n张国华"));
		assertTrue(all.contains("计算机应用基础"));
	}

	@Test
	public void otherScoresForRoleZero() throws Exception {
		Activity tabs = tile("student0", "stu0pass", "成绩查询");
		((RadioButton) tabs.findViewById(R.id.radio_button2)).setChecked(true);
		Activity menu = tab(tabs);
		int entries = R.id.GdouStudentToOtherCourseScoreListView;
		// Full equality: exactly two exam rows and then the finished load-more text, so no further
		// page exists.
		assertEquals("大学英语B（统考）\n75\n计算机应用基础（统考）\n82\n数据加载完成\n",
				entry(menu, entries, 0, R.id.GdouStudentToOtherCourseScoreUniteCourseScoreListView));
		assertTrue(entry(menu, entries, 1, R.id.GdouStudentToOtherCourseMainCourseScoreListView)
				.contains("数据结构\n2012-2013学年第一学期\n分数: 78\n合格"));
		assertTrue(entry(menu, entries, 2, R.id.GdouStudentToOtherCourseDegreeEnglishScoreListView).contains("学位英语（2012年下半年）\n68"));
	}

	@Test
	public void aFailedDegreeEnglishPageIsAskedForAgain() throws Exception {
		Activity tabs = tile("student0", "stu0pass", "成绩查询");
		((RadioButton) tabs.findViewById(R.id.radio_button2)).setChecked(true);
		Activity menu = tab(tabs);
		// Set before the menu tap, so the degree-English screen's first request fails.
		StandInServer.failing = true;
		((ListView) menu.findViewById(R.id.GdouStudentToOtherCourseScoreListView)).performItemClick(null, 2, 2);
		ListView rows = (ListView) next(menu).findViewById(R.id.GdouStudentToOtherCourseDegreeEnglishScoreListView);
		assertEquals("数据加载失败", loaded(rows));
		StandInServer.failing = false;
		shadowOf(Looper.getMainLooper()).idle();
		// After the flag is reset, an idle scroll event on the failed list makes it request the
		// page again.
		shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("数据加载完成", loaded(rows));
		assertTrue(texts(rows).contains("学位英语（2012年下半年）\n68"));
	}

	@Test
	public void historicScoresAndTabsForRoleMinusOne() throws Exception {
		Activity tabs = tile("student1", "stu1pass", "成绩查询");
		// The label 校外成绩 is missing, yet radio_button3 is still checked for 历年成绩, so the button
		// ids stay fixed.
		assertEquals("校内成绩\n历年成绩\n", texts(tabs.findViewById(R.id.main_radio)));
		((RadioButton) tabs.findViewById(R.id.radio_button3)).setChecked(true);
		ListView rows = (ListView) tab(tabs).findViewById(R.id.GdouStudentLishiScoreListView);
		assertEquals("数据加载完成", loaded(rows));
		assertTrue(texts(rows).contains("高等数学\n2012-2013学年第二学期\n公共基础课\n学分: 4\n总分数: 65\n合格\n张国华"));
		// student1's historic scores leave out 数据结构, which student0 has.
		assertFalse(texts(rows).contains("数据结构"));
	}

	@Test
	public void closedWindowShowsTheServersMessage() throws Exception {
		// Only the current-term window is moved; the entry helper is not used because this load
		// ends with the message.
		closeWindow("NowCourseScore");
		Activity menu = tab(tile("student0", "stu0pass", "成绩查询"));
		((ListView) menu.findViewById(R.id.GdouStudentToOldCourseScoreListView)).performItemClick(null, 0, 0);
		ListView rows = (ListView) next(menu).findViewById(R.id.GdouStudentToOldCourseScoreNowCourseScoreListListView);
		assertEquals("现在不是本学期成绩查询时间，本学期成绩查询时间为2013-05-01至2013-05-31！", loaded(rows));
		assertFalse(texts(rows).contains("高等数学"));
	}
}
