/*
 * Fetches a warning page for the active user and shows it as HTML. onCreate runs init to bind the
 * views and create the engine, shows the progress bar, and starts AsyncTaskHelper. The task builds
 * the request URL from the user's login id and the authentication strings, and gets the model from
 * the engine off the UI thread. onPostExecute hides the progress bar and either loads the engine's
 * HTML into the WebView or shows the error message as a toast.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherSsoUserWarnEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherSsoUserWarnEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherSsoUserWarnModel;

public class GdouTeacherSsoUserWarnActivity extends Activity implements View.OnClickListener {

	private WebView webView;
	private ProgressBar progressBar;
	private ImageButton leftButton;
	private IGdouTeacherSsoUserWarnEngine engine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherssouserwarn);
		
		init();
		progressBar.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
		
	}
	
	private void init(){
		webView = (WebView) this.findViewById(R.id.GdouTeacherSsoUserWarnWebView);
		// A colour of 0 is fully transparent, so the layout's background shows behind the page.
		webView.setBackgroundColor(0); 
		webView.getSettings().setSupportZoom(true);
		progressBar = (ProgressBar) this.findViewById(R.id.GdouTeacherSsoUserWarnProgressBar);
		leftButton = (ImageButton) this.findViewById(R.id.GdouTeacherSsoUserWarnLeftButton);
		
		// Created in init, before onCreate starts the task, because both doInBackground and
		// onPostExecute call it.
		engine = new GdouTeacherSsoUserWarnEngineImpl(this);
		leftButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		if(v == leftButton){
			this.finish();
		}
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... arg0) {
			Object[] results = new Object[2];
			// Slot 0 is the success flag; slot 1 holds the model on success or the exception
			// message on failure.
			results[0] = false;
			try {
				GdouManagerApplication application = (GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				
				// The login id is the only format argument, so the page always reflects whichever
				// user is active when the task runs.
				String urlTemp = GdouTeacherSsoUserWarnActivity.this.getString(R.string.GdouTeacherSsoUserWarn, configModel.getLoginId());
				String userName = GdouTeacherSsoUserWarnActivity.this.getString(R.string.AuthenticationUserName);
				String passWord = GdouTeacherSsoUserWarnActivity.this.getString(R.string.AuthenticationPassWord);
				GdouTeacherSsoUserWarnModel model = engine.get(urlTemp,userName,passWord);
				results[0] = true;
				results[1] = model;
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}
		
		protected void onPostExecute(Object[] result){
			try {
				GdouTeacherSsoUserWarnActivity.this.progressBar.setVisibility(View.GONE);
				// The identity test works because autoboxing true yields the shared Boolean.TRUE
				// instance.
				if (result[0] == Boolean.TRUE) {
					GdouTeacherSsoUserWarnModel model = (GdouTeacherSsoUserWarnModel)result[1];
					String htmlString = engine.displayHtml(model);
					// With a null base URL the HTML is loaded as plain data, so relative links
					// inside it have no base to resolve against.
					webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
				} else {
					String message = (String)result[1];
					Toast.makeText(GdouTeacherSsoUserWarnActivity.this.getApplicationContext(), message , Toast.LENGTH_LONG)
					.show();
				}
			} catch (Exception e) {
				// A bad cast or a rendering failure ends up here and is shown as a toast instead
				// of propagating on the UI thread.
				Toast.makeText(GdouTeacherSsoUserWarnActivity.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG)
				.show();
			}
		}
	}

}
