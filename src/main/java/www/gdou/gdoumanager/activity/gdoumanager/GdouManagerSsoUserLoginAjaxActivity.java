/*
 * Progress screen that runs the SSO login in the background and opens the control panel that
 * matches the returned role. onCreate reads the config model passed by the login form and starts
 * AsyncTaskHelper. doInBackground builds the request URL from string resources with URL-encoded
 * credentials and calls the engine. onPostExecute either shows an error dialog or stores the user
 * and navigates by role. The cancel button and the back key both go through cancelLogin, which
 * turns saved auto-login off and returns to the login form.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import java.net.URLEncoder;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdourecruitmanager.GdouRecruitManagerControlPanelTabActivity;
import www.gdou.gdoumanager.activity.gdoustudent.GdouStudentControlPanelTabActivity;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherControlPanelTabActivity;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerSsoUserLoginEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerSsoUserLoginEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerSsoUserLoginModel;

public class GdouManagerSsoUserLoginAjaxActivity extends Activity implements View.OnClickListener {
	private Button cancelButton;

	private DialogHelper dialogHelper;
	private GdouManagerConfigModel configModel;
	private IGdouManagerSsoUserLoginEngine engine;
	private GdouManagerSsoUserLoginModel model;
	/**
	 * Kept so that cancelLogin can cancel the running request.
	 */
	private AsyncTaskHelper loginTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerssouserloginajax);

		// Init must run before the task starts, because doInBackground reads configModel and
		// engine.
		Init();

		loginTask = new AsyncTaskHelper();
		loginTask.execute();
	}

	public void Init() {
		configModel = (GdouManagerConfigModel) getIntent().getSerializableExtra("configModel");

		engine = new GdouManagerSsoUserLoginEngineImpl(this);
		cancelButton = (Button) findViewById(R.id.GdouManagerSsoUserCancelButton);
		cancelButton.setOnClickListener(this);
		dialogHelper = new DialogHelper(this);

	}

	public void onClick(View view) {
		cancelLogin();
	}

	/**
	 * cancel(true) may interrupt the worker thread, for example during its sleep, and a cancelled
	 * AsyncTask calls onCancelled instead of onPostExecute, so no navigation follows.
	 */
	private void cancelLogin() {
		if (loginTask != null)
			loginTask.cancel(true);
		dialogHelper.dismiss();
		
		GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
		GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
		// Turning AutoLogin off keeps the login form's onResume from starting a new attempt
		// straight away.
		configModel.setAutoLogin("False");
		application.getEngine().updateActiveUser(configModel);
		
		Intent intent = new Intent();
		intent.setClass(this, GdouManagerSsoUserLoginActivity.class);
		startActivity(intent);
		// Finishing removes this screen from the back stack, so going back from the login form
		// does not return here.
		this.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK)
			cancelLogin();
		
		return super.onKeyDown(keyCode, event);
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		@Override
		protected Object[] doInBackground(Void... params) {
			// results[0] holds the success flag. results[1] holds the login model on success, or
			// the exception message on failure.
			Object[] results = new Object[2];
			results[0] = false;

			try {
				// Delays the request by 500 ms. A cancel(true) during this sleep raises
				// InterruptedException, which the catch below turns into a failure result.
				Thread.sleep(500);

				String LoginUserName = configModel.getLoginId();
				String LoginPassword = configModel.getPassword();

				// Encoding before formatting escapes characters such as a space or & in the
				// credentials; for example, "a b&c" becomes "a+b%26c".
				LoginUserName = URLEncoder.encode(LoginUserName, "utf-8");
				LoginPassword = URLEncoder.encode(LoginPassword, "utf-8");

				// The resource string is a format that takes the user name and then the password.
				// A separate pair of authentication credentials also comes from resources and is
				// passed to the engine.
				String urlTemp = getString(R.string.GdouManagerSsoUserLogin, LoginUserName, LoginPassword);
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				model = engine.login(urlTemp, userName, passWord);

				results[0] = true;
				results[1] = model;
			} catch (Exception e) {
				results[0] = false;
				results[1] = (String) e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// The true stored above is autoboxed through Boolean.valueOf, so this identity
				// comparison matches the same Boolean instance.
				if (results[0] == Boolean.valueOf(true)) {
					GdouManagerSsoUserLoginModel model = (GdouManagerSsoUserLoginModel) results[1];
					// A return code of "0" means success; any other code shows the server's return
					// message in the error dialog.
					if (model == null || !model.getReturnCode().equals("0")) {
						dialogHelper.show();
						dialogHelper.setText(model.getReturnMessage());
						dialogHelper.setImageView(R.drawable.gdoumanager_dialog_error_selector);
						dialogHelper.onContentChanged();
					} else {
						// The saved user combines the role from the server with the credentials
						// and preferences the form sent.
						GdouManagerConfigModel user = new GdouManagerConfigModel();
						user.setLoginId(configModel.getLoginId());
						user.setPassword(configModel.getPassword());
						user.setRole(model.getRole());
						user.setRememberPassword(configModel.getRememberPassword());
						user.setAutoLogin(configModel.getAutoLogin());
						user.setPlaySong(configModel.getPlaySong());
						user.setPlayVibrate(configModel.getPlayVibrate());

						GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
						application.getEngine().addUser(user);

						// Skips navigation if the activity is already finishing, for example after
						// a cancel that came too late to stop the task.
						if (!isFinishing()) {
							// Roles "0", "-2" and "-1" open the student panel, "1" the teacher
							// panel, "3" the manager panel, and the fixed identifier below the
							// recruit manager panel. Any other role leaves this screen open with
							// no navigation.
							if ("0".equals(model.getRole()) || "-2".equals(model.getRole())	|| "-1".equals(model.getRole())) {
								Intent intent = new Intent();
								intent.setClass(GdouManagerSsoUserLoginAjaxActivity.this, GdouStudentControlPanelTabActivity.class);
								startActivity(intent);
								GdouManagerSsoUserLoginAjaxActivity.this.finish();
							} else if ("1".equals(model.getRole())) {
								Intent intent = new Intent();
								intent.setClass(GdouManagerSsoUserLoginAjaxActivity.this, GdouTeacherControlPanelTabActivity.class);
								startActivity(intent);
								GdouManagerSsoUserLoginAjaxActivity.this.finish();
							} else if ("3".equals(model.getRole())) {
								Intent intent = new Intent();
								intent.setClass(GdouManagerSsoUserLoginAjaxActivity.this, GdouManagerControlPanelTabActivity.class);
								startActivity(intent);
								GdouManagerSsoUserLoginAjaxActivity.this.finish();
							} else if ("ff808081272d68d201272dcf73461b9e".equals(model.getRole())) {
								Intent intent = new Intent();
								intent.setClass(GdouManagerSsoUserLoginAjaxActivity.this, GdouRecruitManagerControlPanelTabActivity.class);
								startActivity(intent);
								GdouManagerSsoUserLoginAjaxActivity.this.finish();
							}
						}
					}
				} else {
					// On failure, results[1] holds the exception message, which may be null.
					String message = (String) results[1];
					dialogHelper.show();
					dialogHelper.setText(message);
					dialogHelper.setImageView(R.drawable.gdoumanager_dialog_error_selector);
					dialogHelper.onContentChanged();
				}
			} catch (Exception e) {
				// Any exception while handling the result is shown in the same error dialog as a
				// failed login.
				dialogHelper.show();
				dialogHelper.setText(e.getMessage());
				dialogHelper.setImageView(R.drawable.gdoumanager_dialog_error_selector);
				dialogHelper.onContentChanged();
			}
		}
	}
}
