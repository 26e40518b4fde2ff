/*
 * Edits the search model received from the result list screen and returns it with result code
 * 5555. Entries 4 to 8 are the selectable conditions, each shown on its own button as its value,
 * or as "不限" when empty. Entries 0 to 3 hold "True" flags that decide whether four of those rows
 * are shown. Tapping a condition button sends that single entry to
 * GdouManagerSearchConditionDetailActivity, and a 1111 result writes the chosen value into the
 * model and onto the button by matching the returned key. On confirm the button labels are read
 * back into entries 4 to 8 and the sort entry is cleared before the model is returned.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;

public class GdouManagerBaomingStatSearchConditionActivity extends Activity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    /**
     * Same indexed list the list screen sends: 0 to 3 visibility flags, 4 to 8 condition values, 9
     * sort order.
     */
    private ArrayList<GdouKeyValueModel> searchModel;
    private RadioGroup group;
	private Button leftButton;
	private Button rightButton;
	/**
	 * Unlike the other four condition buttons, init changes no row visibility for this one.
	 */
	private Button PeRecruitplanNameButton;
	private Button SiteButton;
	private Button EdutypeButton;
	private Button MajorButton;
	private Button NoexamButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerbaomingstatsearchcondition);
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init()
	{
		group=(RadioGroup)this.findViewById(R.id.RadioGroup);
		group.setOnCheckedChangeListener(this);
		// Requires extras with a "searchModel" list of at least ten entries, since indices up to 9
		// are used.
		searchModel=(ArrayList<GdouKeyValueModel>)this.getIntent().getExtras().get("searchModel");
		
		leftButton=(Button)this.findViewById(R.id.GdouManagerBaomingStatSearchConditionLeftButton);
		leftButton.setOnClickListener(this);
		rightButton=(Button)this.findViewById(R.id.GdouManagerBaomingStatSearchConditionRightButton);
		rightButton.setOnClickListener(this);
		PeRecruitplanNameButton=(Button)this.findViewById(R.id.GdouManagerBaomingStatSearchConditionPeRecruitplanNameButton);
		
		PeRecruitplanNameButton.setOnClickListener(this);
		
		SiteButton=(Button)this.findViewById(R.id.GdouManagerBaomingStatSearchConditionSiteButton);
		
		SiteButton.setOnClickListener(this);
		
		EdutypeButton=(Button)this.findViewById(R.id.GdouManagerBaomingStatSearchConditionEdutypeButton);
		
		EdutypeButton.setOnClickListener(this);
		
		MajorButton=(Button)this.findViewById(R.id.GdouManagerBaomingStatSearchConditionMajorButton);
		
		MajorButton.setOnClickListener(this);
		
		NoexamButton=(Button)this.findViewById(R.id.GdouManagerBaomingStatSearchConditionNoexamButton);
		NoexamButton.setOnClickListener(this);
		LinearLayout SiteLinearLayout=(LinearLayout)this.findViewById(R.id.GdouManagerBaomingStatSearchSiteLinearLayout);
		LinearLayout EdutypeLinearLayout=(LinearLayout)this.findViewById(R.id.GdouManagerBaomingStatSearchEdutypeLinearLayout);
		LinearLayout PeMajorLinearLayout=(LinearLayout)this.findViewById(R.id.GdouManagerBaomingStatSearchPeMajorLinearLayout);
		LinearLayout NoexamLinearLayout=(LinearLayout)this.findViewById(R.id.GdouManagerBaomingStatSearchNoexamLinearLayout);
		// An empty value is shown as "不限"; convertToEmpty turns that label back into an empty
		// value on confirm, so label and value stay in step.
		PeRecruitplanNameButton.setText(searchModel.get(4).getValue().equals("") ? "不限" : searchModel.get(4).getValue());
		SiteButton.setText(searchModel.get(5).getValue().equals("")  ? "不限" : searchModel.get(5).getValue());
		EdutypeButton.setText(searchModel.get(6).getValue().equals("")  ? "不限" : searchModel.get(6).getValue());
		MajorButton.setText(searchModel.get(7).getValue().equals("")  ? "不限" : searchModel.get(7).getValue());
		NoexamButton.setText(searchModel.get(8).getValue().equals("")  ? "不限" : searchModel.get(8).getValue());
		// Only the exact, case-sensitive string "True" shows a row; any other value, including
		// empty, hides it with GONE so it takes no space.
		if (!searchModel.get(0).getValue().equals("True"))
		{
			SiteLinearLayout.setVisibility(View.GONE);
		}
		else
		{
			SiteLinearLayout.setVisibility(View.VISIBLE);
		}
		if (!searchModel.get(1).getValue().equals("True"))
		{
			EdutypeLinearLayout.setVisibility(View.GONE);
		}
		else
		{
			EdutypeLinearLayout.setVisibility(View.VISIBLE);
		}
		if (!searchModel.get(2).getValue().equals("True"))
		{
			PeMajorLinearLayout.setVisibility(View.GONE);
		}
		else
		{
			PeMajorLinearLayout.setVisibility(View.VISIBLE);
		}
		if (!searchModel.get(3).getValue().equals("True"))
		{
			NoexamLinearLayout.setVisibility(View.GONE);
		}
		else
		{
			NoexamLinearLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// The listener is removed because clearCheck() fires this callback again with checkedId
		// -1; clearing also lets the same reset button be tapped again.
		group.setOnCheckedChangeListener(null);
		this.group.clearCheck();
		switch (checkedId){
		// Resets all five conditions to empty and their buttons to "不限"; the flags in entries 0 to
		// 3 and the sort entry are left as they are.
		case R.id.radio_button1:{
			searchModel.get(4).setValue("");
			PeRecruitplanNameButton.setText("不限");
			searchModel.get(5).setValue("");
			SiteButton.setText("不限");
			searchModel.get(6).setValue("");
			EdutypeButton.setText("不限");
			searchModel.get(7).setValue("");
			MajorButton.setText("不限");
			searchModel.get(8).setValue("");
			NoexamButton.setText("不限");
			break;
		}
		}
		group.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Finishing without setResult returns no 5555 code, so the list screen keeps its previous
		// search.
		if (v==leftButton)
		{
			this.finish();
		}
		if (v==rightButton)
		{
			// Labels are copied into the model before it is packed into the result intent, so this
			// call must come first.
			this.validateInput();
			
		    Intent i=new Intent(this, GdouManagerBaomingStatSearchActivity.class);
		    i.putExtra("searchModel", searchModel);
			// 5555 is the result code the list screen's onActivityResult waits for.
			this.setResult(5555, i);
			this.finish();
		}
		// Each condition button sends only its own entry under "searchItem"; all share request
		// code 0, and the answer is routed by the returned item's key, not by the request code.
		if(v==PeRecruitplanNameButton){
			Intent i=new Intent();
			i.putExtra("searchItem", searchModel.get(4));
			i.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(i, 0); 
		}
		if(v==SiteButton){
			Intent i=new Intent();
			i.putExtra("searchItem", searchModel.get(5));
			i.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(i, 0); 
		}
		if(v==EdutypeButton){
			Intent i=new Intent();
			i.putExtra("searchItem", searchModel.get(6));
			i.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(i, 0); 
		}
		if(v==MajorButton){
			Intent i=new Intent();
			i.putExtra("searchItem", searchModel.get(7));
			i.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(i, 0); 
		}
		if(v==NoexamButton){
			Intent i=new Intent();
			i.putExtra("searchItem", searchModel.get(8));
			i.setClass(this, GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(i, 0); 
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{		
		try {			
			super.onActivityResult(requestCode, resultCode, data);
			switch(resultCode){
			case 1111:{
				// The returned key must be one of five fixed labels, and that label picks which of
				// entries 4 to 8 and which button receive the value; an unknown key changes
				// nothing.
				GdouKeyValueModel searchItem =(GdouKeyValueModel)data.getExtras().get("searchItem");
				if("招生批次".equals(searchItem.getKey())){
					searchModel.get(4).setValue(searchItem.getValue());
					PeRecruitplanNameButton.setText(searchItem.getValue());
				} else if("学习中心".equals(searchItem.getKey())){
					searchModel.get(5).setValue(searchItem.getValue());
					SiteButton.setText(searchItem.getValue());
				}else if("层次".equals(searchItem.getKey())){
					searchModel.get(6).setValue(searchItem.getValue());
					EdutypeButton.setText(searchItem.getValue());
				}else if("专业".equals(searchItem.getKey())){
					searchModel.get(7).setValue(searchItem.getValue());
					MajorButton.setText(searchItem.getValue());
				}else if ("是否面试生".equals(searchItem.getKey()))
				{
					searchModel.get(8).setValue(searchItem.getValue());
					NoexamButton.setText(searchItem.getValue());
				}
				
				break;		        
			}
			 }
		} catch (Exception e) {
			// A 1111 result with no intent, extras or item throws inside the try and is shown as a
			// short toast.
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}	
	}
	
	/**
	 * 验证
	 */
	private void validateInput() 
	{
		// The button text, not the value set in onActivityResult, is the source for entries 4 to
		// 8; for example, a button showing " 不限 " is trimmed and stored as an empty string.
		searchModel.get(4).setValue(convertToEmpty(PeRecruitplanNameButton.getText().toString().trim()));
		searchModel.get(5).setValue(convertToEmpty(SiteButton.getText().toString().trim()));
		searchModel.get(6).setValue(convertToEmpty(EdutypeButton.getText().toString().trim()));
		searchModel.get(7).setValue(convertToEmpty(MajorButton.getText().toString().trim()));
		searchModel.get(8).setValue(convertToEmpty(NoexamButton.getText().toString().trim()));
		// Clears the sort order, so a new set of conditions is searched with an empty sort value
		// until a sort button is tapped on the list screen.
		searchModel.get(9).setValue("");
	}

	/**
	 * 空值处理
	 * @param str
	 * @return
	 */
	private String convertToEmpty(String str) 
	{
		// Returns the trimmed text, or an empty string when the text is null or, once trimmed, is
		// the "不限" label.
		return str==null || str.trim().equals("不限") ? "" : str.trim();
	}
}
