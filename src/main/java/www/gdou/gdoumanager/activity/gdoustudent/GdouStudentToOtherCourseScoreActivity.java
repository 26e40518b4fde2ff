/*
 * Shows a fixed menu of three score queries: unified exam, main course and degree English. Tapping
 * a row starts the matching score activity by its list position. The back button closes the parent
 * activity.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentToOtherCourseScoreAdapter;

public class GdouStudentToOtherCourseScoreActivity extends Activity implements OnItemClickListener, OnClickListener {
	/**
	 * 导航按钮
	 */
	private ImageButton leftButton;
	/**
	 * 列表
	 */
	private ListView listView;
	/**
	 * 数据适配
	 */
	private GdouStudentToOtherCourseScoreAdapter arrayAdapter;
	/**
	 * 数据集合
	 */
	private ArrayList<String> arrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudenttoothercoursescore);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		listView = (ListView) findViewById(R.id.GdouStudentToOtherCourseScoreListView);
		listView.setOnItemClickListener(this);
		leftButton = (ImageButton) findViewById(R.id.GdouStudentToOtherCourseScoreLeftButton);
		leftButton.setOnClickListener(this);
		arrayList = new ArrayList<String>();
		// The order of these labels must match the positions in onItemClick: unified exam 0, main
		// course 1, degree English 2.
		arrayList.add("统考成绩查询");
		arrayList.add("主干课成绩查询");
		arrayList.add("学位外语成绩查询");
		arrayAdapter = new GdouStudentToOtherCourseScoreAdapter(this, arrayList);
		listView.setAdapter(arrayAdapter);
	}

	public void onClick(View v) {
		if(v == leftButton){
			// It finishes the activity from getParent() rather than this one, unlike the score
			// screens, which finish themselves.
			this.getParent().finish();
		}
	}

	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
		Intent intent = new Intent();
		// Only positions 0 to 2 are handled, matching the three labels added in init.
		switch (position) {
		case 0:
			intent.setClass(this, GdouStudentToOtherCourseScoreUniteCourseScoreActivity.class);
			break;
		case 1:
			intent.setClass(this, GdouStudentToOtherCourseMainCourseScoreActivity.class);
			break;
		case 2:
			intent.setClass(this, GdouStudentToOtherCourseDegreeEnglishScoreActivity.class);
			break;
		}
		startActivity(intent);
	}
}
