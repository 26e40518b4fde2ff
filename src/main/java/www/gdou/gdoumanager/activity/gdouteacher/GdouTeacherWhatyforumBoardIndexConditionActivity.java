/*
 * Collects a title filter and returns it to the board topic list as a new searchModel under result
 * code 5555, which makes that list restart from page 0 with the filter. The back button closes the
 * screen without setting a result.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

public class GdouTeacherWhatyforumBoardIndexConditionActivity extends Activity 
								implements View.OnClickListener {
	private EditText titleEditText;
	private Button leftButton;// 返回
	private Button rightButton;// 查询
	private GdouTeacherWhatyforumBoardIndexModel searchModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdouteacherwhatyforumboardindexcondition);
		init();
	}

	private void init() {
		searchModel = new GdouTeacherWhatyforumBoardIndexModel();
		titleEditText = (EditText)findViewById(R.id.GdouTeacherWhatyforumBoardIndexConditionTitleEditText);
		leftButton = (Button)findViewById(R.id.GdouTeacherWhatyforumBoardIndexConditionLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.GdouTeacherWhatyforumBoardIndexConditionRightButton);
		rightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if(v == rightButton) {
			// The title is trimmed, so text made only of spaces becomes an empty filter.
			searchModel.setTitle(titleEditText.getText().toString().trim());
			Intent intent = new Intent(this, GdouTeacherWhatyforumBoardIndexActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("searchModel", searchModel);
			intent.putExtras(bundle);
			// 5555 is the code that the board list's onActivityResult handles; the intent serves
			// only as result data, and its target class is not started.
			this.setResult(5555, intent);
			finish();
		}
	}
}
