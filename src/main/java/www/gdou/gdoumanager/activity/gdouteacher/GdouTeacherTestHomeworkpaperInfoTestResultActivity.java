/*
 * Fetches the test results for one paper and shows them in a WebView. onCreate reads the "PaperId"
 * extra, shows the progress bar and starts an AsyncTaskHelper. The background step picks the user
 * type from the active user's role, builds the request URL and gets the response text through the
 * engine. Back on the UI thread, the progress bar is hidden; then the engine's displayHtml turns
 * the text into HTML and it is loaded, or the error message is shown as a toast.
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
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherTestHomeworkpaperInfoTestResultEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherTestHomeworkpaperInfoTestResultEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

public class GdouTeacherTestHomeworkpaperInfoTestResultActivity extends Activity
		implements View.OnClickListener{

	private WebView webView;
	
	private ProgressBar progressBar;
	
	private IGdouTeacherTestHomeworkpaperInfoTestResultEngine engine;
	
	private ImageButton leftButton;
	
	private String PaperId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteachertesthomeworkpaperinfotestresult);
		init();
		progressBar.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
	}
	
	@SuppressWarnings("deprecation")
	private void init(){
		webView = (WebView)findViewById(R.id.GdouTeacherTestHomeworkpaperInfoTestResultWebView);
		// Colour 0 is fully transparent, so the layout background shows behind the page.
		webView.setBackgroundColor(0);
		webView.getSettings().setSupportZoom(true);
		
		progressBar = (ProgressBar)findViewById(R.id.GdouTeacherTestHomeworkpaperInfoTestResultProgressBar);

		leftButton =(ImageButton)findViewById(R.id.GdouTeacherTestHomeworkpaperInfoTestResultLeftButton);
		engine = new GdouTeacherTestHomeworkpaperInfoTestResultEngineImpl(this);
		leftButton.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras. A missing "PaperId" key leaves the field null,
		// and that null is then passed into the URL format.
		PaperId = (String)bundle.get("PaperId");
	}

	@Override
	public void onClick(View v) {
		if(v == leftButton){
			finish();
		}
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{
		@Override
		protected Object[] doInBackground(Void... arg0) {
			Object[] results = new Object[2];
			results[0] = false;
			try{
				GdouManagerApplication applicaton =(GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel model = applicaton.getEngine().getActiveUser();
				String userType = "student";
				// Only role "1" maps to "teacher"; any other value requests the student view. A
				// null role throws here, and the catch turns it into a failure result.
				if (model.getRole().equals("1")) {
					userType = "teacher";
				}
				String urlTemp = getString(R.string.GdouTeacherTestHomeworkpaperInfoTestResult,PaperId,userType);

				String UserName = getString(R.string.AuthenticationUserName);
				String PassWord = getString(R.string.AuthenticationPassWord);
				String html = engine.get(urlTemp,UserName,PassWord);
				results[0] = true;
				results[1] = html;
			}catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}
		@Override
		protected void onPostExecute(Object[] result) {
			try {
				// The bar is hidden before the branch, so the spinner goes away on both success
				// and failure.
				progressBar.setVisibility(View.GONE);
				if(result[0]== (Boolean)true){
					String json = (String)result[1];
					// displayHtml runs on the UI thread. If it throws, the outer catch shows the
					// message as a toast instead.
					String htmlString = engine.displayHtml(json);
					webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
				}else{
					String message = (String)result[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			}catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
