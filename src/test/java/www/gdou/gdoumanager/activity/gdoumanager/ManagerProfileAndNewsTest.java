/*
 * Checks the manager's own profile, the bulletin and news lists with their detail pages, a failed
 * page load with its retry, and that the recruit account reaches the same tiles. Detail pages are
 * read as the HTML last handed to the screen's WebView through loadDataWithBaseURL, which the page
 * helper waits for.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class ManagerProfileAndNewsTest extends ManagerScreens {

	private static String page(Activity screen) throws Exception {
		// Passing null as the text makes find take the first WebView in the window, whatever it
		// shows.
		WebView web = find(screen.getWindow().getDecorView(), WebView.class, null);
		// The page arrives after the screen starts, so the test polls until the shadow has
		// recorded a load before reading its data.
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void managerSeesOwnProfile() throws Exception {
		Activity profile = open(workbench("manager", "manpass"), "个人信息");
		waitUntil(() -> texts(profile).contains("刘建平"));
		String shown = texts(profile);
		assertTrue(shown, shown.contains("个人信息") && shown.contains("manager") && shown.contains("副教授")
				&& shown.contains("13900000001") && shown.contains("湛江市麻章区海大路1号"));
	}

	@Test
	public void bulletinsPageAndOpen() throws Exception {
		Activity bulletins = loaded(open(workbench("manager", "manpass"), "通知通告"));
		assertEquals(15, rows(bulletins));
		assertEquals("查看更多", cell(bulletins));
		tapLoadMore(bulletins);
		assertEquals(17, rows(bulletins));
		assertEquals("数据加载完成", cell(bulletins));
		assertTrue(texts(bulletins).contains("关于暑期工作安排的通知"));
		// Pulling down reloads from the first page, so the 17 rows drop back to 15 and the
		// load-more row offers more again.
		pullDown(bulletins);
		assertEquals(15, rows(bulletins));
		assertEquals("查看更多", cell(bulletins));

		tapRow(bulletins, 1);
		String html = page(next(bulletins));
		assertTrue(html, html.contains("关于做好毕业生资格审核工作的通知") && html.contains("时间:2013-05-27")
				&& html.contains("请各学习中心认真做好相关工作") && !html.contains("class="));
	}

	@Test
	public void newsListAndOpen() throws Exception {
		Activity news = loaded(open(workbench("manager", "manpass"), "新闻管理"));
		assertEquals(8, rows(news));
		assertEquals("数据加载完成", cell(news));
		tapRow(news, 1);
		String html = page(next(news));
		assertTrue(html, html.contains("湛江学习中心举行开学典礼") && html.contains("发布人:黄丽娟") && html.contains("学院领导出席"));
	}

	@Test
	public void serverErrorShowsLoadFailedAndARetryLoadsThatPage() throws Exception {
		Activity bulletins = loaded(open(workbench("manager", "manpass"), "通知通告"));
		// With the failing flag set the next page is expected to fail: the load-more row reads
		// "数据加载失败", a toast shows the HTTP error and the 15 rows already shown stay.
		StandInServer.failing = true;
		tapLoadMore(bulletins);
		assertEquals("数据加载失败", cell(bulletins));
		assertEquals("发送Http请求失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(15, rows(bulletins));
		StandInServer.failing = false;
		// After clearing the flag, tapping load-more again brings the same second page, giving 17
		// rows, so a failure skips no page.
		tapLoadMore(bulletins);
		assertEquals(17, rows(bulletins));
	}

	@Test
	public void recruitManagerReachesTheSameScreens() throws Exception {
		Activity workbench = workbench("recruit", "recpass");
		Activity profile = open(workbench, "个人信息");
		waitUntil(() -> texts(profile).contains("黄丽娟"));
		// Each tile's screen must show its tile name, have at least one row and not end with
		// "数据加载失败".
		String[] tiles = { "通知通告", "新闻管理", "学习中心", "专业管理", "层次管理", "年级管理", "学期管理", "招生批次", "收费标准", "学分标准", "所开专业" };
		for (String tile : tiles) {
			Activity screen = loaded(open(workbench, tile));
			assertTrue(tile, texts(screen).contains(tile) && rows(screen) > 0);
			assertFalse(tile, cell(screen).equals("数据加载失败"));
		}
	}
}
