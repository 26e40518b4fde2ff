/*
 * Drives the teacher's home page list and the screens its items open against StandInServer. Each
 * test logs in as the teacher, picks the first tab and waits for the six home items before tapping
 * one. Web pages are checked by their loaded HTML, lists by their row count and shown texts. The
 * last test makes the server fail, then stops it, and checks the error toasts.
 */
package www.gdou.gdoumanager.activity.gdouindexpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import www.gdou.gdoumanager.AppTestBase;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;

public class IndexPageTest extends AppTestBase {

	private Activity home() throws Exception {
		Activity panel = login("teacher", "teapass");
		panel.findViewById(R.id.radio_button1).performClick();
		Activity home = tab(panel);
		assertTrue(home instanceof GdouIndexPageActivity);
		// Waits for all six items because the tests below tap positions 0 to 5 directly.
		waitUntil(() -> ((ListView) home.findViewById(R.id.GdouIndexPageListView)).getAdapter().getCount() == 6);
		return home;
	}

	/** Taps the home page's item and returns the screen it opens. */
	private Activity open(Activity home, int position) throws Exception {
		ListView list = (ListView) home.findViewById(R.id.GdouIndexPageListView);
		list.performItemClick(null, position, 0);
		return next(home);
	}


	/** The rows of a list, less its pull-down header and its load-more row. */
	private static int rows(Activity screen, int listId) {
		// Example: a list showing five rows has an adapter count of 7, header plus five plus the
		// load-more row, so this returns 5.
		return ((ListView) screen.findViewById(listId)).getAdapter().getCount() - 2;
	}

	@Test
	public void itemsOpenTheServersTexts() throws Exception {
		Activity home = home();
		assertTrue(texts(home).contains("学院简介") && texts(home).contains("招生简章"));
		assertTrue(page(open(home, 0), R.id.GdouManagerIntroductionWebView).contains("继续教育学院成立于1998年"));
		assertTrue(page(open(home, 3), R.id.GdouManagerRecruitStudentFlowWebView).contains("录取注册"));
		assertTrue(page(open(home, 4), R.id.GdouManagerServiceAndSuperviseWebView).contains("学习支持服务电话"));
		String brochure = page(open(home, 5), R.id.GdouManagerPeJianzhangWebView);
		assertTrue(brochure.contains("2013年成人高等教育招生简章") && brochure.contains("发布时间:2013-03-01"));
	}

	@Test
	public void newsPagesByFiveAndOpensOne() throws Exception {
		Activity news = open(home(), 1);
		int list = R.id.GdouManagerPeInfoNewListAllWydtListView;
		waitUntil(() -> rows(news, list) == 5);
		PullDownRefreshListView pull = (PullDownRefreshListView) news.findViewById(list);
		pull(pull);
		// The wait below needs STATE to leave 2 again, so the release must first have put it
		// there.
		assertEquals(2, pull.STATE);
		waitUntil(() -> rows(news, list) == 5 && pull.STATE != 2);
		String first = texts(news);
		assertTrue(first.contains("学院召开新学期教学工作会议") && first.contains("37次") && first.contains("查看更多") && !first.contains("<p>"));
		((ListView) news.findViewById(list)).performItemClick(null, 6, 0);
		// Position 6, tapped above, is the load-more row after header 0 and rows 1 to 5; two more
		// rows load, so the count goes from 5 to 7.
		waitUntil(() -> rows(news, list) == 7);
		assertTrue(texts(news).contains("学院与企业签订培训合作协议") && texts(news).contains("数据加载完成"));
		((ListView) news.findViewById(list)).performItemClick(null, 7, 0);
		// Position 7 is the seventh row, one of the two just loaded, so its article carries that
		// newly loaded title.
		assertTrue(page(next(news), R.id.GdouManagerPeInfoNewGetWydtWebView).contains("学院与企业签订培训合作协议"));
		// the right button reloads from the first page
		news.findViewById(R.id.GdouManagerPeInfoNewListAllWydtRightImageButton).performClick();
		waitUntil(() -> rows(news, list) == 5 && texts(news).contains("查看更多"));
	}

	@Test
	public void announcementsListAndOneAnnouncement() throws Exception {
		Activity notices = open(home(), 2);
		int list = R.id.GdouManagerPeInfoNewListAllXyggListView;
		waitUntil(() -> rows(notices, list) == 5);
		((ListView) notices.findViewById(list)).performItemClick(null, 2, 0);
		// Position 2 is the second announcement, since position 0 is the pull-down header.
		String text = page(next(notices), R.id.GdouManagerPeInfoNewGetXyggWebView);
		assertTrue(text.contains("关于学位英语报名的通知") && text.contains("时间:2013-05-17"));
	}

	@Test
	public void serverErrorsShowTheirMessage() throws Exception {
		Activity home = home();
		// With failing set, opening the news list must show its failure text and a toast.
		StandInServer.failing = true;
		Activity news = open(home, 1);
		waitUntil(() -> texts(news).contains("数据加载失败"));
		assertEquals("发送Http请求失败！", ShadowToast.getTextOfLatestToast());
		StandInServer.stop();
		open(home, 0);
		// A count of exactly 2 shows that the intro page toasted once more after the news list's
		// one.
		waitUntil(() -> "发送Http请求失败！".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2);
	}
}
