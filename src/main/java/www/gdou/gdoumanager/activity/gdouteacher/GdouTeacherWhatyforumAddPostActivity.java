/*
 * Composes a new forum post for the board id passed in the starting Intent and submits it in the
 * background. The send button validates title and content, shows a progress dialog, disables
 * itself and runs AsyncTaskHelper. The task builds the post in the shared item field and sends it
 * through the engine. On a returned id other than "-1", onPostExecute fills item's display fields,
 * hands it back as result code 1111 under "item" and finishes. Otherwise a toast appears and the
 * button works again.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.ProgressDialogHelper;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherWhatyforumAddPostEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumAddPostEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

/// <summary>
/// 论坛发新贴控制器类
/// </summary>
public class GdouTeacherWhatyforumAddPostActivity extends Activity implements View.OnClickListener {
	/** 论坛发新贴接口 */
	private IGdouTeacherWhatyforumAddPostEngine engine;
	/** ProgressDialog动画 */
	private ProgressDialogHelper progressDialogHelper;
	/** 左侧返回按钮 */
	private ImageButton leftButton;
	/** 发贴按钮 */
	private Button rightButton;
	/** 标题输入框 */
	private EditText titleEditText;
	/** 内容输入框 */
	private EditText detailEditText;
	/** 论坛版块ID */
	private String boardid;
	/** 返回贴子实体类*/
	private GdouTeacherWhatyforumBoardIndexModel item;
	
	/**
	 * 加载
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdouteacherwhatyforumaddpost);
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		try{
			// Any exception in setup, including absent extras, is shown as a toast, and fields
			// assigned after the failing step stay null.
			boardid=this.getIntent().getExtras().getString("BoardId");
			titleEditText=(EditText)this.findViewById(R.id.GdouTeacherWhatyforumAddPostTitleEditText);
			detailEditText=(EditText)this.findViewById(R.id.GdouTeacherWhatyforumAddPostDetailEditText);
			leftButton = (ImageButton) this.findViewById(R.id.GdouTeacherWhatyforumAddPostLeftImageButton);
			leftButton.setOnClickListener(this);
			rightButton=(Button)this.findViewById(R.id.GdouTeacherWhatyforumAddPostRightButton);
			rightButton.setOnClickListener(this);
			engine=new GdouTeacherWhatyforumAddPostEngineImpl(this);
			progressDialogHelper=new ProgressDialogHelper(this);
		}catch(Exception e){
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 发贴事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		if(v==leftButton){
			progressDialogHelper.dismiss();
			this.finish();
		}else if(v==rightButton){
			if(validInput()==true){
				progressDialogHelper.show("正在发表新贴，请稍后...");
				// Disabling the button blocks a second submission until onPostExecute re-enables
				// it.
				rightButton.setEnabled(false);
				new AsyncTaskHelper().execute();
			}
		}
	}
	
	/**
	 * 验证输入数据
	 * @return
	 */
	private boolean validInput() {
		// Rules are checked in order and only the first failure's toast shows: trimmed title
		// non-empty and at most 50 chars, then trimmed content non-empty and at most 500. A
		// 51-char title is rejected before the content is read. userName and passWord hold the
		// title and content text.
		boolean validFlag=false;
		String userName = titleEditText.getText().toString().trim();
		if(userName==null || userName.equals("")){
			Toast.makeText(getApplicationContext(), "标题不能为空", Toast.LENGTH_SHORT).show();
		}else{
			if(userName.length()>50){
				Toast.makeText(getApplicationContext(), "标题不能多于50个字！", Toast.LENGTH_SHORT).show();
			}else{
				String passWord = detailEditText.getText().toString().trim();
				if(passWord==null || passWord.equals("")){
					Toast.makeText(getApplicationContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
				}else{
					if(passWord.length()>500){
						Toast.makeText(getApplicationContext(), "内容不能多于500个字！", Toast.LENGTH_SHORT).show();
					}else{
						validFlag=true;
					}
				}
			}
		}  
	    return validFlag;        
	 }   
	
	/**
	 * 释放资源
	 */
	@Override
	protected void onDestroy() {
		// The progress dialog is dismissed whenever the activity is destroyed.
		progressDialogHelper.dismiss();
		super.onDestroy();
	}
	
	/// <summary>
	/// 异步操作加载数据
	/// </summary>
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		/**
		 * 在后台线程池中执行
		 */
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = false;
			try {
				// After a one-second pause, the trimmed title and content are read again from the
				// edit texts. item is a field so onPostExecute can complete and return the same
				// object.
				Thread.sleep(1000);
				GdouManagerApplication application=(GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel=application.getEngine().getActiveUser();
				String urlTemp = GdouTeacherWhatyforumAddPostActivity.this.getString(R.string.GdouTeacherWhatyforumAddPost);
				String userName=getString(R.string.AuthenticationUserName);
				String passWord=getString(R.string.AuthenticationPassWord);
				item=new GdouTeacherWhatyforumBoardIndexModel();
				item.setLoginId(configModel.getLoginId());
				item.setBoardid(boardid);
				item.setTitle(titleEditText.getText().toString().trim());
				item.setDetail(detailEditText.getText().toString().trim());
				item.setFrom("发自:Android客户端");
				// The engine returns the new post id, which results[1] carries; on failure it
				// carries the exception message instead.
				String ID=engine.insert(urlTemp,userName,passWord,item);
				results[0] = true;
				results[1] = ID;
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		/**
		 * 在UI线程中执行
		 */
		@Override
		protected void onPostExecute(Object[] results) {
			try {
				progressDialogHelper.hide();
				// The button is re-enabled before the outcome is checked, so every outcome allows
				// another attempt.
				rightButton.setEnabled(true);
				// 如果成功
				if (results[0] == Boolean.valueOf(true)) {
					String ID=(String)results[1];
					// An id of "-1" counts as a rejected post and only shows the failure toast.
					if(!ID.equals("-1")){
						Toast.makeText(getApplicationContext(), "发送成功！", Toast.LENGTH_SHORT).show();
						// If the activity is already finishing, only the success toast appears and
						// no result is returned.
						if(!GdouTeacherWhatyforumAddPostActivity.this.isFinishing()){
							// 设置格式
							Date date = new Date();
							// Letters outside A–Z are literal in SimpleDateFormat, so 14:05
							// formats as "今天  14:05".
							SimpleDateFormat simpleDateFormat=new SimpleDateFormat("今天  HH:mm");   
							String dateFormat = simpleDateFormat.format(date); 
							// 赋值
							item.setId(ID);
							item.setIstop("0");
							item.setFace("http://www.school.example:8080/images/icon1.gif");
							item.setNickname("我");
							item.setPosttime(dateFormat);
							item.setLastpostnickname("---");
							item.setLasttime("---");
							item.setClick("0");
							item.setRenum("0");
							progressDialogHelper.dismiss();		
						    Intent intent=new Intent(GdouTeacherWhatyforumAddPostActivity.this,GdouTeacherWhatyforumBoardGetTopicActivity.class);
						    intent.putExtra("item", item);
						    // The caller receives result code 1111 with the filled item under
						    // "item".
						    GdouTeacherWhatyforumAddPostActivity.this.setResult(1111, intent);
							GdouTeacherWhatyforumAddPostActivity.this.finish();
						}
					}else{
						Toast.makeText(getApplicationContext(), "发送失败！", Toast.LENGTH_SHORT).show();
					}
				} else {
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Exceptions while handling the result, such as a null id, are reported as a
				// toast.
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
