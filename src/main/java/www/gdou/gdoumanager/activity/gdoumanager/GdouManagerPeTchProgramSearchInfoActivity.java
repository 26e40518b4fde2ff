/*
 * Shows the details of one teaching-programme search result that the previous screen passed in,
 * and opens that programme's teaching plan. onCreate sets the layout and then calls init, which
 * reads the model from the Intent, binds every view and copies each model field into its TextView.
 * The model is read once and never changed. The left button closes the screen and the right button
 * starts the plan screen with the model's id.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramSearchModel;

/**
 * Read-only detail screen; one activity instance serves one model for its whole life.
 */
public class GdouManagerPeTchProgramSearchInfoActivity extends Activity implements View.OnClickListener {

	// 获取资源
	private GdouManagerPeTchProgramSearchModel model;

	// 定义控件
	private DialogHelper dialogHelper;
	/**
	 * Both buttons report to this activity's onClick, which tells them apart by reference.
	 */
	private Button leftButton;
	
	private Button rightButton;
   private TextView nameTextView;
   private TextView peGradeTextView;

   private TextView  peEdutypeTextView;

   private TextView peMajorTextView;
   private TextView  flagMajorTypeTextView;
   private TextView  graduationMinCreditTextView;
   private TextView  degreeAvgScoreTextView;

   private TextView  degreePaperScoreTextView;
   private TextView paperMinCreditTextView;
   private TextView  paperMinCreditHourTextView;
   private TextView  paperMinSemeserTextView;
   
   private TextView   maxElectiveTextView;
   private TextView  minSemesterTextView;
   private TextView  maxSemesterTextView;
   private TextView   flagUniteATextView;
   private TextView   flagUniteBTextView;
   private TextView   flagUniteCTextView;
   private TextView   noteTextView;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because init looks up every view by id in it.
		setContentView(R.layout.gdoumanagerpetchprogramsearchinfo);
		init();
	}

	/****************** 初始化 ***********************/

	private void init() {

		// 加载资源
		model = (GdouManagerPeTchProgramSearchModel) this.getIntent().getExtras().get("model");

		// 控件
		dialogHelper = new DialogHelper(this);
		leftButton = (Button) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoLeftButton);
		leftButton.setOnClickListener(this);
		
		rightButton = (Button) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoRightButton);
		rightButton.setOnClickListener(this);
		
		nameTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoNameTextView);
		peGradeTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoPeGradeTextView);
		peEdutypeTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoPeEdutypeTextView);
		peMajorTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoPeMajorTextView);
		flagMajorTypeTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoFlagMajorTypeTextView);
		graduationMinCreditTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoGraduteMinCreditTextView);
		degreeAvgScoreTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoDegreeAvgScoreTextView);
		degreePaperScoreTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoDegreePaperScoreTextView);
		paperMinCreditTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoPaperMinCreditTextView);
		paperMinCreditHourTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoPaperMinCreditHourTextView);
		paperMinSemeserTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoPaperMinSemeserTextView);
		maxElectiveTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoMaxElectiveTextView);
		minSemesterTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoMinSemesterTextView);
		maxSemesterTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoMaxSemesterTextView);
		flagUniteATextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoFlagUniteATextView);
		flagUniteBTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoFlagUniteBTextView);
		flagUniteCTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoFlagUniteCTextView);
		
		noteTextView=(TextView) this.findViewById(R.id.GdouManagerPeTchProgramSearchInfoNoteTextView);
		
		// 设置文本值
		nameTextView.setText(model.getName());
		peGradeTextView.setText(model.getPeGrade());
		peEdutypeTextView.setText(model.getPeEduType());
		peMajorTextView.setText(model.getMajor());
		flagMajorTypeTextView.setText(model.getFlagMajorType());
		graduationMinCreditTextView.setText(model.getGraduateMinGredit());
		degreeAvgScoreTextView.setText(model.getDegreeAvgScore());
		degreePaperScoreTextView.setText(model.getDegreePaperScore());
		paperMinCreditTextView.setText(model.getPaperMinCredit());
		paperMinCreditHourTextView.setText(model.getPaperMinCreditHour());
	   paperMinSemeserTextView.setText(model.getPaperMinSemeser());
	   maxElectiveTextView.setText(model.getMaxElective());
	   minSemesterTextView.setText(model.getMinSemester());
	   maxSemesterTextView.setText(model.getMaxSemester());
	   flagUniteATextView.setText(model.getFlagUniteA());
	   flagUniteBTextView.setText(model.getFlagUniteB());
	   flagUniteCTextView.setText(model.getFlagUniteC());
	   noteTextView.setText(model.getNote());
		
	}

	/****************** 事件接口 ***********************/

	@Override
	public void onClick(View v) {

		// 左按钮
		if (v == leftButton) {
			// Ends this screen and returns to the search result list that opened it.
			this.finish();
		}

		// 右按钮：查看教学计划
		else if (v == rightButton) {

			Intent intent = new Intent(this, GdouManagerPeTchProgramGetPeTchProgramActivity.class);
			// The plan screen receives only the programme id, under the key "programId", not the
			// whole model.
			intent.putExtra("programId", model.getId());
			this.startActivity(intent);
		}

	}

	/****************** 辅助方法 ***********************/

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy so that no window stays attached to the
		// destroyed activity.
		dialogHelper.dismiss();
		super.onDestroy();
	}

}
