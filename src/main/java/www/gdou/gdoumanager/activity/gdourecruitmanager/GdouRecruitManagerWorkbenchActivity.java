/*
 * Shows the recruit manager's workbench, a list of entries that the workbench engine builds from
 * the active user's role. The entries appear in a ListView and a GridView that share one list, and
 * only one view is visible at a time; the right image button toggles between them. A click in
 * either view maps the entry's own index to an activity to start. Index 17 opens a logout
 * confirmation through DialogHelper, and its OK and Cancel buttons are handled in onClick. OK
 * clears auto-login, saves the user, finishes this screen and opens the login activity.
 */
package www.gdou.gdoumanager.activity.gdourecruitmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerBaomingStatSearchOptionsActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerCreditASearchActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeBulletinListAllActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeEdutypeSearchAllActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeFeeLevelSearchAllActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeGradeSearchAllActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeInfoNewListAllActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeMajorOpenMajorActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeMajorSearchAllActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeManagerGetActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeRecruitplanSearchAllActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeSemesterSearchAllActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeSiteSearchAllActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeStudentInfoSearchActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerPeTchProgramSearchActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerRecruitStatusSearchOptionsActivity;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerSsoUserLoginActivity;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouWorkbenchGridViewAdapter;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouWorkbenchListViewAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ExitToastHelper;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouWorkbenchEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouWorkbenchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouWorkbenchModel;

/**
 * <p>
 * <b>GdouRecruitManagerWorkbenchActivity</b> 是招生管理员工作室活动类
 * </p>
 * <p>
 * 描述：方便招生管理员使用招生管理系统功能
 * </p>
 */
public class GdouRecruitManagerWorkbenchActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Created last in init; onClick checks rightButton before calling its button getters, so the
	 * view toggle still works if init failed earlier.
	 */
	private DialogHelper dialogHelper;
	private IGdouWorkbenchEngine engine;
	/**
	 * Replaced in init by the engine's result; both adapters then wrap this same instance.
	 */
	private ArrayList<GdouWorkbenchModel> arrayList;
	private ImageButton rightButton;
	private TextView centerTextView;
	private ListView listView;
	private GridView gridView;
	private GdouWorkbenchListViewAdapter listViewAdapter;
	private GdouWorkbenchGridViewAdapter gridViewAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouworkbench);
		init();
	}

	/**
	 * 以下方法用于进行初始化操作
	 */
	private void init() {
		try {
			GdouManagerApplication app = (GdouManagerApplication) this.getApplicationContext();
			GdouManagerConfigModel config = app.getEngine().getActiveUser();
			this.rightButton = (ImageButton) this.findViewById(R.id.GdouWorkbenchRightImageButton);
			this.rightButton.setOnClickListener(this);
			this.centerTextView = (TextView) this.findViewById(R.id.GdouWorkbenchCenterTextView);
			// The welcome line starts with the active user's login id.
			this.centerTextView.setText(config.getLoginId() + "欢迎你进入招生管理员工作室");
			this.engine = new GdouWorkbenchEngineImpl();
			this.arrayList = new ArrayList<GdouWorkbenchModel>();
			this.listView = (ListView) this.findViewById(R.id.GdouWorkbenchListView);
			this.listView.setOnItemClickListener(this);
			this.gridView = (GridView) this.findViewById(R.id.GdouWorkbenchGridView);
			this.gridView.setOnItemClickListener(this);
			// The grid is shown first and the list starts hidden; onClick swaps the two.
			this.listView.setVisibility(View.GONE);
			this.gridView.setVisibility(View.VISIBLE);
			// get the workbench data and display it on screen
			this.arrayList = this.engine.list(config.getRole());
			// Both adapters get the same list, so a position in either view names the same entry;
			// onItemClick depends on this when it reads grid clicks through listViewAdapter.
			this.listViewAdapter = new GdouWorkbenchListViewAdapter(this, this.arrayList);
			this.listView.setAdapter(this.listViewAdapter);
			this.gridViewAdapter = new GdouWorkbenchGridViewAdapter(this, this.arrayList);
			this.gridView.setAdapter(this.gridViewAdapter);
			this.listViewAdapter.notifyDataSetChanged();
			this.gridViewAdapter.notifyDataSetChanged();
			this.dialogHelper = new DialogHelper(this);
		} catch (Exception ex) {
			Toast.makeText(this.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// If the list is visible, the grid is shown instead; in any other state (GONE or
			// INVISIBLE) the list is shown and the grid hidden.
			if (v == this.rightButton) {
				// change the style of display
				if (this.listView.getVisibility() == View.VISIBLE) {
					this.listView.setVisibility(View.GONE);
					this.gridView.setVisibility(View.VISIBLE);
				} else {
					this.listView.setVisibility(View.VISIBLE);
					this.gridView.setVisibility(View.GONE);
				}
			} else if (v == this.dialogHelper.getOKButton()) {
				this.dialogHelper.dismiss();
				// A new helper is built here with false, unlike the tab activity's instance built
				// with true.
				ExitToastHelper exitToastHelper = new ExitToastHelper(this, false);
				exitToastHelper.exitNotification();
				// log out and return to the login screen
				this.finish();
				// Code after finish still runs, so the user update and the login activity start
				// both happen after finishing is requested.
				GdouManagerApplication app = (GdouManagerApplication) this.getApplicationContext();
				GdouManagerConfigModel model = app.getEngine().getActiveUser();
				// The string "False" is stored as the active user's auto-login value and written
				// back through updateActiveUser before the login screen opens.
				model.setAutoLogin("False");
				app.getEngine().updateActiveUser(model);
				Intent intent = new Intent();
				intent.setClass(this, GdouManagerSsoUserLoginActivity.class);
				this.startActivity(intent);
			} else if (v == this.dialogHelper.getCancelButton()) {
				this.dialogHelper.dismiss();
			}
		} catch (Exception ex) {
			Toast.makeText(this.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Grid clicks are resolved through listViewAdapter too, which works only because both
		// adapters hold the same list.
		GdouWorkbenchModel model = this.listViewAdapter.getItem(position);
		// The switch uses the entry's index, not its position. For example, if the engine puts an
		// entry with index 5 first, tapping the first cell opens PeMajorSearchAll. Indexes outside
		// 1 to 17 do nothing, and nothing here catches exceptions from starting an activity.
		switch (model.getIndex()) {
		case 1:
			// The switch body is a single scope, so the intent declared in case 1 is reused by
			// assignment in every later case.
			Intent intent = new Intent();
			intent.setClass(this, GdouManagerPeManagerGetActivity.class);
			this.startActivity(intent);
			break;
		case 2:
			intent = new Intent();
			intent.setClass(this, GdouManagerPeBulletinListAllActivity.class);
			this.startActivity(intent);
			break;
		case 3:
			intent = new Intent();
			intent.setClass(this, GdouManagerPeInfoNewListAllActivity.class);
			this.startActivity(intent);
			break;
		case 4:
			intent = new Intent();
			intent.setClass(this, GdouManagerPeSiteSearchAllActivity.class);
			this.startActivity(intent);
			break;
		case 5:
			intent = new Intent();
			intent.setClass(this, GdouManagerPeMajorSearchAllActivity.class);
			this.startActivity(intent);
			break;
		case 6:
			intent = new Intent();
			intent.setClass(this, GdouManagerPeEdutypeSearchAllActivity.class);
			this.startActivity(intent);
			break;
		case 7:
			intent = new Intent();
			intent.setClass(this, GdouManagerPeGradeSearchAllActivity.class);
			this.startActivity(intent);
			break;
		case 8:
			intent = new Intent();
			intent.setClass(this, GdouManagerPeSemesterSearchAllActivity.class);
			this.startActivity(intent);
			break;
		case 9:
			intent = new Intent();
			intent.setClass(this, GdouManagerPeRecruitplanSearchAllActivity.class);
			this.startActivity(intent);
			break;
		case 10:
			intent = new Intent();
			intent.setClass(this, GdouManagerPeFeeLevelSearchAllActivity.class);
			this.startActivity(intent);
			break;
		case 11:
			intent = new Intent();
			intent.setClass(this, GdouManagerPeStudentInfoSearchActivity.class);
			this.startActivity(intent);
			break;
		case 12:
			intent = new Intent();
			intent.setClass(this, GdouManagerPeTchProgramSearchActivity.class);
			this.startActivity(intent);
			break;
		case 13:
			intent = new Intent();
			intent.setClass(this, GdouManagerBaomingStatSearchOptionsActivity.class);
			this.startActivity(intent);
			break;
		case 14:
			intent = new Intent();
			intent.setClass(this, GdouManagerRecruitStatusSearchOptionsActivity.class);
			this.startActivity(intent);
			break;
		case 15:
			intent = new Intent();
			intent.setClass(this, GdouManagerCreditASearchActivity.class);
			this.startActivity(intent);
			break;
		case 16:
			intent = new Intent();
			intent.setClass(this, GdouManagerPeMajorOpenMajorActivity.class);
			this.startActivity(intent);
			break;
		case 17:
			// display a warning and ensure whether you want to logout or not
			this.dialogHelper.show();
			this.dialogHelper.setCanceledOnTouchOutside(false);
			this.dialogHelper.setTitle("注销");
			this.dialogHelper.setText("你确定要注销吗？");
			this.dialogHelper.setImageView(R.drawable.gdoumanager_dialog_warn_selector);
			this.dialogHelper.showButtons();
			this.dialogHelper.onContentChanged();
			break;
		default:
			break;
		}
	}
}
