/*
 * Collects ten search conditions and returns them to the student search screen. Three conditions
 * are typed into text fields, and seven are picked through buttons that each open a detail screen
 * with the matching entry. The chosen value comes back in onActivityResult and is stored in that
 * entry and shown on the button. On confirm, validateInput copies all ten fields into the list,
 * and the list is sent back with result code 0x15b3 before the screen closes.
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

public class GdouManagerPeStudentInfoSearchConditionActivity extends Activity
		implements View.OnClickListener {

	private Button leftButton;
	private Button rightButton;
	/**
	 * Ten entries in the same key order as the search screen's list, because both screens address
	 * conditions by index 0 to 9.
	 */
	private ArrayList<GdouKeyValueModel> searchModel;
	/**
	 * Text fields hold indexes 0 to 2; the seven buttons below hold indexes 3 to 9 in declaration
	 * order.
	 */
	private EditText RegNoEditText;
	private EditText TrueNameEditText;
	private EditText CardNoEditText;
	private Button GenderButton;
	private Button PeSiteButton;
	private Button PeGradeButton;
	private Button PeMajorButton;
	private Button PeEdutypeButton;
	private Button FlagMajorTypeButton;
	private Button StatusButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerpestudentinfosearchcondition);
		init();
	}

	private void init() {
		leftButton = (Button) findViewById(R.id.GdouManagerPeStudentInfoSearchConditionLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.GdouManagerPeStudentInfoSearchConditionRightButton);
		rightButton.setOnClickListener(this);
		RegNoEditText = (EditText) findViewById(R.id.GdouManagerPeStudentInfoSearchConditionRegNoEditText);
		TrueNameEditText = (EditText) findViewById(R.id.GdouManagerPeStudentInfoSearchConditionTrueNameEditText);
		CardNoEditText = (EditText) findViewById(R.id.GdouManagerPeStudentInfoSearchConditionCardNoEditText);
		GenderButton = (Button) findViewById(R.id.GdouManagerPeStudentInfoSearchConditionGenderButton);
		GenderButton.setOnClickListener(this);
		PeSiteButton = (Button) findViewById(R.id.GdouManagerPeStudentInfoSearchConditionPeSiteButton);
		PeSiteButton.setOnClickListener(this);
		PeGradeButton = (Button) findViewById(R.id.GdouManagerPeStudentInfoSearchConditionPeGradeButton);
		PeGradeButton.setOnClickListener(this);
		PeMajorButton = (Button) findViewById(R.id.GdouManagerPeStudentInfoSearchConditionPeMajorButton);
		PeMajorButton.setOnClickListener(this);
		PeEdutypeButton = (Button) findViewById(R.id.GdouManagerPeStudentInfoSearchConditionPeEdutypeButton);
		PeEdutypeButton.setOnClickListener(this);
		FlagMajorTypeButton = (Button) findViewById(R.id.GdouManagerPeStudentInfoSearchConditionFlagMajorTypeButton);
		FlagMajorTypeButton.setOnClickListener(this);
		StatusButton = (Button) findViewById(R.id.GdouManagerPeStudentInfoSearchConditionFlagStudentStatusButton);
		StatusButton.setOnClickListener(this);

		searchModel = new ArrayList<GdouKeyValueModel>();
		GdouKeyValueModel searchItem = new GdouKeyValueModel();
		searchItem.setKey("学号");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("姓名");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("证件号码");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("性别");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("学习中心");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("年级");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("专业");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("层次");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("专业备注");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("状态");
		searchModel.add(searchItem);
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if (v == rightButton) {
			// Overwrites every entry from the current field and button text, so a button's label
			// is the value that is sent back.
			validateInput();
			Intent intent = new Intent(
					GdouManagerPeStudentInfoSearchConditionActivity.this,
					GdouManagerPeStudentInfoSearchActivity.class);
			intent.putExtra("searchModel", searchModel);
			// 0x15b3 is the result code the search screen's onActivityResult checks before it
			// reloads.
			setResult(0x15b3, intent);
			finish();
		} else if (v == GenderButton) {
			Intent intent = new Intent();
			// Passes the entry with key 性别 so the detail screen knows which option set to offer;
			// the other buttons pass indexes 4 to 9 the same way.
			intent.putExtra("searchItem", searchModel.get(3));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(intent, 0x000);
		} else if (v == PeSiteButton) {
			Intent intent = new Intent();
			intent.putExtra("searchItem", searchModel.get(4));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(intent, 0x000);
		} else if (v == PeGradeButton) {
			Intent intent = new Intent();
			intent.putExtra("searchItem", searchModel.get(5));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(intent, 0x000);
		} else if (v == PeMajorButton) {
			Intent intent = new Intent();
			intent.putExtra("searchItem", searchModel.get(6));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(intent, 0x000);
		} else if (v == PeEdutypeButton) {
			Intent intent = new Intent();
			intent.putExtra("searchItem", searchModel.get(7));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(intent, 0x000);
		} else if (v == FlagMajorTypeButton) {
			Intent intent = new Intent();
			intent.putExtra("searchItem", searchModel.get(8));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(intent, 0x000);
		} else if (v == StatusButton) {
			Intent intent = new Intent();
			intent.putExtra("searchItem", searchModel.get(9));
			intent.setClass(this,
					GdouManagerSearchConditionDetailActivity.class);
			startActivityForResult(intent, 0x000);
		}
	}

	/**
	 * 接收Activity处理的消息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			switch (resultCode) {
			// 0x457 is the result code this screen expects from the detail screen; any other code
			// leaves the conditions unchanged.
			case 0x457:
				GdouKeyValueModel searchItem = (GdouKeyValueModel) data
						.getExtras().get("searchItem");
				// The returned key, not the request code, decides which entry and button to
				// update, since every picker uses request code 0x000.
				if ("性别".equals(searchItem.getKey())) {
					searchModel.get(3).setValue(searchItem.getValue());
					GenderButton.setText(searchItem.getValue());
				}
				if ("学习中心".equals(searchItem.getKey())) {
					searchModel.get(4).setValue(searchItem.getValue());
					PeSiteButton.setText(searchItem.getValue());
				}
				if ("年级".equals(searchItem.getKey())) {
					searchModel.get(5).setValue(searchItem.getValue());
					PeGradeButton.setText(searchItem.getValue());
				}
				if ("专业".equals(searchItem.getKey())) {
					searchModel.get(6).setValue(searchItem.getValue());
					PeMajorButton.setText(searchItem.getValue());
				}
				if ("层次".equals(searchItem.getKey())) {
					searchModel.get(7).setValue(searchItem.getValue());
					PeEdutypeButton.setText(searchItem.getValue());
				}
				if ("专业备注".equals(searchItem.getKey())) {
					searchModel.get(8).setValue(searchItem.getValue());
					FlagMajorTypeButton.setText(searchItem.getValue());
				}
				if ("状态".equals(searchItem.getKey())) {
					searchModel.get(9).setValue(searchItem.getValue());
					StatusButton.setText(searchItem.getValue());
				}
				break;
			}
		} catch (Exception e) {
			// A missing extra or a failed cast lands here and shows the exception message rather
			// than ending the activity.
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 将用户输入写入查询条件
	 */
	private void validateInput() {
		// Trims each input and maps 不限 to the empty string.
		searchModel.get(0).setValue(
				convertToEmpty(RegNoEditText.getText().toString().trim()));
		searchModel.get(1).setValue(
				convertToEmpty(TrueNameEditText.getText().toString().trim()));
		searchModel.get(2).setValue(
				convertToEmpty(CardNoEditText.getText().toString().trim()));
		searchModel.get(3).setValue(
				convertToEmpty(GenderButton.getText().toString().trim()));
		searchModel.get(4).setValue(
				convertToEmpty(PeSiteButton.getText().toString().trim()));
		searchModel.get(5).setValue(
				convertToEmpty(PeGradeButton.getText().toString().trim()));
		searchModel.get(6).setValue(
				convertToEmpty(PeMajorButton.getText().toString().trim()));
		searchModel.get(7).setValue(
				convertToEmpty(PeEdutypeButton.getText().toString().trim()));
		searchModel.get(8).setValue(
				convertToEmpty(FlagMajorTypeButton.getText().toString().trim()));
		searchModel.get(9).setValue(
				convertToEmpty(StatusButton.getText().toString().trim()));
	}

	private String convertToEmpty(String str) {
		// Both null and the 不限 label become the empty string, which then fills that slot in the
		// search screen's request string; any other text is returned trimmed.
		if (str == null || str.trim().equals("不限")) {
			return "";
		}
		return str.trim();
	}
}
