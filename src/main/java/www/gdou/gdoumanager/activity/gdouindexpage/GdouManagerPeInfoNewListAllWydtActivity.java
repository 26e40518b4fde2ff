/*
 * Shows a paged list of items fetched from a remote service, adding one page at a time to a
 * pull-down-refresh list and opening a detail screen when a row is tapped. onCreate, the refresh
 * button, pull-down, a tap on the last row and idle scrolling at the bottom all go through
 * LoadMoreCell, which marks the list busy and starts AsyncTaskHelper. The worker builds the page
 * URL and calls the engine, and onPostExecute merges the page into arrayList, updates the footer
 * text and clears the busy state. Page_Index, isLoading and the list's Boolean tag are shared by
 * these callbacks; the tag says whether another page may be requested.
 */
package www.gdou.gdoumanager.activity.gdouindexpage;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouindexpage.GdouManagerPeInfoNewListAllWydtAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouindexpage.GdouManagerPeInfoNewListAllWydtEngineImpl;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerPeInfoNewListAllWydtEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewListAllWydtModel;

public class GdouManagerPeInfoNewListAllWydtActivity extends Activity
		implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener,
		AbsListView.OnScrollListener {
	// 声明控件变量
	private ImageButton leftButton, rightButton;
	private PullDownRefreshListView listView;
	private GdouManagerPeInfoNewListAllWydtAdapter arrayAdapter;
	/**
	 * Loaded items followed by one empty placeholder model that is kept as the last element; new
	 * pages are inserted in front of it.
	 */
	private ArrayList<GdouManagerPeInfoNewListAllWydtModel> arrayList;
	// 声明变量
	private int Page_Index = 0;
	// True while a page task runs; refresh must not start a second one meanwhile.
	private boolean isLoading = false;
	/**
	 * Sent in the URL and also used to spot the last page: a reply with fewer than 5 items ends
	 * paging.
	 */
	private int Page_Size = 5;

	private IGdouManagerPeInfoNewListAllWydtEngine engine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置屏幕视图
		setContentView(R.layout.gdoumanagerpeinfonewlistallwydt);
		// 初始化
		init();
		Page_Index = 0;
		// init must run first because LoadMoreCell uses the adapter and the list view it sets up.
		LoadMoreCell(false);
	}

	// 初始化控件数据
	private void init() {
		// 初始化控件
		listView = (PullDownRefreshListView) findViewById(R.id.GdouManagerPeInfoNewListAllWydtListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		// 列表滚动
		listView.setOnScrollListener(this);

		leftButton = (ImageButton) findViewById(R.id.GdouManagerPeInfoNewListAllWydtLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (ImageButton) findViewById(R.id.GdouManagerPeInfoNewListAllWydtRightImageButton);
		rightButton.setOnClickListener(this);

		engine = new GdouManagerPeInfoNewListAllWydtEngineImpl(this);

		// 初始化数据
		arrayList = new ArrayList<GdouManagerPeInfoNewListAllWydtModel>();
		// The placeholder is added before the adapter is built, so the trailing entry exists
		// before the first page arrives.
		arrayList.add(new GdouManagerPeInfoNewListAllWydtModel());
		arrayAdapter = new GdouManagerPeInfoNewListAllWydtAdapter(this, arrayList, listView);
		listView.setAdapter(arrayAdapter);
		listView.setTag(Boolean.valueOf(true));
	}

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			// 返回上一个活动
			finish();
		} else if (v == rightButton && !isLoading) {
			// 刷新
			Page_Index = 0;
			// Refresh shrinks the list back to just the placeholder before reloading page 0; the
			// isLoading check above stops this while a task is still running.
			arrayList.clear();
			arrayList.add(new GdouManagerPeInfoNewListAllWydtModel());
			arrayAdapter.notifyDataSetChanged();
			LoadMoreCell(false);
		}
	}

	// 加载逻辑
	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Clearing the tag and setting isLoading before execute keeps the tap, scroll and refresh
		// paths from starting a second task while this one runs.
		listView.setTag(Boolean.valueOf(false));
		isLoading = true;
		new AsyncTaskHelper().execute();
	}

	// 传递数据，进入子活动,列表点击事件
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
		// The row at getCount() is the load-more cell and only loads when the tag allows; other
		// rows map to adapter index position - 1, so position 1 opens item 0.
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
			LoadMoreCell(false);
		} else if (position != arrayAdapter.getCount()) {
			GdouManagerPeInfoNewListAllWydtModel model = arrayAdapter.getItem(position - 1);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("Id", model.getId());
			intent.putExtras(bundle);
			intent.setClass(this, GdouManagerPeInfoNewGetWydtActivity.class);
			startActivity(intent);
		}
	}

	// 刷新数据逻辑
	@Override
	public void onRefresh() {
		if (isLoading) {
			// While a task runs, a pull-down starts nothing; the pull header is closed here when
			// the list's STATE is 2.
			if (listView.STATE == 2) {
				listView.onRefreshComplete();
			}
			return;
		}
		Page_Index = 0;
		LoadMoreCell(true);
	}

	// 滚动即时刷新
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	// 滚动后续刷新
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			int lastPosition = listView.getLastVisiblePosition();
			// When scrolling stops with the load-more row as the last visible position and paging
			// still allowed, the next page loads without a tap.
			if (lastPosition == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
				LoadMoreCell(false);
			}
		}
	}

	// 异步任务
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = true;
			try {
				Thread.sleep(100);
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// Page_Index++ passes the current value to the URL and advances the field at once,
				// so the first request asks for page 0 and leaves the field at 1; the arguments
				// fill the resource string's format placeholders with index, size and a fixed 80.
				String urlTemp = getString(R.string.GdouManagerPeInfoNewListAllWydt, Page_Index++, Page_Size,
						80);

				// Credentials come from string resources; any exception here is returned through
				// results instead of being thrown on the UI thread.
				ArrayList<GdouManagerPeInfoNewListAllWydtModel> appendArrayList = engine.list(urlTemp, userName,
						passWord);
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
				// 列表
				isLoading = false;
				listView.setTag(Boolean.valueOf(true));
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// 列表刷新
				if (Page_Index == 1) {
					for (int i = arrayList.size() - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}

				// The reference comparison holds because autoboxed true is the cached
				// Boolean.TRUE, the same object Boolean.valueOf(true) returns.
				if (results[0] == Boolean.valueOf(true)) {
					// 查询内容
					@SuppressWarnings("unchecked")
					ArrayList<GdouManagerPeInfoNewListAllWydtModel> appendArrayList = (ArrayList<GdouManagerPeInfoNewListAllWydtModel>) results[1];
					// Inserting at size() - 1 keeps the placeholder last; with only the
					// placeholder present, 5 new items land at indices 0 to 4.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// A short page, say 3 of 5, or an empty one, shows the finished text and
					// clears the tag so scrolling and tapping stop requesting.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(Boolean.valueOf(false));
					}
				} else {
					// Undoes the advance made while building the URL, so the next attempt asks for
					// the same page again.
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
}
