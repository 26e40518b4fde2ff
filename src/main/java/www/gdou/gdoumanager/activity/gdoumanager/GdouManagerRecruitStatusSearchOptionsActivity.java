/*
 * Collects four yes/no display flags and sends them, with a fixed list of other search keys, to
 * the recruit status search screen. init builds an ordered list of eleven key entries, and onClick
 * fills in the first four values from the checkboxes when the user submits. The whole list then
 * goes to GdouManagerRecruitStatusSearchActivity as the "searchModel" extra. The back button
 * closes the screen without sending anything.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;

public class GdouManagerRecruitStatusSearchOptionsActivity extends Activity implements View.OnClickListener {

	private CheckBox siteFlagCheckBox;
	private CheckBox edutypeFlagCheckBox;
	private CheckBox majorFlagCheckBox;
	private CheckBox noexamFlagCheckBox;

	private Button leftButton;
	private Button submitButton;

	/**
	 * Ordered key list sent to the search screen; positions 0 to 3 must stay SiteFlag,
	 * EdutypeFlag, MajorFlag and NoexamFlag, because onClick writes the checkbox values by index,
	 * not by key.
	 */
	private ArrayList<GdouKeyValueModel> searchModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerrecruitstatussearchoptions);

		init();
	}

	private void init() {
		siteFlagCheckBox = (CheckBox) findViewById(R.id.GdouManagerRecruitStatusSearchSiteFlagCheckBox);
		edutypeFlagCheckBox = (CheckBox) findViewById(R.id.GdouManagerRecruitStatusSearchEdutypeFlagCheckBox);
		majorFlagCheckBox = (CheckBox) findViewById(R.id.GdouManagerRecruitStatusSearchMajorFlagCheckBox);
		noexamFlagCheckBox = (CheckBox) findViewById(R.id.GdouManagerRecruitStatusSearchNoexamFlagCheckBox);

		leftButton = (Button) findViewById(R.id.GdouManagerRecruitStatusSearchLeftButton);
		leftButton.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.GdouManagerRecruitStatusSearchSubmitButton);
		submitButton.setOnClickListener(this);

		// A new list is built on each onCreate, so key order is the insertion order below.
		searchModel = new ArrayList<GdouKeyValueModel>();

		GdouKeyValueModel searchParameter = new GdouKeyValueModel();
		searchParameter.setKey("SiteFlag");
		searchModel.add(searchParameter);

		searchParameter = new GdouKeyValueModel();
		searchParameter.setKey("EdutypeFlag");
		searchModel.add(searchParameter);

		searchParameter = new GdouKeyValueModel();
		searchParameter.setKey("MajorFlag");
		searchModel.add(searchParameter);

		searchParameter = new GdouKeyValueModel();
		searchParameter.setKey("NoexamFlag");
		searchModel.add(searchParameter);

		// From here on, entries get only a key; this screen never sets a value for them, so the
		// search screen receives them exactly as created.
		searchParameter = new GdouKeyValueModel();
		searchParameter.setKey("招生批次");
		searchModel.add(searchParameter);

		searchParameter = new GdouKeyValueModel();
		searchParameter.setKey("学习中心");
		searchModel.add(searchParameter);

		searchParameter = new GdouKeyValueModel();
		searchParameter.setKey("层次");
		searchModel.add(searchParameter);

		searchParameter = new GdouKeyValueModel();
		searchParameter.setKey("专业");
		searchModel.add(searchParameter);

		searchParameter = new GdouKeyValueModel();
		searchParameter.setKey("是否面试生");
		searchModel.add(searchParameter);

		searchParameter = new GdouKeyValueModel();
		searchParameter.setKey("录取状态");
		searchModel.add(searchParameter);

		searchParameter = new GdouKeyValueModel();
		searchParameter.setKey("Order");
		searchModel.add(searchParameter);
	}

	/**
	 * Clicks are told apart by comparing the view with the stored button fields; any other view
	 * does nothing.
	 */
	public void onClick(View view) {
		if (view == leftButton)
			finish();
		else if (view == submitButton) {
			// Each flag is sent as the string "True" or "False"; for example, with only the site
			// box ticked, indices 0 to 3 hold True, False, False, False.
			searchModel.get(0).setValue(
					siteFlagCheckBox.isChecked() ? "True" : "False");
			searchModel.get(1).setValue(
					edutypeFlagCheckBox.isChecked() ? "True" : "False");
			searchModel.get(2).setValue(
					majorFlagCheckBox.isChecked() ? "True" : "False");
			searchModel.get(3).setValue(
					noexamFlagCheckBox.isChecked() ? "True" : "False");

			Intent intent = new Intent();
			// The list is stored through the Serializable overload of putExtra, so the search
			// screen gets its own copy of the list, not this object.
			intent.putExtra("searchModel", searchModel);
			intent.setClass(this, GdouManagerRecruitStatusSearchActivity.class);
			// This screen is not finished, so going back from the results returns here with the
			// checkboxes as they were.
			startActivity(intent);
		}
	}
}
