/*
 * Robolectric tests of a course's question-and-answer screens as the teacher: the list pages and
 * filters by title, asker and answered state, and a question's thread takes a length-checked
 * answer, pages its answers and deletes an answer or the whole question. The hub tile only toasts,
 * so questions starts the list directly for class c101, and filter hands each condition result
 * back with returnTo.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoSearchModel;

public class QuestionInfoTest extends CourseTestBase {

	/** The question list of c101 as the teacher, started with its ClassId (the hub's tile only toasts). */
	private static Activity questions() throws Exception {
		// The test logs in first so that the screen's requests run as the teacher.
		login("teacher", "teapass");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GdouTeacherInteractionQuestionInfoSearchActivity.class).putExtra("ClassId", "c101");
		// setup runs the screen through create, start and resume, which begins its first load.
		Activity screen = Robolectric.buildActivity(GdouTeacherInteractionQuestionInfoSearchActivity.class, intent).setup().get();
		loaded(screen);
		return screen;
	}

	private static String filter(Activity questions, String title, String name, int statusRow) throws Exception {
		((RadioButton) questions.findViewById(R.id.radio_button2)).setChecked(true);
		Activity condition = next(questions);
		((EditText) condition.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionTitleEditText)).setText(title);
		((EditText) condition.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionUserNameEditText)).setText(name);
		condition.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionStatusButton).performClick();
		Activity picker = next(condition);
		((AdapterView<?>) picker.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionStatusListView)).performItemClick(null, statusRow, statusRow);
		returnTo(condition, picker);
		condition.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionRightButton).performClick();
		returnTo(questions, condition);
		return loaded(questions);
	}

	/** The status icon that data row n (from 0) shows. */
	private static int statusIcon(Activity questions, int n) {
		ListView list = list(questions);
		// Adapter position 0 is not a question, so data row n sits at n + 1.
		View row = list.getAdapter().getView(n + 1, null, list);
		// The shadow records which drawable resource the icon was made from, for comparison with
		// R.drawable ids.
		return shadowOf(((ImageView) row.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchStatusImageView)).getDrawable()).getCreatedFromResId();
	}

	private static int count(String text, String part) {
		// The limit -1 keeps trailing empty pieces, so the number of pieces minus one counts the
		// matches: "a已回答b已回答" splits into a, b and an empty piece, giving 2. The part is read as a
		// regular expression.
		return text.split(part, -1).length - 1;
	}

	@Test
	public void hubTileOnlyToastsButTheListPagesAndFilters() throws Exception {
		assertNull(tile(hub("teacher", "teapass"), 6));
		assertEquals("此模块已暂停使用!!!", toast());
		Activity questions = questions();
		assertEquals("the teacher gets no 添加", 2, ((RadioGroup) questions.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchRadioGroup)).getChildCount());
		String page = texts(questions);
		assertTrue(page, page.contains("课程答疑") && page.contains("极限怎么求") && page.contains("李文静") && page.contains("查看更多"));
		assertEquals(2, count(page, "已回答"));
		tapMore(questions);
		assertTrue(loaded(questions).contains("课件打不开"));
		page = filter(questions, "积分", "", 1);
		// Three matching questions plus two rows that are not questions.
		assertEquals(3 + 2, list(questions).getAdapter().getCount());
		assertTrue(page, page.contains("积分换元的技巧") && page.contains("未回答") && page.contains("数据加载完成"));
		assertEquals(R.drawable.gdoumanager_question_no, statusIcon(questions, 0));
		// Status row 2 keeps only answered questions, which show the answered icon.
		page = filter(questions, "", "李文静", 2);
		assertTrue(page, page.contains("极限怎么求") && page.contains("洛必达法则何时可用") && !page.contains("未回答"));
		assertEquals(R.drawable.gdoumanager_question_yes, statusIcon(questions, 0));
		filter(questions, "", "陈晓明", 2);
		// Only the two non-question rows remain, so this asker has no answered question.
		assertEquals(2, list(questions).getAdapter().getCount());
	}

	@Test
	public void teacherAnswersAQuestion() throws Exception {
		Activity questions = questions();
		tapRow(questions, 1);
		Activity thread = next(questions);
		String page = loaded(thread);
		assertTrue(page, page.contains("标题:导数的几何意义") && page.contains("老师您好，导数的几何意义？") && page.contains("数据加载完成"));
		assertEquals(View.VISIBLE, thread.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetBottomLinearLayout).getVisibility());
		EditText answer = (EditText) thread.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetDetailEditText);
		View send = thread.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetSendButton);
		answer.setText("   ");
		send.performClick();
		assertEquals("回答的内容不能为空", toast());
		// Two characters plus 499 make 501, one past the limit.
		answer.setText("切线" + "长".repeat(499));
		send.performClick();
		assertEquals("回答的内容不能多于500个字！", toast());
		// Two characters plus 2 × 249 make exactly 500, which is accepted.
		answer.setText("切线" + "斜率".repeat(249));
		send.performClick();
		waitUntil(() -> "回答成功！".equals(toast()));
		page = texts(thread);
		// Before any reload the new answer shows locally, credited to 我, shortened with a link to
		// its full text and signed as sent from the Android client.
		assertTrue(page, page.contains("我") && page.contains("切线斜率") && page.contains("...查看详细") && page.contains("发自:Android客户端"));
		thread.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetRightImageButton).performClick();
		// Reloading shows the stored copy, now under the teacher's name; the signature must appear
		// once, not again on top of the local one.
		page = loaded(thread);
		assertTrue("the server keeps the answer, signed once", page.contains("张国华") && page.contains("切线斜率斜率") && count(page, "发自:Android客户端") == 1);
		thread.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetLeftButton).performClick();
		returnTo(questions, thread);
		// Back on the list, one more question counts as answered than before: 3 instead of 2.
		assertEquals(3, count(texts(questions), "已回答"));
		// Main-looper work due within 100 ms is let run, so that the list's scroll to the answered
		// question takes place.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ListView list = list(questions); // scrolled to the answered question
		assertEquals("导数的几何意义", ((GdouTeacherInteractionQuestionInfoSearchModel) list.getItemAtPosition(list.getFirstVisiblePosition())).getTitle());
	}

	@Test
	public void threadPagesAndPostsAreDeleted() throws Exception {
		Activity questions = questions();
		tapRow(questions, 0);
		Activity thread = next(questions);
		assertTrue(loaded(thread).contains("查看更多"));
		tapMore(thread);
		String page = loaded(thread);
		assertTrue(page, page.contains("第11条回答") && page.contains("数据加载完成"));
		// Row 0 of the thread is the question itself and row 1 is its first answer.
		tapRow(thread, 1);
		Activity detail = next(thread);
		String html = page(detail, R.id.GdouTeacherInteractionQuestionInfoGetDetailWebView);
		assertTrue(html, html.contains("&lt;&lt;极限怎么求&gt;&gt;") && html.contains("张国华  时间:2013-04-02 09:00:00") && html.contains("第1条回答"));
		detail.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetDetailImageButton).performClick();
		assertTrue(confirm().contains("你确定要删除吗？"));
		// The delete runs asynchronously, and the detail screen finishes when it succeeds.
		waitUntil(() -> detail.isFinishing());
		assertEquals("删除成功！", toast());
		returnTo(thread, detail);
		assertFalse(texts(thread).contains("第1条回答"));

		tapRow(thread, 0);
		Activity question = next(thread);
		question.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetDetailImageButton).performClick();
		confirm();
		waitUntil(() -> question.isFinishing());
		returnTo(thread, question);
		// Deleting the question also finishes the thread, with result code 8888, and the list
		// responds to that by dropping the question.
		assertTrue(thread.isFinishing());
		assertEquals(8888, shadowOf(thread).getResultCode());
		returnTo(questions, thread);
		assertFalse(texts(questions).contains("极限怎么求"));
		((RadioButton) questions.findViewById(R.id.radio_button1)).setChecked(true);
		// Reloading from the first radio confirms that the server deleted the question.
		assertFalse("the server dropped it", loaded(questions).contains("极限怎么求"));
	}
}
