/*
 * Shows one forum user's profile for the login id held by the parent tab activity. On creation the
 * progress bar is shown and a background task fetches a profile model through the engine with
 * credentials from string resources. On success fourteen text views are filled from the model's
 * fields; on failure the exception message is shown as a toast, and the progress bar is hidden
 * either way. The right button opens a reusable dialog explaining that the user must log into the
 * forum once through the web system before posting or replying.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherWhatyforumUserinfoEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumUserinfoEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumUserinfoModel;

/**
 * 
 * 说明
 *    个人信息界面
 */
public class GdouTeacherWhatyforumUserinfoActivity extends Activity implements View.OnClickListener{

	/**
	 * Copied from the parent tab activity in init and formatted into the profile URL.
	 */
	public String LoginId;
	private TextView NicknameTextView;
	private TextView LogintimesTextView;
	private TextView SexTextView;
	private TextView RegtimeTextView;
	private TextView LastlogintimeTextView;
	private TextView BirthDayTextView;
	private TextView UserfromTextView;
	private TextView ArticleelitenumTextView;
	private TextView ArticlenumTextView;
	private TextView LifeforceTextView;
	private TextView LiteraryTextView;
	private TextView ExperienceTextView;
	private TextView UserknowTextView;
	private TextView UsernameTextView;
	/**
	 * Hidden in init, shown in onCreate before the fetch starts, hidden again in onPostExecute.
	 */
	private ProgressBar progressBar1;
	
	private IGdouTeacherWhatyforumUserinfoEngine engine;
	/**
	 * Written by the background task; onPostExecute reads the model from results[1] instead.
	 */
	private GdouTeacherWhatyforumUserinfoModel model;
	
	private Button leftButton;
	private Button rightButton;
	
	/**
	 * Created once in init and reconfigured on every right-button click.
	 */
	private DialogHelper dialogHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherwhatyforumuserinfo);
		init();
		// init hid the bar, so it is made visible only now, right before the task starts.
		progressBar1.setVisibility(View.VISIBLE);
		AsyncTaskHelper asyncTaskHelper=new AsyncTaskHelper();
		asyncTaskHelper.execute(); 
	}
	
	private void init(){
		// Requires this activity to run inside GdouTeacherWhatyforumUserinfoTabActivity; the cast
		// fails otherwise.
		GdouTeacherWhatyforumUserinfoTabActivity parent=(GdouTeacherWhatyforumUserinfoTabActivity)getParent();
		this.LoginId=parent.LoginId;
		progressBar1=(ProgressBar)findViewById(R.id.GdouTeacherWhatyforumUserinfoProgressBar);
		progressBar1.setVisibility(View.GONE);
		NicknameTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoNicknameTextView);
		LogintimesTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoLogintimesTextView);
		SexTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoSexTextView);
		RegtimeTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoRegtimeTextView);
		LastlogintimeTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoLastlogintimeTextView);
		BirthDayTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoBirthDayTextView);
		UserfromTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoUserfromTextView);
		ArticleelitenumTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoArticleelitenumTextView);
		ArticlenumTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoArticlenumTextView);
		LifeforceTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoLifeforceTextView);
		LiteraryTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoLiteraryTextView);
		ExperienceTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoExperienceTextView);
		UserknowTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoUserknowTextView);
		UsernameTextView=(TextView)findViewById(R.id.GdouTeacherWhatyforumUserinfoUsernameTextView);
		
		engine=new GdouTeacherWhatyforumUserinfoEngineImpl(this);
		leftButton=(Button)this.findViewById(R.id.GdouTeacherWhatyforumUserinfoLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (Button) this.findViewById(R.id.GdouTeacherWhatyforumUserinfoRightButton);
		rightButton.setOnClickListener(this);
		
		this.dialogHelper=new DialogHelper(this);
		
	}

	@Override
	public void onClick(View v) {
		if(v==this.leftButton){
			this.finish();
		}else if (v == this.rightButton) {
			this.dialogHelper.show();
			// Touching outside the dialog cancels it.
			this.dialogHelper.setCanceledOnTouchOutside(true);
			this.dialogHelper.setTitle("提示");
			this.dialogHelper
					.setText("为顺利访问论坛功能,请确保你已经在网页系统中登陆过一次论坛,让系统初始化好你的论坛个人信息.之后才可以通过手机进行发贴,回贴操作.");
			this.dialogHelper
					.setImageView(R.drawable.gdoumanager_dialog_tip_selector);
			this.dialogHelper.hideButtons();
			this.dialogHelper.onContentChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();	
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
	
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			// Defaults to failure until the engine call returns.
			results[0] = false;
		
			try {
				// The login id is substituted into the URL format held in the string resource.
				String urlTemp= GdouTeacherWhatyforumUserinfoActivity.this.getString(R.string.GdouTeacherWhatyforumUserinfo,LoginId);
				String userName=(String)getString(R.string.AuthenticationUserName );
				String passWord=(String)getString(R.string.AuthenticationPassWord );
				// Any exception from the engine lands in the catch below, and its message becomes
				// results[1].
				model= engine.get(urlTemp, userName, passWord);
				results[0] = true;
				results[1] = model;
			
			} catch (Exception e) {

				results[0] = false;
				results[1] =e.getMessage();

			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
		
			try {						
				// Hidden before the result is checked so it disappears on both success and
				// failure.
				progressBar1.setVisibility(View.GONE);
				// Autoboxed true is the cached Boolean.TRUE, so this reference comparison matches
				// a successful fetch.
				if (results[0] == Boolean.valueOf(true)) {
					GdouTeacherWhatyforumUserinfoModel model = (GdouTeacherWhatyforumUserinfoModel) results[1];
					//没有异常
					NicknameTextView.setText(model.getNickName());
					LogintimesTextView.setText(model.getLoginTimes());
					SexTextView.setText(model.getSex());
					RegtimeTextView.setText(model.getRegTime());
					LastlogintimeTextView.setText(model.getLastLoginTime());
					BirthDayTextView.setText(model.getBirthDay());
					UserfromTextView.setText(model.getUserFrom());
					ArticleelitenumTextView.setText(model.getArticleelitenum());
					ArticlenumTextView.setText(model.getArticlenum());
					LifeforceTextView.setText(model.getLifeForce());
					LiteraryTextView.setText(model.getLiterary());
					ExperienceTextView.setText(model.getExperience());
					UserknowTextView.setText(model.getUserKnow());
					UsernameTextView.setText(model.getUserName());
				} else {
					
					//加载出现异常
					String message = (String) results[1];
					// Failure path: results[1] holds the exception message from doInBackground.
					Toast
							.makeText(
									GdouTeacherWhatyforumUserinfoActivity.this
											.getApplicationContext(), message,
									Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				//此处出现异常
				Toast.makeText(
						GdouTeacherWhatyforumUserinfoActivity.this
								.getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
		
}
