/*
 * Shows the profile of the user who is active in the application, fetched from the server each
 * time the screen is created. onCreate binds the views and the engine through init, shows the
 * progress bar and starts AsyncTaskHelper. The task's background step builds the request URL from
 * the active user's login id and the authentication string resources, then asks the engine for the
 * record. Its UI step hides the bar and either fills the text views or shows the error in a toast.
 * The back button only closes the activity.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeManagerGetEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeManagerGetEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeManagerGetModel;

public class GdouManagerPeManagerGetActivity extends Activity implements OnClickListener  {

	/**
	 * Created in init with this activity as its context and used only from the background step of
	 * the task.
	 */
	private IGdouManagerPeManagerGetEngine engine;
	/**
	 * Written by the worker thread on success; onPostExecute reads the result from the returned
	 * array, not from this field.
	 */
	private GdouManagerPeManagerGetModel model;
	
	/**
	 * Hidden in init and shown again in onCreate, so it is visible only while the request runs.
	 */
	private ProgressBar progressBar1;
	
	private TextView LoginIdTextView;
	private TextView TrueNameTextView;
	private TextView GenderTextView;
	private TextView MobilePhoneTextView;
	private TextView LoginNumTextView;
	private TextView LastLoginDataTextView;
	private TextView IdCardTextView;
	private TextView PhoneTextView;
	private TextView AddressTextView;
	private TextView GraduationInfoTextView;
	private TextView GraduationDateTextView;
	private TextView ZhiChengTextView;
	private TextView WorkTimeTextView;
	
	private ImageButton leftButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerpemanagerget);
		init();
		// Shown after init because init hides it; onPostExecute hides it again on both success and
		// failure.
		progressBar1.setVisibility(View.VISIBLE);
        //异步任务获取
        new AsyncTaskHelper().execute();
	}
	
	private void init(){
		progressBar1=(ProgressBar)findViewById(R.id.GdouManagerPeManagerGetProgressBar);
		progressBar1.setVisibility(View.GONE);
		LoginIdTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetLoginIdTextView);
		TrueNameTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetTrueNameTextView);
		GenderTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetGenderTextView);
		MobilePhoneTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetMobilePhoneTextView);
		LoginNumTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetLoginNumTextView);
		LastLoginDataTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetLastLoginDateTextView);
		IdCardTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetIdCardTextView);
		PhoneTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetPhoneTextView);
		AddressTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetAddressTextView);
		GraduationInfoTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetGraduationInfoTextView);
		GraduationDateTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetGraduationDateTextView);
		ZhiChengTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetZhiChengTextView);
		WorkTimeTextView=(TextView)findViewById(R.id.GdouManagerPeManagerGetWorkTimeTextView);
		engine=new GdouManagerPeManagerGetEngineImpl(this);
		leftButton=(ImageButton)findViewById(R.id.GdouManagerPeManagerGetLeftButton);
		leftButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==leftButton){
			this.finish();
		}
	}
	/**
     * 通过AsyncTask异步访问
     *
     */
    public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		
        @Override
        protected Object[] doInBackground(Void... params) {
        	// Slot 0 holds the success flag and slot 1 holds either the fetched model or the
        	// exception message. The flag starts false, so an exception at any point leaves a
        	// failure result.
        	Object[] objects=new Object[2];
        	objects[0]=false;
        	try{
        		
        		GdouManagerApplication application=(GdouManagerApplication) getApplicationContext();
        		// The active user's login id is the value formatted into the URL resource, so the
        		// fetched record belongs to that user.
        		GdouManagerConfigModel configModel=application.getEngine().getActiveUser();
        		
        		String urlTemp=getString(R.string.GdouManagerPeManagerGet,configModel.getLoginId());
    			String userName=getString(R.string.AuthenticationUserName);
    			String passWord=getString(R.string.AuthenticationPassWord);
    			// Runs on the worker thread. Exceptions from this call or from the lookups above
    			// end in the catch, so the task always returns the array instead of failing.
    			model=engine.get(urlTemp, userName, passWord);
            	objects[0]=true;
            	objects[1]=model;
        	}
        	catch(Exception e)
        	{
        		objects[0]=false;
        		objects[1]=e.getMessage();
        	}
            return objects;
        }
        @Override
        protected void onPostExecute(Object[] objects) {
        	try{
        		// Hidden first so the bar disappears whatever the outcome.
        		progressBar1.setVisibility(View.GONE);
        		// Autoboxing true goes through Boolean.valueOf, which returns the shared
        		// Boolean.TRUE instance, so this identity test matches the flag boxed in
        		// doInBackground.
        		if(objects[0]==Boolean.valueOf(true)){
                	GdouManagerPeManagerGetModel model=(GdouManagerPeManagerGetModel)objects[1];
                	GdouManagerApplication application=(GdouManagerApplication) getApplicationContext();
            		GdouManagerConfigModel configModel=application.getEngine().getActiveUser();
            		// The login id shown comes from the active user's configuration, not from the
            		// fetched model.
            		LoginIdTextView.setText(configModel.getLoginId());
            		TrueNameTextView.setText(model.getTrueName());
            		GenderTextView.setText(model.getGender());
            		MobilePhoneTextView.setText(model.getMobilephone());
            		LoginNumTextView.setText(model.getLoginNum());
            		LastLoginDataTextView.setText(model.getLastLoginDate());
            		IdCardTextView.setText(model.getIdCard());
            		PhoneTextView.setText(model.getPhone());
            		AddressTextView.setText(model.getAddress());
            		GraduationInfoTextView.setText(model.getGraduationInfo());
            		GraduationDateTextView.setText(model.getGraduationDate());
            		ZhiChengTextView.setText(model.getZhiCheng());
            		WorkTimeTextView.setText(model.getWorkTime());
            	}
            	else
            	{
            		String message=(String)objects[1];
            		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            	}
        	}
        	catch(Exception e)
        	{
        		// Any exception while casting the result or filling the views is reported in a
        		// toast and leaves the screen open.
        		Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        	}
        }
    }
}
