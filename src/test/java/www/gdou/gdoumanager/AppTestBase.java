package www.gdou.gdoumanager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerSsoUserLoginActivity;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;

/** Runs the app under Robolectric against the stand-in server, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startServer() throws Exception {
		// A user works the screen by touch, so lists don't select their first row.
		new Instrumentation().setInTouchMode(true);
		StandInServer.start();
		StandInServer.reset();
	}

	/** The launcher's login screen. */
	protected static GdouManagerSsoUserLoginActivity launch() {
		return Robolectric.buildActivity(GdouManagerSsoUserLoginActivity.class).setup().get();
	}

	/** Creates and shows the screen that the given one started last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return (T) Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Types the user and password on the login screen, presses login and waits for the answer: the
	 * role's control panel, or the login's own screen with the server's message in its dialog.
	 */
	protected static Activity login(GdouManagerSsoUserLoginActivity screen, String loginId, String password) throws Exception {
		((EditText) screen.findViewById(www.gdou.gdoumanager.activity.R.id.GdouManagerSsoUserLoginUserNameEditText)).setText(loginId);
		((EditText) screen.findViewById(www.gdou.gdoumanager.activity.R.id.GdouManagerSsoUserLoginPasswordEditText)).setText(password);
		screen.findViewById(www.gdou.gdoumanager.activity.R.id.GdouManagerSsoUserLoginButton).performClick();
		Activity ajax = next(screen);
		waitUntil(() -> shadowOf(ajax).peekNextStartedActivity() != null
				|| (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		return shadowOf(ajax).peekNextStartedActivity() != null ? next(ajax) : ajax;
	}

	/** Logs in from the launcher and returns the role's control panel. */
	protected static Activity login(String loginId, String password) throws Exception {
		return login(launch(), loginId, password);
	}

	/**
	 * The activity that a tab screen shows in its current tab, started from the tab's intent with
	 * the tab screen as its parent (Robolectric's TabHost keeps the intent but starts nothing).
	 */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T tab(Activity panel) throws Exception {
		TabHost.TabSpec spec = shadowOf(((TabActivity) panel).getTabHost()).getCurrentTabSpec();
		Intent intent = shadowOf(spec).getContentAsIntent();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		shadowOf(controller.get()).setParent(panel);
		return (T) controller.setup().get();
	}

	/** Lets background work and the main looper run until the condition holds. */
	protected static void waitUntil(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Drags a pull-down list from its top far down and lets go, as a finger would. */
	protected static void pull(PullDownRefreshListView list) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
	}

	/** The page that the screen's WebView was given, once loaded; "" when a toast came instead. */
	protected static String page(Activity screen, int webViewId) throws Exception {
		WebView web = (WebView) screen.findViewById(webViewId);
		int toasts = ShadowToast.shownToastCount();
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null || ShadowToast.shownToastCount() > toasts);
		return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/** Every text that a screen shows, the rows of its lists included. */
	protected static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				collect(adapter.getView(i, null, (ViewGroup) view), out);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
