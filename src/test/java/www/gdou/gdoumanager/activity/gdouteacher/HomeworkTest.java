/*
 * Robolectric tests of the teacher's online homework and final paper tiles: listing homework,
 * paging submitted papers, opening a result, filtering through the condition screen and its status
 * picker, and deleting papers. papers opens hub tile 7 and its first homework, and title reads the
 * header whose count follows every filter and delete.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import www.gdou.gdoumanager.activity.R;

public class HomeworkTest extends CourseTestBase {

	/** The teacher's 在线作业 tile, then the papers of its first homework. */
	private static Activity papers() throws Exception {
		Activity homework = tile(hub("teacher", "teapass"), 7);
		// Rows can only be tapped once the first page has loaded.
		loaded(homework);
		tapRow(homework, 0);
		Activity papers = next(homework);
		loaded(papers);
		return papers;
	}

	private static String title(Activity papers) {
		// The header holds the number of papers that match the current conditions, not the number
		// shown on the page.
		return ((TextView) papers.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetCenterTextView)).getText().toString();
	}

	@Test
	public void teacherListsHomeworkAndPagesItsPapers() throws Exception {
		Activity homework = tile(hub("teacher", "teapass"), 7);
		String page = loaded(homework);
		assertTrue(page, page.contains("第一章 函数与极限 作业") && page.contains("姓名:张国华") && page.contains("状态:进行中")
				&& page.contains("数据加载完成") && !page.contains("Unit 1"));
		tapRow(homework, 0);
		Activity papers = next(homework);
		page = loaded(papers);
		// Seventeen papers match, but only the first page is shown, so the footer still offers
		// more.
		assertEquals("『学生已交作业』17份", title(papers));
		assertTrue(page, page.contains("陈晓明") && page.contains("成绩:64") && page.contains("状态:未批改") && page.contains("查看更多"));
		tapMore(papers);
		page = loaded(papers);
		assertTrue(page, page.contains("谢军") && page.contains("数据加载完成"));
		tapRow(papers, 1);
		// Robolectric only records the started intent, so the result screen is built from it by
		// hand below.
		Intent result = shadowOf(papers).getNextStartedActivity();
		assertEquals(GdouTeacherTestHomeworkpaperInfoTestResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("p2", result.getStringExtra("PaperId"));
		assertTrue(page(Robolectric.buildActivity(GdouTeacherTestHomeworkpaperInfoTestResultActivity.class, result).setup().get(),
				R.id.GdouTeacherTestHomeworkpaperInfoTestResultWebView).contains("李文静 2013-03-04"));
		// The right button switches the list into delete mode, where tapping a row must start
		// nothing.
		papers.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetRightButton).performClick();
		tapRow(papers, 1);
		assertNull("in delete mode a tap opens nothing", shadowOf(papers).getNextStartedActivity());
	}

	/** Sets the filters on the condition screen, picking the checked state in its status picker. */
	private static String filter(Activity papers, String name, String score, int statusRow) throws Exception {
		((RadioButton) papers.findViewById(R.id.radio_button2)).setChecked(true);
		// Checking the second radio button starts the condition screen; the title field takes the
		// student's name and the user-name field takes the score.
		Activity condition = next(papers);
		((EditText) condition.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionTitleEditText)).setText(name);
		((EditText) condition.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionUserNameEditText)).setText(score);
		condition.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionStatusButton).performClick();
		Activity picker = next(condition);
		assertTrue(texts(picker).contains("未批改"));
		((AdapterView<?>) picker.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionStatusListView)).performItemClick(null, statusRow, statusRow);
		// Each returnTo delivers a finished screen's result to the one below it, first picker to
		// condition, then condition to papers, which then reloads.
		returnTo(condition, picker);
		condition.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionRightButton).performClick();
		returnTo(papers, condition);
		return loaded(papers);
	}

	@Test
	public void conditionsFilterThePapersByNameScoreAndCheckedState() throws Exception {
		Activity papers = papers();
		// Status row 1 with an empty name and score leaves 5 of the 17 papers, none of them marked
		// as checked.
		String page = filter(papers, "", "", 1);
		assertEquals("『学生已交作业』5份", title(papers));
		assertFalse(page.contains("状态:已批改"));
		page = filter(papers, "李", "64", 2);
		assertEquals("『学生已交作业』1份", title(papers));
		assertTrue(page, page.contains("李文静"));
		filter(papers, "李", "65", 0);
		assertEquals("『学生已交作业』0份", title(papers));
	}

	@Test
	public void deletingPapersLowersTheCount() throws Exception {
		Activity papers = papers();
		papers.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetRightButton).performClick();
		// Building row 1 through the adapter gives a view whose delete button shows only in delete
		// mode.
		View row = list(papers).getAdapter().getView(1, null, list(papers));
		View delete = row.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetDeleteButton);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		assertTrue(confirm().contains("你确定要删除［陈晓明］的作业吗？"));
		// The delete runs asynchronously; the count dropping from 17 to 16 marks its end.
		waitUntil(() -> title(papers).equals("『学生已交作业』16份"));
		assertEquals("删除成功！", toast());
		assertFalse(texts(papers).contains("陈晓明"));

		View second = list(papers).getAdapter().getView(1, null, list(papers));
		// The context menu's Menu.FIRST item deletes the row named by the menu info, here the row
		// now at position 1.
		papers.onContextItemSelected(new RoboMenuItem(Menu.FIRST) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(second, 1, 1);
			}
		});
		assertTrue(confirm().contains("你确定要删除［李文静］的作业吗？"));
		waitUntil(() -> title(papers).equals("『学生已交作业』15份"));
		((RadioButton) papers.findViewById(R.id.radio_button1)).setChecked(true);
		loaded(papers);
		assertEquals("the server kept the deletes", "『学生已交作业』15份", title(papers));
		assertFalse(texts(papers).contains("李文静"));
	}

	@Test
	public void teacherListsFinalPapers() throws Exception {
		String page = loaded(tile(hub("teacher", "teapass"), 8));
		assertTrue(page, page.contains("期末试卷") && page.contains("高等数学 期末试卷A") && page.contains("未发布") && page.contains("数据加载完成"));
		assertFalse(page.contains("大学英语 期末试卷"));
	}
}
