/*
 * Loads the signed-in student's program groups once, on creation, and shows them in an expandable
 * list. The request URL is formatted from a string resource with the active user's login id, and
 * the engine call runs on a background task while a progress bar shows. On success the groups go
 * into the list the adapter already holds and the adapter is notified. On failure the exception
 * message is shown as a toast. The right button opens the program parameter screen.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentPeTchProgramToProgramAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPeTchProgramToProgramEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeTchProgramToProgramEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchProgramToProgramGroupModel;

/**
 *  GdouStudentPeTchProgramToProgramActivity
 * 培养方案
 *
 */
public class GdouStudentPeTchProgramToProgramActivity extends Activity implements
		View.OnClickListener {
	/** 控件 */
	private ImageButton leftButton;
	private ImageButton rightButton;
	private ProgressBar progressBar;
	private ExpandableListView expandableListView;
	/** 适配器 */
	private GdouStudentPeTchProgramToProgramAdapter adapter;
	private ArrayList<GdouStudentPeTchProgramToProgramGroupModel> arrayList;
	/** Engine */
	private IGdouStudentPeTchProgramToProgramEngine engine;

	/** 重写方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentpetchprogramtoprogram);
		
		//初始化控件
		init();
		//加载数据
		progressBar.setVisibility(View.VISIBLE);
		// The task uses the engine, list and adapter, so it starts only after init has set them;
		// onPostExecute hides the bar again whatever the outcome.
		new AsyncTaskHelper().execute();
	}
	
	/**
	 * 初始化
	 */
	private void init(){
		expandableListView = (ExpandableListView) 
				this.findViewById(R.id.GdouStudentPeTchProgramToProgramExpandableListView);
		expandableListView.setBackgroundColor(Color.TRANSPARENT);
		progressBar = (ProgressBar) 
				this.findViewById(R.id.GdouStudentPeTchProgramToProgramProgressBar);
		
		//初始化Engine
		engine = new GdouStudentPeTchProgramToProgramEngineImpl(this);
		
		//初始化适配器
		arrayList = new ArrayList<GdouStudentPeTchProgramToProgramGroupModel>();		
		// The adapter keeps this same list, so filling it in onPostExecute and calling
		// notifyDataSetChanged is enough to show the data.
		adapter = new GdouStudentPeTchProgramToProgramAdapter(this, arrayList);
		expandableListView.setAdapter(adapter);
		//返回按钮
		leftButton = (ImageButton) 
				this.findViewById(R.id.GdouStudentPeTchProgramToProgramLeftButton);
		leftButton.setOnClickListener(this);
		//跳转到培养方案属性对话框
		rightButton = (ImageButton) 
				this.findViewById(R.id.GdouStudentPeTchProgramToProgramRightImageButton);
		rightButton.setOnClickListener(this);
	}
	
	

	/** 数据更新回调函数 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			// Both branches below overwrite this, so results[1] holds either the group list or an
			// error message.
			results[0] = false;
			
			try {
				//获取学生学号
				GdouManagerApplication app = 
						(GdouManagerApplication) getApplicationContext();
				// An exception at any step here, the user lookup or the request, becomes a failure
				// result with its message.
				GdouManagerConfigModel config = 
						app.getEngine().getActiveUser();
				String urlTemp = getString(R.string.GdouStudentPeTchProgramToProgram, 
						config.getLoginId());
				
			    String userName = getString(R.string.AuthenticationUserName);
			    String passWord = getString(R.string.AuthenticationPassWord);
			    ArrayList<GdouStudentPeTchProgramToProgramGroupModel> appendArrayList = 
			    		engine.list(urlTemp, userName, passWord);
			    results[0] = true;
			    results[1] = appendArrayList;
			} catch (Exception e) {
			    results[0] = false;
			    results[1] = e.getMessage();
			}			
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {		
				progressBar.setVisibility(View.GONE);
				// Autoboxed true is the cached Boolean.TRUE, so this reference comparison matches
				// success.
				if(results[0] == Boolean.valueOf(true)){
					ArrayList<GdouStudentPeTchProgramToProgramGroupModel> appendArrayList = 
							(ArrayList<GdouStudentPeTchProgramToProgramGroupModel>) results[1];					
					/// add at begin 
					arrayList.addAll(0, appendArrayList);
					// The groups went in at index 0; the list is empty before the single load
					// started in onCreate, so they keep the engine's order.
					adapter.notifyDataSetChanged();
				}else{
					String MSG = (String) results[1];
					Toast.makeText(
							getApplicationContext(),
							MSG,
							Toast.LENGTH_LONG).show();
				}
				
			} catch (Exception e) {
				// Errors while applying the result, such as a failed cast of results[1], are shown
				// as a toast instead of being thrown on the UI thread.
				Toast.makeText(
						getApplicationContext(),
						e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
		
	}

	/**
	 * @category View.OnClickListener
	 * 返回按钮销毁本Activity
	 */
	@Override
	public void onClick(View v) {
		if(v == leftButton){
			finish();
		}else if(v == rightButton){
			//跳转到培养方案属性对话框
			Intent Intent = new Intent();
			// Opens the parameter screen with no extras; that screen looks up the active user
			// itself.
			Intent.setClass(this, GdouStudentPeTchProgramToProgramParameterActivity.class);
			startActivity(Intent);
		}
	}

}
