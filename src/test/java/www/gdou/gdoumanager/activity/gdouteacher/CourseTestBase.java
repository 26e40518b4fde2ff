package www.gdou.gdoumanager.activity.gdouteacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import www.gdou.gdoumanager.AppTestBase;
import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.activity.gdoustudent.GdouStudentHubTileActivity;
import www.gdou.gdoumanager.model.gdoumanager.GdouHubTileModel;

/** The course hub of c101 as the teacher and the student reach it, and the list gestures of the course screens. */
abstract class CourseTestBase extends AppTestBase {

	/** Logs in and opens c101's hub with the extras that the course list's 学习 button puts. */
	static Activity hub(String loginId, String password) throws Exception {
		login(loginId, password);
		Bundle bundle = new Bundle();
		bundle.putString("ClassId", "c101");
		bundle.putString("ClassName", "高等数学");
		Class<? extends Activity> type = GdouTeacherHubTileActivity.class;
		if (!loginId.equals("teacher")) {
			bundle.putString("ElectId", "e101");
			bundle.putBoolean("ActiveFlag", true);
			type = GdouStudentHubTileActivity.class;
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(bundle);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the hub's tile with the given index and shows the screen it opens. */
	static <T extends Activity> T tile(Activity hub, int index) throws Exception {
		GridView grid = (GridView) hub.findViewById(R.id.GdouHubTileGridView);
		waitUntil(() -> grid.getAdapter().getCount() > 0);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((GdouHubTileModel) grid.getAdapter().getItem(i)).getIndex() == index) {
				grid.performItemClick(null, i, i);
			}
		}
		return shadowOf(hub).peekNextStartedActivity() == null ? null : next(hub);
	}

	/** Waits until the list's load ended and returns the screen's text. */
	static String loaded(Activity screen) throws Exception {
		waitUntil(() -> !texts(screen).contains("加载中...") && ((ListView) list(screen)).getTag() != null
				&& texts(screen).matches("(?s).*(查看更多|数据加载完成|数据加载失败).*"));
		return texts(screen);
	}

	static ListView list(Activity screen) {
		return findList(screen.getWindow().getDecorView());
	}

	private static ListView findList(android.view.View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps data row n (from 0), below the pull-down header. */
	static void tapRow(Activity screen, int n) {
		list(screen).performItemClick(null, n + 1, n + 1);
	}

	/** Taps the load-more row at the list's end. */
	static void tapMore(Activity screen) {
		ListView list = list(screen);
		list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
	}

	/** Drags the list down to its top and on, then lets go. */
	static void pull(Activity screen) {
		pull((PullDownRefreshListView) list(screen));
	}


	/** Hands the result that a finished screen set back to the screen that started it. */
	static void returnTo(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Presses OK on the confirm dialog that is showing and returns the dialog's text. */
	static String confirm() {
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		String text = texts(dialog.getWindow().getDecorView());
		dialog.findViewById(R.id.DialogHelper_OKButton).performClick();
		return text;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
