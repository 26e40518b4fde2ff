/*
 * Fetches the courseware record for the class passed as the "classId" extra on a background task,
 * then opens its link with whichever app handles ACTION_VIEW. The fetch starts in onCreate with
 * the progress bar shown, and the right button repeats it; the left button closes the screen. The
 * background step returns a two-element array holding a success flag and either the model or an
 * error message, and onPostExecute turns that into a launch or a toast.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPeCourseSegWareEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeCourseSegWareEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeCourseSegWareModel;

public class GdouStudentPeCourseSegWareActivity extends Activity implements View.OnClickListener
{
	private String classId;
	
	private ImageButton leftButton, rightButton;
	private ProgressBar progressBar;
	private WebView webView;
	
	private IGdouStudentPeCourseSegWareEngine engine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gdoustudentpecoursesegware);
		
		init();
		
		progressBar.setVisibility(View.VISIBLE);
		// init must run before this line so that engine and progressBar are set when the first
		// fetch starts.
		new AsyncTaskHelper().execute();
	}
	
	private void init()
	{
		classId = this.getIntent().getExtras().getString("classId");
		
		webView =(WebView)findViewById(R.id.GdouStudentPeCourseSegWareWebView);       
        webView.setBackgroundColor(0);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);  
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        
        
		progressBar = (ProgressBar)findViewById(R.id.GdouStudentPeCourseSegWareProgressBar);
		progressBar.setVisibility(View.VISIBLE);  
		
		leftButton = (ImageButton)findViewById(R.id.GdouStudentPeCourseSegWareListLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (ImageButton)findViewById(R.id.GdouStudentPeCourseSegWareRightButton);
		rightButton.setOnClickListener(this);
		
		engine = new GdouStudentPeCourseSegWareEngineImpl(this);
	}
	
	@Override
	public void onClick(View v)
	{
		if (v == rightButton)
		{
			progressBar.setVisibility(View.VISIBLE);
			// Repeats the fetch from scratch, showing the progress bar until it returns.
			new AsyncTaskHelper().execute();
		}
		else if (v == leftButton)
		{
			this.finish();
		}
	}
	
	/* 配合异步任务进行数据显示 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
	{
		@Override
		protected Object[] doInBackground(Void... params)
		{   
			Object[] results = new Object[2];
			results[0] = false;
			
			try
			{
				String urlTemp = getString(R.string.GdouStudentPeCourseSegWare, classId);
				String machineName = getString(R.string.AuthenticationUserName);
				String password = getString(R.string.AuthenticationPassWord);
					
				GdouStudentPeCourseSegWareModel m = engine.get(urlTemp, machineName, password);

				results[0] = true;
				results[1] = m;
			}
			catch(Exception e){
				results[0] = false;
				// The error message takes the model's place and is shown as a toast on the UI
				// thread.
				results[1] = e.getMessage();
			}
			
			return results;
		}
		
		protected void onPostExecute(Object[] results)
		{
			try
			{
				// Hidden first so it clears whether the fetch succeeded or failed.
				progressBar.setVisibility(View.GONE);
				
				// Boxed true is the cached Boolean.TRUE, so this identity test matches a
				// successful fetch.
				if (results[0] == Boolean.valueOf(true))
				{
                    GdouStudentPeCourseSegWareModel m = (GdouStudentPeCourseSegWareModel) results[1];
                    
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(m.getLink()));
                    startActivity(i);
				}
				else
				{
					String message = (String)results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			}
			catch(Exception e)
			{
				// Failures while opening the link, such as no app being able to handle it, are
				// reported as a toast.
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
