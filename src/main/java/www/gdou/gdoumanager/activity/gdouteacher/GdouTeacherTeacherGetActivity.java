/*
 * Shows the active teacher's profile in a set of text views. onCreate runs init to bind every view
 * and create the engine, shows the progress bar, and starts AsyncTaskHelper. The task formats the
 * request URL with the active user's login id and fetches the profile model off the UI thread,
 * storing it both in a field and in the result array. onPostExecute hides the progress bar and
 * copies each model value into its text view, or shows the error message as a toast. The login id
 * line is filled from the active user rather than from the model.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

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
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherTeacherGetEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherTeacherGetEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTeacherGetModel;

public class GdouTeacherTeacherGetActivity extends Activity implements View.OnClickListener {

	private TextView trueNameTextView;
	private TextView emailTextView;
	private TextView genderTextView;
	private TextView idCardTextView;
	private TextView phoneOfficeTextView;
	private TextView mobilePhoneTextView;
	private TextView workplaceTextView;
	private TextView flagZhichengTextView;
	private TextView noteTextView;
	private TextView loginIdTextView;
	private ImageButton leftButton;
	private IGdouTeacherTeacherGetEngine engine;
	/**
	 * Written by doInBackground on the worker thread. onPostExecute reads the copy passed in the
	 * result array, not this field.
	 */
	private GdouTeacherTeacherGetModel model;
	private ProgressBar progressBar1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherteacherget);
		
		init();
		progressBar1.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
		
	}
	
	private void init(){
		progressBar1 = (ProgressBar) this.findViewById(R.id.GdouTeacherTeacherGetProgressBar);
		// It is hidden here and then shown again by onCreate right after init returns, so it is
		// visible while the fetch runs.
		progressBar1.setVisibility(View.GONE);
		trueNameTextView = (TextView) this.findViewById(R.id.GdouTeacherTeacherGetTrueNameTextView);
		emailTextView = (TextView) this.findViewById(R.id.GdouTeacherTeacherGetEmailTextView);
		genderTextView = (TextView) this.findViewById(R.id.GdouTeacherTeacherGetGenderTextView);
		idCardTextView = (TextView) this.findViewById(R.id.GdouTeacherTeacherGetIdCardTextView);
		phoneOfficeTextView = (TextView) this.findViewById(R.id.GdouTeacherTeacherGetPhoneOfficeTextView);
		mobilePhoneTextView = (TextView) this.findViewById(R.id.GdouTeacherTeacherGetMobilePhoneTextView);
		workplaceTextView = (TextView) this.findViewById(R.id.GdouTeacherTeacherGetWorkplaceTextView);
		flagZhichengTextView = (TextView) this.findViewById(R.id.GdouTeacherTeacherGetFlagZhichengTextView);
		noteTextView = (TextView) this.findViewById(R.id.GdouTeacherTeacherGetNoteTextView);
		loginIdTextView = (TextView) this.findViewById(R.id.GdouTeacherTeacherGetLoginIdTextView);
		engine = new GdouTeacherTeacherGetEngineImpl(this);
		leftButton = (ImageButton) this.findViewById(R.id.GdouTeacherTeacherGetLeftButton);
		leftButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		if(v == leftButton){
			this.finish();
		}
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... arg0) {
			Object[] results = new Object[2];
			// Slot 0 is the success flag; slot 1 holds the model on success or the exception
			// message on failure.
			results[0] = false;
			try {
				GdouManagerApplication application = (GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				
				String urlTemp = GdouTeacherTeacherGetActivity.this.getString(R.string.GdouTeacherTeacherGet, configModel.getLoginId());
				String userName = GdouTeacherTeacherGetActivity.this.getString(R.string.AuthenticationUserName);
				String passWord = GdouTeacherTeacherGetActivity.this.getString(R.string.AuthenticationPassWord);
				// If get throws, the field keeps its previous value and the catch below records
				// the message instead.
				model = engine.get(urlTemp,userName,passWord);
				results[0] = true;
				results[1] = model;
				
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}
		
		protected void onPostExecute(Object[] result){
			try {
				GdouTeacherTeacherGetActivity.this.progressBar1.setVisibility(View.GONE);
				// The identity test works because autoboxing true yields the shared Boolean.TRUE
				// instance.
				if (result[0] == Boolean.TRUE) {
					GdouTeacherTeacherGetModel model = (GdouTeacherTeacherGetModel)result[1];
					
					// Each setter receives the raw model value. Because no default text is
					// supplied, any field the model leaves empty shows as blank.
					trueNameTextView.setText(model.getTrueName());
					emailTextView.setText(model.getEmail());
					genderTextView.setText(model.getGender());
					idCardTextView.setText(model.getIdCard());
					phoneOfficeTextView.setText(model.getPhoneOffice());
					mobilePhoneTextView.setText(model.getMobilePhone());
					workplaceTextView.setText(model.getWorkplace());
					flagZhichengTextView.setText(model.getFlagZhicheng());
					noteTextView.setText(model.getNote());
					// The active user is looked up again on the UI thread, so the displayed login
					// id is the one current when the result arrives.
					GdouManagerApplication application = (GdouManagerApplication)getApplicationContext();
					GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
					loginIdTextView.setText(configModel.getLoginId());
				} else {
					String message = (String)result[1];
					Toast.makeText(GdouTeacherTeacherGetActivity.this.getApplicationContext(), message , Toast.LENGTH_LONG)
					.show();
				}
			} catch (Exception e) {
				// A failed cast or a failed view update ends up here and is shown as a toast. Any
				// text views already filled keep their new values.
				Toast.makeText(GdouTeacherTeacherGetActivity.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG)
				.show();
			}
		}
	}

}
