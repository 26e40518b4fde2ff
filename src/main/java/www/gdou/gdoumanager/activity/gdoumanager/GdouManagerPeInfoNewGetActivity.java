/*
 * Displays one PE news item. The Id from the launching Intent is formatted into a request URL, and
 * an AsyncTaskHelper fetches the model on a background thread with the credential strings from
 * resources. onPostExecute then hides the progress bar and renders the engine's HTML for that
 * model in a WebView, or shows the error message in a toast.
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
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeInfoNewsGetEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeInfoNewsGetEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeInfoNewGetModel;

public class GdouManagerPeInfoNewGetActivity extends Activity implements View.OnClickListener
{	
	private ImageButton leftButton;
	private WebView webView;
	private ProgressBar progressBar;
	
	private IGdouManagerPeInfoNewsGetEngine engine;
	
	//定义自定义数据(通过Intent传递)
	private String Id;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.gdoumanagerpeinfonewget);
        
        this.init();
	    // The bar stays visible until onPostExecute hides it, whatever the result.
	    this.progressBar.setVisibility(View.VISIBLE);
	    new AsyncTaskHelper().execute();
	}
	
	private void init()
	{
		//初始化自定义数据
		Bundle bundle = this.getIntent().getExtras();
		// The starting Intent must carry extras with an "Id" string; getExtras returns null when
		// there are none, and this line would then throw.
		this.Id=bundle.getString("Id");
		
		this.webView=(WebView) findViewById(R.id.GdouManagerPeInfoNewGetWebView);
	    // Zero is a fully transparent color, so whatever lies behind the WebView shows through the
	    // page.
	    this.webView.setBackgroundColor(0); //背景色  
	    this.webView.getSettings().setSupportZoom(true);//支持缩放
		
		this.progressBar=(ProgressBar) findViewById(R.id.GdouManagerPeInfoNewGetProgressBar);
		
		this.leftButton=(ImageButton) findViewById(R.id.GdouManagerPeInfoNewGetLeftButton);
		this.leftButton.setOnClickListener(this);
		
		this.engine=new GdouManagerPeInfoNewsGetEngineImpl(this);
	}
	
	@Override
	public void onClick(View v)
	{
		if(v==this.leftButton)
		{
			this.finish();//关闭当前活动
		}
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
	{
		@Override
		protected Object[] doInBackground(Void... Params)
		{
			Object[] results=new Object[2];
			// Slot 0 is the success flag, and slot 1 holds either the model or the error message
			// text.
			results[0]=false;
			try
			{
				//根据Id生成请求Url
				String urlTemp=getString(R.string.GdouManagerPeInfoNewGet,Id);
				String userName = getString(R.string.AuthenticationUserName);
	    		String passWord = getString(R.string.AuthenticationPassWord);
				GdouManagerPeInfoNewGetModel model = engine.get(urlTemp,userName,passWord);
				
				results[0] = true;
				results[1] = model;
			}
			catch (Exception e)
			{
				results[0]=false;
				results[1]=e.getMessage();
			}
			
			return results;
		}
		
		@Override  
        protected void onPostExecute(Object[] results)
        {  
			try
			{
				progressBar.setVisibility(View.GONE);
				// Identity comparison holds because autoboxing stores Boolean.valueOf(true), the
				// same shared instance.
				if(results[0]==Boolean.valueOf(true))
				{
					GdouManagerPeInfoNewGetModel model=(GdouManagerPeInfoNewGetModel)results[1];
					String htmlString=engine.displayHtml(model);
					// With a null base URL, the page is built only from this HTML string, decoded
					// as UTF-8.
					webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
				}
				else
				{
					String message=(String)results[1];
					Toast.makeText(getApplicationContext(),message, Toast.LENGTH_LONG).show();
				}
			}
			catch (Exception e)
			{
				// Catches failures while building or loading the HTML, after the progress bar is
				// already hidden.
				Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }
	}
}
