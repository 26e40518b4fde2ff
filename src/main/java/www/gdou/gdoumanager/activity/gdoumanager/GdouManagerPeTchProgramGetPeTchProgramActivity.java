/*
 * Loads a teaching program as groups of entries into an expandable list and opens a detail screen
 * for a tapped entry. onCreate builds the empty list and its adapter in init. It then runs
 * AsyncTaskHelper, which requests the program named by the programId extra in the background and,
 * on success, inserts the returned groups into that list and notifies the adapter. onChildClick
 * looks up the tapped entry by group and child position in the same list and passes it to the
 * detail activity as the "model" extra.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeTchProgramGetPeTchProgramAdapter;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeTchProgramGetPeTchProgramEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeTchProgramGetPeTchProgramEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramGetPeTchProgramGroupModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramGetPeTchProgramModel;

public class GdouManagerPeTchProgramGetPeTchProgramActivity extends Activity
		implements View.OnClickListener, ExpandableListView.OnChildClickListener {
	private ExpandableListView expandableListView;

	private ImageButton rightButton;

	private ProgressBar progressBar;

	private IGdouManagerPeTchProgramGetPeTchProgramEngine engine;

	/**
	 * Starts empty and is passed to the adapter in init; onChildClick indexes into it with the
	 * positions the list view reports.
	 */
	private ArrayList<GdouManagerPeTchProgramGetPeTchProgramGroupModel> arrayList;

	private GdouManagerPeTchProgramGetPeTchProgramAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagerpetchprogramgetpetchprogram);
		init();

		// Shown after init has assigned it; only onPostExecute hides it again.
		progressBar.setVisibility(View.VISIBLE);
		new AsyncTaskHelper().execute();
	}

	private void init() {
		expandableListView = (ExpandableListView) this
				.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramExpandableListView);
		expandableListView.setBackgroundColor(Color.TRANSPARENT);

		progressBar = (ProgressBar) this
				.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramProgressBar);

		engine = new GdouManagerPeTchProgramGetPeTchProgramEngineImpl(this);

		arrayList = new ArrayList<GdouManagerPeTchProgramGetPeTchProgramGroupModel>();

		adapter = new GdouManagerPeTchProgramGetPeTchProgramAdapter(this,
				arrayList);
		expandableListView.setAdapter(adapter);
		expandableListView.setOnChildClickListener(this);

		rightButton = (ImageButton) this
				.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramRightImageButton);
		rightButton.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v == rightButton) {
			// 结束Activity&从堆栈中移除；
			this.finish();
		}
	}

	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Positions index straight into the nested lists: a tap on group 1, child 2 reads
		// arrayList.get(1).getArrayList().get(2). The cast requires each child list to hold only
		// program entries.
		GdouManagerPeTchProgramGetPeTchProgramModel model = (GdouManagerPeTchProgramGetPeTchProgramModel) arrayList
				.get(groupPosition).getArrayList().get(childPosition);
		Intent intent = new Intent(this,
				GdouManagerPeTchProgramGetPeTchProgramDetailActivity.class);
		// The detail activity reads this extra back with getSerializableExtra under the same
		// "model" key.
		intent.putExtra("model", model);
		startActivity(intent);
		// Returning true marks the child click as handled.
		return true;
	}

	/**
	 * 
	 * 返回值： result[0] = true or false | 是否获取教学计划成功
	 * result[1] = ArrayList<GdouManagerPeTchProgramGetPeTchProgramGroupModel> or
	 * String (Exception) | 如果result[0] = true，则result[1] = arrayList，若result[0] =
	 * false，则result[1] = msg
	 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = false;

			try {
				/** 获取教学计划 */
				Intent intent = getIntent();
				// getStringExtra returns null when the caller put no programId, and that value is
				// still passed to getString as the format argument.
				String programId = intent.getStringExtra("programId");
				String urlTemp = getString(
						R.string.GdouManagerPeTchProgramGetPeTchProgram,
						programId);
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				ArrayList<GdouManagerPeTchProgramGetPeTchProgramGroupModel> appendArrayList = engine
						.list(urlTemp, userName, passWord);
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
				progressBar.setVisibility(View.GONE);

				if (results[0] == Boolean.valueOf(true)) {
					@SuppressWarnings("unchecked")
					ArrayList<GdouManagerPeTchProgramGetPeTchProgramGroupModel> appendArrayList = (ArrayList<GdouManagerPeTchProgramGetPeTchProgramGroupModel>) results[1];
					// Inserting at index 0 places the fetched groups ahead of any existing ones.
					// The task runs only from onCreate, so the list is empty at this point.
					arrayList.addAll(0, appendArrayList);
					// The list view shows the new groups only after this notification.
					adapter.notifyDataSetChanged();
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
