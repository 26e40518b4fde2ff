/*
 * Tests the teaching programme screens: the programme list and its filter, a programme's details,
 * its course groups in an expandable list down to one course, and the error toast when loading the
 * courses fails. Screens are reached through ManagerSearchTestBase's open, tap, pick and back.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import www.gdou.gdoumanager.activity.R;

public class ManagerTchProgramTest extends ManagerSearchTestBase {

	@Test
	public void listsProgramsAndFiltersByNameAndUnifiedExam() throws Exception {
		GdouManagerPeTchProgramSearchActivity search = open("manager", "manpass", "教学计划");
		loaded(search);
		assertTrue(texts(search).matches("(?s).*2011级专升本计算机科学与技术.*2012级高起专会计.*2009级专升本水产养殖.*数据加载完成.*"));

		search.findViewById(R.id.GdouManagerPeTchProgramSearchRightButton).performClick();
		Activity condition = next(search);
		((EditText) condition.findViewById(R.id.GdouManagerPeTchProgramSearchConditionTrueNameEditText)).setText("专升本");
		// Name 专升本 with the unified-exam course 生态学基础 should keep the 2009 aquaculture programme
		// and drop the 2011 computer programme, whose name also holds 专升本.
		pick(condition, R.id.GdouManagerPeTchProgramSearchConditionFlagUniteCButton, "生态学基础");
		condition.findViewById(R.id.GdouManagerPeTchProgramSearchConditionRightButton).performClick();
		back(search, condition);
		loaded(search);
		assertTrue(texts(search).contains("2009级专升本水产养殖"));
		assertFalse(texts(search).contains("2011级专升本计算机科学与技术"));
	}

	@Test
	public void recruitManagerOpensProgramCourseGroupsAndCourse() throws Exception {
		GdouManagerPeTchProgramSearchActivity search = open("recruit", "recpass", "教学计划");
		loaded(search);
		tap((ListView) search.findViewById(R.id.GdouManagerPeTchProgramSearchListView), "2011级专升本计算机科学与技术");
		Activity info = next(search);
		assertTrue(texts(info).matches("(?s).*2011级.*专升本.*计算机科学与技术.*理工类.*80.*政治.*英语.*高等数学（一）.*"));

		info.findViewById(R.id.GdouManagerPeTchProgramSearchInfoRightButton).performClick();
		Activity courses = next(info);
		ExpandableListView list = (ExpandableListView) courses.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramExpandableListView);
		// The groups arrive after a load, so the test waits for all 3 before reading text.
		waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 3);
		assertTrue(texts(courses).matches("(?s).*公共基础课.*专业基础课.*专业课.*"));
		// Expanding group 1 lists its courses between its header and the next group.
		list.expandGroup(1);
		assertTrue(texts(courses).matches("(?s).*专业基础课.*计算机应用基础.*数据结构.*专业课.*"));
		// With only group 1 expanded, flat positions run group 0 at 0, group 1 at 1, 计算机应用基础 at 2
		// and 数据结构 at 3, so this opens 数据结构.
		list.performItemClick(null, 3, 3);
		Activity course = next(courses);
		assertTrue(texts(course).matches("(?s).*数据结构.*数据结构.*4.*信息学院.*是.*有效.*"));
	}

	@Test
	public void courseListErrorShowsToast() throws Exception {
		StandInServer.failing = true;
		// The courses screen is started on its own with a programmeId extra, so only its own load
		// runs, and it fails.
		Robolectric.buildActivity(GdouManagerPeTchProgramGetPeTchProgramActivity.class,
				new Intent().putExtra("programId", "tp1")).setup();
		// Polls until any toast has shown, then checks it is the HTTP failure text.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("发送Http请求失败！", ShadowToast.getTextOfLatestToast());
	}
}
