/*
 * Tests the exam-booking tabs. open(tabs, n) checks radio button n and returns that tab's list
 * from LISTS once it has loaded to 数据加载完成. Booking or cancelling goes through optionAndConfirm,
 * which taps the row button tagged with the row Id and then OK in the dialog. The test waits for
 * the result toast and checks that the course moves between the open list and the bookings list.
 * Server state is changed through StandInServer before the action: closeWindow moves a window's
 * end date, direct row edits make the server refuse, and the failing flag breaks requests until it
 * is reset.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;

import standin.StandInServer;
import www.gdou.gdoumanager.activity.R;

public class ExamBookingTest extends Student2TestBase {

	/**
	 * Indexed by tab number minus one, in the same order as radio_button1 to radio_button4: course
	 * bookings, my bookings, main-course bookings, my main-course bookings.
	 */
	private static final int[] LISTS = {R.id.GdouStudentPrExamBookingCourseReserverListView,
			R.id.GdouStudentPrExamBookingCourseReserverViewListView, R.id.GdouStudentPrExamBookingMainCourseReserverListView,
			R.id.GdouStudentPrExamBookingMainCourseReserverViewListView};

	/** Checks the tab's radio button and opens the tab's screen once its list has loaded. */
	private static ListView open(Activity tabs, int tab) throws Exception {
		((RadioButton) tabs.findViewById(new int[] {R.id.radio_button1, R.id.radio_button2, R.id.radio_button3, R.id.radio_button4}[tab - 1])).setChecked(true);
		ListView list = (ListView) tab(tabs).findViewById(LISTS[tab - 1]);
		// Asserting inside the helper fails a test at the tab that did not load, rather than later
		// at a text check.
		assertEquals("数据加载完成", loaded(list));
		return list;
	}

	@Test
	public void bookingMovesACourseToMyBookings() throws Exception {
		Activity tabs = tile("student0", "stu0pass", "考试预约");
		ListView open = open(tabs, 1);
		assertTrue(texts(open).contains("高等数学\n课程编号:c101\n建议考试场次:第1场\n预约"));
		assertFalse(texts(open).contains("计算机应用基础"));
		// "s0c101" is the view tag of the row's action button, matched by optionAndConfirm.
		optionAndConfirm(open, "s0c101");
		waitUntil(() -> "预约成功！".equals(toast()));
		// The same list drops the booked row without being reopened.
		assertFalse(texts(open).contains("高等数学"));
		assertTrue(texts(open(tabs, 2)).contains("高等数学"));
	}

	@Test
	public void cancellingOpensTheCourseAgain() throws Exception {
		Activity tabs = tile("student0", "stu0pass", "考试预约");
		ListView mine = open(tabs, 2);
		assertTrue(texts(mine).contains("计算机应用基础\n课程编号:c103\n建议考试场次:第3场\n预约时间:2013-05-10\n取消预约"));
		optionAndConfirm(mine, "s0c103");
		waitUntil(() -> "取消预约成功！".equals(toast()));
		assertFalse(texts(mine).contains("计算机应用基础"));
		assertTrue(texts(open(tabs, 1)).contains("计算机应用基础"));
	}

	@Test
	public void mainCoursesBookAndCancel() throws Exception {
		Activity tabs = tile("student0", "stu0pass", "考试预约");
		ListView open = open(tabs, 3);
		assertTrue(texts(open).contains("操作系统\n课程编号:c105"));
		optionAndConfirm(open, "m0c105");
		waitUntil(() -> "预约成功！".equals(toast()));
		ListView mine = open(tabs, 4);
		assertTrue(texts(mine).contains("操作系统\n课程编号:c105\n考试开始时间:2013-06-16 09:00\n考试结束时间:2013-06-16 11:00"));
		// m0c104 is a booking that already exists for student0; cancelling it removes 数据结构 from
		// the list.
		optionAndConfirm(mine, "m0c104");
		waitUntil(() -> "取消预约成功！".equals(toast()));
		assertFalse(texts(mine).contains("数据结构"));
	}

	@Test
	public void roleMinusOneHasNoMainCourseTabs() throws Exception {
		Activity tabs = tile("student1", "stu1pass", "考试预约");
		RadioGroup group = (RadioGroup) tabs.findViewById(R.id.main_radio);
		// student1 gets only the first two radio buttons, so tabs 3 and 4 are not offered.
		assertEquals("课程预约\n我的预约\n", texts(group));
		assertTrue(texts(open(tabs, 1)).contains("高等数学\n课程编号:c101"));
	}

	@Test
	public void closedWindowShowsTheServersMessage() throws Exception {
		closeWindow("CourseReserver");
		Activity tabs = tile("student0", "stu0pass", "考试预约");
		// Reads the list directly instead of calling open, because this load ends with the
		// server's message rather than 数据加载完成.
		ListView open = (ListView) tab(tabs).findViewById(LISTS[0]);
		assertEquals("现在不是课程考试预约时间，课程考试预约时间为2013-05-01至2013-05-31！", loaded(open));
		assertFalse(texts(open).contains("高等数学"));
	}

	@Test
	public void refusedBookingsShowTheServersMessage() throws Exception {
		Activity tabs = tile("student0", "stu0pass", "考试预约");
		ListView open = open(tabs, 1);
		// booked meanwhile from another device
		((ObjectNode) StandInServer.first("examBookingCourses", "Id", "s0c101")).put("BookingDate", "2013-05-20");
		optionAndConfirm(open, "s0c101");
		waitUntil(() -> "你已经预约了［高等数学］！".equals(toast()));
		// A refused booking leaves the row in place.
		assertTrue(texts(open).contains("高等数学"));
		ListView main = open(tabs, 3);
		((ObjectNode) StandInServer.first("examBookingMainCourses", "Id", "m0c105")).put("BookingDate", "2013-05-20");
		optionAndConfirm(main, "m0c105");
		waitUntil(() -> "你已经预约了［操作系统］！".equals(toast()));
	}

	@Test
	public void serverErrorShowsItsMessageAndARetryLoadsTheFirstPage() throws Exception {
		Activity tabs = tile("student0", "stu0pass", "考试预约");
		// Set after tile so that login and the workbench succeed and only the first list request
		// fails.
		StandInServer.failing = true;
		ListView open = (ListView) tab(tabs).findViewById(LISTS[0]);
		assertEquals("发送Http请求失败！", loaded(open));
		StandInServer.failing = false;
		// The last adapter position is the load-more row, which now shows the error; tapping it
		// retries and loads the first page again.
		open.performItemClick(null, open.getAdapter().getCount() - 1, 0);
		assertEquals("数据加载完成", loaded(open));
		assertTrue(texts(open).contains("高等数学"));
	}
}
