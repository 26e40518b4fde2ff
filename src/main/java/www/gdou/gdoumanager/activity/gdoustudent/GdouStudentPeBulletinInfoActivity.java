/*
 * Shows one sports bulletin in a WebView, chosen by the Id string extra of the starting intent.
 * onCreate reads that Id and wires the views in init, shows the progress bar and starts
 * AsyncTaskHelper. The task fetches the bulletin through the engine with a URL built from the
 * active user's login id and the Id. onPostExecute hides the progress bar and either renders the
 * engine's HTML for the model or shows the error message as a toast.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPeBulletinInfoEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeBulletinInfoEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeBulletinInfoModel;

/**
 * 
 * 学生体育公告信息
 *
 */
public class GdouStudentPeBulletinInfoActivity extends Activity implements OnClickListener
{
	
	/*
	 * UI
	 */
	private ImageButton leftButton;
	private ProgressBar progressBar;
	private WebView webView;
	
	/*
	 * 数据引擎
	 */
	private IGdouStudentPeBulletinInfoEngine engine;
	
	/*
	 * 公告编号
	 */
	private String Id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentpebulletininfo);
		init();
		progressBar.setVisibility(View.VISIBLE);//显示数据加载进度条
		new AsyncTaskHelper().execute();
	}
	
	private void init()
	{
		// Requires the starting intent to carry extras with an Id string; the bulletin list
		// activity puts the selected bulletin's id under this key.
		Id=getIntent().getExtras().getString("Id");
		webView=(WebView)findViewById(R.id.GdouStudentPeBulletinInfoWebView);
		// A color value of 0 is fully transparent, so the layout behind the WebView shows through.
		webView.setBackgroundColor(0);
		webView.getSettings().setSupportZoom(true);//设置webView处理缩放
		progressBar=(ProgressBar)findViewById(R.id.GdouStudentPeBulletinInfoProgressBar);
		leftButton=(ImageButton)findViewById(R.id.GdouStudentPeBulletinInfoLeftButton);
		leftButton.setOnClickListener(this);
		engine=new GdouStudentPeBulletinInfoEngineImpl(this);
	}

	@Override
	public void onClick(View v)
	{
		if(v==leftButton)
		{
			finish();
		}
	}
	
	/**
	 * 异步任务类
	 * 第一个参数表示要执行的数据
	 * 第二个参数表示执行过程中的某个进度
	 * 第三个参数表示运行结果
	 * 例如：
	 * 第一个参数改为String 则doInBackground方法参数也为String
	 * 第二个参数类型于用来填充doInBackground方法中的publishProgress方法
	 * 第三个参数的类型与doInBackground方法的返回值相同
	 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
	{
		
		/**
		 * 异步任务的调用
		 * 在大多数情况下处理的是数据层中的业务
		 * 先调用onPreExecute->doInBackground->onProgressUpdate->onPostExecute
		 */
		@Override
		protected Object[] doInBackground(Void... params)
		{
			//如果方法执行失败时，捕获的错误信息保存在results[1]中
			Object[] results=new Object[2];
			// Starts as failure so that results[0] becomes true only once the model has been
			// fetched.
			results[0]=false;
			try
			{
				GdouManagerApplication application=(GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel configModel=application.getEngine().getActiveUser();
				// The URL comes from a formatted string resource with the login id and bulletin id
				// as arguments; the credentials are also read from resources.
				String urlTemp=getString(R.string.GdouStudentPeBulletinInfo,configModel.getLoginId(),Id);
				String userName=getString(R.string.AuthenticationUserName);
				String passWord=getString(R.string.AuthenticationPassWord);
				GdouStudentPeBulletinInfoModel model=engine.get(urlTemp,userName,passWord);
				results[0]=true;
				results[1]=model;
			}
			catch(Exception e)
			{
				results[0]=false;
				results[1]=e.getMessage();//捕获的错误信息
			}
			return results;
		}

		/**
		 * 异步任务完成
		 * 当doInBackground处理完成时，系统会自动调用此方法
		 * object的返回值是doInBackground方法返回的值。
		 * 在大多数情况下处理的是UI展现。
		 */
		@Override
		protected void onPostExecute(Object[] results)
		{
			try
			{
				// The progress bar is hidden on both outcomes, before the result is examined.
				progressBar.setVisibility(View.GONE);//隐藏数据加载进度条
				// results[0] holds an autoboxed Boolean, which on success is the cached
				// Boolean.TRUE, so this reference check matches.
				if(results[0]==Boolean.valueOf(true))
				{
					GdouStudentPeBulletinInfoModel model=(GdouStudentPeBulletinInfoModel)results[1];
					//显示HTML文本
					String htmlString=engine.displayHtml(model);
					// The HTML string is handed to the WebView directly with a null base URL and
					// utf-8 encoding instead of loading a page.
					webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
				}
				else
				{
					String message=(String)results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			}
			catch(Exception e)
			{
				// An error while building or loading the HTML, for example from displayHtml, is
				// shown as a toast and leaves the WebView without content.
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
