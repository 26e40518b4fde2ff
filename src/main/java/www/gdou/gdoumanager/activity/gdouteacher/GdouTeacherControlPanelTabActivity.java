/*
 * Shows the teacher's four-tab main screen, where each tab embeds another activity started from an
 * Intent and a radio group, not the tab widget, picks the visible tab. init builds the tabs and
 * then calls the radio listener once, so the workbench tab comes up first. Every later radio
 * change goes through the same listener. It switches the tab by tag and then asks the
 * application's media player helper to play according to the active user's play-song setting. Back
 * key events are sent to ExitToastHelper.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdouindexpage.GdouIndexPageActivity;
import www.gdou.gdoumanager.activity.gdouindexpage.GdouManagerHelpActivity;
import www.gdou.gdoumanager.activity.gdouindexpage.GdouManagerSettingActivity;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.ExitToastHelper;
import www.gdou.gdoumanager.commons.MediaPlayerHelper;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

/**
 * 
 * Title: GdouTeacherControlPanelTabActivity.java<br/>
 * Description:  教师端控制面板活动<br/>
 */
public class GdouTeacherControlPanelTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener
{
	/**
	 * Each tag identifies a tab for setCurrentTabByTag and is also its indicator label;
	 * onCheckedChanged maps each radio button id to one of these tags.
	 */
	private static final String TAB_ITEM_1 = "TAB_ITEM_1";
	private static final String TAB_ITEM_2 = "TAB_ITEM_2";
	private static final String TAB_ITEM_3 = "TAB_ITEM_3";
	private static final String TAB_ITEM_4 = "TAB_ITEM_4";
	
	private RadioGroup group;
	private TabHost tabHost;
	
	private ExitToastHelper exitToastHelper;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gdoucontrolpaneltab);
        this.init();
    }
	
	private void init()
	{
		try
		{
			this.exitToastHelper = new ExitToastHelper(this, true);
			
			this.group = (RadioGroup) this.findViewById(R.id.main_radio);
			// Registering the listener does not fire a check event, so the listener first runs
			// from the explicit call at the end of init.
			this.group.setOnCheckedChangeListener(this);

			tabHost = getTabHost();
			
			TabHost.TabSpec tab1 = tabHost.newTabSpec(TAB_ITEM_1);
			TabHost.TabSpec tab2 = tabHost.newTabSpec(TAB_ITEM_2);
			TabHost.TabSpec tab3 = tabHost.newTabSpec(TAB_ITEM_3);

			TabHost.TabSpec tab4 = tabHost.newTabSpec(TAB_ITEM_4);

			tab1.setIndicator(TAB_ITEM_1).setContent(
					new Intent(this, GdouIndexPageActivity.class));
			tab2.setIndicator(TAB_ITEM_2).setContent(
					new Intent(this, GdouTeacherWorkbenchActivity.class));
			tab3.setIndicator(TAB_ITEM_3).setContent(
					new Intent(this, GdouManagerSettingActivity.class));
			tab4.setIndicator(TAB_ITEM_4).setContent(
					new Intent(this, GdouManagerHelpActivity.class));
			
			// Tabs are added in tag order 1 to 4, and the first tab added is the one shown until a
			// tab is selected by tag.
			tabHost.addTab(tab1);
			tabHost.addTab(tab2);
			tabHost.addTab(tab3);
			tabHost.addTab(tab4);

			// Calling the listener directly selects the workbench tab (TAB_ITEM_2) and runs the
			// audio step, but it does not itself mark radio_button2 as checked in the group.
			this.onCheckedChanged(group, R.id.radio_button2);
		}
		catch(Exception ex)
		{
			// A failure in any setup step is only reported as a toast, and the steps after it are
			// skipped.
			Toast.makeText(getApplicationContext(), ex.getMessage(),Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		try
		{
			// An unknown id falls through to default, so the current tab stays as it is while the
			// audio step below still runs.
			switch (checkedId) 
			{
			case R.id.radio_button1:
				tabHost.setCurrentTabByTag(TAB_ITEM_1);
				break;
			case R.id.radio_button2:
				tabHost.setCurrentTabByTag(TAB_ITEM_2);
				break;
			case R.id.radio_button3:
				tabHost.setCurrentTabByTag(TAB_ITEM_3);
				break;
			case R.id.radio_button4:
				tabHost.setCurrentTabByTag(TAB_ITEM_4);
				break;
			default:
				break;
			}
			
			//获取全局管理器应用对象
			GdouManagerApplication application = (GdouManagerApplication)this.getApplicationContext();
			//获取媒体播放器助手对象
			MediaPlayerHelper mediaPlayerHelper = application.getMediaPlayerHelper();
			//获取当前活动用户配置对象
			GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
			//根据当前活动用户配置对象中的播放歌曲配置值,来控制音频的播放
			mediaPlayerHelper.Paly(Boolean.valueOf(configModel.getPlaySong()), 1);
		}
		catch (Exception ex) 
		{
			Toast.makeText(getApplicationContext(), ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}
	
    /**
     * Back key events end with false here and super is not called for them. Only a back key press
     * (ACTION_DOWN) is handled, and it goes to ExitToastHelper instead of the default finish.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
    	if (event.getKeyCode() != KeyEvent.KEYCODE_BACK)
    	{
    		return super.dispatchKeyEvent(event);
    	}
    	if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) 
    	{
	        try
	        {
	        	//退出操作提示
	        	this.exitToastHelper.exit(true, false);
	        }
	        catch(Exception ex)
	        {
	            Toast.makeText(this.getApplicationContext(),ex.getMessage(), Toast.LENGTH_LONG).show();
	        }
        }
        return false;
    }	
}
