/*
 * Hosts three child activities as tabs, in order user info, topics and replies, switched by a
 * radio group rather than tab indicators. BoardId and LoginId come from the launching intent's
 * extras and are read by the child activities through getParent. They are set before any tab is
 * added, since the first addTab shows the first tab and starts its activity, which reads LoginId
 * here.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;

public class GdouTeacherWhatyforumUserinfoTabActivity extends TabActivity
		implements RadioGroup.OnCheckedChangeListener {

	private TabHost tabHost;
	// 选项卡标签
	private static final String TAB_ITEM_1 = "TAB_ITEM_1";
	private static final String TAB_ITEM_2 = "TAB_ITEM_2";
	private static final String TAB_ITEM_3 = "TAB_ITEM_3";

	private RadioGroup group;
	public String BoardId;
	public String LoginId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdouteacherwhatyforumuserinfotab);
		init();
	}

	private void init() {
		
		try {
			// Missing extras throw inside this try and end in a toast instead of a crash.
			Bundle bundle = getIntent().getExtras();
			BoardId = bundle.getString("BoardId");
			LoginId = bundle.getString("LoginId");
			group = (RadioGroup) findViewById(R.id.main_radio);
			group.setOnCheckedChangeListener(this);
			tabHost = getTabHost();

			TabHost.TabSpec tab1 = tabHost.newTabSpec(TAB_ITEM_1);
			TabHost.TabSpec tab2 = tabHost.newTabSpec(TAB_ITEM_2);
			TabHost.TabSpec tab3 = tabHost.newTabSpec(TAB_ITEM_3);

			tab1.setIndicator(TAB_ITEM_1).setContent(
					new Intent(this, GdouTeacherWhatyforumUserinfoActivity.class));
			tab2.setIndicator(TAB_ITEM_2).setContent(
					new Intent(this, GdouTeacherWhatyforumTop10TopicActivity.class));
			tab3.setIndicator(TAB_ITEM_3).setContent(
					new Intent(this, GdouTeacherWhatyforumTop10ReplayActivity.class));

			tabHost.addTab(tab1);
			tabHost.addTab(tab2);
			tabHost.addTab(tab3);

			// Selects the first tab directly; the radio group's checked state itself is not
			// changed here.
			onCheckedChanged(group, R.id.radio_button1);

		} catch (Exception ex) {
			Toast.makeText(this.getApplicationContext(), ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_button1:
			tabHost.setCurrentTabByTag(TAB_ITEM_1);
			break;
		case R.id.radio_button2:
			tabHost.setCurrentTabByTag(TAB_ITEM_2);
			break;
		case R.id.radio_button3:
			tabHost.setCurrentTabByTag(TAB_ITEM_3);
			break;
		// Checked ids other than the three buttons leave the current tab unchanged.
		default:
			break;
		}
	}

}
