/*
 * Shows the details of one course passed in the launching intent under the extra key "model", as
 * sent by the course list's context menu. init runs after setContentView because it looks up the
 * text views from that layout, fills each from the matching model getter, and wires the back
 * button to finish this screen.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLearningCoursesModel;

/**
 * 课程详细信息页面Activity
 */
public class GdouStudentLearningCoursesInfoActivity extends Activity implements OnClickListener {
	private ImageButton leftButton;
	private TextView NameTextView;
	private TextView CodeTextView;
	private TextView CourseGroupNameTextView;
	private TextView ScoreSystemTextView;
	private TextView CreditTextView;
	private TextView CourseTeachersTextView;
	private TextView BooksTextView;
	private GdouStudentLearningCoursesModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentlearningcoursesinfo);
		init();
	}

	private void init() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The screen relies on the caller putting a model under "model"; every setText below reads
		// from it.
		model = (GdouStudentLearningCoursesModel) bundle.get("model");
		NameTextView = (TextView) findViewById(R.id.GdouStudentLearningCoursesInfoNameTextView);
		CodeTextView = (TextView) findViewById(R.id.GdouStudentLearningCoursesInfoCodeTextView);
		CourseGroupNameTextView = (TextView) findViewById(R.id.GdouStudentLearningCoursesInfoCourseGroupNameTextView);
		ScoreSystemTextView = (TextView) findViewById(R.id.GdouStudentLearningCoursesInfoScoreSystemTextView);
		CreditTextView = (TextView) findViewById(R.id.GdouStudentLearningCoursesInfoCreditTextView);
		CourseTeachersTextView = (TextView) findViewById(R.id.GdouStudentLearningCoursesInfoCourseTeachersTextView);
		BooksTextView = (TextView) findViewById(R.id.GdouStudentLearningCoursesInfoBooksTextView);
		leftButton = (ImageButton) findViewById(R.id.GdouStudentLearningCoursesInfoLeftButton);
		leftButton.setOnClickListener(this);
		NameTextView.setText(model.getName());
		CodeTextView.setText(model.getCode());
		CourseGroupNameTextView.setText(model.getCourseGroupName());
		ScoreSystemTextView.setText(model.getScoreSystem());
		CreditTextView.setText(model.getCredit());
		CourseTeachersTextView.setText(model.getCourseTeachers());
		BooksTextView.setText(model.getBook());
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			// Only the back button is registered for clicks, and finishing returns to the screen
			// that started this one.
			finish();
		}
	}
}
