/*
 * Fetches data for the active user through the engine and renders it as HTML in a WebView. init
 * binds the views and creates the engine, onCreate then shows the progress bar and starts
 * AsyncTaskHelper. doInBackground calls engine.get with a URL formatted from the login id and
 * returns a success flag plus either the model or an error message. onPostExecute hides the bar
 * and either loads the HTML that engine.displayHtml builds from the model or shows the message in
 * a toast; the left button closes the screen.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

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
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentSsoUserWarnEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentSsoUserWarnEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentSsoUserWarnModel;

public class GdouStudentSsoUserWarnActivity extends Activity implements View.OnClickListener {
	private WebView webView;
	private ProgressBar progressBar;
	private ImageButton leftButton;
	private IGdouStudentSsoUserWarnEngine engine;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentssouserwarn);
		this.init();
		this.progressBar.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
	}
	private void init() {
		this.webView = (WebView)this.findViewById(R.id.GdouStudentSsoUserWarnWebView);
		// Colour value 0 is fully transparent ARGB, so the layout behind the WebView shows
		// through.
		this.webView.setBackgroundColor(0);
		// Lets the user zoom the rendered page.
		this.webView.getSettings().setSupportZoom(true);
		this.progressBar = (ProgressBar)this.findViewById(R.id.GdouStudentSsoUserWarnProgressBar);
		this.leftButton = (ImageButton)this.findViewById(R.id.GdouStudentSsoUserWarnLeftButton);
		this.engine = new GdouStudentSsoUserWarnEngineImpl(this);
		this.leftButton.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		if(v == this.leftButton){
			this.finish();
		}
	}
	public class AsyncTaskHelper extends AsyncTask<Void , Void , Object[]> {
		@Override
		protected Object[] doInBackground(Void... params) {
			// Element 0 is the Boolean success flag, element 1 the model on success or the
			// exception message on failure; the flag starts false so it is always set.
			Object[] results = new Object[2];
			results[0] = false;
			try {
				GdouManagerApplication application = (GdouManagerApplication)GdouStudentSsoUserWarnActivity.this.getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				String urlTemp = GdouStudentSsoUserWarnActivity.this.getString(R.string.GdouStudentSsoUserWarn, configModel.getLoginId());
				String userName = GdouStudentSsoUserWarnActivity.this.getString(R.string.AuthenticationUserName);
				String passWord = GdouStudentSsoUserWarnActivity.this.getString(R.string.AuthenticationPassWord);
				// Here the login id only goes into the formatted URL and is not passed as a
				// separate argument to engine.get.
				GdouStudentSsoUserWarnModel model = GdouStudentSsoUserWarnActivity.this.engine.get(urlTemp, userName, passWord);
				results[0] = true;
				results[1] = model;
			}
			catch(Exception e){
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				GdouStudentSsoUserWarnActivity.this.progressBar.setVisibility(View.GONE);
				// The autoboxed true stored above is the cached Boolean.TRUE, so this identity
				// check matches only the success case.
				if(results[0] == Boolean.valueOf(true)){
					GdouStudentSsoUserWarnModel model = (GdouStudentSsoUserWarnModel)results[1];
					// The HTML is built on the UI thread and loaded with no base URL, so relative
					// links and resources in the page have no address to resolve against.
					String htmlString = GdouStudentSsoUserWarnActivity.this.engine.displayHtml(model);
					GdouStudentSsoUserWarnActivity.this.webView.loadDataWithBaseURL(null, htmlString,
                            "text/html",
                            "utf-8", null);
				}else{
					String message = (String)results[1];
					Toast.makeText(GdouStudentSsoUserWarnActivity.this.getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(GdouStudentSsoUserWarnActivity.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
