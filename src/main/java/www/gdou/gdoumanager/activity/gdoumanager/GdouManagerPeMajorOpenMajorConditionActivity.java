/*
 * Lets the user pick a grade and a level for the open-major list and sends them back to the
 * caller. Each choice button starts a detail screen with its searchModel entry. The picked item
 * comes back with result code 1111, and its key decides which slot and which button text it
 * updates. On confirm, the button texts rather than the stored values are read back into
 * searchModel, the no-limit text is turned into an empty string, and the list is returned with
 * result code 5555.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;

/**
 * 体育教育专业—开设专业—查询
 */
public class GdouManagerPeMajorOpenMajorConditionActivity extends Activity implements View.OnClickListener{
	private Button leftButton;
	private Button rightButton;
	private Button GradeButton;
	private Button EdutypeButton;
	/**
	 * Index 0 holds grade and index 1 holds level; the keys set in init are the ones
	 * onActivityResult compares against.
	 */
	private ArrayList<GdouKeyValueModel> searchModel;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerpemajoropenmajorcondition);	
		this.init();
	}
	
	private void init(){
		//初始化左按钮
		this.leftButton = (Button)this.findViewById(R.id.GdouManagerPeMajorOpenMajorConditionLeftButton);
		this.leftButton.setOnClickListener(this);
		
		//初始化右按钮
		this.rightButton = (Button)this.findViewById(R.id.GdouManagerPeMajorOpenMajorConditionRightButton);
		this.rightButton.setOnClickListener(this);
		
		//初始化级别按钮
		this.GradeButton = (Button)this.findViewById(R.id.GdouManagerPeMajorOpenMajorConditionGradeButton);
		this.GradeButton.setOnClickListener(this);
		
		//初始化层次按钮
		this.EdutypeButton = (Button)this.findViewById(R.id.GdouManagerPeMajorOpenMajorConditionEdutypeButton);
		this.EdutypeButton.setOnClickListener(this);
		
		//初始化搜索条件
		this.searchModel = new ArrayList<GdouKeyValueModel>();
		{
			GdouKeyValueModel model = new GdouKeyValueModel();
			model.setKey("年级");
			this.searchModel.add(model);
		}
		{
			GdouKeyValueModel model = new GdouKeyValueModel();
			model.setKey("层次");
			this.searchModel.add(model);
		}		
	}	
	
	@Override
	public void onClick(View v) {
		if(v == this.leftButton){
			this.finish();
		}else if(v == this.rightButton){	
			// Must run before putExtra so that the returned list holds the cleaned button texts.
			this.validateInput();		
			// setResult delivers this intent to the caller's onActivityResult whatever class is
			// set on it.
			Intent intent = new Intent(this, GdouManagerPeMajorOpenMajorActivity.class);
    		intent.putExtra("searchModel", searchModel);    		
    		// 5555 is the code the list screen's onActivityResult switches on.
    		this.setResult(5555, intent);	
    		this.finish();
		}else if(v == this.GradeButton){
			Intent intent = new Intent();
    		intent.putExtra("searchItem", this.searchModel.get(0));  // searchModel的第0位置存放年级，1为层次
    		intent.setClass(GdouManagerPeMajorOpenMajorConditionActivity.this, GdouManagerSearchConditionDetailActivity.class);
    		this.startActivityForResult(intent, 0);
		}else if(v == this.EdutypeButton){
			Intent intent = new Intent();
    		intent.putExtra("searchItem", this.searchModel.get(1));
    		intent.setClass(GdouManagerPeMajorOpenMajorConditionActivity.this, GdouManagerSearchConditionDetailActivity.class);
    		this.startActivityForResult(intent, 0);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			super.onActivityResult(requestCode, resultCode, data);
			switch(resultCode){
			case 1111:
				// An item whose key is neither of the two known keys changes nothing.
				GdouKeyValueModel viewItem = (GdouKeyValueModel)data.getExtras().get("searchItem");
				if("年级".equals(viewItem.getKey())){
					this.searchModel.get(0).setValue(viewItem.getValue());
					this.GradeButton.setText(viewItem.getValue());
				}else if("层次".equals(viewItem.getKey())){
					this.searchModel.get(1).setValue(viewItem.getValue());
					this.EdutypeButton.setText(viewItem.getValue());
				}
				break;
			}
		}catch(Exception err){
			Toast.makeText(this.getApplicationContext(), err.getMessage(), Toast.LENGTH_SHORT).show();			
		}
	}
	/**
     * 数据验证，设置当搜索条件为1.“不限”或null 则为“”
     * 2.把String两端的空格去掉
     */
	private void validateInput(){		
		// Example: a button showing " 不限 " yields an empty value, and one showing " X " yields
		// "X".
		this.searchModel.get(0).setValue(this.convertToEmpty(this.GradeButton.getText().toString().trim()));
		this.searchModel.get(1).setValue(this.convertToEmpty(this.EdutypeButton.getText().toString().trim()));
	}	
    /**
     * 如果是“不限”或null 则为“”
     */
    private String convertToEmpty(String text){
    	if(text == null || text.trim().equals("不限"))
    		return "";
    	return text.trim();
    }
}
