package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import www.gdou.gdoumanager.AppTestBase;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;

/** What a manager does on the workbench and in its paged lists. */
abstract class ManagerScreens extends AppTestBase {

	static Activity workbench(String loginId, String password) throws Exception {
		return tab(login(loginId, password));
	}

	/** Taps the workbench tile with this name and shows the screen it starts. */
	static <T extends Activity> T open(Activity workbench, String tile) throws Exception {
		GridView grid = (GridView) workbench.findViewById(R.id.GdouWorkbenchGridView);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (texts(grid.getAdapter().getView(i, null, grid)).startsWith(tile)) {
				grid.performItemClick(null, i, i);
				return next(workbench);
		}
		}
		throw new AssertionError("no tile " + tile);
	}

	/** The first view of the type whose text (when given) is this text. */
	static <V extends View> V find(View view, Class<V> type, String text) {
		if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			V found = find(((ViewGroup) view).getChildAt(i), type, text);
			if (found != null) {
				return found;
		}
		}
		return null;
	}

	static PullDownRefreshListView list(Activity screen) {
		return find(screen.getWindow().getDecorView(), PullDownRefreshListView.class, null);
	}

	/** The text of the load-more row. */
	static String cell(Activity screen) {
		Adapter adapter = list(screen).getAdapter();
		View view = adapter.getView(adapter.getCount() - 1, null, list(screen));
		return ((TextView) view.findViewById(R.id.LoadMoreCellTextView)).getText().toString();
	}

	static <T extends Activity> T loaded(T screen) throws Exception {
		waitUntil(() -> !cell(screen).equals("加载中..."));
		return screen;
	}

	/** Data rows shown: the list less its pull-down header and the load-more row. */
	static int rows(Activity screen) {
		return list(screen).getAdapter().getCount() - 2;
	}

	/** Taps the data row at this index (from 0), below the pull-down header. */
	static void tapRow(Activity screen, int row) {
		list(screen).performItemClick(null, row + 1, row + 1);
	}

	static void tapLoadMore(Activity screen) throws Exception {
		list(screen).performItemClick(null, list(screen).getAdapter().getCount() - 1, 0);
		loaded(screen);
	}

	/** Drags the list down from its top and lets go, then waits for the reload. */
	static void pullDown(Activity screen) throws Exception {
		PullDownRefreshListView list = list(screen);
		pull(list);
		waitUntil(() -> list.STATE != 2);
	}

	/** Types the keyword and presses 搜索. */
	static <T extends Activity> T search(T screen, String keyword) throws Exception {
		find(screen.getWindow().getDecorView(), android.widget.EditText.class, null).setText(keyword);
		find(screen.getWindow().getDecorView(), android.widget.Button.class, "搜索").performClick();
		return loaded(screen);
	}
}
