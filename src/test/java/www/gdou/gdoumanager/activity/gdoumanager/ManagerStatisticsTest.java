/*
 * Tests the enrolment and admission statistics screens. An options screen chooses the grouping
 * columns with check boxes, and its submit starts a search screen whose rows each show one group
 * and its count; a condition screen opened from the search screen narrows the groups. The
 * ManagerSearchTestBase helpers drive this: pick opens a value picker, taps the row showing a text
 * and hands the result back, and back passes the finished condition screen's result to the search
 * screen, which then loads again.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import standin.StandInServer;
import www.gdou.gdoumanager.activity.R;

public class ManagerStatisticsTest extends ManagerSearchTestBase {

	/** The first statistics row of the list. */
	private static View firstRow(Activity search, int list) {
		// Position 1 is read because position 0 of this list is not a statistics row.
		ListView view = (ListView) search.findViewById(list);
		return view.getAdapter().getView(1, null, view);
	}

	@Test
	public void optionsChooseTheColumnsAndOrderSortsByCount() throws Exception {
		Activity options = open("manager", "manpass", "报名查询");
		((CheckBox) options.findViewById(R.id.GdouManagerBaomingStatSearchSiteFlagCheckBox)).setChecked(true);
		// Only the site flag is checked, so a row should show the batch and site columns and hide
		// education type, major and no-exam.
		options.findViewById(R.id.GdouManagerBaomingStatSearchSubmitButton).performClick();
		Activity search = next(options);
		loaded(search);
		int list = R.id.GdouManagerBaomingStatSearchListView;
		View row = firstRow(search, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.GdouManagerBaomingStatSearchSiteLinearLayout).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.GdouManagerBaomingStatSearchEdutypeLinearLayout).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.GdouManagerBaomingStatSearchPeMajorLinearLayout).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.GdouManagerBaomingStatSearchNoexamLinearLayout).getVisibility());
		// The row's whole text, in order: batch label and value, site label and value, count label
		// and count 6, each followed by a newline.
		assertTrue(texts(row).matches("(?s)招生批次\n2013年春季招生\n学习中心\n湛江学习中心\n人数\n6\n"));

		// The two radio buttons change the order: under radio_button2 the first row has count 9,
		// under radio_button1 it is back to 6, so each press must reload the list.
		search.findViewById(R.id.radio_button2).performClick();
		loaded(search);
		assertTrue(texts(firstRow(search, list)).matches("(?s).*2012年秋季招生.*阳江学习中心.*9\n"));
		search.findViewById(R.id.radio_button1).performClick();
		loaded(search);
		assertTrue(texts(firstRow(search, list)).matches("(?s).*2013年春季招生.*湛江学习中心.*6\n"));
	}

	@Test
	public void aFailedFirstPageIsAskedForAgain() throws Exception {
		Activity options = open("manager", "manpass", "报名查询");
		((CheckBox) options.findViewById(R.id.GdouManagerBaomingStatSearchSiteFlagCheckBox)).setChecked(true);
		// Set before submit, so the very first page fails.
		StandInServer.failing = true;
		options.findViewById(R.id.GdouManagerBaomingStatSearchSubmitButton).performClick();
		Activity search = next(options);
		loaded(search);
		assertTrue(texts(search).contains("数据加载失败"));
		StandInServer.failing = false;
		int list = R.id.GdouManagerBaomingStatSearchListView;
		// After clearing the flag, tapping the load-more row is expected to ask for the first page
		// again, since no page was loaded.
		more((ListView) search.findViewById(list));
		waitUntil(() -> texts(search).contains("数据加载完成"));
		assertTrue(texts(firstRow(search, list)).contains("湛江学习中心"));
	}

	@Test
	public void conditionShowsCheckedRowsPicksAndResets() throws Exception {
		Activity options = open("manager", "manpass", "报名查询");
		((CheckBox) options.findViewById(R.id.GdouManagerBaomingStatSearchSiteFlagCheckBox)).setChecked(true);
		((CheckBox) options.findViewById(R.id.GdouManagerBaomingStatSearchNoexamFlagCheckBox)).setChecked(true);
		options.findViewById(R.id.GdouManagerBaomingStatSearchSubmitButton).performClick();
		Activity search = next(options);
		loaded(search);
		// With the no-exam column on, rows show the value 否 on its own line.
		assertTrue(texts(search).contains("\n否\n"));
		search.findViewById(R.id.GdouManagerBaomingStatSearchRightButton).performClick();
		Activity condition = next(search);
		// The condition screen shows filters only for the columns checked on the options screen:
		// site and no-exam, not education type.
		assertEquals(View.VISIBLE, condition.findViewById(R.id.GdouManagerBaomingStatSearchSiteLinearLayout).getVisibility());
		assertEquals(View.GONE, condition.findViewById(R.id.GdouManagerBaomingStatSearchEdutypeLinearLayout).getVisibility());
		assertEquals(View.VISIBLE, condition.findViewById(R.id.GdouManagerBaomingStatSearchNoexamLinearLayout).getVisibility());

		TextView noexam = (TextView) condition.findViewById(R.id.GdouManagerBaomingStatSearchConditionNoexamButton);
		pick(condition, R.id.GdouManagerBaomingStatSearchConditionNoexamButton, "否");
		assertEquals("否", noexam.getText().toString());
		// radio_button1 on the condition screen resets the picks, putting the no-exam button back
		// to 不限.
		condition.findViewById(R.id.radio_button1).performClick();
		assertEquals("不限", noexam.getText().toString());
		pick(condition, R.id.GdouManagerBaomingStatSearchConditionNoexamButton, "是");
		condition.findViewById(R.id.GdouManagerBaomingStatSearchConditionRightButton).performClick();
		// The condition screen's result is handed back after its submit, so the search screen
		// reloads with no-exam set to 是.
		back(search, condition);
		loaded(search);
		assertTrue(texts(search).contains("\n是\n"));
		assertFalse(texts(search).contains("\n否\n"));
	}

	@Test
	public void recruitManagerCountsAdmissionsOfOneStatus() throws Exception {
		Activity options = open("recruit", "recpass", "录取查询");
		options.findViewById(R.id.GdouManagerRecruitStatusSearchSubmitButton).performClick();
		Activity search = next(options);
		loaded(search);
		assertTrue(texts(search).contains("未录取") && texts(search).contains("已录取"));
		search.findViewById(R.id.GdouManagerRecruitStatusSearchRightButton).performClick();
		Activity condition = next(search);
		// No check box was ticked on the options screen, so the site filter is hidden.
		assertEquals(View.GONE, condition.findViewById(R.id.GdouManagerRecruitStatusSearchSiteLinearLayout).getVisibility());
		pick(condition, R.id.GdouManagerRecruitStatusSearchConditionMatriculateButton, "已录取");
		condition.findViewById(R.id.GdouManagerRecruitStatusSearchConditionRightButton).performClick();
		back(search, condition);
		loaded(search);
		String shown = texts(search);
		// Each batch keeps one group, 已录取, with counts 7 and 8, followed by the done text.
		assertTrue(shown.matches("(?s).*2013年春季招生.*已录取\n人数\n7\n.*2012年秋季招生.*已录取\n人数\n8\n.*数据加载完成.*"));
		assertFalse(shown.contains("未录取"));
	}
}
