/*
 * Collects search conditions and returns them to the caller as an eight-entry key/value list. The
 * name comes from a text field. Each of the other seven comes from a button that opens
 * GdouManagerSearchConditionDetailActivity with the matching entry; on result code 1111 the chosen
 * value is written back to that entry and to the button text. On confirm, validateInput reads the
 * text field and every button text into the list, turning 不限 into an empty string. The list is
 * then set as the result with code 5555 and the screen closes.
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

public class GdouManagerPeTchProgramSearchConditionActivity extends Activity implements View.OnClickListener{
	
	private Button leftButton;
	private Button rightButton;
	
	private EditText nameEditText;
	
	private Button peGradeButton;
	
	private Button peEdutypeButton;
	
	private Button peMajorButton;
	
	private Button flagMajorTypeButton;
	
	private Button flagUniteAButton;
	
	private Button flagUniteBButton;
	
	private Button flagUniteCButton;
	
	/**
	 * Same keys and order as the list screen's own list, index 0 to 7. That screen puts values
	 * into its URL by index, so the two orders have to stay the same.
	 */
	private ArrayList<GdouKeyValueModel> searchModel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagerpetchprogramsearchcondition);
		
		init();
	}
	
	/**
	 * Connects both title buttons and the seven condition buttons to onClick, then builds
	 * searchModel with keys only.
	 */
	private void init(){
		
		this.leftButton=(Button)this.findViewById(R.id.GdouManagerPeTchProgramSearchConditionLeftButton);
		this.leftButton.setOnClickListener(this);
		this.rightButton=(Button)this.findViewById(R.id.GdouManagerPeTchProgramSearchConditionRightButton);
		this.rightButton.setOnClickListener(this);
		
		nameEditText=(EditText)this.findViewById(R.id.GdouManagerPeTchProgramSearchConditionTrueNameEditText);
		
		peGradeButton=(Button)this.findViewById(R.id.GdouManagerPeTchProgramSearchConditionPeGradeButton);
		peGradeButton.setOnClickListener(this);
		
		peEdutypeButton=(Button)this.findViewById(R.id.GdouManagerPeTchProgramSearchConditionPeEdutypeButton);
		peEdutypeButton.setOnClickListener(this);
		
		peMajorButton=(Button)this.findViewById(R.id.GdouManagerPeTchProgramSearchConditionPeMajorButton);
		peMajorButton.setOnClickListener(this);
		
		flagMajorTypeButton=(Button)this.findViewById(R.id.GdouManagerPeTchProgramSearchConditionFlagMajorTypeButton);
		flagMajorTypeButton.setOnClickListener(this);
		
		flagUniteAButton=(Button)this.findViewById(R.id.GdouManagerPeTchProgramSearchConditionFlagUniteAButton);
		flagUniteAButton.setOnClickListener(this);
		
		flagUniteBButton=(Button)this.findViewById(R.id.GdouManagerPeTchProgramSearchConditionFlagUniteBButton);
		flagUniteBButton.setOnClickListener(this);
		
		flagUniteCButton=(Button)this.findViewById(R.id.GdouManagerPeTchProgramSearchConditionFlagUniteCButton);
		flagUniteCButton.setOnClickListener(this);
		
		searchModel=new ArrayList<GdouKeyValueModel>();
		GdouKeyValueModel searchName=new GdouKeyValueModel();
		searchName.setKey("名称");
		searchModel.add(searchName);
		GdouKeyValueModel searchGrade=new GdouKeyValueModel();
		searchGrade.setKey("年级");
		searchModel.add(searchGrade);
		GdouKeyValueModel searchPeEduType=new GdouKeyValueModel();
		searchPeEduType.setKey("层次");
		searchModel.add(searchPeEduType);
		GdouKeyValueModel searchPeMajor=new GdouKeyValueModel();
		searchPeMajor.setKey("专业");
		searchModel.add(searchPeMajor);
		GdouKeyValueModel searchMajorType=new GdouKeyValueModel();
		searchMajorType.setKey("专业备注");
		searchModel.add(searchMajorType);
		GdouKeyValueModel searchUniteAExamEduSubName=new GdouKeyValueModel();
		searchUniteAExamEduSubName.setKey("统考科目A");
		searchModel.add(searchUniteAExamEduSubName);
		GdouKeyValueModel searchUniteBExamEduSubName=new GdouKeyValueModel();
		searchUniteBExamEduSubName.setKey("统考科目B");
		searchModel.add(searchUniteBExamEduSubName);
		GdouKeyValueModel searchUniteCExamEduSubName=new GdouKeyValueModel();
		searchUniteCExamEduSubName.setKey("统考科目C");
		searchModel.add(searchUniteCExamEduSubName);
	}

	@Override
	public void onClick(View v) {
		// Back closes without setting a result, so the list screen keeps its current conditions.
		if(v==leftButton){
			this.finish();
		}else if(v==rightButton){
			// Reads the widgets at this point, so the text showing on each button is what gets
			// sent, whatever onActivityResult stored earlier.
			validateInput();
			Intent intent= new Intent(this,GdouManagerPeStudentInfoSearchActivity.class);
			intent.putExtra("searchModel", searchModel);
			// The list screen acts only on result code 5555 and reads the list under the extras
			// key "searchModel".
			this.setResult(5555,intent);
			this.finish();
		}else if(v==peGradeButton){
			Intent intent= new Intent();
			// Each condition button sends its own entry, index 1 to 7. Every button uses request
			// code 0, so the returned item is matched by its key, not by request code.
			intent.putExtra("searchItem", searchModel.get(1));
			intent.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}else if(v==peEdutypeButton){
			Intent intent= new Intent();
			intent.putExtra("searchItem", searchModel.get(2));
			intent.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}else if(v==peMajorButton){
			Intent intent= new Intent();
			intent.putExtra("searchItem", searchModel.get(3));
			intent.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}else if(v==flagMajorTypeButton){
			Intent intent= new Intent();
			intent.putExtra("searchItem", searchModel.get(4));
			intent.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}else if(v==flagUniteAButton){
			Intent intent= new Intent();
			intent.putExtra("searchItem", searchModel.get(5));
			intent.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}else if(v==flagUniteBButton){
			Intent intent= new Intent();
			intent.putExtra("searchItem", searchModel.get(6));
			intent.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}else if(v==flagUniteCButton){
			Intent intent= new Intent();
			intent.putExtra("searchItem", searchModel.get(7));
			intent.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			switch (resultCode) {
			// Only 1111 is handled. Any other result code, such as the cancel code from backing
			// out, leaves the conditions unchanged.
			case 1111:
				GdouKeyValueModel searchItem=(GdouKeyValueModel)data.getExtras().get("searchItem");
				// The returned key selects the entry and the button; a key that matches none of
				// the seven changes nothing. Example: an item keyed 年级 with value 2012 sets entry
				// 1 and the grade button text to 2012.
				if("年级".equals(searchItem.getKey())){
					searchModel.get(1).setValue(searchItem.getValue());
					peGradeButton.setText(searchItem.getValue());
				}
				if("层次".equals(searchItem.getKey())){
					searchModel.get(2).setValue(searchItem.getValue());
					peEdutypeButton.setText(searchItem.getValue());
				}
				if("专业".equals(searchItem.getKey())){
					searchModel.get(3).setValue(searchItem.getValue());
					peMajorButton.setText(searchItem.getValue());
				}
				if("专业备注".equals(searchItem.getKey())){
					searchModel.get(4).setValue(searchItem.getValue());
					flagMajorTypeButton.setText(searchItem.getValue());
				}
				if("统考科目A".equals(searchItem.getKey())){
					searchModel.get(5).setValue(searchItem.getValue());
					flagUniteAButton.setText(searchItem.getValue());
				}
				if("统考科目B".equals(searchItem.getKey())){
					searchModel.get(6).setValue(searchItem.getValue());
					flagUniteBButton.setText(searchItem.getValue());
				}
				if("统考科目C".equals(searchItem.getKey())){
					searchModel.get(7).setValue(searchItem.getValue());
					flagUniteCButton.setText(searchItem.getValue());
				}
				break;
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Copies all eight widget values into searchModel and overwrites any values set earlier. An
	 * empty name field gives an empty value.
	 */
	private void validateInput(){
		searchModel.get(0).setValue(convertToEmpty(nameEditText.getText().toString().trim()));
		searchModel.get(1).setValue(convertToEmpty(peGradeButton.getText().toString().trim()));
		searchModel.get(2).setValue(convertToEmpty(peEdutypeButton.getText().toString().trim()));
		searchModel.get(3).setValue(convertToEmpty(peMajorButton.getText().toString().trim()));
		searchModel.get(4).setValue(convertToEmpty(flagMajorTypeButton.getText().toString().trim()));
		searchModel.get(5).setValue(convertToEmpty(flagUniteAButton.getText().toString().trim()));
		searchModel.get(6).setValue(convertToEmpty(flagUniteBButton.getText().toString().trim()));
		searchModel.get(7).setValue(convertToEmpty(flagUniteCButton.getText().toString().trim()));
	}
	
	/**
	 * Maps the 不限 choice and null to an empty string so that condition is sent empty; any other
	 * text is trimmed. Example: " 2012 " becomes "2012", and "不限" becomes "".
	 */
	private String convertToEmpty(String str){
		if(str==null || str.trim().equals("不限")){
			return "";
		}else{
			return str.trim();
		}
	}
}
