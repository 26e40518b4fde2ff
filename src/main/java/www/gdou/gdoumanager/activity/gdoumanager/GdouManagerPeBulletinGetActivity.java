/*
 * Loads one bulletin by its Id and renders it as HTML in a WebView. onCreate reads the Id, shows
 * the progress bar and starts AsyncTaskHelper. The background step builds the request URL from a
 * string resource and fetches the bulletin through the engine. The UI-thread step hides the
 * progress bar, then either displays the engine's HTML for the bulletin or shows the error in a
 * toast.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeBulletinGetEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeBulletinGetEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeBulletinGetModel;

public class GdouManagerPeBulletinGetActivity extends Activity implements View.OnClickListener{
	private String Id;
	private WebView webView;
	private ProgressBar progressBar;
	private ImageButton leftButton;
	private IGdouManagerPeBulletinGetEngine engine;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagerpebulletinget);
		this.init();
		this.progressBar.setVisibility(View.VISIBLE);
		AsyncTaskHelper asyncTaskHelper=new AsyncTaskHelper();
		asyncTaskHelper.execute();
	}
	private void init(){
		// The launching Intent must carry a String extra "Id". It is read once here and used later
		// when the background task formats the request URL.
		this.Id=this.getIntent().getExtras().getString("Id");
		webView = (WebView)this.findViewById(R.id.GdouManagerPeBulletinGetWebView);
		//设置WebView背景透明，可以显示其背后的布局信息，例如颜色、图片等
		webView.setBackgroundColor(0);
		//支持缩放
		webView.getSettings().setSupportZoom(true);
		progressBar=(ProgressBar)this.findViewById(R.id.GdouManagerPeBulletinGetProgressBar);
		leftButton=(ImageButton)this.findViewById(R.id.GdouManagerPeBulletinGetLeftButton);
		leftButton.setOnClickListener(this);
		this.engine=new GdouManagerPeBulletinGetEngineImpl(this);
	}
	@Override
	public void onClick(View v) {
		if(v==leftButton){
			this.finish();
		}
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{

		@Override
		protected Object[] doInBackground(Void... params) {
			// Slot 0 holds a Boolean success flag. Slot 1 holds either the fetched model or the
			// exception message, so onPostExecute must cast slot 1 according to slot 0.
			Object []results=new Object[2];
			boolean isSuccessful=false;
			results[0]=isSuccessful;
			try{
				// The Id is passed as the format argument of the GdouManagerPeBulletinGet string
				// resource. The credentials also come from string resources.
				String urlTemp=GdouManagerPeBulletinGetActivity.this.getString(R.string.GdouManagerPeBulletinGet,GdouManagerPeBulletinGetActivity.this.Id);
				String userName=GdouManagerPeBulletinGetActivity.this.getString(R.string.AuthenticationUserName);
				String passWord=GdouManagerPeBulletinGetActivity.this.getString(R.string.AuthenticationPassWord);
				GdouManagerPeBulletinGetModel theTempModel=GdouManagerPeBulletinGetActivity.this.engine.get(urlTemp,userName,passWord);
				isSuccessful=true;
				results[0]=isSuccessful;
				results[1]=theTempModel;
			}catch(Exception ex){
				results[0]=isSuccessful;
				results[1]=ex.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] result) {
			try{
				progressBar.setVisibility(View.GONE);
				// Autoboxing stores Boolean.valueOf(true), which is the shared Boolean.TRUE
				// instance, so this reference comparison matches a successful result.
				if(result[0]==Boolean.valueOf(true)){
					GdouManagerPeBulletinGetModel theModel=(GdouManagerPeBulletinGetModel)result[1];
					String htmlString=GdouManagerPeBulletinGetActivity.this.engine.displayHtml(theModel);
					// With a null base URL the HTML is loaded as plain data, so any relative links
					// or images in it have no base to resolve against.
					webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
				}else{
					String message=(String)result[1];
					Toast.makeText(GdouManagerPeBulletinGetActivity.this.getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			}catch(Exception ex){
				Toast.makeText(GdouManagerPeBulletinGetActivity.this.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
