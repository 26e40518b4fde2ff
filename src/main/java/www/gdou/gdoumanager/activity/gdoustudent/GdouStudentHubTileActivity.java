/*
 * Shows a grid of feature tiles for one class and opens the tile's screen when tapped. init reads
 * ClassId, ClassName, ElectId and ActiveFlag from the extras and wires the views. onCreate then
 * shows the progress bar and starts AsyncTaskHelper. The task fetches tiles for the active user's
 * role, reports the student's activity once when ActiveFlag is set, and onPostExecute adds the
 * tiles to the list the adapter shares.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherInteractionAnnounceInfoSearchActivity;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherInteractionTeachclassInfoGetXXDHActivity;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchKCZLActivity;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchZFXActivity;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouHubTileGridViewAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouHubTileEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentSaveStudentActiveNumEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouHubTileEngine;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentSaveStudentActiveNumEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouHubTileModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

public class GdouStudentHubTileActivity extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private ProgressBar progressBar;
	private GridView gridView;
	private ImageButton leftButton;
	private ImageButton rightButton;
	private TextView centerTextView;
	/**
	 * className is shown in the title. classId is passed on to every opened screen. electId is
	 * used only in the activity report.
	 */
	private String className;
	private String classId;
	private String electId;
	/**
	 * Set from the extras, then cleared by the first report so later loads skip it.
	 */
	private boolean activeFlag = false;
	private GdouHubTileGridViewAdapter gridViewAdapter;
	/**
	 * The adapter holds this same list. Changing it and then calling notifyDataSetChanged updates
	 * the grid, and that happens only in onPostExecute on the UI thread.
	 */
	private ArrayList<GdouHubTileModel> arrayList;
	private IGdouHubTileEngine engine;
	private IGdouStudentSaveStudentActiveNumEngine activeEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gdouhubtile);

		init();

		progressBar.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
	}

	private void init() {
		try {
			// With no extras, getExtras returns null and the next line throws. The catch shows a
			// toast.
			Bundle bundle = this.getIntent().getExtras();
			classId = bundle.getString("ClassId");
			className = bundle.getString("ClassName");
			electId = bundle.getString("ElectId");
			activeFlag = bundle.getBoolean("ActiveFlag");

			centerTextView = (TextView) this
					.findViewById(R.id.GdouHubTileCenterTextView);
			// The name is wrapped in corner brackets; for example Math becomes 『Math』.
			centerTextView.setText("『" + className + "』");
			engine = new GdouHubTileEngineImpl();

			activeEngine = new GdouStudentSaveStudentActiveNumEngineImpl(this);

			arrayList = new ArrayList<GdouHubTileModel>();

			gridView = (GridView) this.findViewById(R.id.GdouHubTileGridView);
			gridView.setOnItemClickListener(this);
			gridView.setVisibility(View.VISIBLE);
			gridViewAdapter = new GdouHubTileGridViewAdapter(this, arrayList);
			gridView.setAdapter(gridViewAdapter);
			leftButton = (ImageButton) this
					.findViewById(R.id.GdouHubTileLeftButton);
			leftButton.setOnClickListener(this);
			rightButton = (ImageButton) this
					.findViewById(R.id.GdouHubTileRightImageButton);
			rightButton.setOnClickListener(this);

			progressBar = (ProgressBar) this
					.findViewById(R.id.GdouHubTileProgressBar);
			// Hidden here; onCreate shows it again just before the task starts, and onPostExecute
			// hides it.
			progressBar.setVisibility(View.GONE);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {

		if (v == leftButton) {
			finish();
		}
		if (v == rightButton) {

			Intent myIntent = new Intent();
			// The panel opens on top of this screen without finishing it, so back returns here.
			myIntent.setClass(this, GdouStudentControlPanelTabActivity.class);
			startActivity(myIntent);

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {

		GdouHubTileModel model = (GdouHubTileModel) gridViewAdapter
				.getItem(position);

		// The switch uses the model's index, not the grid position, so tile order from the engine
		// does not change which screen a tile opens.
		switch (model.getIndex()) {
		case 1: {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("ClassId", classId);
			intent.putExtras(bundle);
			intent.setClass(this,
					GdouTeacherInteractionAnnounceInfoSearchActivity.class);
			startActivity(intent);
			break;
		}
		case 2: {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("ClassId", classId);
			intent.putExtras(bundle);
			intent.setClass(this,
					GdouTeacherInteractionTeachclassInfoGetXXDHActivity.class);
			startActivity(intent);
			break;
		}
		case 3: {
			// 课件
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("ClassId", classId);
			intent.putExtras(bundle);
			intent.setClass(this,
					GdouTeacherInteractionTeachclassInfoSearchKCZLActivity.class);
			startActivity(intent);
			break;
		}
		case 4: {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("ClassId", classId);
			intent.putExtras(bundle);
			intent.setClass(this,
					GdouTeacherInteractionTeachclassInfoSearchZFXActivity.class);
			startActivity(intent);
			break;
		}
		case 5: {
			// 体育课程段
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("ClassId", classId);
			// This is the only tile that also passes ActiveFlag, always as true.
			bundle.putBoolean("ActiveFlag", true);
			intent.putExtras(bundle);
			intent.setClass(this, GdouStudentPeCourseSegListActivity.class);
			startActivity(intent);
			break;
		}
		case 6: {

			// This tile only shows a toast and opens nothing.
			Toast.makeText(getApplicationContext(), "此模块已暂停使用!!!",
					Toast.LENGTH_SHORT).show();
			break;
		}
		case 7: {
			// 试卷 在线测试
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("ClassId", classId);
			intent.putExtras(bundle);
			intent.setClass(this,
					GdouStudentTestHomeworkpaperInfoOnlineActivity.class);
			startActivity(intent);
			break;
		}
		case 8: {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("ClassId", classId);
			intent.putExtras(bundle);
			intent.setClass(this, GdouStudentPeTchJsdxwareActivity.class);
			startActivity(intent);
			break;
		}
		// Indexes outside 1 to 8 do nothing.
		default:
			break;
		}
	}

	public class AsyncTaskHelper extends
			AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			// results[0] holds the success flag. results[1] holds the tile list on success, or the
			// exception message on failure.
			Object[] results = new Object[2];
			results[0] = false;
			try {
				// 获取应用程序对象
				GdouManagerApplication application = (GdouManagerApplication) GdouStudentHubTileActivity.this
						.getApplicationContext();
				// 当前激活用户对象
				GdouManagerConfigModel configModel = application.getEngine()
						.getActiveUser();

				// Runs off the UI thread. The tiles depend on the active user's role.
				ArrayList<GdouHubTileModel> appendArrayList = engine
						.list(configModel.getRole());

				// 仅首次加载时上报一次活跃数
				if (activeFlag) {
					String userName = getString(R.string.AuthenticationUserName);
					String passWord = getString(R.string.AuthenticationPassWord);
					// The flag is cleared before the insert, so a failing report is not retried.
					// Its exception is ignored, so the tiles still load.
					activeFlag = false;
					// The report URL comes from the string resource, formatted with the login id,
					// electId, an empty string and "1".
					String urlTemp2 = getString(
							R.string.GdouStudentSaveStudentActiveNum,
							configModel.getLoginId(), electId, "", "1");
					try {
						activeEngine.insert(urlTemp2, userName, passWord);
					} catch (Exception e) {
						// The activity count is best effort; the tile list is kept.
					}
				}

				// Set only after the list call succeeded; a failure there jumps to the catch and
				// stores the message instead.
				results[0] = true;
				results[1] = appendArrayList;
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// Hidden in both the success and the failure branch.
				progressBar.setVisibility(View.GONE);
				// The == test works because autoboxed true and Boolean.valueOf(true) are the same
				// cached Boolean.TRUE object.
				if (results[0] == Boolean.valueOf(true)) {
					ArrayList<GdouHubTileModel> appendArrayList = (ArrayList<GdouHubTileModel>) results[1];
					// The loaded tiles go in front of any entries already there. The task runs
					// once per onCreate, so the list starts empty.
					arrayList.addAll(0, appendArrayList);
					gridViewAdapter.notifyDataSetChanged();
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
