/*
 * Collects filter criteria for a teacher's homework-paper search and returns them to the activity
 * that opened this screen. Two text fields and a status button feed a search model. The status
 * button opens a picker activity, and its answer comes back through onActivityResult with result
 * code 6666, replacing the button's label. The right button copies the current inputs into the
 * model and returns it under "searchModel" with result code 5555, while the left button closes
 * without a result.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoGetConditionModel;

public class GdouTeacherTestHomeworkpaperInfoGetConditionActivity extends Activity
		implements View.OnClickListener{
	
	private EditText UserNameEditText;
	
	private EditText ScoreEditText;
	
	private Button IsCheckButton;
	
	private Button leftButton;
	
	private Button rightButton;
	
	private GdouTeacherTestHomeworkpaperInfoGetConditionModel searchModel;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteachertesthomeworkpaperinfogetcondition);
		init();
	}
	
	private void init(){
	
		UserNameEditText = (EditText)findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionTitleEditText);
		ScoreEditText = (EditText)findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionUserNameEditText);
		IsCheckButton = (Button)findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionStatusButton);
		IsCheckButton.setOnClickListener(this);
		leftButton = (Button)findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (Button)findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionRightButton);
		rightButton.setOnClickListener(this);
		searchModel = new GdouTeacherTestHomeworkpaperInfoGetConditionModel();
		searchModel.setUserName("");
		searchModel.setScore("");
		searchModel.setIsCheck("不限");
	}

	@Override
	public void onClick(View v) {
		if(v == leftButton){
			finish();
		}else if (v == rightButton) {
			
			// The fields must be copied into the model before the intent is built, because only
			// the model object is passed back.
			validateInput();
		
			Intent intent = new Intent(this, GdouTeacherTestHomeworkpaperInfoGetActivity.class);
			intent.putExtra("searchModel", searchModel);
			setResult(5555, intent);
			finish();
		}else if (v == IsCheckButton) {

			Intent intent = new Intent();
			// The current label is sent so the picker receives the active choice.
			intent.putExtra("selectKey", IsCheckButton.getText().toString());
			intent.setClass(this, GdouTeacherTestHomeworkpaperInfoGetConditionStatusActivity.class);
			startActivityForResult(intent, 0);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			
			super.onActivityResult(requestCode, resultCode, data);
			
			switch (resultCode) {
			// 6666 is the code the status picker sets when a row is tapped. Leaving the picker
			// with its back button sets no result, so this case is skipped and the label stays
			// unchanged.
			case 6666:
				String Status = (String)data.getExtras().get("Status");
				IsCheckButton.setText(Status);
				break;
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}	
	}
	
	
	
	
	
	private void validateInput(){
		
		searchModel.setUserName(UserNameEditText.getText().toString().trim());
		searchModel.setScore(ScoreEditText.getText().toString().trim());
		searchModel.setIsCheck(convertIsCheck());
	}
	
	/**
	 * "不限" is the no-filter choice and is sent as an empty string. For example, a button reading
	 * "未批改" passes through unchanged, while "不限" becomes "".
	 */
	private String convertIsCheck(){
		if (IsCheckButton.getText().toString().trim().equals("不限")) {
			return "";
		}else{
		    	return IsCheckButton.getText().toString().trim();
		 }
	}
	
}
