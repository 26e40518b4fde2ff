/*
 * Lets a student post a question on a course, then returns the new question to the calling screen.
 * onClick runs validInput and then starts AsyncTaskHelper, with the progress dialog showing and
 * the send button disabled. doInBackground builds the question model and inserts it through the
 * engine. onPostExecute treats any id other than "-1" as success: it fills in local fields and
 * finishes with result code 1111, carrying the model under "item".
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherInteractionQuestionInfoSearchConditionActivity;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.ProgressDialogHelper;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentInteractionQuestionInfoAddQuestionEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentInteractionQuestionInfoAddQuestionEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoSearchModel;

public class GdouStudentInteractionQuestionInfoAddQuestionActivity extends
		Activity implements View.OnClickListener {

	private EditText titleEditText;
	private EditText bodyEditText;
	private ImageButton leftButton;
	private Button rightButton;
	/**
	 * Read from the "CourseId" extra and sent as the question's course.
	 */
	private String CourseId;
	private ProgressDialogHelper progressDialogHelper;
	/**
	 * Built in doInBackground and read in onPostExecute. AsyncTask makes values written in the
	 * background visible in onPostExecute.
	 */
	private GdouTeacherInteractionQuestionInfoSearchModel item;
	private IGdouStudentInteractionQuestionInfoAddQuestionEngine engine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gdoustudentinteractionquestioninfoaddquestion);

		init();
	}

	private void init() {
		try {
			Bundle bundle = this.getIntent().getExtras();
			CourseId = bundle.getString("CourseId");

			titleEditText = (EditText) this
					.findViewById(R.id.GdouStudentInteractionQuestionInfoAddQuestionTitleEditText);
			bodyEditText = (EditText) this
					.findViewById(R.id.GdouStudentInteractionQuestionInfoAddQuestionDetailEditText);
			leftButton = (ImageButton) this
					.findViewById(R.id.GdouStudentInteractionQuestionInfoAddQuestionLeftImageButton);
			leftButton.setOnClickListener(this);
			rightButton = (Button) this
					.findViewById(R.id.GdouStudentInteractionQuestionInfoAddQuestionRightButton);
			rightButton.setOnClickListener(this);
			engine = new GdouStudentInteractionQuestionInfoAddQuestionEngineImpl(
					this);
			progressDialogHelper = new ProgressDialogHelper(this);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {

		if (v == leftButton) { // 点击标题栏左边按钮时退出
			// The dialog is dismissed before finish so it does not outlive the window.
			progressDialogHelper.dismiss();
			finish();
		} else if (v == rightButton) { // 发送提问

			if (validInput()) {

				progressDialogHelper.show("正在发送提问，请稍后...");
				// Stays disabled while sending so a second tap cannot start a second insert;
				// onPostExecute enables it again.
				rightButton.setEnabled(false);

				new AsyncTaskHelper().execute();
			}
		}
	}

	/**
	 * Only the first failing rule is shown. Lengths are counted after trimming; for example, a
	 * 51-character title fails even if the body is fine.
	 */
	private boolean validInput() {
		boolean flag = false;

		String userName = titleEditText.getText().toString().trim();
		if (userName == null || userName.equals("")) {
			Toast.makeText(getApplicationContext(), "标题不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (userName.length() > 50) {
			Toast.makeText(getApplicationContext(), "标题不能多于50个字！",
					Toast.LENGTH_SHORT).show();
		} else {
			String detail = bodyEditText.getText().toString().trim();
			if (detail == null || detail.equals("")) {
				Toast.makeText(getApplicationContext(), "内容不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (detail.length() > 500) {
				Toast.makeText(getApplicationContext(), "内容不能多于500个字！",
						Toast.LENGTH_SHORT).show();
			} else {
				flag = true;
			}
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog if the activity is destroyed while a send is still running.
		progressDialogHelper.dismiss();
		super.onDestroy();
	}

	public class AsyncTaskHelper extends
			AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = false;

			try {
				Thread.sleep(100);
				// 获取应用程序对象
				GdouManagerApplication application = (GdouManagerApplication) GdouStudentInteractionQuestionInfoAddQuestionActivity.this
						.getApplicationContext();

				// 当前激活用户对象
				GdouManagerConfigModel configModel = application.getEngine()
						.getActiveUser();

				String urlTemp = getString(R.string.GdouStudentInteractionQuestionInfoAddQuestion);
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);

				item = new GdouTeacherInteractionQuestionInfoSearchModel();
				item.setLoginId(configModel.getLoginId());
				item.setCourseId(CourseId);
				// Trimmed the same way as in validInput, so the limits checked there apply to what
				// is sent.
				item.setTitle(titleEditText.getText().toString().trim());
				// A right-aligned HTML signature is added, so "Hi" is sent as "Hi" followed by a
				// paragraph saying it was sent from the Android client.
				item.setBody(bodyEditText.getText().toString().trim()
						+ " <p style=\"text-align:right;color:#0099CC;\">"
						+ "发自:Android客户端" + "</p>");

				// The engine returns the new id as a string; onPostExecute treats "-1" as a failed
				// send.
				String ID = engine.insert(urlTemp, userName, passWord, item);
				results[0] = true;
				results[1] = ID;
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// hide keeps the dialog so a retry can show it again; dismiss comes only on
				// success, before finish.
				progressDialogHelper.hide();
				rightButton.setEnabled(true);

				if (results[0] == Boolean.valueOf(true)) {
					String ID = (String) results[1];
					// A null ID throws here, and the outer catch shows it as a toast.
					if (!ID.equals("-1")) {
						Toast.makeText(getApplicationContext(), "发送成功！",
								Toast.LENGTH_SHORT).show();
						// If the activity is already finishing, no result is set.
						if (!GdouStudentInteractionQuestionInfoAddQuestionActivity.this
								.isFinishing()) {

							// The publish date is the device's local time when the reply arrives,
							// formatted as yyyy-MM-dd HH:mm:ss.
							Date dt = new Date();
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							String publishDate = sdf.format(dt);

							// The insert returns only the id, so status, date and user name are
							// filled in here.
							item.setId(ID);
							item.setStatus("否");
							item.setPublishDate(publishDate);
							item.setUserName("我");

							progressDialogHelper.dismiss();

							Intent intent = new Intent(
									GdouStudentInteractionQuestionInfoAddQuestionActivity.this,
									GdouTeacherInteractionQuestionInfoSearchConditionActivity.class);
							// putExtra only accepts this if the model is Serializable or
							// Parcelable.
							intent.putExtra("item", item);
							// The caller's onActivityResult must check for 1111 to pick up the new
							// item.
							setResult(1111, intent);

							finish();
						}
					} else {
						Toast.makeText(getApplicationContext(), "发送失败！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
