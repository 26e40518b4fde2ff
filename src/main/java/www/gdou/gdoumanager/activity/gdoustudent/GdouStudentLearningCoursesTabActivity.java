/*
 * Hosts three course lists as tabs of a TabHost, each tab's content being its own activity started
 * from an Intent, and switches between them from a RadioGroup. The radio buttons map one to one
 * onto the tab tags, and onCheckedChanged performs the switch.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;

/**
 * 课程选项卡页面
 */
public class GdouStudentLearningCoursesTabActivity extends TabActivity implements OnCheckedChangeListener {
	// TAB页面三个按钮的字符串标记
	private static final String TAB_ITEM_1 = "TAB_ITEM_1";
	private static final String TAB_ITEM_2 = "TAB_ITEM_2";
	private static final String TAB_ITEM_3 = "TAB_ITEM_3";

	private RadioGroup group;
	private TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentlearningcoursestab);
		init();
	}

	private void init() {
		try {
			this.group = (RadioGroup) findViewById(R.id.main_radio);
			this.group.setOnCheckedChangeListener(this);
			tabHost = getTabHost();
			// 生成三个TAB的页面Spec
			TabHost.TabSpec tab1 = tabHost.newTabSpec(TAB_ITEM_1);
			TabHost.TabSpec tab2 = tabHost.newTabSpec(TAB_ITEM_2);
			TabHost.TabSpec tab3 = tabHost.newTabSpec(TAB_ITEM_3);

			// Each indicator is just the tag string; switching is driven by the radio group.
			tab1.setIndicator(TAB_ITEM_1).setContent(new Intent(this, GdouStudentLearningCoursesActivity.class));
			tab2.setIndicator(TAB_ITEM_2).setContent(new Intent(this, GdouStudentLearntCoursesActivity.class));
			tab3.setIndicator(TAB_ITEM_3).setContent(new Intent(this, GdouStudentNotLearnCoursesActivity.class));

			tabHost.addTab(tab1); // 添加第一个标签页
			tabHost.addTab(tab2);
			tabHost.addTab(tab3);

			// Called directly once to show the first tab at start, without changing which radio
			// button is checked.
			onCheckedChanged(group, R.id.radio_button1);
		} catch (Exception e) {
			// Any setup failure is shown as a long toast instead of ending the activity.
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	// 切换RadioButton时的事件方法，更改TabHost显示页面
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_button1:
			this.tabHost.setCurrentTabByTag(TAB_ITEM_1);
			break;
		case R.id.radio_button2:
			this.tabHost.setCurrentTabByTag(TAB_ITEM_2);
			break;
		case R.id.radio_button3:
			this.tabHost.setCurrentTabByTag(TAB_ITEM_3);
			break;
		// Unknown ids leave the current tab unchanged.
		default:
			break;
		}
	}
}
