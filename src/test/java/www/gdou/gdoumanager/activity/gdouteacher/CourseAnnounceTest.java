/*
 * Checks the announcement and syllabus tiles of c101's course hub: paging through the load-more
 * row, reading one announcement, reloading by pull, and the failure footer. Each list check waits
 * with CourseTestBase.loaded(), which returns once the footer shows a final state.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import standin.StandInServer;
import www.gdou.gdoumanager.activity.R;

public class CourseAnnounceTest extends CourseTestBase {

	@Test
	public void teacherPagesAnnouncementsAndReadsOne() throws Exception {
		Activity screen = tile(hub("teacher", "teapass"), 1);
		String page = loaded(screen);
		assertTrue(page, page.contains("公告") && page.contains("开课通知（第1号）") && page.contains("张国华") && page.contains("查看更多"));
		assertFalse(page.contains("期末考试范围"));
		// tapMore taps the last row; after the second page the footer reads 数据加载完成, and no other
		// course's announcement has slipped in.
		tapMore(screen);
		page = loaded(screen);
		assertTrue(page, page.contains("成绩查询说明（第12号）") && page.contains("数据加载完成"));
		assertFalse("another course's announcement", page.contains("口语练习"));
		// tapRow(1) taps list position 2, the second announcement. Its page shows the title's
		// angle brackets escaped as &lt;&lt; and &gt;&gt;.
		tapRow(screen, 1);
		String html = page(next(screen), R.id.GdouTeacherInteractionAnnounceInfoGetWebView);
		assertTrue(html, html.contains("&lt;&lt;第一次作业说明（第2号）&gt;&gt;") && html.contains("时间:2013-04-28") && html.contains("请同学们按时查看课程安排"));
		assertFalse("style is trimmed", html.contains("color:red"));
	}

	@Test
	public void pullDownReloadsTheFirstPage() throws Exception {
		Activity screen = tile(hub("teacher", "teapass"), 1);
		loaded(screen);
		tapMore(screen);
		loaded(screen);
		pull(screen);
		String page = loaded(screen);
		// After the pull only the first page remains: one header, ten announcements and the
		// load-more row make 12 adapter items.
		assertEquals(10 + 2, list(screen).getAdapter().getCount());
		assertTrue(page, page.contains("查看更多"));
	}

	@Test
	public void serverErrorShowsFailure() throws Exception {
		Activity hub = hub("teacher", "teapass");
		// Failure is raised after the hub is open, so it hits the request made by the tile's list.
		StandInServer.failing = true;
		String page = loaded(tile(hub, 1));
		assertTrue(page, page.contains("数据加载失败"));
		assertEquals("发送Http请求失败！", toast());
	}

	@Test
	public void teacherReadsSyllabus() throws Exception {
		String html = page(tile(hub("teacher", "teapass"), 2), R.id.GdouTeacherInteractionTeachclassInfoGetXXDHWebView);
		assertTrue(html, html.contains("<div><h3>高等数学教学大纲</h3>"));
	}
}
