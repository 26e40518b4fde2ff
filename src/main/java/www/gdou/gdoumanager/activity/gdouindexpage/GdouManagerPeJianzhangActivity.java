/*
 * Fetches one document from a remote service in the background and renders it as HTML in a
 * WebView, with a back button and a refresh button. The progress bar's visibility doubles as the
 * in-flight flag: onCreate and the refresh button show it and start AsyncTaskHelper, and
 * onPostExecute hides it before handling the result. The engine both fetches the model on the
 * worker thread and turns it into the HTML string on the UI thread.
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
import www.gdou.gdoumanager.engineimpl.gdouindexpage.GdouManagerPeJianzhangEngineImpl;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerPeJianzhangEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeJianzhangModel;

public class GdouManagerPeJianzhangActivity extends Activity
		implements View.OnClickListener {
	// 声明控件变量
	private ImageButton leftButton, rightButton;
	private WebView webView;
	private ProgressBar progressBar;
	
	private IGdouManagerPeJianzhangEngine engine;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置屏幕视图
		setContentView(R.layout.gdoumanagerpejianzhang);
		// 初始化
		init();
		progressBar.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
	}

	// 初始化控件数据
	private void init() {
		// 初始化控件
		webView = (WebView) findViewById(R.id.GdouManagerPeJianzhangWebView);
		// Color 0 is fully transparent, so the layout behind shows through the page.
		webView.setBackgroundColor(0);
		webView.getSettings().setSupportZoom(true);	
		
		progressBar = (ProgressBar) findViewById(R.id.GdouManagerPeJianzhangProgressBar);
		leftButton = (ImageButton) findViewById(R.id.GdouManagerPeJianzhangLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (ImageButton) findViewById(R.id.GdouManagerPeJianzhangRightImageButton);
		rightButton.setOnClickListener(this);
		
		engine = new GdouManagerPeJianzhangEngineImpl(this);  
	}

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			// 返回上一个活动
			finish();
		} else if (v == rightButton) {
			//刷新
			if(progressBar.getVisibility() == View.GONE) {
				progressBar.setVisibility(View.VISIBLE);
			    new AsyncTaskHelper().execute();
			}
		}
	}
 
	// 异步任务
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = false;
			try {
				String urlTemp = getString(R.string.GdouManagerPeJianzhang);
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// Credentials come from string resources; any exception is returned as its message
				// instead of reaching the UI thread.
				GdouManagerPeJianzhangModel model = engine.get(urlTemp, userName, passWord);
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
			try {
				// Hiding the bar before the branches lets the refresh button work again after a
				// failure as well as after success.
				progressBar.setVisibility(View.GONE);
				
				// The reference comparison holds because autoboxed true is the cached
				// Boolean.TRUE.
				if (results[0] == Boolean.valueOf(true)) {
					GdouManagerPeJianzhangModel model = (GdouManagerPeJianzhangModel) results[1];
					String htmlString = engine.displayHtml(model);
					// With a null base URL the HTML string is loaded directly, decoded as UTF-8.
					webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
				} else {
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
