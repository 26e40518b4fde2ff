/*
 * Hosts four activities as tabs that are switched from a radio group rather than a tab strip. init
 * creates four tab specs tagged TAB_ITEM_1 to TAB_ITEM_4, each launching an activity by intent,
 * and adds them in order. It then calls onCheckedChanged directly to open the second tab. Each
 * selection switches the tab by tag and then asks the application's media helper to play according
 * to the active user's play-song setting. Errors during setup or switching are shown as long
 * toasts instead of propagating.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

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
 * 控制面板
 */
public class GdouManagerControlPanelTabActivity extends TabActivity implements
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup group = null;
	private TabHost tabHost = null;
	private ExitToastHelper exitToastHelper = null;
	/**
	 * These tags link each radio button id to its tab in onCheckedChanged, and they also serve as
	 * the indicator text.
	 */
	private final static String TAB_ITEM_1 = "TAB_ITEM_1";
	private final static String TAB_ITEM_2 = "TAB_ITEM_2";
	private final static String TAB_ITEM_3 = "TAB_ITEM_3";
	private final static String TAB_ITEM_4 = "TAB_ITEM_4";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoucontrolpaneltab);
		init();
	}

	private void init() {
		try {
			exitToastHelper = new ExitToastHelper(this, true);
			group = (RadioGroup) findViewById(R.id.main_radio);
			group.setOnCheckedChangeListener(this);
			tabHost = getTabHost();
			TabHost.TabSpec tabSpec1 = tabHost.newTabSpec(TAB_ITEM_1);
			TabHost.TabSpec tabSpec2 = tabHost.newTabSpec(TAB_ITEM_2);
			TabHost.TabSpec tabSpec3 = tabHost.newTabSpec(TAB_ITEM_3);
			TabHost.TabSpec tabSpec4 = tabHost.newTabSpec(TAB_ITEM_4);

			tabSpec1.setIndicator(TAB_ITEM_1).setContent(
					new Intent(this, GdouIndexPageActivity.class));
			tabSpec2.setIndicator(TAB_ITEM_2).setContent(
					new Intent(this, GdouManagerWorkbenchActivity.class));
			tabSpec3.setIndicator(TAB_ITEM_3).setContent(
					new Intent(this, GdouManagerSettingActivity.class));
			tabSpec4.setIndicator(TAB_ITEM_4).setContent(
					new Intent(this, GdouManagerHelpActivity.class));

			// Tabs must be added before setCurrentTabByTag can find them by tag, so the initial
			// selection below has to come after these calls.
			tabHost.addTab(tabSpec1);
			tabHost.addTab(tabSpec2);
			tabHost.addTab(tabSpec3);
			tabHost.addTab(tabSpec4);

			// This switches straight to the second tab and triggers the play step. It does not
			// call group.check, so which radio button shows as checked is left to the layout.
			onCheckedChanged(group, R.id.radio_button2);
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		try {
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
			// An unknown id leaves the current tab unchanged but still runs the play step below.
			default:
				break;
			}
			// The cast requires the application object to be GdouManagerApplication; otherwise the
			// ClassCastException is caught and shown as a toast.
			GdouManagerApplication application = ((GdouManagerApplication) getApplicationContext());
			MediaPlayerHelper playerHelper = application.getMediaPlayerHelper();
			GdouManagerConfigModel model = application.getEngine().getActiveUser();
			// Boolean.valueOf gives true only for "true" in any letter case; null or any other
			// string gives false. This runs on every selection, including the one made from init.
			playerHelper.Paly(Boolean.valueOf(model.getPlaySong()), 1);
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Back never reaches super, so the default back handling does not run. Back on key down goes
	 * only to exitToastHelper, back key up is ignored, and back is reported as not handled. Every
	 * other key is dispatched normally through super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		final int action = event.getAction();
		final int keyCode = event.getKeyCode();

		if (action == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				try {
					// Only key down reaches the helper, so one back press calls exit once rather
					// than also on key up.
					exitToastHelper.exit(true, false);
				} catch (Exception ex) {
					Toast.makeText(getApplicationContext(), ex.getMessage(),
							Toast.LENGTH_LONG).show();
				}
			}
		}
		return keyCode != KeyEvent.KEYCODE_BACK && super.dispatchKeyEvent(event);
	}

}
