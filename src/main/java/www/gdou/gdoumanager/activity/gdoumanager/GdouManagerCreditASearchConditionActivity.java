/*
 * Collects search criteria for credit records and returns them to the screen that started it.
 * Three text fields and five picker buttons feed a list of eight key/value pairs with fixed
 * indexes 0 to 7. Each picker opens GdouManagerSearchConditionDetailActivity with its own entry.
 * When that screen answers with result code 1111, onActivityResult writes the chosen value into
 * the list and onto the button. The search button copies every field and button text into the
 * list, hands the list back under result code 5555 and closes.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;

public class GdouManagerCreditASearchConditionActivity extends Activity implements View.OnClickListener{
	private Button leftButton;
	private Button rightButton;
	private EditText codeEditText;
	private EditText feePercreditEditText;
	private EditText oweFeeLimitEditText;
	private Button peRecruitPlanButton;
	private Button peSiteButton;
	private Button peEdutypeButton;
	private Button peMajorButton;
	private Button peFeeLevelButton;
	/**
	 * onClick, onActivityResult and validateInput all reach entries by index: 0 to 2 are filled
	 * from the three EditTexts, and 3 to 7 from the five picker buttons in their declared order.
	 * Inserting or reordering entries in init shifts every one of those indexes.
	 */
	private ArrayList<GdouKeyValueModel> searchModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagercreditasearchcondition);
		this.init();
	}
	private void init() {
		leftButton=(Button)this.findViewById(R.id.GdouManagerCreditASearchConditionLeftButton);
		leftButton.setOnClickListener(this);
		rightButton=(Button)this.findViewById(R.id.GdouManagerCreditASearchConditionRightButton);
		rightButton.setOnClickListener(this);
		codeEditText=(EditText)this.findViewById(R.id.GdouManagerCreditASearchConditionCodeEditText);
		feePercreditEditText=(EditText)this.findViewById(R.id.GdouManagerCreditASearchConditionFeePercreditEditText);
		oweFeeLimitEditText=(EditText)this.findViewById(R.id.GdouManagerCreditASearchConditionOweFeeLimitEditText);
		
		peRecruitPlanButton=(Button)this.findViewById(R.id.GdouManagerCreditASearchConditionPeRecruitPlanButton);
		peRecruitPlanButton.setOnClickListener(this);
		peSiteButton=(Button)this.findViewById(R.id.GdouManagerCreditASearchConditionPeSiteButton);
		peSiteButton.setOnClickListener(this);
		peEdutypeButton=(Button)this.findViewById(R.id.GdouManagerCreditASearchConditionPeEdutypeButton);
		peEdutypeButton.setOnClickListener(this);
		peMajorButton=(Button)this.findViewById(R.id.GdouManagerCreditASearchConditionPeMajorButton);
		peMajorButton.setOnClickListener(this);
		peFeeLevelButton=(Button)this.findViewById(R.id.GdouManagerCreditASearchConditionPeFeeLevelButton);
		peFeeLevelButton.setOnClickListener(this);
		
		// The keys set here are the same literals onActivityResult compares against. A key changed
		// here must also be changed there, or picker results for that key are ignored.
		searchModel=new ArrayList<GdouKeyValueModel>();
		GdouKeyValueModel model0=new GdouKeyValueModel();
		model0.setKey("编码");
		searchModel.add(model0);
		
		GdouKeyValueModel model1=new GdouKeyValueModel();
		model1.setKey("每学分费用");
		searchModel.add(model1);
		
		GdouKeyValueModel model2=new GdouKeyValueModel();
		model2.setKey("允许欠费额");
		searchModel.add(model2);
		
		GdouKeyValueModel model3=new GdouKeyValueModel();
		model3.setKey("招生批次");
		searchModel.add(model3);
		
		GdouKeyValueModel model4=new GdouKeyValueModel();
		model4.setKey("学习中心");
		searchModel.add(model4);
		
		GdouKeyValueModel model5=new GdouKeyValueModel();
		model5.setKey("层次");
		searchModel.add(model5);
		
		GdouKeyValueModel model6=new GdouKeyValueModel();
		model6.setKey("专业");
		searchModel.add(model6);
		
		GdouKeyValueModel model7=new GdouKeyValueModel();
		model7.setKey("收费标准");
		searchModel.add(model7);
		
		
	}
	@Override
	public void onClick(View v) {
		if(v==leftButton){
			this.finish();
		}else if(v==rightButton){
			//搜索事件
			this.validateInput();
			// validateInput runs first so the list carries the current text of every field. The
			// target class in this Intent is never launched, because setResult only delivers the
			// Intent as data to the caller's onActivityResult, under code 5555.
			Intent intent=new Intent(this, GdouManagerPeStudentInfoSearchActivity.class);
			intent.putExtra("searchModel", this.searchModel);
			this.setResult(5555, intent);
			this.finish();
			
		}else if(v==peRecruitPlanButton){
			//跳转至批次
			Intent intent=new Intent();
			// Each picker passes its own list entry, index 3 here, and all five use request code
			// 0. The reply is told apart by the key of the returned item, not by the request code.
			intent.putExtra("searchItem", this.searchModel.get(3));
			intent.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(intent, 0);
		}else if(v==peSiteButton){
			//跳转至学习中心
			Intent intent=new Intent();
			intent.putExtra("searchItem", this.searchModel.get(4));
			intent.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(intent, 0);
		}else if(v==peEdutypeButton){
			//跳转至层次
			Intent intent=new Intent();
			intent.putExtra("searchItem", this.searchModel.get(5));
			intent.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(intent, 0);
		}else if(v==peMajorButton){
			//跳转至专业
			Intent intent=new Intent();
			intent.putExtra("searchItem", this.searchModel.get(6));
			intent.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(intent, 0);
		}else if(v==peFeeLevelButton){
			//跳转至收费标准
			Intent intent=new Intent();
			intent.putExtra("searchItem", this.searchModel.get(7));
			intent.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(intent, 0);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			super.onActivityResult(requestCode, resultCode, data);
			// Only result code 1111 is handled. A picker closed with the back key returns
			// RESULT_CANCELED (0), falls to default and leaves the list and buttons unchanged.
			switch (resultCode) { 
			case 1111:
				//更新searchcondition和界面
				Bundle extras=data.getExtras();
				// The returned item is matched by its key text, and at most one branch matches
				// because the keys are distinct. If the picker returns 1111 without extras, extras
				// is null and the catch below shows the exception message as a toast.
				GdouKeyValueModel gdouKeyValueModel=(GdouKeyValueModel)extras.get("searchItem");
				if("招生批次".equals(gdouKeyValueModel.getKey())){
					//要更新批次
					this.searchModel.get(3).setValue(gdouKeyValueModel.getValue());
					// The button text is set as well as the value because validateInput rereads
					// every picker value from its button text on submit.
					peRecruitPlanButton.setText(gdouKeyValueModel.getValue());
				}
				if("学习中心".equals(gdouKeyValueModel.getKey())){
					//要更新学习中心
					this.searchModel.get(4).setValue(gdouKeyValueModel.getValue());
					peSiteButton.setText(gdouKeyValueModel.getValue());
					break;
				}
				if("层次".equals(gdouKeyValueModel.getKey())){
					//要更新层次
					this.searchModel.get(5).setValue(gdouKeyValueModel.getValue());
					peEdutypeButton.setText(gdouKeyValueModel.getValue());
					break;
				}
				if("专业".equals(gdouKeyValueModel.getKey())){
					//要更新专业
					this.searchModel.get(6).setValue(gdouKeyValueModel.getValue());
					peMajorButton.setText(gdouKeyValueModel.getValue());
					break;
				}
				if("收费标准".equals(gdouKeyValueModel.getKey())){
					//要更新收费标准
					this.searchModel.get(7).setValue(gdouKeyValueModel.getValue());
					peFeeLevelButton.setText(gdouKeyValueModel.getValue());
				}
				break;
			default:  
				break;  
			}		
		}catch (Exception e) {
			Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
	}

	/**
	 * Overwrites all eight values from what is on screen, so the button text, not what
	 * onActivityResult stored, is what gets sent. Each value passes through convertToEmpty; for
	 * example, a site button still showing 不限 yields an empty value.
	 */
	private void validateInput() {
		this.searchModel.get(0).setValue(convertToEmpty(this.codeEditText.getText().toString().trim()));
		this.searchModel.get(1).setValue(convertToEmpty(this.feePercreditEditText.getText().toString().trim()));
		this.searchModel.get(2).setValue(convertToEmpty(this.oweFeeLimitEditText.getText().toString().trim()));
		this.searchModel.get(3).setValue(convertToEmpty(this.peRecruitPlanButton.getText().toString().trim()));
		this.searchModel.get(4).setValue(convertToEmpty(this.peSiteButton.getText().toString().trim()));
		this.searchModel.get(5).setValue(convertToEmpty(this.peEdutypeButton.getText().toString().trim()));
		this.searchModel.get(6).setValue(convertToEmpty(this.peMajorButton.getText().toString().trim()));
		this.searchModel.get(7).setValue(convertToEmpty(this.peFeeLevelButton.getText().toString().trim()));
	}
	/**
	 * Trims the input and maps null or the text 不限 to an empty string: "  12 " becomes "12" and "
	 * 不限 " becomes "".
	 */
	private String convertToEmpty(String str){
		if(str==null || str.trim().equals("不限")){
			return "";
		}else{
			return str.trim();
		}
	}
}
