/*
 * Tests the forum as reached from the teacher's workbench tile 4 and from the student's screens:
 * the board list, paged topic lists with pinned topics, a title filter, posting a topic within
 * input limits, and the visit report sent by an active course's board. The helpers chain together:
 * forum() opens the picker and one of its two forums, publicBoard() goes on to one board's topic
 * list, and radio() opens the screen behind a radio button. result() passes a finished screen's
 * result to its parent by hand before the parent is checked.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.gdou.gdoumanager.activity.gdouteacher.TeacherWorkbenchTest.loaded;
import static www.gdou.gdoumanager.activity.gdouteacher.TeacherWorkbenchTest.tap;
import static www.gdou.gdoumanager.activity.gdouteacher.TeacherWorkbenchTest.tile;
import static www.gdou.gdoumanager.activity.gdouteacher.TeacherWorkbenchTest.workbench;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import www.gdou.gdoumanager.AppTestBase;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

public class ForumBoardTest extends AppTestBase {

	/** The teacher's choice of forums, and what its row opens. */
	static Activity forum(int position) throws Exception {
		Activity picker = tile(workbench(), 4);
		// The picker fills asynchronously. Row 0 is the public forum and row 1 the teachers'
		// forum.
		waitUntil(() -> texts(picker).contains("公共论坛\n教师论坛\n"));
		tap(picker.findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsListView), position);
		return next(picker);
	}

	/** The topic list of a board picked from the public forum. */
	static Activity publicBoard(int position) throws Exception {
		Activity boards = forum(0);
		// The board list must finish loading before a row is tapped. The chosen board's topic list
		// is also awaited, so callers get a ready list; position 1 is the first board listed.
		loaded(boards.findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsListView));
		tap(boards.findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsListView), position);
		Activity board = next(boards);
		loaded(list(board));
		return board;
	}

	static PullDownRefreshListView list(Activity board) {
		return board.findViewById(R.id.GdouTeacherWhatyforumBoardIndexListView);
	}

	/**
	 * Builds the row view straight from the adapter, so a row can be checked whether or not it is
	 * laid out on screen.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Hands the result that a screen finished with back to the screen that started it. */
	static void result(Activity parent, Activity child) {
		// Passes the child's own intent, result code and result intent to the parent, as if the
		// child had finished and returned.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static <T extends Activity> T radio(Activity board, int id) throws Exception {
		((RadioButton) board.findViewById(id)).setChecked(true);
		return next(board);
	}

	@Test
	public void publicForumListsBoardsAndTheirTopicsWithPinsAndATitleFilter() throws Exception {
		Activity teachers = forum(1);
		loaded(list(teachers));
		assertTrue(texts(teachers).contains("『教师论坛』论坛") && texts(list(teachers)).startsWith("本学期教学检查安排\n"));

		Activity boards = forum(0);
		ListView boardList = boards.findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsListView);
		// For the board list, loaded() returns the footer text. The first two boards show their
		// topic and article counts.
		assertEquals("数据加载完成", loaded(boardList));
		assertTrue(texts(boards).contains("『 学习交流 』\n主题: 12\n文章: 23\n『 校园生活 』\n主题: 3\n文章: 4\n"));

		Activity board = publicBoard(1);
		PullDownRefreshListView list = list(board);
		// One header, ten topics and the load-more row make 12 items on the first page.
		assertEquals(1 + 10 + 1, list.getCount());
		assertTrue(texts(board).contains("『学习交流』论坛") && texts(list).startsWith("期末复习资料汇总\n张老师[teacher](2013-03-02 10:00)\n215/0\n张老师\n2013-03-02 10:00\n"
				+ "论坛使用须知\n张老师[teacher](2013-03-01 09:00)\n320/9\n晓明\n2013-03-10 10:08\n推荐几本参考书\n"));
		// Row 2 shows the pin image. Row 3 hides it as INVISIBLE, not GONE.
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.GdouTeacherWhatyforumBoardIndexIstopImageView).getVisibility());
		assertEquals(View.INVISIBLE, row(list, 3).findViewById(R.id.GdouTeacherWhatyforumBoardIndexIstopImageView).getVisibility());
		// Position 11 is the load-more row (1 + 10). The second page brings the list to 12 topics
		// and ends it.
		tap(list, 11);
		assertEquals("数据加载完成", loaded(list));
		assertTrue(texts(board).contains("学位英语备考经验\n"));
		assertEquals(1 + 12 + 1, list.getCount());

		// radio_button4 opens the filter screen. The title is padded with spaces and still matches
		// exactly one topic.
		Activity condition = radio(board, R.id.radio_button4);
		((EditText) condition.findViewById(R.id.GdouTeacherWhatyforumBoardIndexConditionTitleEditText)).setText(" 考试 ");
		condition.findViewById(R.id.GdouTeacherWhatyforumBoardIndexConditionRightButton).performClick();
		// The filter takes effect only once its result reaches the board, which then reloads.
		result(board, condition);
		assertEquals("数据加载完成", loaded(list));
		assertEquals(1 + 1 + 1, list.getCount());
		assertTrue(texts(board).contains("考试预约需要注意什么"));
		// The right image button drops the filter and reloads the first page of ten.
		board.findViewById(R.id.GdouTeacherWhatyforumBoardIndexRightImageButton).performClick();
		loaded(list);
		assertEquals(1 + 10 + 1, list.getCount());
	}

	@Test
	public void aPostIsCheckedThenShownAfterThePinnedTopics() throws Exception {
		Activity board = publicBoard(1);
		Activity post = radio(board, R.id.radio_button1);
		EditText title = post.findViewById(R.id.GdouTeacherWhatyforumAddPostTitleEditText);
		EditText detail = post.findViewById(R.id.GdouTeacherWhatyforumAddPostDetailEditText);
		View send = post.findViewById(R.id.GdouTeacherWhatyforumAddPostRightButton);
		// Each row holds a title, the content and the expected toast. The cases are a blank title,
		// a 51-character title, a 50-character title with blank content (which passes the title
		// check), and 501 characters of content.
		String[][] refused = { { " ", "内容", "标题不能为空" }, { "题".repeat(51), "内容", "标题不能多于50个字！" },
				{ "题".repeat(50), " ", "内容不能为空" }, { "标题", "字".repeat(501), "内容不能多于500个字！" } };
		for (String[] input : refused) {
			title.setText(input[0]);
			detail.setText(input[1]);
			send.performClick();
			assertEquals(input[2], ShadowToast.getTextOfLatestToast());
			// A refused post leaves the screen open.
			assertFalse(post.isFinishing());
		}
		title.setText("答疑时间调整");
		detail.setText("本周答疑改到周四晚上\n地点不变");
		send.performClick();
		waitUntil(post::isFinishing);
		assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
		result(board, post);
		PullDownRefreshListView list = list(board);
		// Lets the list's scroll to the new topic run on the main looper before the first visible
		// row is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// the list scrolls to the new topic
		assertEquals("答疑时间调整", ((GdouTeacherWhatyforumBoardIndexModel) list.getItemAtPosition(list.getFirstVisiblePosition())).getTitle());
		// Before any reload, the new topic sits right after the pinned 论坛使用须知 row, with 我[teacher]
		// as its author.
		assertTrue(texts(board).contains("论坛使用须知\n张老师[teacher](2013-03-01 09:00)\n320/9\n晓明\n2013-03-10 10:08\n答疑时间调整\n我[teacher]"));
		list.setSelection(0); // back to the top before pulling
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		pull(list);
		loaded(list);
		// After the pull, the server's copy replaces the local one and carries the teacher's name.
		assertTrue(texts(board).contains("论坛使用须知\n张老师[teacher](2013-03-01 09:00)\n320/9\n晓明\n2013-03-10 10:08\n答疑时间调整\n张老师[teacher]"));
	}

	/** The board as the student's course lists start it (GdouStudentLearningCourses/LearntCoursesActivity). */
	static Activity courseBoard(String boardId, String name, String electId, boolean active) {
		// Sets the same extras the student's course lists send when they open a course board.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GdouTeacherWhatyforumBoardIndexActivity.class);
		intent.putExtra("BoardId", boardId);
		intent.putExtra("BoardName", name);
		intent.putExtra("ElectId", electId);
		intent.putExtra("ActiveFlag", active);
		intent.putExtra("searchModel", new GdouTeacherWhatyforumBoardIndexModel());
		return Robolectric.buildActivity(GdouTeacherWhatyforumBoardIndexActivity.class, intent).setup().get();
	}

	@Test
	public void aStudentReachesThePublicBoardsAndHisCoursesBoardsWhichReportHisVisit() throws Exception {
		Activity bench = tab(login("student0", "stu0pass"));
		// Grid position 11 of the student's workbench opens the same public board list.
		tap(bench.findViewById(R.id.GdouWorkbenchGridView), 11);
		Activity boards = next(bench);
		loaded(boards.findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsListView));
		assertTrue(texts(boards).contains("『 学习交流 』\n主题: 12\n文章: 23\n『 校园生活 』"));

		// A finished course (ElectId -1, ActiveFlag false) opens its board without recording a
		// visit in studentActiveNums.
		Activity learnt = courseBoard("b104", "数据结构", "-1", false);
		loaded(list(learnt));
		assertTrue(texts(learnt).contains("『数据结构』论坛") && texts(list(learnt)).startsWith("二叉树遍历的复习\n"));
		assertEquals(0, StandInServer.table("studentActiveNums").size());
		// An active course records exactly one visit row, holding its ElectId and the student's
		// login.
		Activity learning = courseBoard("b101", "高等数学", "e0101", true);
		assertEquals("数据加载完成", loaded(list(learning)));
		assertTrue(texts(learning).contains("『高等数学』论坛") && texts(list(learning)).startsWith("高等数学答疑帖\n"));
		assertEquals(1, StandInServer.table("studentActiveNums").size());
		assertEquals("e0101", StandInServer.table("studentActiveNums").get(0).get("ElectId").asText());
		assertEquals("student0", StandInServer.table("studentActiveNums").get(0).get("LoginId").asText());
		// Reloading by pull does not add a second visit row.
		pull(list(learning));
		loaded(list(learning));
		assertEquals(1, StandInServer.table("studentActiveNums").size());
	}
}
