/*
 * Tests a forum thread opened from a public board: paging by eight posts, the full view of a post,
 * replies and their length checks, and deleting a reply or a whole topic. topic() taps a board row
 * and waits for the thread to load, and reply() types and sends. delete() opens a post's detail,
 * confirms through the DialogHelper and hands the result back to the thread. Each change is
 * checked on screen first, then again after a pull reloads from the server.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static www.gdou.gdoumanager.activity.gdouteacher.ForumBoardTest.list;
import static www.gdou.gdoumanager.activity.gdouteacher.ForumBoardTest.publicBoard;
import static www.gdou.gdoumanager.activity.gdouteacher.ForumBoardTest.result;
import static www.gdou.gdoumanager.activity.gdouteacher.TeacherWorkbenchTest.loaded;
import static www.gdou.gdoumanager.activity.gdouteacher.TeacherWorkbenchTest.tap;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.gdou.gdoumanager.AppTestBase;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;

public class ForumTopicTest extends AppTestBase {

	/** Taps a topic of a board and shows its thread. */
	static Activity topic(Activity board, int position) throws Exception {
		tap(list(board), position);
		Activity topic = next(board);
		loaded(posts(topic));
		return topic;
	}

	static PullDownRefreshListView posts(Activity topic) {
		return topic.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicListView);
	}

	static void reply(Activity topic, String text) {
		((EditText) topic.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicDetailEditText)).setText(text);
		topic.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicSendButton).performClick();
	}

	/** Opens a post in full from its thread, deletes it after the dialog and returns its result. */
	static void delete(Activity topic, int position) throws Exception {
		tap(posts(topic), position);
		Activity detail = next(topic);
		// The detail screen's image button asks for confirmation, and only the dialog's OK button
		// starts the delete.
		detail.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicDetailImageButton).performClick();
		((DialogHelper) ShadowDialog.getLatestDialog()).getOKButton().performClick();
		// The detail screen closes itself after the delete, and its result must then go to the
		// thread, which drops the post.
		waitUntil(detail::isFinishing);
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		result(topic, detail);
	}

	@Test
	public void aThreadIsPagedByEightAndShowsAPostInFull() throws Exception {
		Activity topic = topic(publicBoard(1), 2);
		// One header, eight posts and the load-more row make 10 items.
		assertEquals(1 + 8 + 1, posts(topic).getCount());
		assertTrue(texts(topic).contains("张老师\n帖子\n#[楼主]\n主题:论坛使用须知\n请文明发帖，与课程无关的内容请发到校园生活版。 发帖前请先搜索是否已有相同问题。\n2013-03-01 09:00\n"
				+ "晓明\n回复\n#[1楼]\n第2楼：收到，谢谢老师！\n2013-03-02 10:00\n"));
		// Position 9 is the load-more row (1 + 8). The next page reaches the last reply and ends
		// the list.
		tap(posts(topic), 9);
		assertEquals("数据加载完成", loaded(posts(topic)));
		assertTrue(texts(topic).contains("文静\n回复\n#[8楼]\n第9楼：收到，谢谢老师！\n2013-03-09 10:07\n晓明\n回复\n#[9楼]\n"));

		tap(posts(topic), 1);
		Activity detail = next(topic);
		String html = page(detail, R.id.GdouTeacherWhatyforumBoardGetTopicDetailWebView);
		// The break shown as a space in the thread row appears as <br/> in the full view.
		assertTrue(html.contains("论坛使用须知") && html.contains("张老师  时间:2013-03-01 09:00") && html.contains("请文明发帖，与课程无关的内容请发到校园生活版。<br/>发帖前"));
		// Position 1 is the opening post, the teacher's own, so its delete button shows. Position
		// 2 is another user's reply, and its button is GONE.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicDetailImageButton).getVisibility());
		tap(posts(topic), 2);
		assertEquals(View.GONE, next(topic).findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicDetailImageButton).getVisibility());
	}

	@Test
	public void aReplyIsCheckedThenShownAndCountedOnTheBoard() throws Exception {
		Activity board = publicBoard(2);
		// The row's count reads 66/1 before the reply and 66/2 after it.
		assertTrue(texts(board).contains("图书馆开放时间调整\n张老师[teacher](2013-05-12 08:30)\n66/1\n晓明\n"));
		Activity topic = topic(board, 2);
		reply(topic, "  ");
		assertEquals("回复的内容不能为空", ShadowToast.getTextOfLatestToast());
		reply(topic, "好".repeat(501));
		assertEquals("回复的内容不能多于500个字！", ShadowToast.getTextOfLatestToast());
		reply(topic, "欢迎大家周日晚上来看书");
		// The reply appears in the thread at once, signed 我, with the Android client tag and 今天 as
		// its time.
		waitUntil(() -> "回复成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(texts(topic).contains("我\n回复\n#[2楼]\n欢迎大家周日晚上来看书\n发自:Android客户端\n今天"));
		topic.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicLeftButton).performClick();
		// Closing with the left button and handing back the result updates the board row's count
		// and last replier without a reload.
		result(board, topic);
		assertTrue(texts(board).contains("图书馆开放时间调整\n张老师[teacher](2013-05-12 08:30)\n66/2\n我\n今天"));
		pull(list(board));
		loaded(list(board));
		// After the pull, the server's data names the real author in place of 我.
		assertTrue(texts(board).contains("图书馆开放时间调整\n张老师[teacher](2013-05-12 08:30)\n66/2\n张老师\n"));
	}

	@Test
	public void deletingOnesReplyOrTopicRemovesItHereAndOnTheServer() throws Exception {
		Activity board = publicBoard(2);
		Activity topic = topic(board, 2);
		reply(topic, "这条回复稍后删除");
		waitUntil(() -> texts(posts(topic)).contains("这条回复稍后删除"));
		// Position 3 is the new reply: the header is 0, the opening post 1 and the topic's one
		// earlier reply 2.
		delete(topic, 3);
		assertFalse(texts(posts(topic)).contains("这条回复稍后删除"));
		// The pull shows the reply is gone on the server too, while the earlier reply remains.
		pull(posts(topic));
		assertEquals("数据加载完成", loaded(posts(topic)));
		assertFalse(texts(posts(topic)).contains("这条回复稍后删除"));
		assertTrue(texts(posts(topic)).contains("好消息！"));

		// Deleting the opening post at position 1 removes the whole topic: the thread closes and
		// the board drops its row.
		delete(topic, 1);
		waitUntil(topic::isFinishing);
		result(board, topic);
		assertFalse(texts(board).contains("图书馆开放时间调整"));
		pull(list(board));
		loaded(list(board));
		assertTrue(texts(board).contains("二手教材转让"));
		assertFalse(texts(board).contains("图书馆开放时间调整"));
	}
}
