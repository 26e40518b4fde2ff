/*
 * Shows the active user's main course score rows as a list that loads in pages of 15, with new
 * rows put in above one placeholder row at the end. onCreate and pull-down refresh both reset the
 * page index to 0 and call LoadMoreCell. A scroll that stops at the bottom also calls
 * LoadMoreCell, but only while loading is unlocked. LoadMoreCell locks loading through the list
 * tag and starts an AsyncTaskHelper. The task builds a URL from a string resource, the login id,
 * the page index and the page size, then fetches through the engine with credentials from string
 * resources. Unlike the degree English screen, the index moves forward only after a page has
 * arrived and been added, on the UI thread.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentToOtherCourseMainCourseScoreAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.commons.PullDownRefreshListView.OnRefreshListener;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentToOtherCourseMainCourseScoreEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOtherCourseMainCourseScoreEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOtherCourseMainCourseScoreModel;

public class GdouStudentToOtherCourseMainCourseScoreActivity extends Activity implements OnRefreshListener, OnClickListener, OnScrollListener,
		OnCreateContextMenuListener{
	/**
	 * 导航按钮
	 */
	private ImageButton leftButton;
	/**
	 * 下拉列表
	 */
	private PullDownRefreshListView listView;
	/**
	 * 数据适配
	 */
	private GdouStudentToOtherCourseMainCourseScoreAdapter arrayAdapter;
	/**
	 * 数据集合
	 */
	private ArrayList<GdouStudentToOtherCourseMainCourseScoreModel> arrayList;
	/**
	 * 业务引擎
	 */
	private IGdouStudentToOtherCourseMainCourseScoreEngine engine;
	/**
	 * 数据起始页索引
	 */
	private int Page_Index = 0;
	/**
	 * 数据条数
	 */
	private int Page_Size = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudenttoothercoursemaincoursescore);
		init();
		// Page_Index already starts at 0; setting it here makes the first load ask for page 0, the
		// same as a refresh does.
		Page_Index = 0;
		LoadMoreCell(false);
	}

	/**
	 * 初始化
	 */
	private void init() {
		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentToOtherCourseMainCourseScoreListView);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnCreateContextMenuListener(this);
		leftButton = (ImageButton) findViewById(R.id.GdouStudentToOtherCourseMainCourseScoreLeftButton);
		leftButton.setOnClickListener(this);
		engine = new GdouStudentToOtherCourseMainCourseScoreEngineImpl(this);
		arrayList = new ArrayList<GdouStudentToOtherCourseMainCourseScoreModel>();
		// This placeholder model stays at the end of arrayList: new pages go in before it and the
		// clearing loop spares it.
		arrayList.add(new GdouStudentToOtherCourseMainCourseScoreModel());
		arrayAdapter = new GdouStudentToOtherCourseMainCourseScoreAdapter(
				this, arrayList);
		listView.setAdapter(arrayAdapter);
		// The tag works as a Boolean gate: true lets a scroll to the end start a load, false
		// blocks it.
		listView.setTag(true);
	}

	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		}
	}

	/**
	 * 加载更多数据
	 * 
	 * @param isRefresh
	 */
	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// The gate is closed before the task starts, so onScrollStateChanged cannot start a second
		// request while this one runs.
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}

	public void onRefresh() {
		Page_Index = 0;
		LoadMoreCell(true);
	}

	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			int lastPosition = listView.getLastVisiblePosition();
			// Both checks must pass: the last visible position must equal the adapter count, and
			// the gate must be open.
			if (lastPosition == arrayAdapter.getCount()
					&& (Boolean) listView.getTag()) {
				LoadMoreCell(false);
			}
		}
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = true;
			try {
				Thread.sleep(100);
				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine()
						.getActiveUser();
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// Requests the current page, e.g. page 0; onPostExecute advances Page_Index only
				// once the page has arrived.
				String urlTemp = getString(
						R.string.GdouStudentToOtherCourseMainCourseScore,
						configModel.getLoginId(), Page_Index, Page_Size);
				ArrayList<GdouStudentToOtherCourseMainCourseScoreModel> appendArrayList = engine
						.get(urlTemp, userName, passWord);
				results[0] = true;
				results[1] = appendArrayList;
			} catch (Exception e) {
				// Any exception becomes false plus its message instead of being thrown, so
				// onPostExecute can report it on the UI thread.
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// Index 0 means the first page was requested by the first load or a refresh, so
				// old rows are removed first once it has arrived.
				if (Page_Index == 0) {
					// When the first page fails, the old rows are kept, so a failed refresh leaves
					// the previous list on screen.
					if (results[0] == Boolean.valueOf(true)) {
						int size = arrayList.size();
						// Removes from the end, sparing the last element, so indices not yet visited
						// do not shift.
						for (int i = size - 2; i >= 0; i--) {
							arrayList.remove(i);
						}
					}
					// 2: list is in the refreshing state
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}
				// The == test works because autoboxing true and Boolean.valueOf(true) both give
				// the cached Boolean.TRUE instance.
				if (results[0] == Boolean.valueOf(true)) {
					@SuppressWarnings("unchecked")
					ArrayList<GdouStudentToOtherCourseMainCourseScoreModel> appendArrayList = (ArrayList<GdouStudentToOtherCourseMainCourseScoreModel>) results[1];
					// Inserting at size - 1 keeps the placeholder last. For example, with only the
					// placeholder present and 15 new rows, the rows take indices 0 to 14 and the
					// placeholder moves to 15.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					// The index moves forward only after a successful append, e.g. from 0 to 1
					// after the first page. A failure therefore leaves it on the page to try
					// again.
					Page_Index++;
					arrayAdapter.notifyDataSetChanged();
					// A page shorter than Page_Size, e.g. 7 of 15, counts as the last page, so the
					// gate stays closed and scrolling no longer loads.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else {
					// Page_Index was never advanced for this request, so nothing needs to be
					// undone here.
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
