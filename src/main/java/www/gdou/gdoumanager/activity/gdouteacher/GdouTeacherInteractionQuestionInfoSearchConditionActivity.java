/*
 * Lets the user set a question search filter (title, user name, answer status) and hands it back
 * to the activity that started this screen. init fills searchModel with defaults and wires the
 * buttons. The status button opens the status list for result, and the label that list returns is
 * kept as the button text. On search, validateInput copies the fields into searchModel, converting
 * the button label to a status code, and the model goes back under result code 5555. Back finishes
 * without setting a result.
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
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoSearchConditionModel;

public class GdouTeacherInteractionQuestionInfoSearchConditionActivity extends Activity
	implements View.OnClickListener
{

	/*
	 * 用于搜索的控件
	 */
	private EditText TitleEditText;					//标题文本框
	private EditText UserNameEditText;				//姓名文本框
	private Button StatusButton;					//是否回答按钮
	
	private Button leftButton;						//返回按钮
	private Button rightButton;						//搜索按钮
	
	/**
	 * Created once in init and overwritten from the views only when the search button runs
	 * validateInput.
	 */
	private GdouTeacherInteractionQuestionInfoSearchConditionModel searchModel;		//搜索条件实体类对象

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherinteractionquestioninfosearchcondition);
		init();
	}

	/**
	 * 描述：初始化
	 */
	private void init()
	{
		TitleEditText = (EditText) findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionTitleEditText);
		UserNameEditText = (EditText) findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionUserNameEditText);
		StatusButton = (Button) findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionStatusButton);
		StatusButton.setOnClickListener(this);
		
		leftButton = (Button) findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionRightButton);
		rightButton.setOnClickListener(this);
		
		searchModel = new GdouTeacherInteractionQuestionInfoSearchConditionModel();
		searchModel.setTitle("");
		searchModel.setUserName("");
		// This label is replaced by convertStatus's code before the model is returned, so the
		// caller never receives "不限" itself.
		searchModel.setStatus("不限");
	}

	/**
	 * 描述：点击事件的处理方法
	 */
	public void onClick(View v)
	{
		if (v == leftButton)
		{
			this.finish();
		}
		else if (v == rightButton)
		{
			//将模型传给上一个Activity
			validateInput();
			// setResult does not start this class; the intent only carries the extra back to
			// whichever activity started this one for result.
			Intent intent = new Intent(this, GdouTeacherInteractionQuestionInfoSearchActivity.class);
			intent.putExtra("searchModel", searchModel);
			// The caller has to match 5555 to read "searchModel"; the back button finishes without
			// setting a result, so the caller then gets RESULT_CANCELED and no data.
			setResult(5555, intent);
			finish();
		}
		else if(v == StatusButton)
		{
			Intent intent = new Intent();
			// The current label is handed to the status list, which passes it on to its adapter as
			// the preselected key.
			intent.putExtra("selectKey", StatusButton.getText().toString());
			intent.setClass(GdouTeacherInteractionQuestionInfoSearchConditionActivity.this,
					GdouTeacherInteractionQuestionInfoSearchConditionStatusActivity.class);
			// Request code 0 is never checked; onActivityResult switches only on the result code.
			startActivityForResult(intent, 0);  
		}
			
	}
	
	/**
	 * 描述：实现回调接口,这里用到处理子Activity跳转的回调函数。如果是从父Activity跳转到子Activity，
	 * 	   则返回父Activity后调用的函数就要重写onActivityResult
	 * 参数：@param requestCode	请求码
	 * 参数：@param resultCode	响应码
	 * 参数：@param data			返回的数据
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try
		{
			super.onActivityResult(requestCode, resultCode, data);
			// Only 6666 is handled; backing out of the status list gives RESULT_CANCELED with no
			// data, so no case runs and data is not read.
			switch (resultCode)
			{
				case 6666:
					String Status = (String) data.getExtras().get("Status"); 
					// The button text is the only place the chosen status is stored until search
					// is pressed.
					StatusButton.setText(Status);
					break;
			}
		}
		catch (Exception e)
		{
			// Any failure, such as a missing "Status" extra, is shown as a short toast instead of
			// ending the activity.
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 描述：验证传入信息的合法性
	 */
	private void validateInput()
	{
		// Nothing is rejected here; blank fields reach the model as empty strings after trimming.
		searchModel.setTitle(TitleEditText.getText().toString().trim());
		searchModel.setUserName(UserNameEditText.getText().toString().trim());
		searchModel.setStatus(convertStatus());
	}
	
	/**
	 * 描述：标准化问题的回答状态
	 */
	private String convertStatus()
	{
		// Maps the label: "未回答" gives "否", "已回答" gives "是", and "不限" or any other text gives "".
		// For example, choosing "已回答" in the list puts "是" into the model.
		String status
			= StatusButton.getText().toString().trim().equals("不限") ? ""
				: StatusButton.getText().toString().trim().equals("未回答") ? "否"
						: StatusButton.getText().toString().trim().equals("已回答") ? "是" : "";
		return status;
	}
}
