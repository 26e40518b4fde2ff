/*
 * Checks the catalogue screens a manager opens from the workbench: study centres, majors, levels,
 * grades, semesters, recruit batches and fee levels. Each test logs in, taps a tile, waits until
 * the list's load-more row no longer shows its loading text, then searches, pages or taps rows and
 * checks the text shown. Row counts come from rows in ManagerScreens, which leaves out the
 * pull-down header and the load-more row, so a search that finds nothing gives 0.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

import www.gdou.gdoumanager.activity.R;

public class ManagerCatalogueTest extends ManagerScreens {

	/**
	 * Opens the tile as the manager, searches for the keyword and checks both the row count and
	 * that the load-more row reads "数据加载完成", so callers only need to check the shown text.
	 */
	private static Activity searched(String tile, String keyword, int count) throws Exception {
		Activity screen = search(loaded(open(workbench("manager", "manpass"), tile)), keyword);
		assertEquals(count, rows(screen));
		assertEquals("数据加载完成", cell(screen));
		return screen;
	}

	private static void assertShows(Activity screen, String... values) {
		for (String value : values) {
			// The failure message holds all the screen's text, so a miss shows what was there
			// instead.
			assertTrue(value + " in " + texts(screen), texts(screen).contains(value));
		}
	}

	@Test
	public void studyCentresSearchOpenAndManagers() throws Exception {
		Activity sites = loaded(open(workbench("manager", "manpass"), "学习中心"));
		assertEquals(8, rows(sites));
		// search types into the first EditText and presses 搜索 on the same screen, so sites is
		// reused and its 8 rows are replaced by the matches.
		search(sites, "北京");
		assertEquals(0, rows(sites));
		assertEquals("数据加载完成", cell(sites));
		search(sites, "江");
		assertEquals(3, rows(sites));
		assertShows(sites, "湛江学习中心", "地址:阳江市江城区东风二路5号", "江门学习中心");

		// Row 0 is the first data row; tapRow adds 1 to skip the pull-down header, so this clicks
		// list position 1, which is 湛江学习中心 after the 江 search.
		tapRow(sites, 0);
		Activity centre = next(sites);
		assertShows(centre, "湛江学习中心", "ZJ01", "湛江市赤坎区寸金路8号", "陈志远", "2001-09-01", "2012-12-10");
		// The managers screen is reached through a button found by its text, not by its id.
		find(centre.getWindow().getDecorView(), Button.class, "管理员").performClick();
		Activity managers = loaded(next(centre));
		assertEquals(2, rows(managers));
		assertShows(managers, "登录帐号:zj_chenzy", "是否有效:否");
		tapRow(managers, 1);
		assertShows(next(managers), "周敏", "zhoumin@example.com", "讲师", "zj_zhoumin", "否");
	}

	@Test
	public void majorsSearch() throws Exception {
		assertShows(searched("专业管理", "会计", 1), "会计", "别名:会计学", "代码：020203", "教育专业：否");
	}

	@Test
	public void levelsSearch() throws Exception {
		assertShows(searched("层次管理", "专", 2), "名称：专升本", "名称：高起专", "代码：GQZ");
	}

	@Test
	public void gradesSearch() throws Exception {
		assertShows(searched("年级管理", "2013", 1), "2013级", "开始时间：2013-09-01", "序列号：5");
	}

	@Test
	public void semestersSearchAndOpen() throws Exception {
		Activity semesters = searched("学期管理", "2013", 2);
		assertShows(semesters, "2013年春季学期", "是否为当前学期:是", "时间:2013-03-01");
		tapRow(semesters, 1);
		assertShows(next(semesters), "2013年秋季学期", "2013-09-01", "2014-01-15");
	}

	@Test
	public void recruitBatchesSearchAndOpen() throws Exception {
		Activity batches = searched("招生批次", "2013", 2);
		assertShows(batches, "批次:2013A", "2013级", "时间:2013-03-01");
		tapRow(batches, 0);
		Activity batch = next(batches);
		assertShows(batch, "2013年春季招生", "2013-04-10", "2013-05-30");
		assertEquals("2013-03-20", ((TextView) batch.findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoRegisterEndDateTextView)).getText().toString());
	}

	@Test
	public void feeLevelsPageByScrolling() throws Exception {
		GdouManagerPeFeeLevelSearchAllActivity levels = loaded(open(workbench("manager", "manpass"), "收费标准"));
		assertEquals(15, rows(levels));
		assertShows(levels, "名称:专升本理工类", "是否默认标准:是", "每学分费用:80", "允许欠费额度:500", "备注:专升本理工类学分收费标准");
		// With 15 rows the list positions run header 0, data 1 to 15 and load-more 16, so
		// selecting rows + 1 = 16 brings the load-more row into view.
		list(levels).setSelection(rows(levels) + 1);
		// The wait makes sure the load-more row is the last visible one before the idle scroll
		// state is passed to the screen's own listener method, after which the test expects the
		// next page: 15 + 2 = 17 rows.
		waitUntil(() -> list(levels).getLastVisiblePosition() == rows(levels) + 1);
		levels.onScrollStateChanged(list(levels), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		loaded(levels);
		assertEquals(17, rows(levels));
		assertEquals("数据加载完成", cell(levels));
		// A search after paging replaces the 17 rows with its 5 matches.
		search(levels, "高起本");
		assertEquals(5, rows(levels));
	}
}
