/*
 * Checks the two material tiles of c101's hub, reference material (tile 3) and review material
 * (tile 4): keyword search, empty results and opening one item. The last test checks that a
 * student reaches all four course tiles. search() types a keyword, presses that screen's search
 * button and waits for the list to settle, then returns the screen's text.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;

import www.gdou.gdoumanager.activity.R;

public class CourseMaterialTest extends CourseTestBase {

	private static String search(Activity screen, int editId, int buttonId, String keyword) throws Exception {
		((EditText) screen.findViewById(editId)).setText(keyword);
		// The click starts a new load, and loaded() waits until the loading footer is replaced by
		// a final one.
		screen.findViewById(buttonId).performClick();
		return loaded(screen);
	}

	@Test
	public void teacherSearchesReferenceMaterialAndReadsOne() throws Exception {
		Activity screen = tile(hub("teacher", "teapass"), 3);
		String page = loaded(screen);
		assertTrue(page, page.contains("参考资料") && page.contains("函数的极限讲义") && page.contains("查看更多"));
		int edit = R.id.GdouTeacherInteractionTeachclassInfoSearchKCZLKeyNameEditText;
		int button = R.id.GdouTeacherInteractionTeachclassInfoSearchKCZLSearchButton;
		// A keyword narrows the list to matching titles, and the whole result fits on one page.
		page = search(screen, edit, button, "积分");
		assertTrue(page, page.contains("不定积分方法") && page.contains("曲线积分") && page.contains("数据加载完成"));
		assertFalse(page.contains("函数的极限讲义"));
		page = search(screen, edit, button, "拓扑学");
		// A keyword with no match leaves 2 adapter items, the pull-down header and the load-more
		// row.
		assertEquals("only the header and the load-more row", 2, list(screen).getAdapter().getCount());
		assertTrue(page.contains("数据加载完成"));
		page = search(screen, edit, button, "导数");
		// tapRow(0) taps list position 1, the first hit for 导数. Its detail page escapes the
		// title's angle brackets.
		tapRow(screen, 0);
		String html = page(next(screen), R.id.GdouTeacherInteractionTeachclassInfoGetKCZLWebView);
		assertTrue(html, html.contains("&lt;&lt;导数的定义与计算&gt;&gt;") && html.contains("发布时间:2013-03-02") && html.contains("导数的定义与计算的正文内容"));
	}

	@Test
	public void teacherSearchesReviewMaterialAndReadsOne() throws Exception {
		Activity screen = tile(hub("teacher", "teapass"), 4);
		String page = loaded(screen);
		assertTrue(page, page.contains("复习资料") && page.contains("第二章复习要点") && page.contains("数据加载完成"));
		assertFalse("reference material is not review material", page.contains("函数的极限讲义"));
		int edit = R.id.GdouTeacherInteractionTeachclassInfoSearchZFXKeyNameEditText;
		int button = R.id.GdouTeacherInteractionTeachclassInfoSearchZFXSearchNameButton;
		// The unmatched keyword again leaves only the header and the load-more row.
		page = search(screen, edit, button, "没有的资料");
		assertEquals(2, list(screen).getAdapter().getCount());
		page = search(screen, edit, button, "模拟");
		assertTrue(page, page.contains("期末模拟试题") && !page.contains("第一章复习要点"));
		tapRow(screen, 0);
		String html = page(next(screen), R.id.GdouTeacherInteractionTeachclassInfoGetZFXWebView);
		assertTrue(html, html.contains("&lt;&lt;期末模拟试题&gt;&gt;") && html.contains("发布时间:2013-05-03") && html.contains("重点掌握基本概念"));
	}

	@Test
	public void studentOpensTilesOneToFourOfTheCourse() throws Exception {
		// The student's hub is GdouStudentHubTileActivity, opened with ElectId and ActiveFlag
		// extras, yet its tiles 1 to 4 open the same course screens the teacher's do.
		Activity hub = hub("student0", "stu0pass");
		assertTrue(loaded(tile(hub, 1)).contains("开课通知（第1号）"));
		assertTrue(page(tile(hub, 2), R.id.GdouTeacherInteractionTeachclassInfoGetXXDHWebView).contains("高等数学教学大纲"));
		assertTrue(loaded(tile(hub, 3)).contains("函数的极限讲义"));
		assertTrue(loaded(tile(hub, 4)).contains("期末模拟试题"));
	}
}
