/*
 * Shows a four-tab home screen where a RadioGroup, not the tab indicators, picks the tab. Each tab
 * runs its own activity from an Intent. init builds the tabs and then calls onCheckedChanged
 * directly to open the second tab. Every tab switch also calls the shared MediaPlayerHelper,
 * passing the active user's playSong setting. Back presses go to exitToastHelper instead of the
 * default handling.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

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

public class GdouStudentControlPanelTabActivity extends TabActivity implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * These tags do two jobs: setCurrentTabByTag looks tabs up by them, and they are the indicator
	 * labels. Each must stay unique and match a case in onCheckedChanged.
	 */
	private static final String TAB_ITEM_1 = "TAB_ITEM_1";
	private static final String TAB_ITEM_2 = "TAB_ITEM_2";
	private static final String TAB_ITEM_3 = "TAB_ITEM_3";
	private static final String TAB_ITEM_4 = "TAB_ITEM_4";
	private RadioGroup group;
	private TabHost tabHost;
	private ExitToastHelper exitToastHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoucontrolpaneltab);

		init();
	}

	private void init() {
		try {
			exitToastHelper = new ExitToastHelper(this, true);

			group = (RadioGroup) this.findViewById(R.id.main_radio);
			group.setOnCheckedChangeListener(this);

			// getTabHost needs the layout set in onCreate, so init must run after setContentView.
			tabHost = this.getTabHost();

			TabHost.TabSpec tab1 = tabHost.newTabSpec(TAB_ITEM_1);
			TabHost.TabSpec tab2 = tabHost.newTabSpec(TAB_ITEM_2);
			TabHost.TabSpec tab3 = tabHost.newTabSpec(TAB_ITEM_3);
			TabHost.TabSpec tab4 = tabHost.newTabSpec(TAB_ITEM_4);

			// Each tab's content is an Intent, so the TabHost starts that activity inside the tab.
			tab1.setIndicator(TAB_ITEM_1).setContent(
					new Intent(this, GdouIndexPageActivity.class));
			tab2.setIndicator(TAB_ITEM_2).setContent(
					new Intent(this, GdouStudentWorkbenchActivity.class));
			tab3.setIndicator(TAB_ITEM_3).setContent(
					new Intent(this, GdouManagerSettingActivity.class));
			tab4.setIndicator(TAB_ITEM_4).setContent(
					new Intent(this, GdouManagerHelpActivity.class));

			// The tabs must be added before any setCurrentTabByTag call, because the lookup only
			// finds tags that were already added.
			tabHost.addTab(tab1);
			tabHost.addTab(tab2);
			tabHost.addTab(tab3);
			tabHost.addTab(tab4);

			// 设置默认加载Tab2
			onCheckedChanged(group, R.id.radio_button2);
		} catch (Exception e) {
			// A failure here leaves setup half done; only a toast reports it.
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		try {
			// An unknown id leaves the current tab as it is, but the music step below still runs.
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
			case R.id.radio_button4:
				tabHost.setCurrentTabByTag(TAB_ITEM_4);
				break;
			default:
				break;
			}

			// If the application object is not a GdouManagerApplication, this cast throws and the
			// catch shows a toast.
			GdouManagerApplication application = (GdouManagerApplication) this
					.getApplicationContext();
			MediaPlayerHelper mediaPlayerHelper = application
					.getMediaPlayerHelper();
			GdouManagerConfigModel configModel = application.getEngine()
					.getActiveUser();

			// 播放1号音乐
			mediaPlayerHelper.Paly(Boolean.valueOf(configModel.getPlaySong()),
					1);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Back key events never reach super, so the default back handling is skipped. A back key-down
	 * is handed to exitToastHelper and every other key goes to super as usual.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			return super.dispatchKeyEvent(event);
		}
		// Only key-down calls the helper, so one press calls exit once; the matching key-up is
		// just consumed.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				try {
					exitToastHelper.exit(true, false);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), e.getMessage(),
							Toast.LENGTH_LONG).show();
				}
			}
		}
		return false;
	}

}
