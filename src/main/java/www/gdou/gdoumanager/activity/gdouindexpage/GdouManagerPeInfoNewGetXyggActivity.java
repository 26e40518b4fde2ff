/*
 * Loads one record picked by the Id extra and displays it as HTML in a web view. init takes the
 * Id, binds the web view, progress bar and back button, and creates the engine. onCreate then
 * shows the progress bar and starts a background task. That task formats the Id into a URL
 * resource and calls the engine with the user name and password resources. onPostExecute either
 * renders the engine's HTML or shows the error as a toast.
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
import www.gdou.gdoumanager.engineimpl.gdouindexpage.GdouManagerPeInfoNewGetXyggEngineImpl;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerPeInfoNewGetXyggEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewGetXyggModel;

//详细校园公告
public class GdouManagerPeInfoNewGetXyggActivity extends Activity implements View.OnClickListener{
	private ProgressBar progressBar;
	private ImageButton leftButton;
	private String Id;
	private WebView webView;
	private IGdouManagerPeInfoNewGetXyggEngine engine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerpeinfonewgetxygg);
		init();
		progressBar.setVisibility(View.VISIBLE);
		AsyncTaskHelper atHelper = new AsyncTaskHelper();
		atHelper.execute();
	}
	
	private void init(){
		Bundle extras = getIntent().getExtras(); 
		// Requires the starting Intent to have extras; getExtras returns null when there are none,
		// which makes this line throw before any view is set up.
		Id = extras.getString("Id"); 
		webView = (WebView) findViewById(R.id.GdouManagerPeInfoNewGetXyggWebView);
		webView.setBackgroundColor(0);
		webView.getSettings().setSupportZoom(true);
		progressBar = (ProgressBar) findViewById(R.id.GdouManagerPeInfoNewGetXyggProgressBar);
		leftButton = (ImageButton) findViewById(R.id.GdouManagerPeInfoNewGetXyggLeftButton);
		engine = new GdouManagerPeInfoNewGetXyggEngineImpl(this);
		leftButton.setOnClickListener(this);
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = false;
			try {
				// getString with an argument formats the resource, substituting Id into its
				// placeholder to build the request URL.
				String urlTemp = getString(R.string.GdouManagerPeInfoNewGetXygg,Id);
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				GdouManagerPeInfoNewGetXyggModel model = engine.get(urlTemp,userName,passWord);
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
				// Hidden first, inside the try, so the bar disappears whether the result is shown
				// or reported as an error.
				progressBar.setVisibility(View.GONE);
				if(results[0] == Boolean.valueOf(true)){
					GdouManagerPeInfoNewGetXyggModel model = (GdouManagerPeInfoNewGetXyggModel) results[1];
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
