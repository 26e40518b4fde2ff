/*
 * Loads the student's elective summary (card balance, fees and several credit totals) over the
 * network and shows it. onCreate binds the views and creates the engine in init, shows the
 * progress bar, then starts AsyncTaskHelper. Its doInBackground builds the request from string
 * resources and the active user's login id and calls engine.get off the UI thread. onPostExecute
 * hides the bar and either fills the TextViews or shows a toast with the error message. The right
 * button closes the screen.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrTchStuElectiveOldElectiveMainEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrTchStuElectiveOldElectiveMainEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrTchStuElectiveOldElectiveMainModel;

public class GdouStudentPrTchStuElectiveOldElectiveMainActivity extends Activity implements View.OnClickListener {
	private Button rightButton;
	private ProgressBar progressBar;
	/**
	 * Created in init before the task starts, then used from the background thread in
	 * doInBackground.
	 */
	private IGdouStudentPrTchStuElectiveOldElectiveMainEngine engine;
	
	private TextView costBalanceTextView;//卡内余额
	private TextView electiveClassCreditTextView;//选课学分
	private TextView paycostTextView;//缴费
	private TextView gettedCreditTextView;//已获学分
	private TextView gettingCreditTextView;
	private TextView classTotalCreditTextView;//班级总学分
	private TextView allPeCreditTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentprtchstuelectiveoldelectivemain);
		this.init();
		// progressBar is only assigned in init, so this step must come after it; the bar stays
		// visible until onPostExecute hides it.
		this.progressBar.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
	}

	private void init() {
		this.rightButton = (Button)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveMainRightButton);
		this.rightButton.setOnClickListener(this);
		
		this.progressBar = (ProgressBar)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveMainProgressBar);
		
		this.costBalanceTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveMainCostBalanceTextView);
		this.electiveClassCreditTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveMainElectiveClassCreditTextView);
		this.paycostTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveMainPayCostTextView);
		this.gettedCreditTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveMainGettedCreditTextView);
		this.gettingCreditTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveMainGettingCreditTextView);
		this.classTotalCreditTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveMainClassTotalCreditTextView);
		this.allPeCreditTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveMainAllPeCreditTextView);
		
		this.engine = new GdouStudentPrTchStuElectiveOldElectiveMainEngineImpl(this);
	}

	@Override
	public void onClick(View v) {
		if(v == this.rightButton){
			this.finish();
		}
	}
	
	/**
	 * Results travel as a two-element array: element 0 is a Boolean success flag, element 1 holds
	 * the model on success or the exception message on failure.
	 */
	public class AsyncTaskHelper extends AsyncTask<Void , Void , Object[]> {
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			// Starts as false so the flag is set even if the try block fails on its first line.
			results[0] = false;
			try {
				GdouManagerApplication application = (GdouManagerApplication)GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				// This new model is replaced by the return value of engine.get, so only that
				// returned object reaches onPostExecute.
				GdouStudentPrTchStuElectiveOldElectiveMainModel model = new GdouStudentPrTchStuElectiveOldElectiveMainModel();
				// The string resource is used as a format pattern with the login id as its
				// argument, so the user's id ends up in the request URL; the same id is also
				// passed on its own as the fourth argument to engine.get.
				String urlTemp = GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.getString(R.string.GdouStudentPrTchStuElectiveOldElectiveMain, configModel.getLoginId());
				String userName = GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.getString(R.string.AuthenticationUserName);
				String passWord = GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.getString(R.string.AuthenticationPassWord);
				String loginId = configModel.getLoginId();
				model = GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.engine.get(urlTemp, userName, passWord, loginId);
				results[0] = true;
				results[1] = model;
			}
			catch(Exception e){
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.progressBar.setVisibility(View.GONE);
				// This reference comparison works because the autoboxed true stored above comes
				// from Boolean.valueOf, which returns the same cached Boolean.TRUE instance.
				if(results[0] == Boolean.valueOf(true)){
					// onPostExecute runs on the UI thread, so the views may be updated here but
					// not in doInBackground.
					GdouStudentPrTchStuElectiveOldElectiveMainModel model = (GdouStudentPrTchStuElectiveOldElectiveMainModel)results[1];
					GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.costBalanceTextView.setText(model.getCostBalance());
					GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.electiveClassCreditTextView.setText(model.getElectiveClassCredit());
					GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.gettedCreditTextView.setText(model.getGetedCredit());
					GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.gettingCreditTextView.setText(model.getGettingCredit());
					GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.paycostTextView.setText(model.getPayCost());
					GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.classTotalCreditTextView.setText(model.getClassTotalCredit());
					GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.allPeCreditTextView.setText(model.getAllPeCredit());
				}else{
					String message = (String)results[1];
					Toast.makeText(GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(GdouStudentPrTchStuElectiveOldElectiveMainActivity.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
