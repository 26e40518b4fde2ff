/*
 * Lets the user edit the recruitment-status search conditions received in the intent's searchModel
 * list, then hands the edited list back with result code 5555. Positions 4 to 9 are six editable
 * conditions, each shown on its own button, with 不限 standing for an empty value. Positions 0 to 3
 * are flags that show or hide four condition rows. A condition button opens
 * GdouManagerSearchConditionDetailActivity with its item, and the chosen value comes back with
 * code 1111 and is matched to its position by key. On confirm, validateInput rebuilds positions 4
 * to 9 from the button texts and clears position 10 before the list is returned.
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

public class GdouManagerRecruitStatusSearchConditionActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
	/**
	 * Radio group whose radio_button1 resets all six conditions to 不限.
	 */
	private RadioGroup group;	
	/**
	 * Positions 4 to 9 mirror the six condition buttons, and validateInput copies the button texts
	 * back into them before returning.
	 */
	private ArrayList<GdouKeyValueModel> searchModel;
	private Button leftButton,rightButton,PeRecruitplanNameButton,SiteButton,EdutypeButton,MajorButton,NoexamButton,MatriculateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdoumanagerrecruitstatussearchcondition);
        init();
    }

	private void init()
	{
		group=(RadioGroup) this.findViewById(R.id.RadioGroup);
		group.setOnCheckedChangeListener(this);
		// 获得携带过来的参数
		searchModel=(ArrayList<GdouKeyValueModel>)this.getIntent().getExtras().get("searchModel");

		leftButton=(Button) this.findViewById(R.id.GdouManagerRecruitStatusSearchConditionLeftButton);
		leftButton.setOnClickListener(this);
		rightButton=(Button) this.findViewById(R.id.GdouManagerRecruitStatusSearchConditionRightButton);
		rightButton.setOnClickListener(this);

		PeRecruitplanNameButton=(Button) this.findViewById(R.id.GdouManagerRecruitStatusSearchConditionPeRecruitplanNameButton);
		PeRecruitplanNameButton.setOnClickListener(this);
		SiteButton=(Button) this.findViewById(R.id.GdouManagerRecruitStatusSearchConditionSiteButton);
		SiteButton.setOnClickListener(this);
		EdutypeButton=(Button) this.findViewById(R.id.GdouManagerRecruitStatusSearchConditionEdutypeButton);
		EdutypeButton.setOnClickListener(this);
		MajorButton=(Button) this.findViewById(R.id.GdouManagerRecruitStatusSearchConditionMajorButton);
		MajorButton.setOnClickListener(this);
		NoexamButton=(Button) this.findViewById(R.id.GdouManagerRecruitStatusSearchConditionNoexamButton);
		NoexamButton.setOnClickListener(this);
		MatriculateButton=(Button) this.findViewById(R.id.GdouManagerRecruitStatusSearchConditionMatriculateButton);
		MatriculateButton.setOnClickListener(this);
		
		LinearLayout SiteLinearLayout=(LinearLayout) findViewById(R.id.GdouManagerRecruitStatusSearchSiteLinearLayout);
		LinearLayout EdutypeLinearLayout=(LinearLayout) findViewById(R.id.GdouManagerRecruitStatusSearchEdutypeLinearLayout);
		LinearLayout PeMajorLinearLayout=(LinearLayout) findViewById(R.id.GdouManagerRecruitStatusSearchPeMajorLinearLayout);
		LinearLayout NoexamLinearLayout=(LinearLayout) findViewById(R.id.GdouManagerRecruitStatusSearchNoexamLinearLayout);
		
		// An empty value is shown as 不限; convertToEmpty turns that text back into an empty string
		// on confirm.
		PeRecruitplanNameButton.setText(searchModel.get(4).getValue().equals("")?"不限":searchModel.get(4).getValue());
		SiteButton.setText(searchModel.get(5).getValue().equals("")?"不限":searchModel.get(5).getValue());
		EdutypeButton.setText(searchModel.get(6).getValue().equals("")?"不限":searchModel.get(6).getValue());
		MajorButton.setText(searchModel.get(7).getValue().equals("")?"不限":searchModel.get(7).getValue());
		NoexamButton.setText(searchModel.get(8).getValue().equals("")?"不限":searchModel.get(8).getValue());
		MatriculateButton.setText(searchModel.get(9).getValue().equals("")?"不限":searchModel.get(9).getValue());

		// Only the exact string True shows a row; any other value, including lower-case true,
		// hides it. Positions 0 to 3 control the Site, Edutype, PeMajor and Noexam rows in turn.
		if(searchModel.get(0).getValue().equals("True")==false)
			SiteLinearLayout.setVisibility(View.GONE);
		else
			SiteLinearLayout.setVisibility(View.VISIBLE);
		if(searchModel.get(1).getValue().equals("True")==false)
			EdutypeLinearLayout.setVisibility(View.GONE);
		else
			EdutypeLinearLayout.setVisibility(View.VISIBLE);
		if(searchModel.get(2).getValue().equals("True")==false)
			PeMajorLinearLayout.setVisibility(View.GONE);
		else
			PeMajorLinearLayout.setVisibility(View.VISIBLE);
		if(searchModel.get(3).getValue().equals("True")==false)
			NoexamLinearLayout.setVisibility(View.GONE);
		else
			NoexamLinearLayout.setVisibility(View.VISIBLE);
	}

	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Detached because clearCheck would call this method again; clearing the check lets the
		// reset button be tapped repeatedly.
		group.setOnCheckedChangeListener(null);
		this.group.clearCheck();
		// 重置所有条件为不限
		switch (checkedId)
		{
		case R.id.radio_button1:
			// Each condition is cleared in both the model and its button so the two stay in step,
			// since validateInput later reads the buttons.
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
			searchModel.get(9).setValue("");
			MatriculateButton.setText("不限");
			break;
		default:
			break;
		}
		group.setOnCheckedChangeListener(this);
	}

	public void onClick(View v)
	{
		// Back finishes without setResult, so the caller gets RESULT_CANCELED and keeps its
		// current conditions and rows.
		if(v==leftButton)
		{
			finish();
		}
		else if(v==rightButton)
		{
			// Button texts are copied into the model first, so the returned list matches what is
			// shown.
			validateInput();
			Intent intent=new Intent(GdouManagerRecruitStatusSearchConditionActivity.this, GdouManagerRecruitStatusSearchActivity.class);
			intent.putExtra("searchModel", searchModel);
			// 5555 is the code the results screen checks before reloading.
			setResult(5555, intent);
			finish();
		}
		else if(v==PeRecruitplanNameButton)
		{
			Intent intent=new Intent();
			// Each condition button sends its own item under searchItem with request code 0; the
			// returned key, not the request code, decides which position is updated.
			intent.putExtra("searchItem", searchModel.get(4));
			intent.setClass(GdouManagerRecruitStatusSearchConditionActivity.this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}
		else if(v==SiteButton)
		{
			Intent intent=new Intent();
			intent.putExtra("searchItem", searchModel.get(5));
			intent.setClass(GdouManagerRecruitStatusSearchConditionActivity.this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}
		else if(v==EdutypeButton)
		{
			Intent intent=new Intent();
			intent.putExtra("searchItem", searchModel.get(6));
			intent.setClass(GdouManagerRecruitStatusSearchConditionActivity.this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}
		else if(v==MajorButton)
		{
			Intent intent=new Intent();
			intent.putExtra("searchItem", searchModel.get(7));
			intent.setClass(GdouManagerRecruitStatusSearchConditionActivity.this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}
		else if(v==NoexamButton)
		{
			Intent intent=new Intent();
			intent.putExtra("searchItem", searchModel.get(8));
			intent.setClass(GdouManagerRecruitStatusSearchConditionActivity.this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}
		else if(v==MatriculateButton)
		{
			Intent intent=new Intent();
			intent.putExtra("searchItem", searchModel.get(9));
			intent.setClass(GdouManagerRecruitStatusSearchConditionActivity.this, GdouManagerSearchConditionDetailActivity.class);
			this.startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		try
		{
			super.onActivityResult(requestCode, resultCode, data);
			// Only 1111 carries a chosen value; any other code, such as a cancelled detail screen,
			// changes nothing.
			switch (resultCode) {
			case 1111:

				GdouKeyValueModel searchItem=(GdouKeyValueModel) data.getExtras().get("searchItem");
				// The key picks one of positions 4 to 9 and its button; a key matching none of the
				// six labels is ignored.
				if("招生批次".equals(searchItem.getKey()))
				{
					searchModel.get(4).setValue( searchItem.getValue());
					PeRecruitplanNameButton.setText(searchItem.getValue());
				}
				else if("学习中心".equals(searchItem.getKey()))
				{
					searchModel.get(5).setValue( searchItem.getValue());
					SiteButton.setText(searchItem.getValue());
				}
				else if("层次".equals(searchItem.getKey()))
				{
					searchModel.get(6).setValue( searchItem.getValue());
					EdutypeButton.setText(searchItem.getValue());
				}
				else if("专业".equals(searchItem.getKey()))
				{
					searchModel.get(7).setValue( searchItem.getValue());
					MajorButton.setText(searchItem.getValue());
				}
				else if("是否面试生".equals(searchItem.getKey()))
				{
					searchModel.get(8).setValue( searchItem.getValue());
					NoexamButton.setText(searchItem.getValue());
				}
				else if("录取状态".equals(searchItem.getKey()))
				{
					searchModel.get(9).setValue( searchItem.getValue());
					MatriculateButton.setText(searchItem.getValue());
				}

				break;
			default:
				break;
			}
		}
		catch (Exception ex)
		{
			// A missing extra or a failed cast ends up here and is shown as a short toast.
			Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	private void validateInput()
	{
		// A button reading 不限 stores an empty string; any other text is stored trimmed.
		searchModel.get(4).setValue(convertToEmpty(PeRecruitplanNameButton.getText().toString().trim()));
		searchModel.get(5).setValue(convertToEmpty(SiteButton.getText().toString().trim()));
		searchModel.get(6).setValue(convertToEmpty(EdutypeButton.getText().toString().trim()));
		searchModel.get(7).setValue(convertToEmpty(MajorButton.getText().toString().trim()));
		searchModel.get(8).setValue(convertToEmpty(NoexamButton.getText().toString().trim()));
		searchModel.get(9).setValue(convertToEmpty(MatriculateButton.getText().toString().trim()));
		// Position 10 is the sort order chosen on the results screen; it is cleared so a new
		// condition search sends an empty sort value.
		searchModel.get(10).setValue("");
	}
	
	private String convertToEmpty(String str)
	{
		// A null text, or text that is 不限 after trimming, becomes empty; otherwise the trimmed
		// text is returned.
		return str==null||str.trim().equals("不限")?"":str.trim();
	}

}
