/*
 * Shows the details of one recruitment plan, which the list activity passes in under the intent
 * extra "model". init reads that model, binds the back button and the twelve text views, and
 * copies each model field into its view. The screen is therefore filled once in onCreate and never
 * reloaded. The back button only closes the activity.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeRecruitplanSearchAllModel;

public class GdouManagerPeRecruitplanSearchAllInfoActivity extends Activity implements OnClickListener {

	private Button leftButton;
	
	/**
	 * Set once from the starting intent and kept for the life of the activity.
	 */
	private GdouManagerPeRecruitplanSearchAllModel model;
	
	private TextView NameTextView;
	private TextView CodeTextView;
	private TextView StartDateTextView;
	private TextView PeGradeTextView;
	private TextView RegisterStartDateTextView;
	private TextView RegisterEndDateTextView;
	private TextView ExamStartDateTextView;
	private TextView ExamEndDateTextView;
	private TextView ScoreStartDateTextView;
	private TextView ScoreEndDateTextView;
	private TextView matriculateEndDateTextView;
	private TextView FlagActiveTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerperecruitplansearchallinfo);
		init();
	}

	private void init(){
		// Needs the starting intent to carry extras with a "model" entry of this type. getExtras
		// returns null when there are no extras, so this line would throw and the activity would
		// not start.
		model=(GdouManagerPeRecruitplanSearchAllModel)this.getIntent().getExtras().get("model");
		leftButton=(Button) findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoLeftButton);
		leftButton.setOnClickListener(this);
		NameTextView=(TextView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoNameTextView);
		CodeTextView=(TextView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoCodeTextView);
		StartDateTextView=(TextView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoStartDateTextView);
		PeGradeTextView=(TextView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoPeGradeTextView);
		RegisterStartDateTextView=(TextView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoRegisterStartDateTextView);
		RegisterEndDateTextView=(TextView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoRegisterEndDateTextView);
		ExamStartDateTextView=(TextView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoExamStartDateTextView);
		ExamEndDateTextView=(TextView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoExamEndDateTextView);
		ScoreStartDateTextView=(TextView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoScoreStartDateTextView);
		ScoreEndDateTextView=(TextView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoScoreEndDateTextView);
		matriculateEndDateTextView=(TextView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfomatriculateEndDateTextView);
		FlagActiveTextView=(TextView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllInfoFlagActiveTextView);
		// Each getter's value goes to setText unchanged, with no formatting or null handling here.
		NameTextView.setText(model.getName());
		CodeTextView.setText(model.getCode());
		StartDateTextView.setText(model.getStartDate());
		PeGradeTextView.setText(model.getPeGrade());
		RegisterStartDateTextView.setText(model.getRegisterStartDate());
		RegisterEndDateTextView.setText(model.getRegisterEndDate());
		ExamStartDateTextView.setText(model.getExamStartDate());
		ExamEndDateTextView.setText(model.getExamEndDate());
		ScoreStartDateTextView.setText(model.getScoreStartDate());
		ScoreEndDateTextView.setText(model.getScoreEndDate());
		matriculateEndDateTextView.setText(model.getMatriculateEndDate());
		FlagActiveTextView.setText(model.getFlagActive());
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so the check just guards against
		// other views.
		if(v==leftButton){
			this.finish();
		}
	}
}
