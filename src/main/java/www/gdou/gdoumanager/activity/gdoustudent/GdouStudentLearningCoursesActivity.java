/*
 * Shows the student's course list as a paged, pull-to-refresh list inside a tab host, fetching
 * pages of Page_Size items on an AsyncTask through the courses engine. The list always ends with
 * one empty model that the adapter shows as the load-more cell, and each new page is inserted just
 * before it. The list view's tag holds a Boolean gate: LoadMoreCell sets it false, onPostExecute
 * sets it true again, or false once a short page shows there is no more data. Clicks or idle
 * scrolls on the last cell start a load only while the gate is true. Row buttons and a context
 * menu open detail, hub and forum screens for a course found by its code.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherWhatyforumBoardIndexActivity;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentLearningCoursesAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.commons.PullDownRefreshListView.OnRefreshListener;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentLearningCoursesEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentLearningCoursesEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLearningCoursesModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

public class GdouStudentLearningCoursesActivity extends Activity implements OnItemClickListener, OnRefreshListener, OnClickListener, OnScrollListener,
		OnCreateContextMenuListener {
	private PullDownRefreshListView listView;
	private ImageButton leftButton;
	private GdouStudentLearningCoursesAdapter arrayAdapter;
	private ArrayList<GdouStudentLearningCoursesModel> arrayList;
	private IGdouStudentLearningCoursesEngine engine;
	/**
	 * Index of the next page to request; doInBackground reads and advances it, onPostExecute rolls
	 * it back on failure, and onRefresh resets it to 0.
	 */
	private int Page_Index = 0;// 加载页面索引
	private int Page_Size = 15;// 加载页面数据量

	// 右键菜单事件ID
	final int MENU1 = Menu.FIRST;
	/**
	 * Context menu item ids; MENU2 (cancel) has no handler, so choosing it only closes the menu.
	 */
	final int MENU2 = Menu.FIRST + 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentlearningcourses);
		init();
		// Start from the first page; Page_Index being 1 after this request is what makes
		// onPostExecute clear old rows.
		Page_Index = 0;
		LoadMoreCell(false);
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentLearningCoursesListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnCreateContextMenuListener(this);
		leftButton = (ImageButton) findViewById(R.id.GdouStudentLearningCoursesLeftButton);
		leftButton.setOnClickListener(this);
		engine = new GdouStudentLearningCoursesEngineImpl(this);
		arrayList = new ArrayList<GdouStudentLearningCoursesModel>();
		// Empty model kept as the last element so the adapter can render it as the load-more cell;
		// every page is inserted in front of it.
		arrayList.add(new GdouStudentLearningCoursesModel());
		arrayAdapter = new GdouStudentLearningCoursesAdapter(this, arrayList);
		listView.setAdapter(arrayAdapter);
		listView.setTag(true);// 设置为能点击加载更多
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			// This activity runs as tab content, so the back button closes the hosting tab
			// activity rather than only this tab.
			getParent().finish();
		} else if (v instanceof Button && v.getContentDescription() != null) {
			String description = v.getContentDescription().toString();
			if (description.startsWith("learning")) {
				// The description has the form prefix_code, e.g. "learning_ABC" gives code "ABC"
				// in strs[1], which is then looked up in the loaded list.
				String[] strs = description.split("_");
				GdouStudentLearningCoursesModel model = getModelById(strs[1]);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("ClassId", model.getCode());
				bundle.putString("ClassName", model.getName());
				bundle.putString("ElectId", model.getElectId());
				bundle.putBoolean("ActiveFlag", true);// 选课正在进行,可以选课或退课
				intent.putExtras(bundle);
				intent.setClass(this, GdouStudentHubTileActivity.class);
				startActivity(intent);
			} else if (description.startsWith("bbs")) {
				String[] strs = description.split("_");
				GdouStudentLearningCoursesModel model = getModelById(strs[1]);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("BoardId", model.getBoardId());
				bundle.putString("BoardName", model.getName());
				bundle.putString("ElectId", model.getElectId());// 选课Id;
				bundle.putBoolean("ActiveFlag", true);// 选课正在进行,可以选课或退课
				GdouTeacherWhatyforumBoardIndexModel searchModel = new GdouTeacherWhatyforumBoardIndexModel();
				bundle.putSerializable("searchModel", searchModel);
				intent.putExtras(bundle);
				intent.setClass(this, GdouTeacherWhatyforumBoardIndexActivity.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * Linear search returning the first loaded model whose code equals Code, or null when none
	 * matches.
	 */
	private GdouStudentLearningCoursesModel getModelById(String Code) {
		GdouStudentLearningCoursesModel model = null;
		for (GdouStudentLearningCoursesModel item : arrayList) {
			if (item.getCode().equals(Code)) {
				model = item;
				break;
			}
		}
		return model;
	}

	/**
	 * 加载数据 isRefresh:是否是下拉刷新 true:下拉刷新, false:上拉加载
	 */
	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Closing the gate here stops a second click or scroll from starting another task while
		// this page is in flight.
		listView.setTag(false);// 避免加载更多时又重复加载更多
		new AsyncTaskHelper().execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
		// Positions are one ahead of adapter indices (hence position - 1 below), so position ==
		// getCount() is the trailing load-more cell; e.g. with three courses plus the placeholder,
		// count is 4, positions 1 to 3 toggle courses 0 to 2, and position 4 loads more.
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
			LoadMoreCell(false);
		} else if (position != arrayAdapter.getCount()) {
			GdouStudentLearningCoursesModel model = arrayAdapter.getItem(position - 1);
			// Tapping a course row flips that model's visible flag and redraws the list.
			model.setVisble(!model.isVisble());
			arrayAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("请选择操作");
		menu.add(0, MENU1, 0, "查看课程详细");
		menu.add(0, MENU2, 0, "取消");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo) item.getMenuInfo();
		if (item.getItemId() == MENU1) {
			// The course code is read from the tag of the row's name TextView, then resolved to
			// the model that is passed whole to the detail screen.
			String code = ((TextView) menuInfo.targetView.findViewById(R.id.GdouStudentLearningCoursesNameTextView)).getTag().toString();
			GdouStudentLearningCoursesModel model = getModelById(code);
			Intent intent = new Intent();
			intent.setClass(this, GdouStudentLearningCoursesInfoActivity.class);
			intent.putExtra("model", model);
			startActivity(intent);
		}
		return super.onContextItemSelected(item);
	}

	/* 下拉刷新操作 */
	@Override
	public void onRefresh() {
		// Reset to the first page so the reload replaces the list instead of appending to it.
		Page_Index = 0;
		LoadMoreCell(true);
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = true;// 数据加载是否成功的标记
			// Post-increment takes the page to fetch and advances the counter at once; e.g. with
			// Page_Index 2 this requests page 2 and leaves 3.
			int requestIndex = Page_Index++;
			try {
				Thread.sleep(100L);
				GdouManagerApplication application = ((GdouManagerApplication) getApplicationContext());
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				String userName = getString(R.string.AuthenticationUserName);// 授权用户名-手机客户端
				String passWord = getString(R.string.AuthenticationPassWord);// 授权密码-手机客户端
				// The URL comes from a format string resource filled with the active user's login
				// id, the page index and the page size.
				String urlTemp = getString(R.string.GdouStudentLearningCourses, configModel.getLoginId(), requestIndex, Page_Size);
				ArrayList<GdouStudentLearningCoursesModel> appendArrayList = engine.list(urlTemp, userName, passWord);
				results[0] = true;
				results[1] = appendArrayList;
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				listView.setTag(true);// 设置为可以加载更多
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// Page_Index is 1 only when page 0 was just requested, which is the initial load
				// or a refresh, so the old rows are dropped before the new page is added.
				if (Page_Index == 1) {
					int size = arrayList.size();// 最后一个不需删除,空数据,作为“加载更多”
					// Removing from size - 2 downwards deletes every course but keeps the
					// placeholder at the end, and going backwards keeps the remaining indices
					// valid.
					for (int i = size - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
					if (listView.STATE == 2) {// 如果是下拉样式
						listView.onRefreshComplete();
					}
				}
				// Identity comparison works because autoboxing true and Boolean.valueOf(true) both
				// yield the cached Boolean.TRUE.
				if (results[0] == Boolean.valueOf(true)) {
					@SuppressWarnings("unchecked")
					ArrayList<GdouStudentLearningCoursesModel> appendArrayList = (ArrayList<GdouStudentLearningCoursesModel>) results[1];
					// Inserting at size - 1 places the page just before the placeholder so the
					// load-more cell stays last.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// A short page marks the end: with Page_Size 15, a page of 7 shows the
					// completed text and closes the gate, while a full 15 leaves loading open.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else {
					// Undo the increment from doInBackground so the next attempt requests the same
					// page again.
					Page_Index--;
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int FirstVisiableItem, int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX = FirstVisiableItem;
	}

	/**
	 * 当滚动状态发生变化的时候调用,滚动停止且“加载更多”可见时加载下一页
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {// 表示当前滚动状态空闲
			int lastPosition = listView.getLastVisiblePosition();
			// Same placeholder test as onItemClick: loading starts only when scrolling stops with
			// the load-more cell visible and the gate open.
			if (lastPosition == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
				LoadMoreCell(false);
			}
		}
	}
}
