/*
 * Shows the student's workbench: a menu fetched from the workbench engine for the active user's
 * role, displayed either as a grid or as a list. The list and grid adapters are built over the
 * same menu list, and the right button switches which view is visible. Tapping an entry dispatches
 * on the entry's index to open a screen, open a web page in the browser, or show a logout
 * confirmation dialog. Confirming logout clears auto login on the stored active user and returns
 * to the login screen.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerSsoUserLoginActivity;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsActivity;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouWorkbenchGridViewAdapter;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouWorkbenchListViewAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ExitToastHelper;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouWorkbenchEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouWorkbenchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouWorkbenchModel;

public class GdouStudentWorkbenchActivity extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private IGdouWorkbenchEngine engine;

	private ArrayList<GdouWorkbenchModel> arrayList;

	private ListView listView;

	private GdouWorkbenchListViewAdapter listViewAdapter;

	private GridView gridView;

	private GdouWorkbenchGridViewAdapter gridViewAdapter;

	private TextView centerTextView;

	private ImageButton rightButton;

	/**
	 * Confirmation dialog for logout; its OK and Cancel buttons are routed to onClick, where they
	 * are matched by identity.
	 */
	private DialogHelper dialogHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdouworkbench);
		init();
	}

	private void init() {
		// Any failure during setup shows its message as a toast, and the steps after the failing
		// one do not run.
		try {
			GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
			GdouManagerConfigModel configModel = application.getEngine()
					.getActiveUser();
			rightButton = (ImageButton) findViewById(R.id.GdouWorkbenchRightImageButton);
			rightButton.setOnClickListener(this);
			centerTextView = (TextView) this
					.findViewById(R.id.GdouWorkbenchCenterTextView);
			// Prefixes the welcome text with the login id, converted to a string by appending an
			// empty string.
			centerTextView.setText(new StringBuilder(configModel.getLoginId()+"")
					.append("欢迎你进入学生工作室").toString());
			engine =new GdouWorkbenchEngineImpl();
			arrayList = new ArrayList<GdouWorkbenchModel>();
			listView = (ListView) this.findViewById(R.id.GdouWorkbenchListView);
			listView.setOnItemClickListener(this);
			gridView = (GridView) this.findViewById(R.id.GdouWorkbenchGridView);
			gridView.setOnItemClickListener(this);
			// The grid is the view shown first; the list stays hidden until the right button is
			// pressed.
			listView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			// The role selects which entries the engine returns; this list replaces the empty one
			// created above.
			arrayList = engine.list(configModel.getRole());
			listViewAdapter = new GdouWorkbenchListViewAdapter(this, arrayList);
			listView.setAdapter(listViewAdapter);
			gridViewAdapter = new GdouWorkbenchGridViewAdapter(this, arrayList);
			gridView.setAdapter(gridViewAdapter);
			listViewAdapter.notifyDataSetChanged();
			gridViewAdapter.notifyDataSetChanged();
			dialogHelper = new DialogHelper(this);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			if (v == rightButton) {
				// Toggles between the two views, so exactly one of them is visible after each
				// press.
				if (listView.getVisibility() == View.VISIBLE) {
					listView.setVisibility(View.GONE);
					gridView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.GONE);
				}
			} else if (v == dialogHelper.getOKButton()) {
				dialogHelper.dismiss();
				// The OK path dismisses the dialog, shows the exit notification, closes this
				// screen, persists the user with auto login set to "False" and then opens the
				// login screen.
				ExitToastHelper exitToastHelper = new ExitToastHelper(this,
						false);
				exitToastHelper.exitNotification();
				this.finish();
				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine()
						.getActiveUser();
				configModel.setAutoLogin("False");
				// Writes the changed flag back through the engine so the stored active user no
				// longer has auto login set.
				application.getEngine().updateActiveUser(configModel);
				Intent intent = new Intent();
				intent.setClass(this, GdouManagerSsoUserLoginActivity.class);
				startActivity(intent);
			} else if (v == dialogHelper.getCancelButton()) {
				dialogHelper.dismiss();
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		// Clicks from either the grid or the list are resolved through the list adapter; both
		// adapters were created over the same arrayList.
		GdouWorkbenchModel model = listViewAdapter.getItem(position);
		Intent intent = null;
		switch (model.getIndex()) {
		case 1:
			intent = new Intent();
			intent.setClass(this, GdouStudentSsoUserWarnActivity.class);
			this.startActivity(intent);
			break;
		case 2:
			intent = new Intent();
			intent.setClass(this, GdouStudentPeStudentInfoViewInfoActivity.class);
			this.startActivity(intent);
			break;
		case 3:
			intent = new Intent();
			intent.setClass(this, GdouStudentPeBulletinViewActivity.class);
			this.startActivity(intent);
			break;
		case 4:
			intent = new Intent();
			intent.setClass(this, GdouStudentPeTchProgramToProgramActivity.class);
			this.startActivity(intent);
			break;
		case 5:
			intent = new Intent();
			intent.setClass(this,
					GdouStudentPrTchStuElectiveOldElectiveActivity.class);
			this.startActivity(intent);
			break;
		case 6:
			intent = new Intent();
			intent.setClass(this, GdouStudentLearningCoursesTabActivity.class);
			this.startActivity(intent);
			break;
		case 7:
			intent = new Intent();
			intent.setClass(this,
					GdouStudentPrExamBookingCourseReserverTabActivity.class);
			this.startActivity(intent);
			break;
		case 8:
			intent = new Intent();
			intent.setClass(this,
					GdouStudentPrExamDetailExamInfoTabActivity.class);
			this.startActivity(intent);
			break;
		case 9:
			intent = new Intent();
			intent.setClass(this, GdouStudentToOldCourseScoreTabActivity.class);
			this.startActivity(intent);
			break;
		case 10:
			// Index 10 opens a web page in an external viewer through an ACTION_VIEW intent
			// instead of starting a screen of this app.
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://203.0.113.77/WebExam/index.htm"));
			this.startActivity(intent);
			break;
		case 11:
			intent = new Intent();
			intent.setClass(this, GdouStudentPrFeeDetailToDetailActivity.class);
			this.startActivity(intent);
			break;
		case 12:
			intent = new Intent();
			intent.setClass(this,
					GdouTeacherWhatyforumBoardCommonFormsActivity.class);
			this.startActivity(intent);
			break;
		case 13:
			intent = new Intent();
			intent.setClass(this, GdouStudentToOpenLinkActivity.class);
			this.startActivity(intent);
			break;
		case 14:
			// Index 14 shows the dialog first and then fills in its title, text, icon and buttons,
			// calling onContentChanged after the changes; tapping outside it dismisses it.
			dialogHelper.show();
			dialogHelper.setCanceledOnTouchOutside(true);
			dialogHelper.setTitle("注销");
			dialogHelper.setText("你确定要注销吗？");
			dialogHelper.setImageView(R.drawable.gdoumanager_dialog_warn_selector);
			dialogHelper.showButtons();
			dialogHelper.onContentChanged();
			break;
		// Indexes outside 1 to 14 do nothing.
		default:
			break;
		}
	}
}
