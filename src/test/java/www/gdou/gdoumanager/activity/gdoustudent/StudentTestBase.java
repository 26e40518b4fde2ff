package www.gdou.gdoumanager.activity.gdoustudent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import www.gdou.gdoumanager.AppTestBase;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouWorkbenchModel;

/** Opens the student's screens from the workbench, as a user does. */
abstract class StudentTestBase extends AppTestBase {

	/** Logs in and returns the workbench tab. */
	static GdouStudentWorkbenchActivity workbench(String loginId, String password) throws Exception {
		return tab(login(loginId, password));
	}

	/** Taps the workbench tile with the given index and returns the screen it starts. */
	static <T extends Activity> T tile(String loginId, String password, int index) throws Exception {
		GdouStudentWorkbenchActivity workbench = workbench(loginId, password);
		GridView grid = (GridView) workbench.findViewById(R.id.GdouWorkbenchGridView);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((GdouWorkbenchModel) grid.getAdapter().getItem(i)).getIndex() == index) {
				grid.performItemClick(null, i, i);
			}
		}
		return next(workbench);
	}

	/** Waits until a list screen's footer has left 加载中... */
	static <T extends Activity> T loaded(T activity) throws Exception {
		waitUntil(() -> !texts(activity).contains("加载中..."));
		return activity;
	}

	static void tap(Activity activity, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		list.performItemClick(null, position, position);
	}


	/** The view of data row p (list position p, after the pull-down header). */
	static View row(Activity activity, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		return list.getAdapter().getView(position, null, (ViewGroup) list);
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
