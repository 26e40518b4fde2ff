package www.gdou.gdoumanager.activity.gdoustudent;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.codehaus.jackson.node.ObjectNode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import www.gdou.gdoumanager.AppTestBase;
import www.gdou.gdoumanager.activity.R;

/** Steps shared by the tests of exam booking, exam info, fees, electives and scores. */
public abstract class Student2TestBase extends AppTestBase {

	/** Logs in and taps the workbench tile of that name; returns the screen it opens. */
	protected static <T extends Activity> T tile(String loginId, String password, String name) throws Exception {
		return tile(tab(login(loginId, password)), name);
	}

	protected static <T extends Activity> T tile(Activity workbench, String name) throws Exception {
		GridView grid = (GridView) workbench.findViewById(R.id.GdouWorkbenchGridView);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (texts(grid.getAdapter().getView(i, null, grid)).contains(name)) {
				grid.performItemClick(null, i, i);
				return next(workbench);
			}
		}
		throw new AssertionError("no tile " + name);
	}

	/** The list's load-more row text once its load has ended. */
	protected static String loaded(ListView list) throws Exception {
		waitUntil(() -> !cell(list).equals("加载中...") && !cell(list).isEmpty());
		return cell(list);
	}

	protected static String cell(ListView list) {
		View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return ((TextView) row.findViewById(R.id.LoadMoreCellTextView)).getText().toString();
	}

	/** Taps the button tagged with the row's id, then OK in the dialog it opens. */
	protected static void optionAndConfirm(ListView list, String id) {
		View button = null;
		for (int i = 0; button == null && i < list.getAdapter().getCount(); i++) {
			button = list.getAdapter().getView(i, null, list).findViewWithTag(id);
		}
		assertNotNull("no row " + id, button);
		button.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.DialogHelper_OKButton).performClick();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Moves a CheckCurrTime window so that today lies outside it. */
	protected static void closeWindow(String check) {
		((ObjectNode) StandInServer.first("examWindows", "Check", check)).put("EndDate", "2013-05-31");
	}
}
