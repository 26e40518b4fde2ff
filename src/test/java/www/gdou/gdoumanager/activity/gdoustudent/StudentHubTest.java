/*
 * Tests the course hub and the screens it opens. hub builds the hub screen directly with the
 * extras that the 开始学习 button passes, logged in as student1. Opening the hub, and then the video
 * list, each add a visit row to the studentActiveNums table, which report reads back as JSON. The
 * hub grid fills with 8 tiles: 0 to 3 open teacher interaction screens with ClassId, 4 is videos,
 * 5 is paused, 6 is homework and 7 is teacher-guided videos. Separate tests cover workbench tile
 * 13 with its links and posting a question, which validates the title and body before anything is
 * stored.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherInteractionAnnounceInfoSearchActivity;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherInteractionTeachclassInfoGetXXDHActivity;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchKCZLActivity;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchZFXActivity;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoSearchModel;

public class StudentHubTest extends StudentTestBase {

	/** The hub of 高等数学 as 开始学习 starts it for student1 (the path is in StudentCoursesTest). */
	private static GdouStudentHubTileActivity hub() throws Exception {
		Activity workbench = workbench("student1", "stu1pass");
		Intent intent = new Intent(workbench, GdouStudentHubTileActivity.class).putExtra("ClassId", "c101")
				.putExtra("ClassName", "高等数学").putExtra("ElectId", "e1101").putExtra("ActiveFlag", true);
		// setup runs create, start and resume, so the screen has sent its first requests.
		return Robolectric.buildActivity(GdouStudentHubTileActivity.class, intent).setup().get();
	}

	private static <T extends Activity> T hubTile(GdouStudentHubTileActivity hub, int position) throws Exception {
		GridView grid = (GridView) hub.findViewById(R.id.GdouHubTileGridView);
		// The grid fills after loading, so tiles are tapped only once all 8 are present.
		waitUntil(() -> grid.getAdapter().getCount() == 8);
		grid.performItemClick(null, position, position);
		return next(hub);
	}

	private static String report() {
		return StandInServer.table("studentActiveNums").toString();
	}

	@Test
	public void hubTilesOpenWithClassIdAndReportTheVisit() throws Exception {
		GdouStudentHubTileActivity hub = hub();
		GridView grid = (GridView) hub.findViewById(R.id.GdouHubTileGridView);
		waitUntil(() -> grid.getAdapter().getCount() == 8);
		assertTrue(texts(hub).contains("『高等数学』"));
		// Opening the hub reports exactly one visit, of Type 1 with ElectId set and ClassId empty;
		// the video list later reports Type 2 with ClassId set and ElectId empty.
		assertEquals("[{\"LoginId\":\"student1\",\"ElectId\":\"e1101\",\"ClassId\":\"\",\"Type\":\"1\"}]", report());
		Class<?>[] teacherScreens = { GdouTeacherInteractionAnnounceInfoSearchActivity.class,
				GdouTeacherInteractionTeachclassInfoGetXXDHActivity.class,
				GdouTeacherInteractionTeachclassInfoSearchKCZLActivity.class,
				GdouTeacherInteractionTeachclassInfoSearchZFXActivity.class };
		// Positions 0 to 3 map in order onto teacherScreens, and each intent must carry the hub's
		// ClassId.
		for (int i = 0; i < 4; i++) {
			grid.performItemClick(null, i, i);
			Intent intent = shadowOf(hub).getNextStartedActivity();
			assertEquals(teacherScreens[i].getName(), intent.getComponent().getClassName());
			assertEquals("c101", intent.getStringExtra("ClassId"));
		}
		grid.performItemClick(null, 5, 5);
		assertEquals("此模块已暂停使用!!!", ShadowToast.getTextOfLatestToast());
		// The earlier intents were all consumed, so null here shows that tile 5 started nothing.
		assertNull(shadowOf(hub).getNextStartedActivity());
	}

	@Test
	public void failedReportKeepsTiles() throws Exception {
		Activity workbench = workbench("student1", "stu1pass");
		// Failing is set after login, so only the hub's own requests fail; ClassName is also left
		// out.
		StandInServer.failing = true;
		Intent intent = new Intent(workbench, GdouStudentHubTileActivity.class).putExtra("ClassId", "c101")
				.putExtra("ElectId", "e1101").putExtra("ActiveFlag", true);
		Activity hub = Robolectric.buildActivity(GdouStudentHubTileActivity.class, intent).setup().get();
		GridView grid = (GridView) hub.findViewById(R.id.GdouHubTileGridView);
		waitUntil(() -> grid.getAdapter().getCount() > 0);
		// A failed visit report is silent: the grid still fills and no toast appears.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoSegmentsPlayPagedWithCoursewareAndReport() throws Exception {
		Activity list = loaded(hubTile(hub(), 4));
		assertTrue(report().contains("{\"LoginId\":\"student1\",\"ElectId\":\"\",\"ClassId\":\"c101\",\"Type\":\"2\"}"));
		String texts = texts(list);
		// The first page ends at lecture 10.
		assertTrue(texts, texts.contains("高等数学 第1讲\nc101_01.mp4\n00:21:00\n#[1] \n") && texts.contains("第10讲") && !texts.contains("第11讲"));
		// Positions follow lecture numbers (2 plays 02, 3 opens 03), so position 11, right after
		// the tenth row, is the load-more row, and tapping it brings lecture 11 and the finished
		// marker.
		tap(list, R.id.GdouStudentPeCourseSegListListView, 11);
		assertTrue(texts(loaded(list)).contains("高等数学 第11讲\nc101_11.mp4\n00:31:00\n#[11] \n数据加载完成"));

		tap(list, R.id.GdouStudentPeCourseSegListListView, 2);
		Activity player = next(list);
		VideoView video = (VideoView) player.findViewById(R.id.GdouStudentPeCourseSegListVideoView);
		assertEquals("http://203.0.113.15/vod/c101/02.mp4", shadowOf(video).getVideoPath());
		// Firing the completion callback by hand shows that the player closes itself when a video
		// ends.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());

		AdapterView<?> segs = (AdapterView<?>) list.findViewById(R.id.GdouStudentPeCourseSegListListView);
		segs.getOnItemLongClickListener().onItemLongClick(segs, null, 3, 3);
		Intent outside = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://203.0.113.15/vod/c101/03.mp4 video/*", outside.getAction() + " " + outside.getDataString() + " " + outside.getType());

		list.findViewById(R.id.GdouStudentPeCourseSegListRightButton).performClick();
		Activity ware = next(list);
		// The courseware screen starts its viewer after a load, so peek waits without consuming
		// the intent that the next line reads.
		waitUntil(() -> shadowOf(ware).peekNextStartedActivity() != null);
		assertEquals("http://203.0.113.15/courseware/c101/index.htm", shadowOf(ware).getNextStartedActivity().getDataString());
	}

	@Test
	public void teacherGuidedVideosWithPlaceholder() throws Exception {
		Activity list = loaded(hubTile(hub(), 7));
		assertTrue(texts(list).contains("高等数学导学（一）\n") && texts(list).contains("高等数学导学（二）\n"));
		ImageView second = (ImageView) row(list, R.id.GdouStudentPeTchJsdxwareListView, 2).findViewById(R.id.GdouStudentPeTchJsdxwareImageView);
		// The second row shows the placeholder drawable in place of a loaded image.
		assertEquals(R.drawable.gdoumanager_petchjsdxware, shadowOf(second.getDrawable()).getCreatedFromResId());
		tap(list, R.id.GdouStudentPeTchJsdxwareListView, 2);
		assertEquals("http://203.0.113.15/jsdx/c101/02.mp4", shadowOf(list).getNextStartedActivity().getStringExtra("Url"));
	}

	@Test
	public void freeLinksOpenInBrowser() throws Exception {
		Activity list = tile("student0", "stu0pass", 13);
		waitUntil(() -> texts(list).contains("广东海洋大学图书馆"));
		// The list ends with its last link and no load-more row.
		assertTrue(texts(list).endsWith("广东海洋大学图书馆\n"));
		tap(list, R.id.GdouStudentToOpenLinkListView, 2);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://203.0.113.81/open/", intent.getAction() + " " + intent.getDataString());
	}

	@Test
	public void homeworkCheckedPaperOpensItsResult() throws Exception {
		Activity list = loaded(hubTile(hub(), 6));
		assertTrue(texts(list).contains("第一章 函数与极限 作业"));
		tap(list, R.id.GdouStudentTestHomeworkpaperInfoOnlineListView, 4); // 未做: opens nothing
		assertNull(shadowOf(list).getNextStartedActivity());
		tap(list, R.id.GdouStudentTestHomeworkpaperInfoOnlineListView, 1);
		Activity result = next(list);
		// A checked paper opens a result screen whose web view shows the paper title and score.
		assertTrue(page(result, R.id.GdouTeacherTestHomeworkpaperInfoTestResultWebView).contains("<h3>第一章 函数与极限 作业</h3><p>得分：92</p>"));
	}

	@Test
	public void questionIsCheckedThenPostedWithResult1111() throws Exception {
		Activity workbench = workbench("student0", "stu0pass");
		Activity ask = Robolectric.buildActivity(GdouStudentInteractionQuestionInfoAddQuestionActivity.class,
				new Intent(workbench, GdouStudentInteractionQuestionInfoAddQuestionActivity.class).putExtra("CourseId", "c101")).setup().get();
		EditText title = (EditText) ask.findViewById(R.id.GdouStudentInteractionQuestionInfoAddQuestionTitleEditText);
		EditText body = (EditText) ask.findViewById(R.id.GdouStudentInteractionQuestionInfoAddQuestionDetailEditText);
		// Each triple holds a title, a body and the expected toast: a blank title, 51 title
		// characters, a blank body with a 50-character title that passes, and 501 body characters.
		String[][] refused = { { "  ", "内容", "标题不能为空" }, { "x".repeat(51), "内容", "标题不能多于50个字！" },
				{ "x".repeat(50), " ", "内容不能为空" }, { "标题", "y".repeat(501), "内容不能多于500个字！" } };
		int questions = StandInServer.table("tcQuestions").size();
		for (String[] input : refused) {
			title.setText(input[0]);
			body.setText(input[1]);
			ask.findViewById(R.id.GdouStudentInteractionQuestionInfoAddQuestionRightButton).performClick();
			assertEquals(input[2], ShadowToast.getTextOfLatestToast());
		}
		// None of the refused attempts adds a row to tcQuestions.
		assertEquals(questions, StandInServer.table("tcQuestions").size());

		// The title has spaces at both ends and an ASCII plus sign, both of which are rewritten
		// before posting; a 500-character body is at the limit and is accepted.
		title.setText(" 极限 a+b ");
		body.setText("y".repeat(500));
		ask.findViewById(R.id.GdouStudentInteractionQuestionInfoAddQuestionRightButton).performClick();
		waitUntil(ask::isFinishing);
		assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(1111, shadowOf(ask).getResultCode());
		GdouTeacherInteractionQuestionInfoSearchModel item = (GdouTeacherInteractionQuestionInfoSearchModel)
				shadowOf(ask).getResultIntent().getSerializableExtra("item");
		// The new question is read from index 0 of tcQuestions.
		JsonNode posted = StandInServer.table("tcQuestions").get(0);
		// The returned item reuses the posted Id, with status 否, user name 我 and the CourseId
		// extra.
		assertEquals(posted.get("Id").asText() + " 否 我 c101", item.getId() + " " + item.getStatus() + " " + item.getUserName() + " " + item.getCourseId());
		assertEquals("c101", posted.get("ClassId").asText());
		// Spaces are trimmed and + becomes the fullwidth ＋.
		assertEquals("极限 a＋b", posted.get("Title").asText());
		// The stored body ends with the client signature paragraph appended to the text.
		assertTrue(posted.get("Body").asText().endsWith("发自:Android客户端</p>"));
	}
}
