/*
 * Shows one bulletin in a WebView. onCreate runs init, which binds the views, creates the engine
 * and reads the bulletin Id from the intent, and then starts AsyncTaskHelper. Because of that
 * order, engine and Id are set before the background thread reads them. doInBackground builds the
 * request URL from the active user's login id and that Id, fetches the model, and returns a
 * two-slot result. onPostExecute hides the progress bar and either renders the engine's HTML or
 * shows the error message as a toast.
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
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherPeBulletinInfoEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherPeBulletinInfoEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherPeBulletinInfoModel;

public class GdouTeacherPeBulletinInfoActivity extends Activity implements View.OnClickListener {

	private WebView webView;
	private ProgressBar progressBar;
	private ImageButton leftButton;
	private IGdouTeacherPeBulletinInfoEngine engine;
	/**
	 * Filled from the launching intent's "Id" extra; it is the second argument to the URL format
	 * string, after the login id.
	 */
	private String Id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherpebulletininfo);
		
		init();
		progressBar.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
		
	}
	
	private void init(){
		webView = (WebView) this.findViewById(R.id.GdouTeacherPeBulletinInfoWebView);
		// A colour of 0 is fully transparent, so the layout's background shows behind the page.
		webView.setBackgroundColor(0); 
		webView.getSettings().setSupportZoom(true);
		progressBar = (ProgressBar) this.findViewById(R.id.GdouTeacherPeBulletinInfoProgressBar);
		leftButton = (ImageButton) this.findViewById(R.id.GdouTeacherPeBulletinInfoLeftButton);
		
		engine = new GdouTeacherPeBulletinInfoEngineImpl(this);
		leftButton.setOnClickListener(this);
		
		// Must be read here, before onCreate starts the task, because doInBackground formats it
		// into the request URL.
		Id = this.getIntent().getExtras().getString("Id");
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
			// Slot 0 is the success flag; slot 1 holds the model on success or the exception
			// message on failure.
			Object[] results = new Object[2];
			results[0] = false;
			try {
				GdouManagerApplication application = (GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				
				String urlTemp = GdouTeacherPeBulletinInfoActivity.this.getString(R.string.GdouTeacherPeBulletinInfo, configModel.getLoginId(), Id);
				String userName = GdouTeacherPeBulletinInfoActivity.this.getString(R.string.AuthenticationUserName);
				String passWord = GdouTeacherPeBulletinInfoActivity.this.getString(R.string.AuthenticationPassWord);
				GdouTeacherPeBulletinInfoModel model = engine.get(urlTemp,userName,passWord);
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
				GdouTeacherPeBulletinInfoActivity.this.progressBar.setVisibility(View.GONE);
				// The identity test works because autoboxing true yields the shared Boolean.TRUE
				// instance.
				if (result[0] == Boolean.TRUE) {
					GdouTeacherPeBulletinInfoModel model = (GdouTeacherPeBulletinInfoModel)result[1];
					String htmlString = engine.displayHtml(model);
					// With a null base URL the HTML is loaded as plain data, so relative links
					// inside it have no base to resolve against.
					webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
				} else {
					String message = (String)result[1];
					Toast.makeText(GdouTeacherPeBulletinInfoActivity.this.getApplicationContext(), message , Toast.LENGTH_LONG)
					.show();
				}
			} catch (Exception e) {
				// A bad cast or a rendering failure ends up here and is shown as a toast instead
				// of propagating on the UI thread.
				Toast.makeText(GdouTeacherPeBulletinInfoActivity.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG)
				.show();
			}
		}
	}

}
