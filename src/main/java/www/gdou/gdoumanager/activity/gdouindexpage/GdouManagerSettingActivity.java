/*
 * Shows and edits three saved preferences of the active user: remembering the password, logging in
 * automatically and playing a sound. The values are read from the application-wide engine's active
 * user config as the strings "True" and "False". init copies them into three check boxes, and each
 * click writes all three box states back and saves them with updateActiveUser. On clicks, onClick
 * keeps one rule between the boxes: auto login is on only together with remember password.
 */
package www.gdou.gdoumanager.activity.gdouindexpage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

public class GdouManagerSettingActivity extends Activity
		implements
			OnClickListener {

	private CheckBox rememberPasswordCheckBox;

	private CheckBox autoLoginCheckBox;

	private CheckBox playSongCheckBox;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.gdoumanagersetting);
		this.init();
	}

	private void init() {

		try {
			// The cast succeeds only when the application object is a GdouManagerApplication;
			// otherwise the ClassCastException lands in the catch below.
			final GdouManagerApplication application = (GdouManagerApplication) this
					.getApplicationContext();
			final GdouManagerConfigModel configModel = application.getEngine()
					.getActiveUser();

			this.rememberPasswordCheckBox = (CheckBox) this
					.findViewById(R.id.GdouManagerSettingRememberPasswordCheckBox);
			this.autoLoginCheckBox = (CheckBox) this
					.findViewById(R.id.GdouManagerSettingAutoLoginCheckBox);
			this.playSongCheckBox = (CheckBox) this
					.findViewById(R.id.GdouManagerSettingPlaySongCheckBox);

			this.rememberPasswordCheckBox.setOnClickListener(this);
			this.autoLoginCheckBox.setOnClickListener(this);
			this.playSongCheckBox.setOnClickListener(this);

			// Only the exact string "True" checks a box; "true", "False" or any other value leaves
			// it unchecked, and a null value throws, ending init with a toast.
			final Boolean rememberPassword = configModel
					.getRememberPassword().equals("True");
			final Boolean autoLogin = configModel.getAutoLogin().equals("True");
			final Boolean playSong = configModel.getPlaySong().equals("True");

			if (rememberPassword) {
				this.rememberPasswordCheckBox.setChecked(true);
			} else {
				this.rememberPasswordCheckBox.setChecked(false);
			}
			if (autoLogin) {
				this.autoLoginCheckBox.setChecked(true);
			} else {
				this.autoLoginCheckBox.setChecked(false);
			}
			if (playSong) {
				this.playSongCheckBox.setChecked(true);
			} else {
				this.playSongCheckBox.setChecked(false);
			}
		} catch (final Exception e) {
			Toast.makeText(this.getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}

	}

	public void onClick(final View v) {

		try {
			final GdouManagerApplication application = (GdouManagerApplication) this
					.getApplicationContext();
			final GdouManagerConfigModel configModel = application.getEngine()
					.getActiveUser();

			// Each branch writes all three flags from the boxes, because calling setChecked on
			// another box does not raise its click listener, and its new state would otherwise not
			// be saved.
			if (v == this.rememberPasswordCheckBox) {
				// Auto login needs a remembered password
				if (!this.rememberPasswordCheckBox.isChecked()) {
					this.autoLoginCheckBox.setChecked(false);
				}
				configModel.setAutoLogin(this.autoLoginCheckBox.isChecked()
						? "True"
						: "False");
				configModel.setRememberPassword(this.rememberPasswordCheckBox
						.isChecked() ? "True" : "False");
				configModel.setPlaySong(this.playSongCheckBox.isChecked()
						? "True"
						: "False");
				// The config is fetched again on each click and saved through the same engine, so
				// after a successful click the stored values match the three boxes.
				application.getEngine().updateActiveUser(configModel);
				Toast.makeText(this.getApplicationContext(), "设置\"记住密码\"成功",
						Toast.LENGTH_LONG).show();
			}
			if (v == this.autoLoginCheckBox) {
				// Turning auto login on forces remember password on; turning it off leaves
				// remember password as it was.
				if (this.autoLoginCheckBox.isChecked()) {
					this.rememberPasswordCheckBox.setChecked(true);
				}
				configModel.setAutoLogin(this.autoLoginCheckBox.isChecked()
						? "True"
						: "False");
				configModel.setRememberPassword(this.rememberPasswordCheckBox
						.isChecked() ? "True" : "False");
				configModel.setPlaySong(this.playSongCheckBox.isChecked()
						? "True"
						: "False");
				application.getEngine().updateActiveUser(configModel);
				Toast.makeText(this.getApplicationContext(), "设置\"自动登陆\"成功",
						Toast.LENGTH_LONG).show();
			}
			// Only the sound box changed, but the other two flags are rewritten from their boxes
			// as well.
			if (v == this.playSongCheckBox) {
				configModel.setAutoLogin(this.autoLoginCheckBox.isChecked()
						? "True"
						: "False");
				configModel.setRememberPassword(this.rememberPasswordCheckBox
						.isChecked() ? "True" : "False");
				configModel.setPlaySong(this.playSongCheckBox.isChecked()
						? "True"
						: "False");
				application.getEngine().updateActiveUser(configModel);
				Toast.makeText(this.getApplicationContext(), "设置\"播放声音\"成功",
						Toast.LENGTH_LONG).show();
			}

		} catch (final Exception e) {
			// Any failure in reading or saving the config ends the click with its message in a
			// toast, while the clicked box keeps its new state.
			Toast.makeText(this.getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}

	}
}
