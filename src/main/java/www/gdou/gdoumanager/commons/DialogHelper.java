/*
 * Custom dialog that shows its own layout with a title, body text, an image and OK/Cancel buttons,
 * and sends both button clicks to the owning activity. The view fields are filled only in
 * onCreate. Because of that, setImageView, setTitle, setText, the button getters and
 * hideButtons/showButtons must wait until the dialog has been shown or created.
 */
package www.gdou.gdoumanager.commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import www.gdou.gdoumanager.activity.R;

public class DialogHelper extends AlertDialog {
	//Button
	private Button OKButton;
	private Button CancelButton;
	//TextView
	private TextView titleTextView;			//标题
	private TextView textTextView;			//正文
	//ImageView
	private ImageView imageView;			//image
	//Activity
	private Activity activity;
	
	// 设置图片
	public void setImageView(int resourceId){
		this.imageView.setBackgroundResource(resourceId);
	}
	
	//设置标题
	public void setTitle(String title) {
		this.titleTextView.setText(title);
	}
	
	//设置正文
	public void setText(String text) {
		this.textTextView.setText(text);
	}
	
	//获取OK按钮对象
	public Button getOKButton(){
		return this.OKButton;
	}
	
	//获取Cancel按钮对象
	public Button getCancelButton(){
		return this.CancelButton;
	}

	
	/**
	 * The activity is kept so onCreate can register it as the click listener, so it must implement
	 * View.OnClickListener or the cast there fails.
	 */
	public DialogHelper(Activity context) {
		super(context);
		this.activity = context;
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialoghelper);

		this.OKButton = (Button)findViewById(R.id.DialogHelper_OKButton);
		this.CancelButton = (Button)findViewById(R.id.DialogHelper_CancelButton);
		this.titleTextView = (TextView)findViewById(R.id.DialogHelper_titleTextView);
		this.textTextView = (TextView)findViewById(R.id.DialogHelper_textTextView);
		this.imageView = (ImageView)findViewById(R.id.DialogHelper_imageView);
		// Both buttons share one listener, so the activity tells them apart by view id.
		this.OKButton.setOnClickListener((View.OnClickListener)this.activity);
		this.CancelButton.setOnClickListener((View.OnClickListener)this.activity);	
	}
	
	//隐藏按钮
	public void hideButtons(){
		// INVISIBLE keeps the buttons' space in the layout, so the dialog does not change size.
		OKButton.setVisibility(View.INVISIBLE);
		CancelButton.setVisibility(View.INVISIBLE);
	}
	
	//显示按钮
	public void showButtons(){
		OKButton.setVisibility(View.VISIBLE);
		CancelButton.setVisibility(View.VISIBLE);
	}
}
