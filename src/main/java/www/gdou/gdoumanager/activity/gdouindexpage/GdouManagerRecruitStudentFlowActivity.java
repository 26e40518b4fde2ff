/*
 * Fetches one page's data through the engine in the background and shows it as HTML in a WebView,
 * with a back button and a reload button. onCreate wires the views and the engine in init, then
 * starts an AsyncTaskHelper. Its background step calls engine.get with a URL and credentials read
 * from string resources; onPostExecute turns the model into HTML with engine.displayHtml and loads
 * it, or shows the error in a toast. The progress bar's visibility is the shared busy flag: it is
 * set visible before each task and GONE when the task ends, and the reload button checks it.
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
import www.gdou.gdoumanager.engineimpl.gdouindexpage.GdouManagerRecruitStudentFlowEngineImpl;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerRecruitStudentFlowEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerRecruitStudentFlowModel;

public class GdouManagerRecruitStudentFlowActivity extends Activity
		implements
			OnClickListener {

	private IGdouManagerRecruitStudentFlowEngine engine;

	private WebView webView;

	private ProgressBar progressBar;

	private ImageButton leftButton;

	private ImageButton rightButton;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagerrecruitstudentflow);

		this.init();
		// Making the bar visible before the first task starts means a reload tap during the
		// initial load is ignored by onClick.
		this.progressBar.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
	}

	private void init() {
		this.webView = (WebView) this
				.findViewById(R.id.GdouManagerRecruitStudentFlowWebView);
		// A color value of 0 is fully transparent, so the layout's background shows behind the
		// page.
		this.webView.setBackgroundColor(0);
		this.webView.getSettings().setSupportZoom(true);

		this.progressBar = (ProgressBar) this
				.findViewById(R.id.GdouManagerRecruitStudentFlowProgressBar);

		this.leftButton = (ImageButton) this
				.findViewById(R.id.GdouManagerRecruitStudentFlowLeftButton);
		this.leftButton.setOnClickListener(this);

		this.rightButton = (ImageButton) this
				.findViewById(R.id.GdouManagerRecruitStudentFlowRightImageButton);
		this.rightButton.setOnClickListener(this);

		// This must be set before any AsyncTaskHelper runs, since both of its steps read this
		// engine.
		this.engine = new GdouManagerRecruitStudentFlowEngineImpl(this);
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
			// Failure is the default; only getting past engine.get marks success.
			results[0] = false;
			try {
				final String urlTemp = GdouManagerRecruitStudentFlowActivity.this
						.getString(R.string.GdouManagerRecruitStudentFlow);
				final String userName = GdouManagerRecruitStudentFlowActivity.this
						.getString(R.string.AuthenticationUserName);
				final String passWord = GdouManagerRecruitStudentFlowActivity.this
						.getString(R.string.AuthenticationPassWord);

				final GdouManagerRecruitStudentFlowModel model = GdouManagerRecruitStudentFlowActivity.this.engine
						.get(urlTemp, userName, passWord);
				results[0] = true;
				results[1] = model;
			} catch (final Exception e) {
				results[0] = false;
				// The error travels back as text so onPostExecute, which runs on the UI thread,
				// can show it.
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(final Object[] results) {
			try {
				// The bar is hidden before anything that can throw, so the reload button works
				// again even when rendering fails.
				GdouManagerRecruitStudentFlowActivity.this.progressBar
						.setVisibility(View.GONE);

				// This reference comparison holds because autoboxing true and
				// Boolean.valueOf(true) both give the cached Boolean.TRUE instance.
				if (results[0] == Boolean.valueOf(true)) {
					final GdouManagerRecruitStudentFlowModel model = (GdouManagerRecruitStudentFlowModel) results[1];
					final String htmlString = GdouManagerRecruitStudentFlowActivity.this.engine
							.displayHtml(model);

					GdouManagerRecruitStudentFlowActivity.this.webView
							.loadDataWithBaseURL(null, htmlString, "text/html",
									"utf-8", null);
				} else {
					final String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_LONG).show();
				}
			} catch (final Exception e) {
				// This catches failures in the cast, in displayHtml or in loading the WebView, and
				// reports them the same way as background errors.
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

}
