/*
 * Hosts two tabs, each backed by its own list activity, and switches between them from a radio
 * group. init builds both tabs, removes the second radio button unless the active user's role is
 * "0", and then selects the first tab. Any exception during setup, including a null user or role,
 * is shown as a long toast.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

public class GdouStudentPrExamDetailExamInfoTabActivity extends
		TabActivity implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup group;
	private TabHost tabHost;
	/**
	 * Each tag names its tab and also serves as its indicator label; onCheckedChanged selects tabs
	 * by these tags.
	 */
	private final static String TAB_ITEM_1 = "TAB_ITEM_1";
	private final static String TAB_ITEM_2 = "TAB_ITEM_2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载应用程序布局
		setContentView(R.layout.gdoustudentprexamdetailexaminfotab);

		init();
	}

	private void init() {
		try {

			group = (RadioGroup) findViewById(R.id.main_radio);
			group.setOnCheckedChangeListener(this);
			tabHost = getTabHost();

			TabHost.TabSpec tab1 = tabHost.newTabSpec(TAB_ITEM_1);
			TabHost.TabSpec tab2 = tabHost.newTabSpec(TAB_ITEM_2);

			tab1.setIndicator(TAB_ITEM_1).setContent(
					new Intent(this,
							GdouStudentPrExamDetailExamInfoActivity.class));

			tab2.setIndicator(TAB_ITEM_2)
					.setContent(
							new Intent(
									this,
									GdouStudentPrExamDetailMainCourseExamInfoActivity.class));

			tabHost.addTab(tab1);
			tabHost.addTab(tab2);

			GdouManagerApplication application = (GdouManagerApplication) this
					.getApplicationContext();

			// 获取用户设置
			GdouManagerConfigModel configModel = application.getEngine()
					.getActiveUser();

			// 角色不为"0"时，移除第二个选项按钮
			if (!configModel.getRole().equals("0")) {

				// Only the group's child at index 1 is removed; the second tab stays in the host.
				if (group.getChildCount() > 1)
					group.removeViewAt(1);
			}

			// Called directly so the first tab is shown at start, whichever button the layout
			// checks.
			onCheckedChanged(group, R.id.radio_button1);

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids other than the two buttons are ignored.
		switch (checkedId) {
		case R.id.radio_button1:
			tabHost.setCurrentTabByTag(TAB_ITEM_1);
			break;
		case R.id.radio_button2:
			tabHost.setCurrentTabByTag(TAB_ITEM_2);
			break;
		}
	}
}
