/*
 * Collects four checkbox choices for a statistics query and opens the statistics search screen
 * with them. init builds a fixed list of ten keyed entries. The first four entries are the
 * checkbox flags; the rest get keys only. On submit, onClick writes "True" or "False" into entries
 * 0 to 3 by position and passes the whole list as the "searchModel" extra. The left button just
 * finishes the screen.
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

/**
 * 报名统计页面(选项)
 */
public class GdouManagerBaomingStatSearchOptionsActivity extends Activity
		implements View.OnClickListener {
	private CheckBox siteFlagCheckBox = null;
	private CheckBox edutypeFlagCheckBox = null;
	private CheckBox majorFlagCheckBox = null;
	private CheckBox noexamFlagCheckBox = null;
	private Button leftButton = null;
	private Button submitButton = null;
	/**
	 * Entry order is fixed by init, and onClick reads the first four entries by index, so the list
	 * order must match the checkbox order used there.
	 */
	private ArrayList<GdouKeyValueModel> searchModel = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerbaomingstatsearchoptions);
		init();
	}

	private void init() {
		siteFlagCheckBox = (CheckBox)findViewById(R.id.GdouManagerBaomingStatSearchSiteFlagCheckBox);
		edutypeFlagCheckBox = (CheckBox)findViewById(R.id.GdouManagerBaomingStatSearchEdutypeFlagCheckBox);
		majorFlagCheckBox = (CheckBox)findViewById(R.id.GdouManagerBaomingStatSearchMajorFlagCheckBox);
		noexamFlagCheckBox = (CheckBox)findViewById(R.id.GdouManagerBaomingStatSearchNoexamFlagCheckBox);
		leftButton = (Button)findViewById(R.id.GdouManagerBaomingStatSearchLeftButton);
		leftButton.setOnClickListener(this);
		submitButton = (Button)findViewById(R.id.GdouManagerBaomingStatSearchSubmitButton);
		submitButton.setOnClickListener(this);
		searchModel = new ArrayList<GdouKeyValueModel>();
		GdouKeyValueModel model = new GdouKeyValueModel();
		model.setKey("SiteFlag");
		searchModel.add(model);
		model = new GdouKeyValueModel();
		model.setKey("EdutypeFlag");
		searchModel.add(model);
		model = new GdouKeyValueModel();
		model.setKey("MajorFlag");
		searchModel.add(model);
		model = new GdouKeyValueModel();
		model.setKey("NoexamFlag");
		searchModel.add(model);
		// From here on the entries get keys only; this screen never sets their values, so they go
		// out with whatever value the model starts with.
		model = new GdouKeyValueModel();
		model.setKey("招生批次");
		searchModel.add(model);
		model = new GdouKeyValueModel();
		model.setKey("学习中心");
		searchModel.add(model);
		model = new GdouKeyValueModel();
		model.setKey("层次");
		searchModel.add(model);
		model = new GdouKeyValueModel();
		model.setKey("专业");
		searchModel.add(model);
		model = new GdouKeyValueModel();
		model.setKey("是否面试生");
		searchModel.add(model);
		model = new GdouKeyValueModel();
		model.setKey("Order");
		searchModel.add(model);
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if (v == submitButton) {
			// Each flag is written by index, so reordering the keys in init would attach a
			// checkbox to the wrong key. For example, ticking only the major box gives False,
			// False, True, False.
			searchModel.get(0).setValue(siteFlagCheckBox.isChecked()==true?"True":"False");
			searchModel.get(1).setValue(edutypeFlagCheckBox.isChecked()==true?"True":"False");
			searchModel.get(2).setValue(majorFlagCheckBox.isChecked()==true?"True":"False");
			searchModel.get(3).setValue(noexamFlagCheckBox.isChecked()==true?"True":"False");
			
			// Each submit reuses the same list, overwriting the four flag values, and starts a new
			// search screen without finishing this one.
			Intent intent = new Intent();
			intent.putExtra("searchModel", searchModel);
			intent.setClass(this, GdouManagerBaomingStatSearchActivity.class);
			startActivity(intent);
		}
	}
}
