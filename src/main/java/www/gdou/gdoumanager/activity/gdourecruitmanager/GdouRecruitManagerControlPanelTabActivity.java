/*
 * Shows four tabbed screens (home page, recruit workbench, settings and help) in a TabHost, and
 * switches between them with a RadioGroup. Each checked radio id maps to a tab tag. Every switch
 * also asks the application-wide media helper to play, based on the active user's play-song
 * setting. A back key press goes to ExitToastHelper instead of the default handling. Any exception
 * in these steps is shown as a long Toast.
 */
package www.gdou.gdoumanager.activity.gdourecruitmanager;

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
 * <p>
 * <b>GdouRecruitManagerControlPanelTabActivity</b> 是招生管理控制面板TAB活动类
 * </p>
 * <p>
 * 描述：用于进行主页活动、招生管理员工作室、设置和帮助活动的选项卡显示和切换
 * </p>
 */
public class GdouRecruitManagerControlPanelTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Set in init from getTabHost; onCheckedChanged selects tabs on it by tag, so it must be set
	 * before any radio change arrives.
	 */
	private TabHost tabHost;
	private RadioGroup group;
	/**
	 * Each tag is both the tab's indicator text and the key passed to setCurrentTabByTag, so a tab
	 * spec and its switch case must use the same constant.
	 */
	private static final String TAB_ITEM_1 = "TAB_ITEM_1";
	private static final String TAB_ITEM_2 = "TAB_ITEM_2";
	private static final String TAB_ITEM_3 = "TAB_ITEM_3";
	private static final String TAB_ITEM_4 = "TAB_ITEM_4";
	/**
	 * Created first in init; if that line failed, it stays null and dispatchKeyEvent's exit call
	 * throws inside its try, which only shows a Toast.
	 */
	private ExitToastHelper exitToastHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before init, which looks up R.id.main_radio in this layout.
		setContentView(R.layout.gdoucontrolpaneltab);
		init();
	}

	/**
	 * 以下方法用于进行初始化操作
	 */
	private void init() {
		try {
			this.exitToastHelper = new ExitToastHelper(this, true);
			this.group = (RadioGroup) this.findViewById(R.id.main_radio);
			// Registered before the tabs exist, so a check event during setup would reach
			// onCheckedChanged while the tag lookup finds nothing yet.
			this.group.setOnCheckedChangeListener(this);
			this.tabHost = this.getTabHost();
			TabHost.TabSpec tab1 = this.tabHost.newTabSpec(GdouRecruitManagerControlPanelTabActivity.TAB_ITEM_1);
			TabHost.TabSpec tab2 = this.tabHost.newTabSpec(GdouRecruitManagerControlPanelTabActivity.TAB_ITEM_2);
			TabHost.TabSpec tab3 = this.tabHost.newTabSpec(GdouRecruitManagerControlPanelTabActivity.TAB_ITEM_3);
			TabHost.TabSpec tab4 = this.tabHost.newTabSpec(GdouRecruitManagerControlPanelTabActivity.TAB_ITEM_4);
			// set the tab's layout and activity
			tab1.setIndicator(GdouRecruitManagerControlPanelTabActivity.TAB_ITEM_1).setContent(new Intent(this, GdouIndexPageActivity.class));
			tab2.setIndicator(GdouRecruitManagerControlPanelTabActivity.TAB_ITEM_2).setContent(new Intent(this, GdouRecruitManagerWorkbenchActivity.class));
			tab3.setIndicator(GdouRecruitManagerControlPanelTabActivity.TAB_ITEM_3).setContent(new Intent(this, GdouManagerSettingActivity.class));
			tab4.setIndicator(GdouRecruitManagerControlPanelTabActivity.TAB_ITEM_4).setContent(new Intent(this, GdouManagerHelpActivity.class));
			this.tabHost.addTab(tab1);
			this.tabHost.addTab(tab2);
			this.tabHost.addTab(tab3);
			// Once all four tabs are added, the next line calls onCheckedChanged directly with
			// radio_button2, so the workbench tab opens and the song check runs once; the
			// RadioGroup's checked state itself is not changed.
			this.tabHost.addTab(tab4);
			// set the default tab
			this.onCheckedChanged(group, R.id.radio_button2);
		} catch (Exception ex) {
			// Setup stops at the first exception, so the screen can be left with some tabs or
			// listeners missing.
			Toast.makeText(this.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		try {
			// An id matching no case leaves the current tab as it is, but the song logic below
			// still runs.
			switch (checkedId) {
			case R.id.radio_button1:
				// set the new tab according the user click the tab button
				this.tabHost.setCurrentTabByTag(GdouRecruitManagerControlPanelTabActivity.TAB_ITEM_1);
				break;
			case R.id.radio_button2:
				// set the new tab according the user click the tab button
				this.tabHost.setCurrentTabByTag(GdouRecruitManagerControlPanelTabActivity.TAB_ITEM_2);
				break;
			case R.id.radio_button3:
				// set the new tab according the user click the tab button
				this.tabHost.setCurrentTabByTag(GdouRecruitManagerControlPanelTabActivity.TAB_ITEM_3);
				break;
			case R.id.radio_button4:
				// set the new tab according the user click the tab button
				this.tabHost.setCurrentTabByTag(GdouRecruitManagerControlPanelTabActivity.TAB_ITEM_4);
				break;
			default:
				break;
			}
			// The cast assumes the application object is a GdouManagerApplication; otherwise the
			// ClassCastException ends up in the Toast.
			GdouManagerApplication app = (GdouManagerApplication) this.getApplicationContext();
			MediaPlayerHelper mediaPlayerHelper = app.getMediaPlayerHelper();
			// determine whether you want to play a song
			GdouManagerConfigModel config = app.getEngine().getActiveUser();
			// Boolean.valueOf yields true only for "true" in any letter case; null or any other
			// text gives false. This runs on every tab switch, including the one from init.
			mediaPlayerHelper.Paly(Boolean.valueOf(config.getPlaySong()), 1);
		} catch (Exception ex) {
			Toast.makeText(this.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back key is handled here; every other key goes through normal dispatch.
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			return super.dispatchKeyEvent(event);
		}
		// Exit is triggered only on ACTION_DOWN, so one press calls exit once; the matching
		// ACTION_UP skips this block and just returns false.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			try {
				// exit the application
				this.exitToastHelper.exit(true, false);
			} catch (Exception ex) {
				Toast.makeText(this.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
		// Back returns false without calling super, so the default back handling is skipped.
		return false;
	}
}
