package www.gdou.gdoumanager.activity.gdoumanager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Before;
import org.robolectric.shadows.ShadowInstrumentation;

import www.gdou.gdoumanager.AppTestBase;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;

/** Steps of the manager's search screens: tiles, list rows, load-more cells and the value picker. */
abstract class ManagerSearchTestBase extends AppTestBase {


	/** Logs in and taps the workbench tile of that name. */
	static <T extends Activity> T open(String loginId, String password, String tile) throws Exception {
		Activity workbench = tab(login(loginId, password));
		tap((AdapterView<?>) workbench.findViewById(R.id.GdouWorkbenchGridView), tile);
		return next(workbench);
	}

	/** Taps the first row of the list that shows the text. */
	static void tap(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		fail("no row shows " + text);
	}

	/** Waits until the screen's load-more cell ends its load. */
	static void loaded(Activity screen) throws Exception {
		waitUntil(() -> texts(screen).matches("(?s).*(查看更多|数据加载完成|数据加载失败).*"));
	}

	/** Taps the load-more cell (the list's last row). */
	static void more(ListView list) {
		int last = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
	}


	/** Presses a picker button of a condition screen, chooses the value and returns to the screen. */
	static void pick(Activity condition, int button, String value) throws Exception {
		condition.findViewById(button).performClick();
		Activity picker = next(condition);
		loaded(picker);
		tap((AdapterView<?>) picker.findViewById(R.id.GdouManagerSearchConditionDetailListView), value);
		back(condition, picker);
	}

	/** Hands the result of a finished screen back to the screen that started it. */
	static void back(Activity caller, Activity finished) {
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}
}
