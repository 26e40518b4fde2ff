/*
 * Fetches one parameter model for the signed-in student on a background task and copies ten of its
 * values into text views. The URL comes from a string resource formatted with the active user's
 * login id, as on the program list screen, and a progress bar shows while the request runs. On
 * failure the exception message is shown as a toast and the text views keep their layout text. The
 * back button finishes the activity.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPeTchProgramToProgramParameterEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeTchProgramToProgramParameterEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchProgramToProgramParameterModel;

/**
 * GdouStudentPeTchProgramToProgramParameterActivity
 * 培养方案属性
 *
 */
public class GdouStudentPeTchProgramToProgramParameterActivity extends Activity implements
		View.OnClickListener {
	/** 控件 */
	private TextView graduateMinCreditTextView;
	private TextView alreadyCreditTextView;
	private TextView degreeAvgScoreTextView;
	private TextView degreepaperScoreTextView;
	private TextView paperMinSemesterTextView;
	private TextView paperMinCreditHourTextView;
	private TextView maxElectiveTextView;
	private TextView minSemesterTextView;
	private TextView maxSemesterTextView;
	private TextView noteTextView;
	private ImageButton leftButton;
	/**
	 * The bar is shown in onCreate and hidden at the start of onPostExecute, on success and
	 * failure alike.
	 */
	private ProgressBar progressBar;
	/** Engine */
	private IGdouStudentPeTchProgramToProgramParameterEngine engine;
	/** 重写方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentpetchprogramtoprogramparameter);
		
		//初始化控件
		init();
		//加载数据
		progressBar.setVisibility(View.VISIBLE);
		// The task writes to the views and uses the engine that init sets, so it is started last.
		new AsyncTaskHelper().execute();
	}
	/**
	 * 初始化控件
	 */
	private void init(){
		// Each id must exist in this activity's layout; a missing one leaves its field null and
		// makes the later setText throw, which the catch in onPostExecute turns into a toast.
		graduateMinCreditTextView = (TextView) findViewById(R.id.GdouStudentPeTchProgramToProgramParameterGraduateMinCreditTextView);
		alreadyCreditTextView = (TextView) findViewById(R.id.GdouStudentPeTchProgramToProgramParameterAlreadyCreditTextView);
		degreeAvgScoreTextView = (TextView) findViewById(R.id.GdouStudentPeTchProgramToProgramParameterDegreeAvgScoreTextView);
		degreepaperScoreTextView = (TextView) findViewById(R.id.GdouStudentPeTchProgramToProgramParameterDegreepaperScoreTextView);
		paperMinSemesterTextView = (TextView) findViewById(R.id.GdouStudentPeTchProgramToProgramParameterPaperMinSemesterTextView);
		paperMinCreditHourTextView = (TextView) findViewById(R.id.GdouStudentPeTchProgramToProgramParameterPaperMinCreditHourTextView);
		maxElectiveTextView = (TextView) findViewById(R.id.GdouStudentPeTchProgramToProgramParameterMaxElectiveTextView);
		minSemesterTextView = (TextView) findViewById(R.id.GdouStudentPeTchProgramToProgramParameterMinSemesterTextView);
		maxSemesterTextView = (TextView) findViewById(R.id.GdouStudentPeTchProgramToProgramParameterMaxSemesterTextView);
		noteTextView  = (TextView) findViewById(R.id.GdouStudentPeTchProgramToProgramParameterNoteTextView);
		progressBar = (ProgressBar) findViewById(R.id.GdouStudentPeTchProgramToProgramParameterProgressBar);
		
		//初始化Engine
		engine = new GdouStudentPeTchProgramToProgramParameterEngineImpl(this);
		
		//返回按钮
		leftButton = (ImageButton) 
				this.findViewById(R.id.GdouStudentPeTchProgramToProgramParameterLeftButton);
		leftButton.setOnClickListener(this);
	}
	/** 数据更新回调函数 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			// Both paths below overwrite both slots, so results[1] is the model on success or the
			// message on failure.
			results[0] = false;
			
			try {
				//获取学生学号
				GdouManagerApplication app = 
						(GdouManagerApplication) getApplicationContext();
				// The active user's login id is the only value filled into the URL template.
				GdouManagerConfigModel config = 
						app.getEngine().getActiveUser();
				String urlTemp = getString(R.string.GdouStudentPeTchProgramToProgramParameter, 
						config.getLoginId());
				
			    String userName = getString(R.string.AuthenticationUserName);
			    String passWord = getString(R.string.AuthenticationPassWord);
			    // Unlike the list screens, a single model comes back; any exception from the
			    // lookup or the request becomes a failure result.
			    GdouStudentPeTchProgramToProgramParameterModel model = 
			    		engine.get(urlTemp, userName, passWord);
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
				// Hiding the bar before any branch means it goes away on success, on a failure
				// result and on a thrown exception alike.
				progressBar.setVisibility(View.GONE);
				// Autoboxed true is the cached Boolean.TRUE, so this reference comparison matches
				// success.
				if(results[0] == Boolean.valueOf(true)){
					//刷新数据到控件上
					GdouStudentPeTchProgramToProgramParameterModel model = 
							(GdouStudentPeTchProgramToProgramParameterModel) results[1];
					// Each getter feeds exactly one view, and the model is not kept after this
					// method returns.
					graduateMinCreditTextView.setText(model.getGraduateMinCredit());
					alreadyCreditTextView.setText(model.getAlreadyCredit());
					degreeAvgScoreTextView.setText(model.getDegreeAvgScore());
					degreepaperScoreTextView.setText(model.getDegreepaperScore());
					paperMinSemesterTextView.setText(model.getPaperMinSemester());
					paperMinCreditHourTextView.setText(model.getPaperMinCreditHour());
					maxElectiveTextView.setText(model.getMaxElective());
					minSemesterTextView.setText(model.getMinSemester());
					maxSemesterTextView.setText(model.getMaxSemester());
					noteTextView.setText(model.getNote());
				}else{
					// The message set by doInBackground; no view is changed on this path.
					String MSG = (String) results[1];
					Toast.makeText(
							getApplicationContext(),
							MSG,
							Toast.LENGTH_LONG).show();
				}
				
			} catch (Exception e) {
				// Catches errors while filling the views, such as a failed cast of results[1], and
				// shows the message as a toast.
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
		// The back button is the only view registered with this listener.
		if(v == leftButton){
			finish();
		}
	}

}
