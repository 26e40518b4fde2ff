/*
 * Opens the administrator workbench. It greets the active user from the application engine and
 * shows that user's role-specific menu entries, fetched from a GdouWorkbenchEngineImpl, in a grid
 * that the right button swaps with a list. Both views use adapters built on the same arrayList. A
 * tap dispatches on the entry's index: indices 1 to 17 each start a screen, and index 18 opens a
 * logout confirmation. Confirming logout turns off the active user's auto-login, saves that
 * through the engine and opens the login screen.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouWorkbenchGridViewAdapter;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouWorkbenchListViewAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ExitToastHelper;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouWorkbenchEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouWorkbenchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouWorkbenchModel;

public class GdouManagerWorkbenchActivity extends Activity implements
		OnItemClickListener, OnClickListener {

	/**
	 * Supplies the menu entries for a role; created in init.
	 */
	private IGdouWorkbenchEngine engine;

	// 控件以及数据适配器
	private ImageButton rightButton;
	private TextView centerTextView;

	private ListView listView;
	private GdouWorkbenchListViewAdapter listViewAdapter;
	private GridView gridView;
	private GdouWorkbenchGridViewAdapter gridViewAdapter;

	// 数据表以及对话框
	private ArrayList<GdouWorkbenchModel> arrayList;
	private DialogHelper dialogHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouworkbench);

		init();
	}

	/**
	 * Every step runs inside one try block. If any step throws, the remaining setup is skipped and
	 * only a toast with the exception message appears.
	 */
	private void init() {
		try {
			GdouManagerApplication app = (GdouManagerApplication) getApplicationContext();
			GdouManagerConfigModel model = app.getEngine().getActiveUser();

			rightButton = (ImageButton) findViewById(R.id.GdouWorkbenchRightImageButton);
			rightButton.setOnClickListener(this);
			centerTextView = (TextView) findViewById(R.id.GdouWorkbenchCenterTextView);
			centerTextView.setText(model.getLoginId() + "欢迎你进入系统管理员工作室");

			engine = new GdouWorkbenchEngineImpl();
			arrayList = new ArrayList<GdouWorkbenchModel>();

			// 获取两种视图控件
			listView = (ListView) findViewById(R.id.GdouWorkbenchListView);
			listView.setOnItemClickListener(this);

			gridView = (GridView) findViewById(R.id.GdouWorkbenchGridView);
			gridView.setOnItemClickListener(this);

			// 加载首显界面为网格视图
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);

			// 设定两种视图的数据适配器
			arrayList = engine.list(model.getRole());
			listViewAdapter = new GdouWorkbenchListViewAdapter(this, arrayList);
			listView.setAdapter(listViewAdapter);

			gridViewAdapter = new GdouWorkbenchGridViewAdapter(this, arrayList);
			gridView.setAdapter(gridViewAdapter);

			listViewAdapter.notifyDataSetChanged();
			gridViewAdapter.notifyDataSetChanged();

			// 初始化对话框
			dialogHelper = new DialogHelper(this);
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			if (v == rightButton) {
				// Swaps which of the two views is visible. init shows the grid, and each press
				// hides one view and shows the other, so exactly one is visible at a time.
				if (listView.getVisibility() == View.VISIBLE) {
					listView.setVisibility(View.GONE);
					gridView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
				}
			} else if (v == dialogHelper.getOKButton()) {
				dialogHelper.dismiss();
				// 退出程序
				ExitToastHelper exitToastHelper = new ExitToastHelper(this,
						false);
				exitToastHelper.exitNotification();
				// finish() only schedules closing, so the lines below still run: auto-login is set
				// to "False" and saved through updateActiveUser, then the login activity is
				// started.
				finish();

				GdouManagerApplication app = (GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel model = app.getEngine().getActiveUser();
				// 取消自动登录
				model.setAutoLogin("False");
				app.getEngine().updateActiveUser(model);

				// 跳转登陆界面
				Intent intent = new Intent();
				intent.setClass(this, GdouManagerSsoUserLoginActivity.class);
				startActivity(intent);
			} else if (v == dialogHelper.getCancelButton()) {
				// Cancel only closes the dialog and leaves the user logged in.
				dialogHelper.dismiss();
			}
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Clicks from both views arrive here, and the model is always fetched from listViewAdapter;
	 * both adapters were created over the same arrayList. The switch uses the model's own index
	 * rather than the position, so the order of entries does not change which screen a given entry
	 * opens.
	 */
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		GdouWorkbenchModel model = listViewAdapter.getItem(position);
		switch (model.getIndex()) {
		// Each case from 1 to 17 starts one screen with an explicit intent that carries no extras.
		case 1:
			Intent gdoumanagerpemanagerget = new Intent();
			gdoumanagerpemanagerget.setClass(this,
					GdouManagerPeManagerGetActivity.class);
			startActivity(gdoumanagerpemanagerget);
			break;
		case 2:
			Intent gdoumanagerpebulletinlist = new Intent();
			gdoumanagerpebulletinlist.setClass(this,
					GdouManagerPeBulletinListAllActivity.class);
			startActivity(gdoumanagerpebulletinlist);
			break;
		case 3:
			Intent gdoumanagerpeinfonewlist = new Intent();
			gdoumanagerpeinfonewlist.setClass(this,
					GdouManagerPeInfoNewListAllActivity.class);
			startActivity(gdoumanagerpeinfonewlist);
			break;
		case 4:
			Intent gdoumanagerpesitesearch = new Intent();
			gdoumanagerpesitesearch.setClass(this,
					GdouManagerPeSiteSearchAllActivity.class);
			startActivity(gdoumanagerpesitesearch);
			break;
		case 5:
			Intent gdoumanagerpemajorsearch = new Intent();
			gdoumanagerpemajorsearch.setClass(this,
					GdouManagerPeMajorSearchAllActivity.class);
			startActivity(gdoumanagerpemajorsearch);
			break;
		case 6:
			Intent gdoumanagerpeedutypesearch = new Intent();
			gdoumanagerpeedutypesearch.setClass(this,
					GdouManagerPeEdutypeSearchAllActivity.class);
			startActivity(gdoumanagerpeedutypesearch);
			break;
		case 7:
			Intent gdoumanagerpegradesearch = new Intent(); 
			gdoumanagerpegradesearch.setClass(this,
					GdouManagerPeGradeSearchAllActivity.class);
			startActivity(gdoumanagerpegradesearch);
			break;
		case 8:
			Intent gdoumanagerpesemestersearch = new Intent();
			gdoumanagerpesemestersearch.setClass(this,
					GdouManagerPeSemesterSearchAllActivity.class);
			startActivity(gdoumanagerpesemestersearch);
			break;
		case 9:
			Intent gdoumanagerperecruitplansearch = new Intent();
			gdoumanagerperecruitplansearch.setClass(this,
					GdouManagerPeRecruitplanSearchAllActivity.class);
			startActivity(gdoumanagerperecruitplansearch);
			break;
		case 10:
			Intent gdoumanagerpefeelevelsearch = new Intent();
			gdoumanagerpefeelevelsearch.setClass(this,
					GdouManagerPeFeeLevelSearchAllActivity.class);
			startActivity(gdoumanagerpefeelevelsearch);
			break;
		case 11:
			Intent gdoumanagerpestudentinfosearch = new Intent();
			gdoumanagerpestudentinfosearch.setClass(this, GdouManagerPeStudentInfoSearchActivity.class);
			startActivity(gdoumanagerpestudentinfosearch);
			break;
		case 12:
			Intent gdoumanagerpeteachersearch = new Intent();
			gdoumanagerpeteachersearch.setClass(this, GdouManagerPeTeacherSearchActivity.class);
			startActivity(gdoumanagerpeteachersearch);
			break;
		case 13:
			Intent gdoumanagerpetchprogramsearch = new Intent();
			gdoumanagerpetchprogramsearch.setClass(this, GdouManagerPeTchProgramSearchActivity.class);
			startActivity(gdoumanagerpetchprogramsearch);
			break;
		case 14:
			Intent gdoumanagerbaomingstatsearchoptions = new Intent();
			gdoumanagerbaomingstatsearchoptions.setClass(this, GdouManagerBaomingStatSearchOptionsActivity.class);
			startActivity(gdoumanagerbaomingstatsearchoptions);
			break;
		case 15:
			Intent gdoumanagerrecruitstatussearchoptions = new Intent();
			gdoumanagerrecruitstatussearchoptions.setClass(this, GdouManagerRecruitStatusSearchOptionsActivity.class);
			startActivity(gdoumanagerrecruitstatussearchoptions);
			break;
		case 16:
			Intent gdoumanagercreditasearch = new Intent();
			gdoumanagercreditasearch.setClass(this, GdouManagerCreditASearchActivity.class);
			startActivity(gdoumanagercreditasearch);
			break;
		case 17:
			Intent gdoumanagerpemajoropenmajor = new Intent();
			gdoumanagerpemajoropenmajor.setClass(this, GdouManagerPeMajorOpenMajorActivity.class);
			startActivity(gdoumanagerpemajoropenmajor);
			break;
		case 18:
			// 显示对话框
			dialogHelper.show();
			dialogHelper.setCanceledOnTouchOutside(false);
			dialogHelper.setTitle("注销");
			dialogHelper.setText("你确定要注销吗？");
			dialogHelper.setImageView(R.drawable.gdoumanager_dialog_warn_selector);
			dialogHelper.showButtons();
			dialogHelper.onContentChanged();
			break;
		// Any other index is ignored.
		default:
			break;
		}
	}
}
