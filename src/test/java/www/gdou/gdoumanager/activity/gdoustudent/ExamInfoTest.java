/*
 * Tests the exam-info tabs: the arrangement list in tab 1 and the main-course arrangement list in
 * tab 2, each read after its load-more row settles. student1 gets a single tab and a different set
 * of courses. closeWindow moves the query windows named ExamInfo and MainCourseExamInfo so that
 * each list ends with the server's refusal message instead of rows.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;

import www.gdou.gdoumanager.activity.R;

public class ExamInfoTest extends Student2TestBase {

	@Test
	public void arrangementsAndMainCourseArrangements() throws Exception {
		Activity tabs = tile("student0", "stu0pass", "考试信息");
		ListView list = (ListView) tab(tabs).findViewById(R.id.GdouStudentPrExamDetailExamInfoListView);
		assertEquals("数据加载完成", loaded(list));
		String rows = texts(list);
		assertTrue(rows.contains("计算机应用基础\n课程编号:c103\n考试场次:第3场\n考场编号:K03\n考试教室:教学楼A201\n座位号:12\n场次开始时间:2013-06-08 14:30"));
		assertTrue(rows.contains("大学英语"));
		// 高等数学 is absent for student0 but is the course listed for student1 in the next test, so
		// each student sees only their own arrangements.
		assertFalse(rows.contains("高等数学"));
		((RadioButton) tabs.findViewById(R.id.radio_button2)).setChecked(true);
		ListView main = (ListView) tab(tabs).findViewById(R.id.GdouStudentPrExamDetailMainCourseExamInfoListView);
		assertEquals("数据加载完成", loaded(main));
		assertTrue(texts(main).contains("数据结构\n课程编号:c104\n考试场次:主干第1场"));
	}

	@Test
	public void roleMinusOneSeesOnlyItsArrangements() throws Exception {
		Activity tabs = tile("student1", "stu1pass", "考试信息");
		// Only one radio button text is shown, so student1 has no main-course tab.
		assertEquals("考试信息\n", texts((RadioGroup) tabs.findViewById(R.id.main_radio)));
		ListView list = (ListView) tab(tabs).findViewById(R.id.GdouStudentPrExamDetailExamInfoListView);
		assertEquals("数据加载完成", loaded(list));
		assertTrue(texts(list).contains("高等数学\n课程编号:c101"));
		assertFalse(texts(list).contains("计算机应用基础"));
	}

	@Test
	public void closedWindowsShowTheServersMessage() throws Exception {
		closeWindow("ExamInfo");
		closeWindow("MainCourseExamInfo");
		Activity tabs = tile("student0", "stu0pass", "考试信息");
		ListView list = (ListView) tab(tabs).findViewById(R.id.GdouStudentPrExamDetailExamInfoListView);
		assertEquals("现在不是考试安排查询时间，考试安排查询时间为2013-05-01至2013-05-31！", loaded(list));
		((RadioButton) tabs.findViewById(R.id.radio_button2)).setChecked(true);
		ListView main = (ListView) tab(tabs).findViewById(R.id.GdouStudentPrExamDetailMainCourseExamInfoListView);
		// Only the message's start is checked for the main-course window.
		assertTrue(loaded(main).startsWith("现在不是主干课考试安排查询时间"));
	}
}
