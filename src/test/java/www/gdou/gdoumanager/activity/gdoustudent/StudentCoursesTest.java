/*
 * Tests the course screens behind workbench tile 6. The first tab lists courses in progress:
 * tapping a row reveals its option view, whose learning and forum buttons start screens with
 * course, elect and board ids as extras, and a context-menu item opens a course's info screen. The
 * second tab lists finished courses, whose forum button passes ElectId -1 and ActiveFlag false.
 * The third tab lists courses not taken.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherWhatyforumBoardIndexActivity;

public class StudentCoursesTest extends StudentTestBase {

	private static final int LEARNING = R.id.GdouStudentLearningCoursesListView;

	@Test
	public void inProgressCourseOpensHubForumAndDetails() throws Exception {
		Activity list = loaded(tab(tile("student0", "stu0pass", 6)));
		assertTrue(texts(list).contains("高等数学\n编号:KC101\n公共基础课\n平时成绩(系统记录):81\n学分:4\n大学英语\n"));
		// Before any tap the row's option view is hidden.
		assertFalse(row(list, LEARNING, 1).findViewById(R.id.GdouStudentLearningCoursesOptionView).getVisibility() == View.VISIBLE);

		tap(list, LEARNING, 1);
		View row = row(list, LEARNING, 1);
		assertTrue(row.findViewById(R.id.GdouStudentLearningCoursesOptionView).getVisibility() == View.VISIBLE);
		Button learning = (Button) row.findViewById(R.id.GdouStudentLearningCoursesLearningButton);
		assertTrue(learning.isEnabled() && learning.getText().toString().equals("开始学习"));
		learning.performClick();
		// getNextStartedActivity consumes the intent, so the forum button's intent is the next one
		// read.
		Bundle hub = shadowOf(list).getNextStartedActivity().getExtras();
		assertEquals("c101 高等数学 e0101 true", hub.getString("ClassId") + " " + hub.getString("ClassName") + " "
				+ hub.getString("ElectId") + " " + hub.getBoolean("ActiveFlag"));

		row.findViewById(R.id.GdouStudentLearningCoursesBbsButton).performClick();
		Bundle board = shadowOf(list).getNextStartedActivity().getExtras();
		assertEquals("b101 高等数学 e0101 true", board.getString("BoardId") + " " + board.getString("BoardName") + " "
				+ board.getString("ElectId") + " " + board.getBoolean("ActiveFlag"));
		assertNotNull(board.getSerializable("searchModel"));

		// Robolectric builds no context menu from a long press, so a RoboMenuItem with id
		// Menu.FIRST is passed in, and getMenuInfo supplies the row at position 3 as the target.
		list.onContextItemSelected(new RoboMenuItem(android.view.Menu.FIRST) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(row(list, LEARNING, 3), 3, 3);
			}
		});
		// Position 3 is 计算机应用基础, whose info screen is read here.
		String info = texts(next(list));
		assertTrue(info, info.contains("课程名称:\n计算机应用基础\n课程代码:\nc103\n课程类别:\n专业基础课\n平时成绩:\n83\n学分:\n3\n任课教师:\n张国华\n教材:\n计算机应用基础（第二版）"));
	}

	@Test
	public void finishedCourseForumAndCoursesNotTaken() throws Exception {
		Activity tabs = tile("student0", "stu0pass", 6);
		((RadioGroup) tabs.findViewById(R.id.main_radio)).check(R.id.radio_button2);
		Activity learnt = loaded(tab(tabs));
		assertTrue(texts(learnt).contains("数据结构\n编号:KC104\n专业基础课\n成绩:86\n2012年秋季\n学分:4\n数据加载完成"));
		tap(learnt, R.id.GdouStudentLearntCoursesListView, 1);
		Button bbs = (Button) row(learnt, R.id.GdouStudentLearntCoursesListView, 1).findViewById(R.id.GdouStudentLearntCoursesBbsButton);
		assertEquals("课程论坛", bbs.getText().toString());
		bbs.performClick();
		android.content.Intent intent = shadowOf(learnt).getNextStartedActivity();
		assertEquals(GdouTeacherWhatyforumBoardIndexActivity.class.getName(), intent.getComponent().getClassName());
		// getBooleanExtra defaults to true here, so a false result proves the intent carries
		// ActiveFlag false.
		assertEquals("b104 数据结构 -1 false", intent.getStringExtra("BoardId") + " " + intent.getStringExtra("BoardName") + " "
				+ intent.getStringExtra("ElectId") + " " + intent.getBooleanExtra("ActiveFlag", true));

		((RadioGroup) tabs.findViewById(R.id.main_radio)).check(R.id.radio_button3);
		// The third tab lists courses not taken, with a suggested term in place of a score.
		assertTrue(texts(loaded(tab(tabs))).contains("操作系统\n编号:KC105\n专业课\n建议选修学期:3\n学分:3\n数据加载完成"));
	}
}
