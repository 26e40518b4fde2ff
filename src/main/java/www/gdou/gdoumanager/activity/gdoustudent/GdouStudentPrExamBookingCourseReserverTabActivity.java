/*
 * Hosts four activities as tabs of one TabHost and switches between them with a RadioGroup,
 * mapping each radio id to a tab tag in onCheckedChanged. init builds and adds all four tabs, then
 * hides two radio buttons for users whose role is not "0". It finishes by selecting the first tab
 * directly.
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

/**
 * 课程预约Tab标签页面
 */
public class GdouStudentPrExamBookingCourseReserverTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener
{
	private RadioGroup group;
	private TabHost tabHost;

	/**
	 * Each tag names one tab and is also its indicator text; onCheckedChanged selects tabs by
	 * these same strings.
	 */
	private static final String TAB_ITEM_1 = "TAB_ITEM_1";
	private static final String TAB_ITEM_2 = "TAB_ITEM_2";
	private static final String TAB_ITEM_3 = "TAB_ITEM_3";
	private static final String TAB_ITEM_4 = "TAB_ITEM_4";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 加载UI
		setContentView(R.layout.gdoustudentprexambookingcoursereservertab);
		
		init();
	}
	
	private void init()
	{
		try
		{
			group = (RadioGroup)findViewById(R.id.main_radio);
			group.setOnCheckedChangeListener(this);
	
			// 获取TabHost对象
			tabHost = getTabHost();
	
			// 为TabHost添加标签
			// 新建一个newTabSpec(newTabSpec)
			// 设置其标签(setIndicator)
			// 设置内容(setContent)
			TabHost.TabSpec tab1 = tabHost.newTabSpec(TAB_ITEM_1);
			TabHost.TabSpec tab2 = tabHost.newTabSpec(TAB_ITEM_2);
			TabHost.TabSpec tab3 = tabHost.newTabSpec(TAB_ITEM_3);
			TabHost.TabSpec tab4 = tabHost.newTabSpec(TAB_ITEM_4);
	
			tab1.setIndicator(TAB_ITEM_1).setContent(new Intent(this, GdouStudentPrExamBookingCourseReserverActivity.class));
			tab2.setIndicator(TAB_ITEM_2).setContent(new Intent(this, GdouStudentPrExamBookingCourseReserverViewActivity.class));			
			tab3.setIndicator(TAB_ITEM_3).setContent(new Intent(this, GdouStudentPrExamBookingMainCourseReserverActivity.class));
			tab4.setIndicator(TAB_ITEM_4).setContent(new Intent(this, GdouStudentPrExamBookingMainCourseReserverViewActivity.class));			
			
			// 将标签添加到TabHost
			tabHost.addTab(tab1);
			tabHost.addTab(tab2);
			tabHost.addTab(tab3);
			tabHost.addTab(tab4);
			
			GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
			GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
			
			// For any role but "0", only the first two buttons stay; the third and fourth tabs are
			// still added to the host, only the buttons that select them are removed.
			if(!configModel.getRole().equals("0"))
			{			
				if (group.getChildCount() > 3)
				{
					// Index 3 goes before 2: with four children, removing 2 first would leave
					// three, and index 3 would then be out of range.
					group.removeViewAt(3);  
					group.removeViewAt(2);				
				}
			}	
			
			// Called directly rather than through a check change, so the first tab shows when the
			// activity opens.
			onCheckedChanged(group, R.id.radio_button1);
		}
		catch(Exception ex)
		{
			// Any failure during setup is shown as a long toast instead of closing the activity.
			Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Ids not listed leave the current tab unchanged.
		switch (checkedId)
		{
		case R.id.radio_button1:
			// 当按下RadioButton1时，TabHost将跳到TAB_ITEM_1中的标签项
			tabHost.setCurrentTabByTag(TAB_ITEM_1);
			break;
		case R.id.radio_button2:
			// 当按下RadioButton2时，TabHost将跳到TAB_ITEM_2中的标签项
			tabHost.setCurrentTabByTag(TAB_ITEM_2);
			break;
		case R.id.radio_button3:
			// 当按下RadioButton3时，TabHost将跳到TAB_ITEM_3中的标签项
			tabHost.setCurrentTabByTag(TAB_ITEM_3);
			break;	
		case R.id.radio_button4:
			// 当按下RadioButton4时，TabHost将跳到TAB_ITEM_4中的标签项
			tabHost.setCurrentTabByTag(TAB_ITEM_4);
			break;	
			
		}		
	}
}
