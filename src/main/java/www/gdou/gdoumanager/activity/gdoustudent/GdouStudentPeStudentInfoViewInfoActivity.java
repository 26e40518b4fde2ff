/*
 * Loads the active user's profile on a worker thread when the screen opens and fills the text
 * fields with it. If the profile carries a non-empty photo link, a second task then downloads that
 * image and sets it as the photo view's background. The two tasks run one after the other: the
 * first stores the fetched model in a shared field, and the second reads that field on its own
 * worker thread, so the image task must not start before the profile has arrived. Each task hides
 * its own progress bar when it finishes and shows a toast with the error message on failure. The
 * back button closes the screen, and the right button opens
 * GdouStudentPeStudentInfoCheckResumeActivity.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPeStudentInfoViewInfoEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeStudentInfoViewInfoEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeStudentInfoViewInfoModel;

public class GdouStudentPeStudentInfoViewInfoActivity extends Activity implements OnClickListener {

	/**
	 * Set by AsyncTaskHelper's background step and read by AsyncImageDownLoaderHelper for the
	 * photo link. It stays null until a profile fetch succeeds.
	 */
	private GdouStudentPeStudentInfoViewInfoModel model;

	/**
	 * Visible while the profile loads.
	 */
	private ProgressBar progressBar1;
	/**
	 * Visible while the photo downloads.
	 */
	private ProgressBar progressBar2;
	/**
	 * The downloaded photo is set as this view's background, not as its image source.
	 */
	private ImageView photoLink;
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

	private IGdouStudentPeStudentInfoViewInfoEngine engine;
	private ImageButton leftButton;
	private ImageButton rightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentpestudentinfoviewinfo);

		init();

		// init hides both bars, so the profile bar is shown again here, just before the fetch
		// starts.
		progressBar1.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
	}

	private void init() {
		progressBar1 = (ProgressBar) findViewById(R.id.GdouStudentPeStudentInfoViewInfoProgressBar);
		progressBar1.setVisibility(View.GONE);
		progressBar2 = (ProgressBar) findViewById(R.id.GdouStudentPeStudentInfoViewInfoPhotoLinkProgressBar);
		progressBar2.setVisibility(View.GONE);
		photoLink = (ImageView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoPhotoLinkImageView);
		loginNumTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoLoginNumTextView);
		lastLoginDateTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoLastLoginDateTextView);
		emailTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoEmailTextView);
		regNoTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoRegNoTextView);
		genderTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoGenderTextView);
		trueNameTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoTrueNameTextView);
		forkTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoForkTextView);
		birthdayTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoBirthdayTextView);
		peSiteTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoPeSiteTextView);
		peGradeTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoPeGradeTextView);
		peEdutypeTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoPeEdutypeTextView);
		peMajorTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoPeMajorTextView);
		majorTypeTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoMajorTypeTextView);
		zzmmTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoZzmmTextView);
		xueliTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoXueliTextView);
		cardTypeTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoCardTypeTextView);
		cardNoTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoCardNoTextView);
		addressTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoAddressTextView);
		zipTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoZipTextView);
		workplaceTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoWorkplaceTextView);
		mobilephoneTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoMobilephoneTextView);
		phoneTextView = (TextView) findViewById(R.id.GdouStudentPeStudentInfoViewInfoPhoneTextView);

		// The engine sends the profile request using the URL and credentials built inside the
		// task.
		engine = new GdouStudentPeStudentInfoViewInfoEngineImpl(this);

		leftButton = (ImageButton) findViewById(R.id.GdouStudentPeStudentInfoViewInfoLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (ImageButton) findViewById(R.id.GdouStudentPeStudentInfoViewInfoRightImageButton);
		rightButton.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if (v == rightButton) {
			Intent intent = new Intent();
			intent.setClass(this, GdouStudentPeStudentInfoCheckResumeActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Fetches the profile and returns either [true, model] or [false, error message].
	 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		@Override
		protected Object[] doInBackground(Void... requestAttributes) {
			Object[] result = new Object[2];
			result[0] = false;
			try {
				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				// The request URL is the string resource formatted with the active user's login
				// id.
				String urlTemp = getString(R.string.GdouStudentPeStudentInfoViewInfo, configModel.getLoginId());
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// Assigned to the outer field rather than a local, so the photo task started from
				// onPostExecute can read it.
				model = engine.get(urlTemp, userName, passWord);
				result[0] = true;
				result[1] = model;
			} catch (Exception e) {
				result[0] = false;
				result[1] = e.getMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Object[] result) {
			try {
				// Hidden before anything else so the spinner goes away on both success and
				// failure.
				progressBar1.setVisibility(View.GONE);
				if (result[0] == Boolean.valueOf(true)) {
					// This local shadows the outer field but refers to the same object fetched in
					// doInBackground.
					GdouStudentPeStudentInfoViewInfoModel model = (GdouStudentPeStudentInfoViewInfoModel) result[1];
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
					// An empty link skips the download. If getPhotoLink returned null, equals
					// would throw and the catch below would report it as a toast.
					if (!model.getPhotoLink().equals("")) {
						progressBar2.setVisibility(View.VISIBLE);
						new AsyncImageDownLoaderHelper().execute();
					}
				} else {
					String message = (String) result[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Downloads the image at the model's photo link and returns either [true, drawable] or [false,
	 * error message]. It relies on model already being set by the profile task.
	 */
	public class AsyncImageDownLoaderHelper extends AsyncTask<Void, Void, Object[]> {
		@Override
		protected Object[] doInBackground(Void... requestAttributes) {
			Object[] result = new Object[2];
			result[0] = false;
			try {
				URL url = new URL(model.getPhotoLink());
				// The content is cast to InputStream. If the link's content handler returns
				// another type, a ClassCastException is thrown, and the catch below turns it into
				// a failure result.
				InputStream in = (InputStream) url.getContent();
				Drawable d;
				try {
					// Drawable.createFromStream returns null for data it cannot decode, and that
					// null is passed on as a success result.
					d = Drawable.createFromStream(in, "src");
				} finally {
					// Closing in finally releases the stream even when decoding throws.
					in.close();
				}
				result[0] = true;
				result[1] = d;
			} catch (Exception e) {
				result[0] = false;
				result[1] = e.getMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Object[] result) {
			try {
				// Hidden first so the spinner stops whether or not the download worked.
				progressBar2.setVisibility(View.GONE);
				if (result[0] == Boolean.valueOf(true)) {
					Drawable d = (Drawable) result[1];
					// A background drawable is stretched to the view's bounds, and a null drawable
					// clears the background.
					photoLink.setBackgroundDrawable(d);
				} else {
					String message = (String) result[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
