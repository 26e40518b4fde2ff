/*
 * Fetches one class record of type "ZFX", picked by the "Id" extra, and shows it as HTML in a
 * WebView. onCreate runs init, which finds the views, creates the engine and reads the "Id" and
 * "ClassId" extras. It then shows the progress bar and starts AsyncTaskHelper. The background step
 * formats the URL with classId, the type and Id, then calls engine.get with the credentials stored
 * as resources. It returns a flag and either the model or an error message. onPostExecute hides
 * the bar, then renders engine.displayHtml(model) or toasts the message.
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
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherInteractionTeachclassInfoGetZFXEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionTeachclassInfoGetZFXEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoGetZFXModel;

public class GdouTeacherInteractionTeachclassInfoGetZFXActivity extends Activity
	implements View.OnClickListener
{

	/**
	 * 用于显示的控件
	 */
	private WebView webView;
	/**
	 * Made visible in onCreate after init and hidden in onPostExecute whatever the outcome.
	 */
	private ProgressBar progressBar;
	
	/**
	 * 按钮
	 */
	private ImageButton leftButton;
	
	/**
	 * Filled as the third format argument of the query URL.
	 */
	private String Id;					//从前一个页面传来的Id
	/**
	 * Read from the "ClassId" extra with a capital C, unlike the KCZL screen, which reads
	 * "classId".
	 */
	private String classId;
	
	private IGdouTeacherInteractionTeachclassInfoGetZFXEngine engine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherinteractionteachclassinfogetzfx);
		init();
		// init has to run first because it assigns progressBar.
		progressBar.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
	}

	/**
	 * 描述：初始化
	 */
	private void init()
	{
		webView = (WebView) findViewById(R.id.GdouTeacherInteractionTeachclassInfoGetZFXWebView);
		// Colour 0 is fully transparent, so the layout background shows behind the page.
		webView.setBackgroundColor(0);
		webView.getSettings().setSupportZoom(true);
		progressBar = (ProgressBar) findViewById(R.id.GdouTeacherInteractionTeachclassInfoGetZFXProgressBar);
		
		leftButton = (ImageButton) findViewById(R.id.GdouTeacherInteractionTeachclassInfoGetZFXLeftButton);
		
		engine = new GdouTeacherInteractionTeachclassInfoGetZFXEngineImpl(this);
		
		leftButton.setOnClickListener(this);
		
		//取得Id
		Bundle bundle = getIntent().getExtras();
		// getExtras() is used without a null check, so this screen must be started with extras.
		Id = bundle.getString("Id");
		classId = bundle.getString("ClassId");
	}

	/**
	 * 描述：点击事件的处理方法
	 */
	public void onClick(View v)
	{
		if(v == leftButton)
		{
			GdouTeacherInteractionTeachclassInfoGetZFXActivity.this.finish();
		}
	}
	
	/**
	 * 描述：异步任务类
	 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
	{
		/**
		 * 描述：该方法在后台线程中执行查询
		 */
		protected Object[] doInBackground(Void... params)
		{
			// Slot 0 is the success flag, and slot 1 is the model or the exception message.
			Object[] objects = new Object[2];
			objects[0] = false;									//开始计算时默认计算失败
			
			try
			{
				String type = "ZFX";							//查询类型的标识
				// Fills the resource's placeholders in order with classId, "ZFX" and Id, the same
				// layout the KCZL screen uses.
				String urlTemp = getString(R.string.GdouTeacherInteractionTeachclassInfoGetZFX, classId, type.toString(), Id);		//得到查询的url
				String userName = getString(R.string.AuthenticationUserName);					//获取用户名
				String passWord = getString(R.string.AuthenticationPassWord);					//获取密码
				GdouTeacherInteractionTeachclassInfoGetZFXModel model;
				model = engine.get(urlTemp, userName, passWord);		//用引擎查询实体类对象
				// Reached only if engine.get did not throw, so a failed query keeps the false
				// default.
				objects[0] = true;		//查询成功
				objects[1] = model;
			}
			catch (Exception e)
			{
				objects[0] = false;		//查询失败
				// The message, which may be null, replaces the model in slot 1.
				objects[1] = e.getMessage();
			}
			return objects;
		}
		
		/**
		 * 描述：该方法计算完成后，在计算之后调用
		 * 参数：@param results
		 */
		protected void onPostExecute(Object[] results)
		{
			try
			{
				// Hidden before branching, so the bar disappears on both success and failure.
				progressBar.setVisibility(View.GONE);
				// Works by reference because autoboxed true and Boolean.valueOf(true) are the same
				// cached Boolean.TRUE instance.
				if(results[0] == Boolean.valueOf(true))						//判断是否计算成功
				{
					GdouTeacherInteractionTeachclassInfoGetZFXModel model;
					model = (GdouTeacherInteractionTeachclassInfoGetZFXModel) results[1];
					String htmlString = engine.displayHtml(model);
					// The HTML string is loaded with no base URL, as text/html in UTF-8.
					webView.loadDataWithBaseURL(null, htmlString, "text/html" ,"utf-8", null);
				}
				else										//联网和加载数据失败
				{
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message , Toast.LENGTH_LONG).show();
				}
			}
			catch(Exception e)
			{
				// Failures while displaying the result, such as a bad cast or an error in
				// displayHtml, become a long toast.
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
