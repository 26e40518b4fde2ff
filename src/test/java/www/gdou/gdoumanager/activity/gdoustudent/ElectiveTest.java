/*
 * Opens the elective screen as student0, checks the course names with their groups, opens one
 * course's detail by position, then opens the summary from the right button. The summary fields
 * fill in after the screen opens, so the test waits for the balance before checking the rest.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

import www.gdou.gdoumanager.activity.R;

public class ElectiveTest extends Student2TestBase {

	@Test
	public void electivesOneElectiveAndTheSummary() throws Exception {
		Activity electives = tile("student0", "stu0pass", "学生选课");
		ListView list = (ListView) electives.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveListView);
		assertEquals("数据加载完成", loaded(list));
		assertTrue(texts(list).startsWith("高等数学\n公共基础课\n大学英语\n公共基础课\n计算机应用基础\n专业基础课\n数据结构\n专业主干课\n"));
		// Position 4 opens the detail of 数据结构, as the next assertion shows.
		list.performItemClick(null, 4, 4);
		Activity detail = next(electives);
		assertTrue(texts(detail).contains("2012-2013学年第一学期\n课程编号：\nc104\n课程名称：\n数据结构\n课程组：\n专业主干课\n学分：\n4\n"
				+ "学期：\n2012-2013学年第一学期\n选课日期：\n2012-09-10\n备注：\n已修完"));
		electives.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveRightButton).performClick();
		Activity summary = next(electives);
		// Waits for the balance first because the summary screen loads its figures after it opens.
		waitUntil(() -> texts(summary).contains("费用余额：\n415.00"));
		assertTrue(texts(summary).contains("选课未开课学分：\n0\n应交费用：\n0.00\n已修总学分：\n4\n已修在修总学分：\n14\n"
				+ "已经开课的公共选修课总学分：\n7\n已经开课的专业选修课总学分：\n7"));
	}
}
