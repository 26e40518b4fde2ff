/*
 * Shows a student's fee parameters. On creation it shows a progress bar and starts a background
 * task that asks the fee engine for entries, using a URL built from the active user's login id and
 * the authentication strings. The background step returns a two-slot array holding a success flag
 * and either the entry list or an error message. The UI step then hides the bar and either fills
 * six text views or shows the message in a toast. The top-right button only closes the screen.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrFeeDetailFeeParameterEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrFeeDetailFeeParameterEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrFeeDetailFeeParameterModel;

public class GdouStudentPrFeeDetailFeeParameterActivity extends Activity implements View.OnClickListener {

	private TextView standardTextView, leftTextView, unOpenTextView, usedTextView, paidTextView, noteTextView;
	private ProgressBar progressBar;
	private ImageButton rightButton;

	private IGdouStudentPrFeeDetailFeeParameterEngine engine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentprfeedetailfeeparameter);
		init();
		// Made visible before the task starts; onPostExecute hides it on success and on failure
		// alike.
		progressBar.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
	}

	private void init() {
		rightButton = (ImageButton) findViewById(R.id.GdouStudentPrFeeDetailFeeParameterRightButton);
		rightButton.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.GdouStudentPrFeeDetailFeeParameterProgressBar);

		standardTextView = (TextView) findViewById(R.id.GdouStudentPrFeeDetailFeeParameterStandardTextView);
		leftTextView = (TextView) findViewById(R.id.GdouStudentPrFeeDetailFeeParameterFeeLeftTextView);
		unOpenTextView = (TextView) findViewById(R.id.GdouStudentPrFeeDetailFeeParameterUnopenTextView);
		usedTextView = (TextView) findViewById(R.id.GdouStudentPrFeeDetailFeeParameterUsedTextView);
		paidTextView = (TextView) findViewById(R.id.GdouStudentPrFeeDetailFeeParameterPaidTextView);
		noteTextView = (TextView) findViewById(R.id.GdouStudentPrFeeDetailFeeParameterNoteTextView);

		// The engine is created here, so init must run before the task is executed in onCreate.
		engine = new GdouStudentPrFeeDetailFeeParameterEngineImpl(this);

	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... arg0) {
			// Slot 0 holds the success flag and slot 1 the entry list or the exception message;
			// the flag only turns true after engine.get returns.
			Object[] results = new Object[2];
			results[0] = false;
			try {
				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				ArrayList<GdouStudentPrFeeDetailFeeParameterModel> list = new ArrayList<GdouStudentPrFeeDetailFeeParameterModel>();
				// The login id is filled into the URL resource's format string.
				final String urlTemp = getString(R.string.GdouStudentPrFeeDetailFeeParameter, configModel.getLoginId());
				final String userName = getString(R.string.AuthenticationUserName);
				final String passWord = getString(R.string.AuthenticationPassWord);
				list = engine.get(urlTemp, userName, passWord);
				results[0] = true;
				results[1] = list;
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				progressBar.setVisibility(View.GONE);
				// Boolean.valueOf(true) returns the cached Boolean.TRUE, and autoboxing the
				// literal true in doInBackground yields that same instance, so this identity test
				// matches a successful run.
				if (results[0] == Boolean.valueOf(true)) {
					// Entries are read by position in a fixed order: standard, left, unopened,
					// used, paid, note. split keeps the text between the first and second colon,
					// so "a:b:c" shows b. A list shorter than six, or an entry with no colon,
					// throws and lands in the catch below, which toasts the exception message.
					ArrayList<GdouStudentPrFeeDetailFeeParameterModel> list = (ArrayList<GdouStudentPrFeeDetailFeeParameterModel>) results[1];
					// each entry is "label:value"; only the value is shown
					standardTextView.setText(list.get(0).getContent().split(":")[1]);
					leftTextView.setText(list.get(1).getContent().split(":")[1]);
					unOpenTextView.setText(list.get(2).getContent().split(":")[1]);
					usedTextView.setText(list.get(3).getContent().split(":")[1]);
					paidTextView.setText(list.get(4).getContent().split(":")[1]);
					noteTextView.setText(list.get(5).getContent().split(":")[1]);
				} else {
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity; clicks from any other view are ignored.
		if (v == rightButton) {
			finish();
		}
	}
}
