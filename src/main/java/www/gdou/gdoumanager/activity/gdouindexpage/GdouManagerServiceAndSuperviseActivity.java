/*
 * Loads one page's data through the engine on a background thread and renders it as HTML in a
 * WebView; a left button closes the screen and a right button reloads. init finds the views and
 * creates the engine, then onCreate shows the progress bar and runs AsyncTaskHelper.
 * doInBackground passes a URL and credentials from string resources to engine.get and packs the
 * outcome into a two-slot array. onPostExecute either renders the model through engine.displayHtml
 * or toasts the message. The progress bar's visibility doubles as the only guard against
 * overlapping loads.
 */
package www.gdou.gdoumanager.activity.gdouindexpage;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.engineimpl.gdouindexpage.GdouManagerServiceAndSuperviseEngineImpl;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerServiceAndSuperviseEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerServiceAndSuperviseModel;

public class GdouManagerServiceAndSuperviseActivity extends Activity
		implements
			OnClickListener {

	private IGdouManagerServiceAndSuperviseEngine engine;

	private WebView webView;

	private ProgressBar progressBar;

	private ImageButton leftButton;

	private ImageButton rightButton;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagerserviceandsupervise);

		this.init();
		// The bar is set visible before the task starts so that onClick refuses a reload while
		// this first load is still running.
		this.progressBar.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
	}

	private void init() {
		this.webView = (WebView) this
				.findViewById(R.id.GdouManagerServiceAndSuperviseWebView);
		// 0 is a transparent ARGB color, so the page is drawn over the layout's background.
		this.webView.setBackgroundColor(0);
		this.webView.getSettings().setSupportZoom(true);

		this.progressBar = (ProgressBar) this
				.findViewById(R.id.GdouManagerServiceAndSuperviseProgressBar);

		this.leftButton = (ImageButton) this
				.findViewById(R.id.GdouManagerServiceAndSuperviseLeftButton);
		this.leftButton.setOnClickListener(this);

		this.rightButton = (ImageButton) this
				.findViewById(R.id.GdouManagerServiceAndSuperviseRightImageButton);
		this.rightButton.setOnClickListener(this);

		// The engine is given this activity and must exist before the task starts, because both
		// background and UI steps call it.
		this.engine = new GdouManagerServiceAndSuperviseEngineImpl(this);
	}

	public void onClick(final View v) {
		if (v == this.leftButton) {
			this.finish();
		} else if (v == this.rightButton) {
			// Reload only when no load is running
			if (this.progressBar.getVisibility() == View.GONE) {
				this.progressBar.setVisibility(View.VISIBLE);
				new AsyncTaskHelper().execute();
			}
		}
	}

	public class AsyncTaskHelper
			extends
				AsyncTask<Void, Void, Object[]> {
		@Override
		protected Object[] doInBackground(final Void... params) {
			// results[0]: success flag, results[1]: model or error message
			final Object[] results = new Object[2];
			// This starts as failure; it is set to true only after engine.get returns without
			// throwing.
			results[0] = false;
			try {
				final String urlTemp = GdouManagerServiceAndSuperviseActivity.this
						.getString(R.string.GdouManagerServiceAndSupervise);
				final String userName = GdouManagerServiceAndSuperviseActivity.this
						.getString(R.string.AuthenticationUserName);
				final String passWord = GdouManagerServiceAndSuperviseActivity.this
						.getString(R.string.AuthenticationPassWord);

				final GdouManagerServiceAndSuperviseModel model = GdouManagerServiceAndSuperviseActivity.this.engine
						.get(urlTemp, userName, passWord);
				results[0] = true;
				results[1] = model;
			} catch (final Exception e) {
				results[0] = false;
				// Only the message text is kept, and onPostExecute shows it on the UI thread.
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(final Object[] results) {
			try {
				// Hiding the bar comes first, so a later exception still leaves the reload button
				// enabled.
				GdouManagerServiceAndSuperviseActivity.this.progressBar
						.setVisibility(View.GONE);

				// Autoboxed true and Boolean.valueOf(true) are the same cached Boolean.TRUE
				// object, so == matches on success.
				if (results[0] == Boolean.valueOf(true)) {
					final GdouManagerServiceAndSuperviseModel model = (GdouManagerServiceAndSuperviseModel) results[1];
					final String htmlString = GdouManagerServiceAndSuperviseActivity.this.engine
							.displayHtml(model);

					// The page comes from the HTML string returned by displayHtml rather than from
					// a URL, and is decoded as UTF-8.
					GdouManagerServiceAndSuperviseActivity.this.webView
							.loadDataWithBaseURL(null, htmlString, "text/html",
									"utf-8", null);
				} else {
					final String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_LONG).show();
				}
			} catch (final Exception e) {
				// A failing cast, displayHtml call or WebView load ends here with its message in a
				// toast.
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

}
