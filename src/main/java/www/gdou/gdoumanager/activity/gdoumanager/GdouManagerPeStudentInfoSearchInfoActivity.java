/*
 * Shows one student's profile fetched over the network and lets the user log in as that student.
 * onCreate reads the LoginId and Password extras and binds the views in init. It then runs
 * AsyncTaskHelper, which fetches the profile on a background thread into the shared model field.
 * That task's onPostExecute fills the text views and, when a photo link is present, starts
 * AsyncImageDownLoaderHelper, which reads the same field. The right button opens a confirmation
 * dialog whose OK button stores the viewed account as a new user and opens the SSO login screen.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ExitToastHelper;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPeStudentInfoViewInfoEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeStudentInfoViewInfoEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeStudentInfoViewInfoModel;

public class GdouManagerPeStudentInfoSearchInfoActivity extends Activity
		implements View.OnClickListener {
	private DialogHelper dialogHelper;

	private Button leftButton;
	private Button rightButton;

	private ProgressBar progressBar1;
	private ProgressBar progressBar2;

	private IGdouStudentPeStudentInfoViewInfoEngine engine;

	/**
	 * Written by AsyncTaskHelper on its background thread and read by AsyncImageDownLoaderHelper.
	 * The photo task is started only after the first task has succeeded, so it never sees this
	 * field unset.
	 */
	private GdouStudentPeStudentInfoViewInfoModel model;

	private TextView loginNumTextView;
	private TextView lastLoginDateTextView;
	private TextView emailTextView;
	private TextView regNoTextView;
	private TextView genderTextView;
	private TextView trueNameTextView;
	private TextView forkTextView;
	private TextView birthdayTextView;
	private TextView peSiteTextView;
	private TextView peGradeTextView;
	private TextView peEdutypeTextView;
	private TextView peMajorTextView;
	private TextView majorTypeTextView;
	private TextView zzmmTextView;
	private TextView xueliTextView;
	private TextView cardTypeTextView;
	private TextView cardNoTextView;
	private TextView addressTextView;
	private TextView zipTextView;
	private TextView workplaceTextView;
	private TextView mobilephoneTextView;
	private TextView phoneTextView;
	private ImageView photoLink;

	/**
	 * Credentials of the student being viewed, taken from the launching Intent; the OK branch of
	 * onClick stores them as a new user.
	 */
	private String LoginId;
	private String Password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagerpestudentinfosearchinfo);
		init();

		// init has just hidden this bar, and this line must come after init has assigned it; the
		// bar covers the profile request started next.
		progressBar1.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
	}

	private void init() {
		// The launching Intent must carry extras; getExtras() returns null when none were put, and
		// the following get calls would then throw.
		Bundle bundle = getIntent().getExtras();
		LoginId = (String) bundle.get("LoginId");
		Password = (String) bundle.get("Password");

		leftButton = (Button) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (Button) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoRightButton);
		rightButton.setOnClickListener(this);

		progressBar1 = (ProgressBar) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoProgressBar);
		progressBar1.setVisibility(View.GONE);
		progressBar2 = (ProgressBar) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoPhotoLinkProgressBar);
		progressBar2.setVisibility(View.GONE);

		photoLink = (ImageView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoPhotoLinkImageView);

		loginNumTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoLoginNumTextView);
		lastLoginDateTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoLastLoginDateTextView);
		emailTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoEmailTextView);
		regNoTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoRegNoTextView);
		genderTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoGenderTextView);
		trueNameTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoTrueNameTextView);
		forkTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoForkTextView);
		birthdayTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoBirthdayTextView);
		peSiteTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoPeSiteTextView);
		peGradeTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoPeGradeTextView);
		peEdutypeTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoPeEdutypeTextView);
		peMajorTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoPeMajorTextView);
		majorTypeTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoMajorTypeTextView);
		zzmmTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoZzmmTextView);
		xueliTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoXueliTextView);
		cardTypeTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoCardTypeTextView);
		cardNoTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoCardNoTextView);
		addressTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoAddressTextView);
		zipTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoZipTextView);
		workplaceTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoWorkplaceTextView);
		mobilephoneTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoMobilephoneTextView);
		phoneTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeStudentInfoSearchInfoPhoneTextView);

		engine = new GdouStudentPeStudentInfoViewInfoEngineImpl(this);
		// onClick compares clicks against this helper's OK and Cancel buttons, and onDestroy
		// dismisses it, so it must exist before either runs.
		dialogHelper = new DialogHelper(this);
	}

	/**
	 * Handles both the screen's buttons and the dialog's OK and Cancel buttons. The branch is
	 * chosen by comparing the clicked view's identity with each button in turn.
	 */
	public void onClick(View v) {
		if (v == leftButton) {
			// 结束Activity&从堆栈中移除；
			this.finish();
		} else if (v == rightButton) {
			// The dialog is shown first and then configured; onContentChanged is called only after
			// the title, text and image have been set.
			dialogHelper.show();
			dialogHelper.setCanceledOnTouchOutside(false);
			dialogHelper.setTitle("模拟登陆");
			dialogHelper
					.setText("你确定要进行［模拟登陆］吗？");
			dialogHelper
					.setImageView(R.drawable.gdoumanager_dialog_tip_selector);
			dialogHelper.onContentChanged();
		} else if (v == dialogHelper.getOKButton()) {// 确定按钮；
			dialogHelper.dismiss();

			ExitToastHelper helper = new ExitToastHelper(this, false);
			helper.exitNotification();

			/** 保存用户 */
			GdouManagerApplication application = (GdouManagerApplication) this
					.getApplicationContext();
			// The currently active user has auto-login switched off and is written back before the
			// viewed account is added, so both stored users end with AutoLogin set to "False".
			GdouManagerConfigModel currentUserConfigModel = application
					.getEngine().getActiveUser();
			currentUserConfigModel.setAutoLogin("False");
			application.getEngine().updateActiveUser(currentUserConfigModel);
			// The viewed student's LoginId and Password become a new stored user, with the
			// password remembered and auto-login off.
			GdouManagerConfigModel configModel = new GdouManagerConfigModel();
			configModel.setLoginId(LoginId);
			configModel.setPassword(Password);
			configModel.setRememberPassword("True");
			configModel.setAutoLogin("False");
			application.getEngine().addUser(configModel);

			/** 开始模拟登陆 */
			Intent intent = new Intent();
			// Only a new activity is started; this one is not finished, so Back returns here.
			intent.setClass(this, GdouManagerSsoUserLoginActivity.class);
			startActivity(intent);
		} else if (v == dialogHelper.getCancelButton()) {// 取消按钮；
			dialogHelper.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity's window if the activity is
		// destroyed while the dialog is open.
		dialogHelper.dismiss();
		super.onDestroy();
	}

	/**
	 * 
	 * 返回值： result[0] = true or false | 是否获取用户信息成功
	 * result[1] = GdouStudentPeStudentInfoViewInfoModel or String (Exception)
	 * |
	 * 如果result[0] = true，则result[1] = model，若result[0] = false，则result[1] = msg
	 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = false;

			try {
				/** 获取用户的单个个人信息 */
				String urlTemp = getString(
						R.string.GdouStudentPeStudentInfoViewInfo, LoginId);
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// Assigns the field rather than a local, so the photo task can read the link
				// later. Any exception, such as a network failure, becomes its message in
				// results[1].
				model = engine.get(urlTemp, userName, passWord);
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
				// The bar is hidden before the result is checked, so it disappears on success and
				// on failure alike.
				progressBar1.setVisibility(View.GONE);

				// The reference comparison holds because the autoboxed true in results[0] is the
				// same cached instance that Boolean.valueOf(true) returns.
				if (results[0] == Boolean.valueOf(true)) {
					// This local shadows the field but refers to the same object, taken from the
					// result array.
					GdouStudentPeStudentInfoViewInfoModel model = (GdouStudentPeStudentInfoViewInfoModel) results[1];

					loginNumTextView.setText(model.getLoginNum());
					lastLoginDateTextView.setText(model.getLastLoginDate());
					emailTextView.setText(model.getEmail());
					regNoTextView.setText(model.getRegNo());
					genderTextView.setText(model.getGender());
					trueNameTextView.setText(model.getTrueName());
					forkTextView.setText(model.getFork());
					birthdayTextView.setText(model.getBirthday());
					peSiteTextView.setText(model.getPeSite());
					peGradeTextView.setText(model.getPeGrade());
					peEdutypeTextView.setText(model.getPeEdutype());
					peMajorTextView.setText(model.getPeMajor());
					majorTypeTextView.setText(model.getMajorType());
					zzmmTextView.setText(model.getZzmm());
					xueliTextView.setText(model.getXueli());
					cardTypeTextView.setText(model.getCardType());
					cardNoTextView.setText(model.getCardNo());
					addressTextView.setText(model.getAddress());
					zipTextView.setText(model.getZip());
					workplaceTextView.setText(model.getWorkplace());
					mobilephoneTextView.setText(model.getMobilephone());
					phoneTextView.setText(model.getPhone());

					// A photo download starts only for a non-empty link; otherwise progressBar2
					// stays hidden. A null link throws here and is reported by the catch below.
					if (!model.getPhotoLink().equals("")) {
						progressBar2.setVisibility(View.VISIBLE);
						new AsyncImageDownLoaderHelper().execute();
					}
				} else {
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// Any exception while filling the views is shown as a long toast instead of
				// stopping the activity.
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 返回值： result[0] = true or false | 是否获取相应资源成功
	 * result[1] = Drawable or String (Exception) | 如果result[0] =
	 * true，则result[1] = drawable，若result[0] = false，则result[1] = msg
	 */
	public class AsyncImageDownLoaderHelper extends
			AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = false;

			try {
				// Reads the link from the shared field set by the profile task, which finished
				// before this task was started.
				URL url = new URL(model.getPhotoLink());
				// If getContent() returns anything other than an InputStream, the cast fails and
				// the outer catch reports it.
				InputStream is = (InputStream) url.getContent();
				try {
					// "src" is only the source name handed to createFromStream, not a path.
					Drawable d = Drawable.createFromStream(is, "src");
					results[0] = true;
					results[1] = d;
				} finally {
					// Errors while closing are swallowed so they cannot replace a result already
					// stored in results.
					try {
						is.close();
					} catch (Exception ignored) {
					}
				}
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				progressBar2.setVisibility(View.GONE);

				if (results[0] == Boolean.valueOf(true)) {
					Drawable d = (Drawable) results[1];
					// The photo is set as the ImageView's background rather than as its image
					// content.
					photoLink.setBackgroundDrawable(d);
				} else {
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
