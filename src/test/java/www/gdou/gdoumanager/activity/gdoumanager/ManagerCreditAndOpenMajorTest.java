/*
 * Exercises the credit-standard and open-major lists, whose filters sit on a condition screen
 * started for a result. forResult clicks a button, keeps the request intent Robolectric recorded,
 * runs the given steps on the started screen, checks that screen is finishing and feeds its result
 * code and intent back to the caller through the caller's shadow. pick nests this inside a
 * condition screen: it opens a value picker, waits for its list and taps a row, so the condition
 * screen holds the value before its own result goes back to the list.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import www.gdou.gdoumanager.activity.R;

public class ManagerCreditAndOpenMajorTest extends ManagerScreens {

	/** Presses the button, lets the screen it starts for a result act, and hands its answer back. */
	private interface Act {
		/**
		 * Runs against the screen forResult started and must leave that screen finishing, or the
		 * check after it fails.
		 */
		void on(Activity screen) throws Exception;
	}

	private static void forResult(Activity from, int button, Act act) throws Exception {
		from.findViewById(button).performClick();
		// The request intent is read before next, because receiveResult needs the same intent to
		// match the request the button made.
		Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
		Activity screen = next(from);
		act.on(screen);
		assertTrue(screen.isFinishing());
		shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Picks the row at this index in the value picker that the button opens. */
	private static void pick(Activity condition, int button, int row) throws Exception {
		// The row index counts from 0 among data rows; the tap is expected to finish the picker
		// with that row's value.
		forResult(condition, button, picker -> tapRow(loaded(picker), row));
	}

	@Test
	public void creditStandardsListFilterAndOpen() throws Exception {
		Activity standards = loaded(open(workbench("manager", "manpass"), "学分标准"));
		assertEquals(15, rows(standards));
		tapRow(standards, 0);
		String shown = texts(next(standards));
		assertTrue(shown, shown.contains("CA001") && shown.contains("2013年春季招生") && shown.contains("湛江学习中心")
				&& shown.contains("专升本理工类") && shown.contains("计算机科学与技术") && shown.contains("1000"));

		// The filter is the second site, the second education type and a fee per credit of 90; the
		// list should then hold 2 rows and no 湛江学习中心.
		forResult(standards, R.id.GdouManagerCreditASearchRightButton, condition -> {
			pick(condition, R.id.GdouManagerCreditASearchConditionPeSiteButton, 1);
			pick(condition, R.id.GdouManagerCreditASearchConditionPeEdutypeButton, 1);
			assertTrue(texts(condition).contains("茂名学习中心") && texts(condition).contains("高起专"));
			((EditText) condition.findViewById(R.id.GdouManagerCreditASearchConditionFeePercreditEditText)).setText("90");
			condition.findViewById(R.id.GdouManagerCreditASearchConditionRightButton).performClick();
		});
		// Handing back the result makes the list load again, so the test waits before counting.
		loaded(standards);
		assertEquals(2, rows(standards));
		assertEquals("数据加载完成", cell(standards));
		shown = texts(standards);
		assertTrue(shown, shown.contains("水产养殖") && shown.contains("计算机科学与技术") && !shown.contains("湛江学习中心"));
	}

	@Test
	public void everyPickerListsTheServersValues() throws Exception {
		// Runs as the recruit account; the condition screen is never finished, each picker is
		// opened and left, and the next button is pressed on the same condition screen.
		Activity standards = loaded(open(workbench("recruit", "recpass"), "学分标准"));
		standards.findViewById(R.id.GdouManagerCreditASearchRightButton).performClick();
		Activity condition = next(standards);
		int[] buttons = { R.id.GdouManagerCreditASearchConditionPeRecruitPlanButton, R.id.GdouManagerCreditASearchConditionPeSiteButton,
				R.id.GdouManagerCreditASearchConditionPeEdutypeButton, R.id.GdouManagerCreditASearchConditionPeMajorButton,
				R.id.GdouManagerCreditASearchConditionPeFeeLevelButton };
		// buttons, counts and names are parallel arrays: index 1, for example, pairs the site
		// button with a picker of 8 rows that must show 阳江学习中心.
		int[] counts = { 5, 8, 3, 8, 15 };
		String[] names = { "2012年秋季招生", "阳江学习中心", "高起本", "小学教育", "专升本经管类" };
		for (int i = 0; i < buttons.length; i++) {
			condition.findViewById(buttons[i]).performClick();
			Activity picker = loaded(next(condition));
			assertEquals(names[i], counts[i], rows(picker));
			assertTrue(names[i], texts(picker).contains(names[i]));
		}
		condition.findViewById(R.id.GdouManagerCreditASearchConditionPeSiteButton).performClick();
		// The site picker has its own search box; 阳江 narrows its 8 rows to 1.
		assertEquals(1, rows(search(loaded(next(condition)), "阳江")));
	}

	@Test
	public void openMajorsPageAndFilter() throws Exception {
		Activity majors = loaded(open(workbench("manager", "manpass"), "所开专业"));
		assertEquals(15, rows(majors));
		// One tap on the load-more row takes 15 rows to 20 and ends paging, so the cell reads
		// "数据加载完成".
		tapLoadMore(majors);
		assertEquals(20, rows(majors));
		assertEquals("数据加载完成", cell(majors));

		forResult(majors, R.id.GdouManagerPeMajorOpenMajorRightButton, condition -> {
			// Grade row 4 and education-type row 1 are expected to be 2013级 and 高起专, as the
			// assertions after the reload check.
			pick(condition, R.id.GdouManagerPeMajorOpenMajorConditionGradeButton, 4);
			pick(condition, R.id.GdouManagerPeMajorOpenMajorConditionEdutypeButton, 1);
			condition.findViewById(R.id.GdouManagerPeMajorOpenMajorConditionRightButton).performClick();
		});
		loaded(majors);
		assertEquals(5, rows(majors));
		String shown = texts(majors);
		assertTrue(shown, shown.contains("2013级") && shown.contains("高起专") && shown.contains("专业:水产养殖"));
		assertFalse(shown, shown.contains("2012级") || shown.contains("专升本"));
	}
}
