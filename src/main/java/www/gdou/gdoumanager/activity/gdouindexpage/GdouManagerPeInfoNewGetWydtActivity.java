/*
 * Shows one item, chosen by the Id extra, as HTML in a web view. init reads the Id and sets up the
 * views and engine, then onCreate shows the progress bar and runs a background task. That task
 * fills the Id into a URL resource and fetches the model with a user name and password from
 * resources. It hands the result back to the UI thread for rendering or an error toast. The left
 * button closes the screen.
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
import www.gdou.gdoumanager.engineimpl.gdouindexpage.GdouManagerPeInfoNewGetWydtEngineImpl;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerPeInfoNewGetWydtEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewGetWydtModel;

public class GdouManagerPeInfoNewGetWydtActivity extends Activity implements View.OnClickListener{
	private ProgressBar progressBar;
	private ImageButton leftButton;
	private String Id;
	private WebView webView;
	private IGdouManagerPeInfoNewGetWydtEngine engine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerpeinfonewgetwydt);
		init();
		progressBar.setVisibility(View.VISIBLE);
		AsyncTaskHelper atHelper = new AsyncTaskHelper();
		atHelper.execute();
	}
	
	private void init(){
		// The launching Intent must carry extras with a string under key Id; without any extras,
		// getExtras returns null and the next line throws.
		Bundle extras = getIntent().getExtras(); 
		Id = extras.getString("Id"); 
		webView = (WebView) findViewById(R.id.GdouManagerPeInfoNewGetWydtWebView);
		webView.setBackgroundColor(0);
		webView.getSettings().setSupportZoom(true);
		progressBar = (ProgressBar) findViewById(R.id.GdouManagerPeInfoNewGetWydtProgressBar);
		leftButton = (ImageButton) findViewById(R.id.GdouManagerPeInfoNewGetWydtLeftButton);
		engine = new GdouManagerPeInfoNewGetWydtEngineImpl(this);
		leftButton.setOnClickListener(this);
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = false;
			try {
				// Id is passed as a format argument, so the resource string is expected to hold a
				// placeholder for it.
				String urlTemp = getString(R.string.GdouManagerPeInfoNewGetWydt,Id);
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				GdouManagerPeInfoNewGetWydtModel model = engine.get(urlTemp,userName,passWord);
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
			try{
				progressBar.setVisibility(View.GONE);
				// Slot 0 is set to true only after the engine call returns without throwing, so a
				// thrown exception always lands in the else branch with its message.
				if(results[0] == Boolean.valueOf(true)){
					GdouManagerPeInfoNewGetWydtModel model = (GdouManagerPeInfoNewGetWydtModel) results[1];
					String htmlString = engine.displayHtml(model);
					webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
				}
				else{
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			}
			catch(Exception e){
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v == leftButton){
			finish();
		}
	}
}
