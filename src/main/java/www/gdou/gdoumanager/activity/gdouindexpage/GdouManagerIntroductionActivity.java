/*
 * Fetches an introduction document in the background and renders it as HTML in a web view.
 * onCreate wires the views and engine, shows the progress bar and starts the first load. The task
 * builds a request from a URL string plus a user name and password read from resources, and the
 * engine both fetches the model and turns it into HTML. The left button closes the screen and the
 * right button reloads.
 */
package www.gdou.gdoumanager.activity.gdouindexpage;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.engineimpl.gdouindexpage.GdouManagerIntroductionEngineImpl;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerIntroductionEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerIntroductionModel;

public class GdouManagerIntroductionActivity extends Activity implements
		View.OnClickListener {

	private WebView webView;
	private ProgressBar progressBar;
	private ImageButton leftButton;
	private ImageButton rightButton;

	private IGdouManagerIntroductionEngine engine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerintroduction);
		init();

		progressBar.setVisibility(View.VISIBLE);
		AsyncTaskHelper atHelper = new AsyncTaskHelper();
		atHelper.execute();
	}

	private void init() {
		webView = (WebView) findViewById(R.id.GdouManagerIntroductionWebView);
		webView.setBackgroundColor(0);
		// 设置webView支持缩放
		webView.getSettings().setSupportZoom(true);

		progressBar = (ProgressBar) findViewById(R.id.GdouManagerIntroductionProgressBar);

		leftButton = (ImageButton) findViewById(R.id.GdouManagerIntroductionLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (ImageButton) findViewById(R.id.GdouManagerIntroductionRightImageButton);
		rightButton.setOnClickListener(this);

		engine = new GdouManagerIntroductionEngineImpl(this);
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			// Starts as false so a result counts as a failure unless the engine call returns
			// without throwing.
			results[0] = false;
			try {
				String urlTemp = getString(R.string.GdouManagerIntroduction);
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);

				GdouManagerIntroductionModel model = engine.get(urlTemp,
						userName, passWord);
				results[0] = true;
				results[1] = model;
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// Hidden before the outcome is checked, so the reload button works again after a
				// success and after a failure alike.
				progressBar.setVisibility(View.GONE);
				if (results[0] == Boolean.valueOf(true)) {
					GdouManagerIntroductionModel model = (GdouManagerIntroductionModel) results[1];
					String htmlString = engine.displayHtml(model);
					// A null base URL means relative links in the HTML are not resolved against
					// any site.
					webView.loadDataWithBaseURL(null, htmlString, "text/html",
							"utf-8", null);
				} else {
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if (v == rightButton) {
			// The progress bar doubles as a busy flag: it stays visible from the start to the end
			// of a load, so a press while one is running is ignored rather than starting a second
			// task.
			if (progressBar.getVisibility() == View.GONE) {
				progressBar.setVisibility(View.VISIBLE);
				AsyncTaskHelper atHelper = new AsyncTaskHelper();
				atHelper.execute();
			}
		}
	}
}
