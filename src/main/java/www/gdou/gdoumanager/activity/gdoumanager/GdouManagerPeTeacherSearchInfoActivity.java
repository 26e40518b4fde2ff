/*
 * Shows one teacher's record, received as the "model" extra, in read-only text views, and offers a
 * simulated login as that teacher. The right button opens a confirmation dialog. On OK, auto-login
 * is set to "False" on the active user's config and saved through the engine. A new user entry is
 * then added with the teacher's login id and password, and the SSO login screen is started. The
 * dialog helper is created in init and shared by the click handler and onDestroy.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ExitToastHelper;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTeacherSearchModel;

public class GdouManagerPeTeacherSearchInfoActivity extends Activity implements
		View.OnClickListener {
	// 右边按钮
	private Button rightButton;

	// 返回键,左边按钮
	private Button leftButton;

	// 体育教师个人信息显示
	private TextView trueNameTextView, genderTextView, LoginIdTextView,
			FlagMaxEmailTextView, FlagMaxXueweiTextView, PhoneOfficeTextView,
			MobilephoneTextView, emailTextView, IdCardTextView,
			GraduateSchoolTextView, GraduateMajorTextView,
			FlagZhichengTextView, StuCountLimitTextView, FlagPaperTextView,
			FlagActiveTextView, NoteTextView, mobilephoneTextView;

	// 对话框
	private DialogHelper dialogHelper;

	// 其他
	private TextView EmailTextView;

	// 体育教师信息对象
	private GdouManagerPeTeacherSearchModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagerpeteachersearchinfo);
		this.init();
	}

	/**
	 * @methodName init
	 * @description 加载窗口上的相关数据
	 */
	private void init() {
		// The starting intent must carry the record under "model". Without it, init throws before
		// any view is filled.
		this.model = (GdouManagerPeTeacherSearchModel) this.getIntent()
				.getExtras().get("model");
		// Created before any click can arrive, because onClick and onDestroy both use it without a
		// null check.
		this.dialogHelper = new DialogHelper(this);
		// 获取左边按钮
		this.leftButton = (Button) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoLeftButton);
		this.leftButton.setOnClickListener(this);
		// 获取右边按钮
		this.rightButton = (Button) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoRightButton);
		this.rightButton.setOnClickListener(this);
		// 11个
		this.IdCardTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoIdCardTextView);
		this.emailTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoEmailTextView);
		this.LoginIdTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoLoginIdTextView);
		this.genderTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoGenderTextView);
		this.trueNameTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoTrueNameTextView);
		this.MobilephoneTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoMobilephoneTextView);
		this.FlagMaxEmailTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoFlagMaxEmailTextView);
		this.FlagMaxXueweiTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoFlagMaxXueweiTextView);
		this.FlagZhichengTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoFlagZhichengTextView);
		this.GraduateMajorTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoGraduateMajorTextView);
		this.PhoneOfficeTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoPhoneOfficeTextView);
		// 7个
		this.EmailTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoEmailTextView);
		this.GraduateSchoolTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoGraduateSchoolTextView);
		this.FlagPaperTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoFlagPaperTextView);
		this.StuCountLimitTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoStuCountLimitTextView);
		this.FlagActiveTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoFlagActiveTextView);
		this.NoteTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoNoteTextView);
		this.mobilephoneTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTeacherSearchInfoMobilephoneTextView);

		// Each view is filled directly from the matching getter on the model passed in. Nothing
		// here is reloaded later, so the screen shows the record as it was when the activity
		// started.
		this.IdCardTextView.setText(model.getIdCard());
		this.emailTextView.setText(model.getEmail());
		this.LoginIdTextView.setText(model.getLoginId());
		this.genderTextView.setText(model.getGender());
		this.trueNameTextView.setText(model.getTrueName());
		this.MobilephoneTextView.setText(model.getMobilephone());
		this.FlagMaxEmailTextView.setText(model.getFlagMaxXueli());
		this.FlagMaxXueweiTextView.setText(model.getFlagMaxXuewei());
		this.FlagZhichengTextView.setText(model.getFlagZhicheng());
		this.GraduateMajorTextView.setText(model.getGraduateMajor());
		this.PhoneOfficeTextView.setText(model.getPhoneOffice());
		this.EmailTextView.setText(model.getEmail());
		this.GraduateSchoolTextView.setText(model.getGraduateSchool());
		this.FlagPaperTextView.setText(model.getFlagPaper());
		this.StuCountLimitTextView.setText(model.getStuCountLimit());
		this.FlagActiveTextView.setText(model.getFlagActive());
		this.NoteTextView.setText(model.getNote());
		this.mobilephoneTextView.setText(model.getMobilephone());

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View source) {
		// The OK and Cancel branches only run if the helper's buttons report their clicks to this
		// listener. Each branch compares the source against the helper's current buttons.
		if (source == this.leftButton) {
			this.finish();
		} else if (source == this.rightButton) {
			// 设置
			this.dialogHelper.show();
			// 触摸不消失
			this.dialogHelper.setCanceledOnTouchOutside(false);
			// 设置标题
			this.dialogHelper.setTitle("模拟登陆");
			// 设置内容
			this.dialogHelper.setText("你确定要进行［模拟登陆］吗？");
			// 设置图片
			this.dialogHelper
					.setImageView(R.drawable.gdoumanager_dialog_tip_selector);
			// Title, text and image are set after show, so the dialog is refilled with the same
			// content every time it opens.
			this.dialogHelper.onContentChanged();
		} else if (source == this.dialogHelper.getOKButton()) {
			// 设置
			this.dialogHelper.dismiss();
			ExitToastHelper exitToastHelper = new ExitToastHelper(this, false);
			exitToastHelper.exitNotification();

			GdouManagerApplication application = (GdouManagerApplication) this
					.getApplicationContext();
			// 对当前用户进行处理,关闭自动登录
			GdouManagerConfigModel configModel = application.getEngine()
					.getActiveUser();
			// The active user's config is saved with auto-login "False" before the teacher's entry
			// is added.
			configModel.setAutoLogin("False");
			application.getEngine().updateActiveUser(configModel);
			// 对模拟登陆用户进行处理
			configModel = new GdouManagerConfigModel();
			// The new entry copies the teacher's login id and password from the model. It sets
			// remembered password to "True" and auto-login to "False", and addUser stores it
			// through the engine.
			configModel.setLoginId(this.model.getLoginId());
			configModel.setPassword(this.model.getPassword());
			configModel.setRememberPassword("True");
			configModel.setAutoLogin("False");
			application.getEngine().addUser(configModel);

			Intent intent = new Intent();
			intent.setClass(GdouManagerPeTeacherSearchInfoActivity.this,
					GdouManagerSsoUserLoginActivity.class);
			// The login screen is started without calling finish, so this activity stays on the
			// back stack beneath it.
			this.startActivity(intent);
		} else if (source == this.dialogHelper.getCancelButton()) {
			// 取消对话框
			this.dialogHelper.dismiss();
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// The dialog is dismissed here, so its window is not left attached to an activity that is
		// being destroyed.
		this.dialogHelper.dismiss();
		super.onDestroy();
	}
}
