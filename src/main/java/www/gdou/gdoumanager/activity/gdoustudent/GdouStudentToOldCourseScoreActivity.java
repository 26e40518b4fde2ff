/*
 * Shows a fixed two-entry menu whose rows open either the detailed score list screen or the screen
 * for all offered courses; the back button closes the hosting parent activity.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentToOldCourseScoreAdapter;

public class GdouStudentToOldCourseScoreActivity extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView listView;
	private ImageButton leftButton;
	private GdouStudentToOldCourseScoreAdapter arrayAdapter;
	private ArrayList<String> arrayList;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudenttooldcoursescore);
		init();
	}

	private void init() {
		listView = (ListView) findViewById(R.id.GdouStudentToOldCourseScoreListView);
		listView.setOnItemClickListener(this);
		leftButton = (ImageButton) findViewById(R.id.GdouStudentToOldCourseScoreLeftButton);
		leftButton.setOnClickListener(this);
		arrayList = new ArrayList<String>();
		arrayList.add("详细课程成绩");
		arrayList.add("所有已开课程");
		arrayAdapter = new GdouStudentToOldCourseScoreAdapter(this, arrayList);
		listView.setAdapter(arrayAdapter);
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			// getParent() is the activity embedding this one, so this screen must be launched
			// inside a parent; finishing the parent closes the whole hosted screen.
			this.getParent().finish();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		Intent intent = new Intent();
		// Positions follow the order of the strings added in init: 0 opens the detailed score
		// list, 1 the all-courses screen.
		switch (position) {
		case 0:
			intent.setClass(this,
					GdouStudentToOldCourseScoreNowCourseScoreListActivity.class);
			break;
		case 1:
			intent.setClass(this,
					GdouStudentToOldCourseScoreToOldCourseScoreActivity.class);
			break;
		}
		startActivity(intent);

	}


}
