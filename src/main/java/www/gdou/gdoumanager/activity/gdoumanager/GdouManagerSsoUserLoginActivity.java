/*
 * Login form that restores the active user's saved name, password and preference flags, keeps
 * those flags in the application engine in step with the checkboxes, and passes credentials on to
 * the login progress screen. onResume reads the active user from the engine each time the screen
 * is shown. onClick writes the checkbox states back into that same model and calls
 * updateActiveUser after every click. login validates the fields and starts
 * GdouManagerSsoUserLoginAjaxActivity with a newly built config model. When auto-login is saved
 * and a login id exists, onResume calls login with no user action. All flags are kept as the
 * strings "True" and "False".
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.ExitToastHelper;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

public class GdouManagerSsoUserLoginActivity extends Activity implements View.OnClickListener {

	private EditText userNameEditText;
	private EditText passwordEditText;

	private CheckBox rememberPasswordCheckBox;
	private CheckBox autoLoginCheckBox;
	private CheckBox playSongCheckBox;
	private CheckBox playVibrateCheckBox;

	private Button loginButton;
	private ImageButton exitButton;
	private ImageButton switchUserButton;

	private ExitToastHelper exitToastHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerssouserlogin);

		init();
	}

	/**
	 * Any exception while wiring the views, such as a missing view id, is shown as a long toast
	 * instead of ending the activity.
	 */
	private void init() {
		try {
			exitToastHelper = new ExitToastHelper(this, false);

			userNameEditText = (EditText) findViewById(R.id.GdouManagerSsoUserLoginUserNameEditText);
			passwordEditText = (EditText) findViewById(R.id.GdouManagerSsoUserLoginPasswordEditText);

			rememberPasswordCheckBox = (CheckBox) findViewById(R.id.GdouManagerSsoUserLoginRememberPasswordCheckBox);
			autoLoginCheckBox = (CheckBox) findViewById(R.id.GdouManagerSsoUserLoginAutoLoginCheckBox);
			playSongCheckBox = (CheckBox) findViewById(R.id.GdouManagerSsoUserLoginPlaySongCheckBox);
			playVibrateCheckBox = (CheckBox) findViewById(R.id.GdouManagerSsoUserLoginPlayVibrateCheckBox);

			loginButton = (Button) findViewById(R.id.GdouManagerSsoUserLoginButton);
			exitButton = (ImageButton) findViewById(R.id.GdouManagerSsoUserExitImageButton);
			switchUserButton = (ImageButton) findViewById(R.id.GdouManagerSsoUserLoginSwitchUserImageButton);

			rememberPasswordCheckBox.setOnClickListener(this);
			autoLoginCheckBox.setOnClickListener(this);
			playSongCheckBox.setOnClickListener(this);
			playVibrateCheckBox.setOnClickListener(this);

			loginButton.setOnClickListener(this);
			exitButton.setOnClickListener(this);
			switchUserButton.setOnClickListener(this);

			// Fields start empty here; onResume runs after onCreate and fills them from the saved
			// user.
			userNameEditText.setText("");
			passwordEditText.setText("");

			autoLoginCheckBox.setChecked(false);
			rememberPasswordCheckBox.setChecked(false);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * onResume also runs whenever the user returns to this screen, so the saved values overwrite
	 * whatever was typed before leaving.
	 */
	@Override
	protected void onResume() {
		try {
			GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
			GdouManagerConfigModel configModel = application.getEngine().getActiveUser();

			// Only the exact string "True" counts as set; "true" or any other value reads as
			// false. A null value throws, and the toast below reports it.
			Boolean rememberPassword = configModel.getRememberPassword().equals("True");
			Boolean autoLogin = configModel.getAutoLogin().equals("True");
			Boolean playSong = configModel.getPlaySong().equals("True");
			Boolean playVibrate = configModel.getPlayVibrate().equals("True");

			if (rememberPassword)
				rememberPasswordCheckBox.setChecked(true);
			else
				rememberPasswordCheckBox.setChecked(false);

			if (autoLogin)
				autoLoginCheckBox.setChecked(true);
			else
				autoLoginCheckBox.setChecked(false);

			if (playSong)
				playSongCheckBox.setChecked(true);
			else
				playSongCheckBox.setChecked(false);

			if (playVibrate)
				playVibrateCheckBox.setChecked(true);
			else
				playVibrateCheckBox.setChecked(false);

			// Both fields are cleared first, so a password from an earlier user does not stay when
			// remember-password is off.
			passwordEditText.setText("");
			userNameEditText.setText("");

			userNameEditText.setText(configModel.getLoginId());

			// The password is filled in only when a login id is saved and remember-password is on.
			if (!configModel.getLoginId().equals("") && rememberPassword)
				passwordEditText.setText(configModel.getPassword());

			// Because auto-login starts from onResume, coming back here would start another
			// attempt. The progress screen's cancel sets AutoLogin to "False" before returning,
			// which stops that loop.
			if (!configModel.getLoginId().equals("") && autoLogin)
				login();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
		super.onResume();
	}

	/**
	 * Builds a fresh config model from the form instead of reusing the stored active user; no role
	 * is set here, since the role comes from the server's answer.
	 */
	private void login() {
		if (loginValid()) {
			// The user name is trimmed and lowercased, so " Ab12 " becomes "ab12". The password is
			// only trimmed and keeps its case.
			String userName = userNameEditText.getText().toString().trim().toLowerCase();
			String password = passwordEditText.getText().toString().trim();

			GdouManagerConfigModel configModel = new GdouManagerConfigModel();
			configModel.setLoginId(userName);
			configModel.setPassword(password);
			configModel.setAutoLogin(autoLoginCheckBox.isChecked()?"True":"False");
			configModel.setRememberPassword(rememberPasswordCheckBox.isChecked()?"True":"False");
			configModel.setPlaySong(playSongCheckBox.isChecked()?"True":"False");
			configModel.setPlayVibrate(playVibrateCheckBox.isChecked()?"True":"False");

			Intent intent = new Intent();
			// The progress screen reads this back with getSerializableExtra("configModel").
			intent.putExtra("configModel", configModel);
			intent.setClass(this, GdouManagerSsoUserLoginAjaxActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Every branch, including login and switch-user, ends in updateActiveUser with the active user
	 * model. In those two branches this method leaves the model unchanged.
	 */
	public void onClick(View view) {
		GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
		GdouManagerConfigModel configModel = application.getEngine().getActiveUser();

		// Unchecking remember-password also unchecks auto-login, and checking auto-login forces
		// remember-password on. Together they keep auto-login from being saved without a
		// remembered password.
		if (view == rememberPasswordCheckBox) {
			if (!rememberPasswordCheckBox.isChecked())
				autoLoginCheckBox.setChecked(false);

			// All four flags are written on every checkbox click, so the stored model always
			// matches the whole row of checkboxes, not just the one clicked.
			configModel.setAutoLogin(autoLoginCheckBox.isChecked()?"True":"False");
			configModel.setRememberPassword(rememberPasswordCheckBox.isChecked()?"True":"False");
			configModel.setPlaySong(playSongCheckBox.isChecked()?"True":"False");
			configModel.setPlayVibrate(playVibrateCheckBox.isChecked()?"True":"False");
		} else if (view == autoLoginCheckBox) {
			if (autoLoginCheckBox.isChecked())
				rememberPasswordCheckBox.setChecked(true);

			configModel.setAutoLogin(autoLoginCheckBox.isChecked()?"True":"False");
			configModel.setRememberPassword(rememberPasswordCheckBox.isChecked()?"True":"False");
			configModel.setPlaySong(playSongCheckBox.isChecked()?"True":"False");
			configModel.setPlayVibrate(playVibrateCheckBox.isChecked()?"True":"False");
		} else if (view == playSongCheckBox) {
			configModel.setAutoLogin(autoLoginCheckBox.isChecked()?"True":"False");
			configModel.setRememberPassword(rememberPasswordCheckBox.isChecked()?"True":"False");
			configModel.setPlaySong(playSongCheckBox.isChecked()?"True":"False");
			configModel.setPlayVibrate(playVibrateCheckBox.isChecked()?"True":"False");
		} else if (view == playVibrateCheckBox) {
			configModel.setAutoLogin(autoLoginCheckBox.isChecked()?"True":"False");
			configModel.setRememberPassword(rememberPasswordCheckBox.isChecked()?"True":"False");
			configModel.setPlaySong(playSongCheckBox.isChecked()?"True":"False");
			configModel.setPlayVibrate(playVibrateCheckBox.isChecked()?"True":"False");
		} else if (view == switchUserButton) {
			Intent intent = new Intent();
			intent.setClass(this, GdouManagerSsoUserLoginChangeActivity.class);
			startActivity(intent);
		} else if (view == loginButton) {
			login();
		} else if (view == exitButton) {
			// The flags are saved before the exit call; updateActiveUser below still runs after
			// exitToastHelper.exit returns.
			configModel.setAutoLogin(autoLoginCheckBox.isChecked()?"True":"False");
			configModel.setRememberPassword(rememberPasswordCheckBox.isChecked()?"True":"False");
			configModel.setPlaySong(playSongCheckBox.isChecked()?"True":"False");
			configModel.setPlayVibrate(playVibrateCheckBox.isChecked()?"True":"False");

			exitToastHelper.exit(false, true);
		}

		application.getEngine().updateActiveUser(configModel);
	}

	/**
	 * Returns true only when both trimmed fields are non-empty. The user name is checked first, so
	 * at most one toast appears, for example only the empty-user-name message when both are blank.
	 */
	private Boolean loginValid() {
		String userName = userNameEditText.getText().toString().trim();
		Boolean validFlag = false;
		if (userName == null || userName.equals(""))
			Toast.makeText(getApplicationContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
		else {
			String password = passwordEditText.getText().toString().trim();
			if (password == null || password.equals(""))
				Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
			else
				validFlag = true;
		}
		return validFlag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for every key reports each event as unhandled to the framework,
		// including the back key after the exit helper has run.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			exitToastHelper.exit(false, true);

		return false;
	}
}
