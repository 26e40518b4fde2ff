/*
 * Shows the active user's degree English score rows as a list that loads in pages of 15, with new
 * rows put in above one placeholder row at the end. onCreate and pull-down refresh both reset the
 * page index to 0 and call LoadMoreCell. A scroll that stops at the bottom also calls
 * LoadMoreCell, but only while loading is unlocked. LoadMoreCell locks loading through the list
 * tag and starts an AsyncTaskHelper. The task builds a URL from a string resource, the login id,
 * the page index and the page size, then passes it with credentials from string resources to the
 * engine. On the UI thread the result is added to the list, and a short page locks loading for
 * good.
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
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentToOtherCourseDegreeEnglishScoreAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.commons.PullDownRefreshListView.OnRefreshListener;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentToOtherCourseDegreeEnglishScoreEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOtherCourseDegreeEnglishScoreEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOtherCourseDegreeEnglishScoreModel;

public class GdouStudentToOtherCourseDegreeEnglishScoreActivity extends Activity implements OnRefreshListener, OnClickListener, OnScrollListener,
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
	private GdouStudentToOtherCourseDegreeEnglishScoreAdapter arrayAdapter;
	/**
	 * 数据集合
	 */
	private ArrayList<GdouStudentToOtherCourseDegreeEnglishScoreModel> arrayList;
	/**
	 * 业务引擎
	 */
	private IGdouStudentToOtherCourseDegreeEnglishScoreEngine engine;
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
		setContentView(R.layout.gdoustudenttoothercoursedegreeenglishscore);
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
		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentToOtherCourseDegreeEnglishScoreListView);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnCreateContextMenuListener(this);
		leftButton = (ImageButton) findViewById(R.id.GdouStudentToOtherCourseDegreeEnglishScoreLeftButton);
		leftButton.setOnClickListener(this);
		engine = new GdouStudentToOtherCourseDegreeEnglishScoreEngineImpl(this);
		arrayList = new ArrayList<GdouStudentToOtherCourseDegreeEnglishScoreModel>();
		// This placeholder model stays at the end of arrayList: new pages go in before it and the
		// clearing loop spares it.
		arrayList.add(new GdouStudentToOtherCourseDegreeEnglishScoreModel());
		arrayAdapter = new GdouStudentToOtherCourseDegreeEnglishScoreAdapter(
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
				// Page_Index++ passes the current value, e.g. 0, into the URL and leaves the field
				// at 1, so onPostExecute sees 1 after a first-page request.
				String urlTemp = getString(
						R.string.GdouStudentToOtherCourseDegreeEnglishScore,
						configModel.getLoginId(), Page_Index++, Page_Size);
				ArrayList<GdouStudentToOtherCourseDegreeEnglishScoreModel> appendArrayList = engine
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
				// Page_Index is 1 only after a first-page request from onCreate or onRefresh. Old
				// rows are then cleared whether the request succeeded or not.
				if (Page_Index == 1) {
					int size = arrayList.size();
					// Walks backward so each removal leaves the remaining lower indices unchanged;
					// the last element is kept.
					for (int i = size - 2; i >= 0; i--) {
						arrayList.remove(i);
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
					ArrayList<GdouStudentToOtherCourseDegreeEnglishScoreModel> appendArrayList = (ArrayList<GdouStudentToOtherCourseDegreeEnglishScoreModel>) results[1];
					// Inserting at size - 1 keeps the placeholder last. For example, with only the
					// placeholder present and 15 new rows, the rows take indices 0 to 14 and the
					// placeholder moves to 15.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// A page shorter than Page_Size, e.g. 7 of 15, counts as the last page, so the
					// gate stays closed and scrolling no longer loads.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else {
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// The index steps back, so the next attempt asks for the same page again.
					Page_Index--;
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
