/*
 * Tests the paged fee list. rows counts fee rows in the rendered text, and each page holds 10
 * rows: student0 has 12 and student1 has 3. The next page is loaded either by tapping the
 * load-more row or by scrolling to it, and a pull refresh resets the list to its first page. Other
 * tests cover the summary behind the right button and the failing-server case.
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

import org.junit.Test;

import standin.StandInServer;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;

public class FeeDetailTest extends Student2TestBase {

	private static int rows(ListView list) {
		// Each fee row's amount ends in 元 and a newline, so splitting on that gives one piece per
		// row plus the text that follows; for example "a元\nb元\n查看更多" yields 3 pieces, so 2 rows.
		// The count relies on text after the last amount, because String.split drops trailing
		// empty strings.
		return texts(list).split("元\n").length - 1;
	}

	@Test
	public void tappingTheLoadMoreRowLoadsTheNextPage() throws Exception {
		Activity fees = tile("student0", "stu0pass", "费用查询");
		ListView list = (ListView) fees.findViewById(R.id.GdouStudentPrFeeDetailToDetailListView);
		assertEquals("查看更多", loaded(list));
		assertEquals(10, rows(list));
		assertTrue(texts(list).contains("学费\n1200元\n2011-09-05\n2011年秋季学期"));
		// The last adapter position is the load-more row; tapping it fetches rows 11 and 12.
		list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
		assertEquals("数据加载完成", loaded(list));
		assertEquals(12, rows(list));
		assertTrue(texts(list).contains("学位外语报名费\n100元"));
		// After a pull refresh the list is back to 10 rows with 查看更多, so a refresh replaces the
		// loaded pages instead of appending.
		pull((PullDownRefreshListView) list);
		assertEquals("查看更多", loaded(list));
		assertEquals(10, rows(list));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		Activity fees = tile("student0", "stu0pass", "费用查询");
		ListView list = (ListView) fees.findViewById(R.id.GdouStudentPrFeeDetailToDetailListView);
		assertEquals("查看更多", loaded(list));
		list.setSelection(list.getAdapter().getCount() - 1);
		// Idling the main looper lets the selection take effect before the scroll callback runs.
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric does not scroll by itself, so the idle scroll-state event is sent straight
		// to the list's listener; with the load-more row selected, it fetches the next page.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("数据加载完成", loaded(list));
		assertEquals(12, rows(list));
	}

	@Test
	public void summaryFromTheRightButton() throws Exception {
		Activity fees = tile("student1", "stu1pass", "费用查询");
		ListView list = (ListView) fees.findViewById(R.id.GdouStudentPrFeeDetailToDetailListView);
		// 3 rows fit in one page, so the first load already ends with 数据加载完成.
		assertEquals("数据加载完成", loaded(list));
		assertEquals(3, rows(list));
		fees.findViewById(R.id.GdouStudentPrFeeDetailToDetailRightButton).performClick();
		Activity summary = next(fees);
		// The summary fills in after it opens, so both fields are awaited before the full check.
		waitUntil(() -> texts(summary).contains("备注："));
		waitUntil(() -> texts(summary).contains("已缴费用：\n2210.00元"));
		assertTrue(texts(summary).contains("收费标准：\n1000元/学期\n费用余额：\n210.00元\n未开课费用：\n1000.00元\n已用费用：\n2000.00元"));
	}

	@Test
	public void serverErrorShowsItsMessage() throws Exception {
		Activity workbench = tab(login("student0", "stu0pass"));
		// Set after login so that only the fee list's request fails.
		StandInServer.failing = true;
		Activity fees = tile(workbench, "费用查询");
		ListView list = (ListView) fees.findViewById(R.id.GdouStudentPrFeeDetailToDetailListView);
		assertEquals("数据加载失败", loaded(list));
		assertEquals("发送Http请求失败！", toast());
		assertFalse(texts(list).contains("学费"));
	}
}
