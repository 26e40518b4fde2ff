/*
 * Drives the student workbench in Robolectric and checks what its tiles open: the grid and list
 * views, a browser intent, a notice page, the profile with photo and resume, the paged bulletin
 * list and the grouped teaching plan. Most tests log in through workbench() or tile() from
 * StudentTestBase, wait for asynchronous loads with waitUntil or loaded, then read the screen as
 * text. The error tests raise StandInServer.failing only after login has returned, and then check
 * the failure toast or list footer.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import www.gdou.gdoumanager.activity.R;

public class StudentWorkbenchTest extends StudentTestBase {

	@Test
	public void tilesPerRoleInGridAndList() throws Exception {
		GdouStudentWorkbenchActivity workbench = workbench("student1", "stu1pass");
		GridView grid = (GridView) workbench.findViewById(R.id.GdouWorkbenchGridView);
		assertEquals(14, grid.getAdapter().getCount());
		assertTrue(shown(workbench, R.id.GdouWorkbenchGridView) && !shown(workbench, R.id.GdouWorkbenchListView));
		// The right image button swaps the two views, so after one click the list is shown and the
		// grid is hidden.
		workbench.findViewById(R.id.GdouWorkbenchRightImageButton).performClick();
		assertTrue(shown(workbench, R.id.GdouWorkbenchListView) && !shown(workbench, R.id.GdouWorkbenchGridView));
		assertTrue(texts(workbench).contains("student1欢迎你进入学生工作室"));

		// student2 gets a shorter tile set with 提   示, 个人信息 and 注    销 in a row and no 在学课程, while
		// student0 again gets 14 tiles.
		String three = texts(workbench("student2", "stu2pass"));
		assertTrue(three.contains("提   示\n个人信息\n注    销"));
		assertFalse(three.contains("在学课程"));
		assertEquals(14, ((GridView) workbench("student0", "stu0pass").findViewById(R.id.GdouWorkbenchGridView)).getAdapter().getCount());
	}

	@Test
	public void examBankOpensInBrowser() throws Exception {
		GdouStudentWorkbenchActivity workbench = workbench("student0", "stu0pass");
		((GridView) workbench.findViewById(R.id.GdouWorkbenchGridView)).performItemClick(null, 9, 9);
		// Grid position 9 is clicked directly rather than through tile(). This tile starts a view
		// intent with a URL instead of an app screen, so the intent is read with
		// getNextStartedActivity.
		Intent intent = shadowOf(workbench).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://203.0.113.77/WebExam/index.htm", intent.getDataString());
	}

	@Test
	public void noticeOrNothing() throws Exception {
		assertTrue(page(tile("student0", "stu0pass", 1), R.id.GdouStudentSsoUserWarnWebView).contains("门课程的在线作业未提交"));
		assertTrue(page(tile("student2", "stu2pass", 1), R.id.GdouStudentSsoUserWarnWebView).contains("<div>无任何信息!</div>"));
	}

	@Test
	public void profileWithPhotoThenResume() throws Exception {
		Activity profile = tile("student1", "stu1pass", 2);
		ImageView photo = (ImageView) profile.findViewById(R.id.GdouStudentPeStudentInfoViewInfoPhotoLinkImageView);
		// The photo arrives after the screen opens, so the test waits for the image view's
		// background before reading the fields; by then the photo's progress bar must be hidden.
		waitUntil(() -> photo.getBackground() != null);
		String texts = texts(profile);
		assertTrue(texts, texts.contains("姓名:\n李文静") && texts.contains("证件号码:\n440901199007080022"));
		assertFalse(shown(profile, R.id.GdouStudentPeStudentInfoViewInfoPhotoLinkProgressBar));

		profile.findViewById(R.id.GdouStudentPeStudentInfoViewInfoRightImageButton).performClick();
		// The right image button opens the resume list; loaded() waits for its footer to leave
		// 加载中..., and the single entry is followed by 数据加载完成.
		assertTrue(texts(loaded(next(profile))).contains("起始时间:2009-09-01\n终止时间:2012-07-01\n茂名市第二中学\n学生\n数据加载完成"));
	}

	@Test
	public void profileErrorShowsToast() throws Exception {
		GdouStudentWorkbenchActivity workbench = workbench("student0", "stu0pass");
		StandInServer.failing = true;
		((GridView) workbench.findViewById(R.id.GdouWorkbenchGridView)).performItemClick(null, 1, 1);
		next(workbench);
		// The toast appears only after the failed request returns, so the test waits for it before
		// comparing its text.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("发送Http请求失败！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bulletinsPagedByFiveThenText() throws Exception {
		Activity list = loaded(tile("student0", "stu0pass", 3));
		String texts = texts(list);
		assertTrue(texts, texts.contains("学生证补办须知\n教务办\n2013-05-20\n学生证遗失者请到学习中心登记补办。"));
		assertTrue(texts.contains("在线作业提交提醒") && !texts.contains("毕业生图像采集通知") && texts.contains("查看更多"));

		// List position 0 is the pull-down header and positions 1 to 5 are the first five
		// bulletins, so position 6 is the load-more row. The second page ends the list with
		// 数据加载完成.
		tap(list, R.id.GdouStudentPeBulletinViewListView, 6);
		texts = texts(loaded(list));
		assertTrue(texts.contains("学费缴纳通知\n") && texts.endsWith("数据加载完成\n"));

		// Pulling down reloads only the first page, so the second page's bulletin is gone and 查看更多
		// returns.
		pull((www.gdou.gdoumanager.commons.PullDownRefreshListView) list.findViewById(R.id.GdouStudentPeBulletinViewListView));
		waitUntil(() -> texts(list).contains("查看更多"));
		assertFalse(texts(list).contains("学费缴纳通知"));

		tap(list, R.id.GdouStudentPeBulletinViewListView, 1);
		Activity info = next(list);
		String html = page(info, R.id.GdouStudentPeBulletinInfoWebView);
		assertTrue(html, html.contains("学生证补办须知") && html.contains("时间:2013-05-20") && html.contains("学生证遗失者请到学习中心登记补办。"));
	}

	@Test
	public void listErrorShowsLoadFailed() throws Exception {
		GdouStudentWorkbenchActivity workbench = workbench("student0", "stu0pass");
		StandInServer.failing = true;
		((GridView) workbench.findViewById(R.id.GdouWorkbenchGridView)).performItemClick(null, 2, 2);
		// loaded() returns even on failure, because the footer also leaves 加载中... when it shows
		// 数据加载失败.
		Activity list = loaded(next(workbench));
		assertTrue(texts(list).contains("数据加载失败"));
		assertEquals("发送Http请求失败！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void teachingPlanGroupsInOrderThenRequirements() throws Exception {
		Activity plan = tile("student0", "stu0pass", 4);
		ExpandableListView groups = (ExpandableListView) plan.findViewById(R.id.GdouStudentPeTchProgramToProgramExpandableListView);
		// Groups arrive asynchronously. While they are all collapsed, the view's text is just the
		// three group titles, in order.
		waitUntil(() -> groups.getExpandableListAdapter().getGroupCount() > 0);
		assertEquals("公共基础课\n专业基础课\n专业课\n", texts(groups));
		// Expanding group 1, the second group, lists its courses under it with credit, suggested
		// term and exam number.
		groups.expandGroup(1);
		assertTrue(texts(groups).contains("专业基础课\n计算机应用基础\n学分:\n3\n建议学期:\n2\n考试编号:\n003\n数据结构\n"));

		plan.findViewById(R.id.GdouStudentPeTchProgramToProgramRightImageButton).performClick();
		Activity requirements = next(plan);
		waitUntil(() -> texts(requirements).contains("修满学分"));
		assertTrue(texts(requirements).contains("毕业最低学分:\n80\n已修总学分:\n32\n"));
	}
}
