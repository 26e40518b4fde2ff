/*
 * Shows a paged list of items from a remote service in a pull-down-refresh list and opens a detail
 * screen for a tapped row. Start-up, the refresh button, pull-down, a tap on the last row and idle
 * scrolling at the bottom all call LoadMoreCell, which marks the list busy and starts
 * AsyncTaskHelper. The worker fetches one page through the engine and advances Page_Index only on
 * success. onPostExecute then clears the busy state, drops old rows when page 0 came back, inserts
 * the new page before the trailing placeholder and sets the footer text. The list's Boolean tag,
 * shared by all these callbacks, says whether another page may be requested.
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
import www.gdou.gdoumanager.adapter.gdouindexpage.GdouManagerPeInfoNewListAllXyggAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouindexpage.GdouManagerPeInfoNewListAllXyggEngineImpl;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouManagerPeInfoNewListAllXyggEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewListAllXyggModel;

public class GdouManagerPeInfoNewListAllXyggActivity extends Activity
		implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener,
		AbsListView.OnScrollListener {
	// 声明控件变量
	private ImageButton leftButton, rightButton;
	private PullDownRefreshListView listView;
	private GdouManagerPeInfoNewListAllXyggAdapter arrayAdapter;
	/**
	 * Loaded items followed by one empty placeholder model kept as the last element; pages are
	 * inserted in front of it.
	 */
	private ArrayList<GdouManagerPeInfoNewListAllXyggModel> arrayList;
	// 声明变量
	private int Page_Index = 0;
	/**
	 * Set by LoadMoreCell and cleared in onPostExecute; while it is true the refresh button and
	 * pull-down start nothing.
	 */
	private boolean loading = false;
	/**
	 * Sent in the URL and also the last-page test: fewer than 5 items in a reply ends paging.
	 */
	private int Page_Size = 5;
	private IGdouManagerPeInfoNewListAllXyggEngine engine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置屏幕视图
		setContentView(R.layout.gdoumanagerpeinfonewlistallxygg);
		// 初始化
		init();
		Page_Index = 0;
		// Requires init to have created the adapter and list view that LoadMoreCell uses.
		LoadMoreCell(false);
	}

	// 初始化控件数据
	private void init() {
		// 初始化控件
		listView = (PullDownRefreshListView) findViewById(R.id.GdouManagerPeInfoNewListAllXyggListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		//列表滚动
		listView.setOnScrollListener(this);
		
		leftButton = (ImageButton) findViewById(R.id.GdouManagerPeInfoNewListAllXyggLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (ImageButton) findViewById(R.id.GdouManagerPeInfoNewListAllXyggRightImageButton);
		rightButton.setOnClickListener(this);

		engine = new GdouManagerPeInfoNewListAllXyggEngineImpl(this);

		// 初始化数据
		arrayList = new ArrayList<GdouManagerPeInfoNewListAllXyggModel>();
		// The placeholder is added before the adapter is built, so the trailing entry exists
		// before any page loads.
		arrayList.add(new GdouManagerPeInfoNewListAllXyggModel());
		arrayAdapter = new GdouManagerPeInfoNewListAllXyggAdapter(this, arrayList);
		listView.setAdapter(arrayAdapter);
		listView.setTag(Boolean.valueOf(true));
	}

	// 按钮点击事件
	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			// 返回上一个活动
			finish();
		} else if (v == rightButton && !loading) {
			// 刷新
			Page_Index = 0;
			// Refresh resets the list to only the placeholder and reloads from page 0; it is
			// skipped while loading is set.
			arrayList.clear();
			arrayList.add(new GdouManagerPeInfoNewListAllXyggModel());
			arrayAdapter.notifyDataSetChanged();
			LoadMoreCell(false);
		}
	}

	// 加载逻辑
	private void LoadMoreCell(Boolean isRefresh) { 
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Clearing the tag before execute stops tap and scroll from queuing another page while
		// this task runs.
		listView.setTag(Boolean.valueOf(false));
		loading = true;
		new AsyncTaskHelper().execute();
	}

	// 传递数据，进入子活动,列表点击事件
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
		// The row at getCount() is the load-more cell; other rows map to adapter index position -
		// 1, so position 3 opens item 2.
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
			LoadMoreCell(false);
		} else if (position != arrayAdapter.getCount()) {
			GdouManagerPeInfoNewListAllXyggModel model = arrayAdapter.getItem(position - 1);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("Id", model.getId());
			intent.putExtras(bundle);
			intent.setClass(this, GdouManagerPeInfoNewGetXyggActivity.class);
			startActivity(intent);
		}
	}

	// 刷新数据逻辑
	@Override
	public void onRefresh() {
		// A pull-down during a running task is ignored; the header is closed when that task's
		// onPostExecute calls onRefreshComplete.
		if (loading) {
			return;
		}
		Page_Index = 0;
		LoadMoreCell(true);
	}

	//滚动即时刷新
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}
	
	//滚动后续刷新
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			int lastPosition = listView.getLastVisiblePosition();
			// When scrolling stops with the load-more row last visible and paging allowed, the
			// next page loads without a tap.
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
				// Page_Index is read on the worker thread and incremented once the page has loaded.
				// After page 0 loads the field is 1, which onPostExecute relies on.
				String urlTemp = getString(R.string.GdouManagerPeInfoNewListAllXygg, Page_Index, Page_Size,
						100);

				// Credentials come from string resources; an exception here skips the increment
				// below and is returned as a message.
				ArrayList<GdouManagerPeInfoNewListAllXyggModel> appendArrayList = engine.list(urlTemp, userName,
						passWord);
				Page_Index++;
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
				loading = false;
				listView.setTag(Boolean.valueOf(true));
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				//列表刷新
				if (Page_Index == 1) {
					for (int i = arrayList.size() - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
				}
				// Runs after every task, success or failure, so a pull-down header opened for this
				// load is closed when STATE is 2.
				if (listView.STATE == 2) {
					listView.onRefreshComplete();
				}

				// The reference comparison holds because autoboxed true is the cached
				// Boolean.TRUE.
				if (results[0] == Boolean.valueOf(true)) {
					// 查询内容
					@SuppressWarnings("unchecked")
					ArrayList<GdouManagerPeInfoNewListAllXyggModel> appendArrayList = (ArrayList<GdouManagerPeInfoNewListAllXyggModel>) results[1];
					// Inserting at size() - 1 keeps the placeholder last; 5 new items after a
					// refresh occupy indices 0 to 4.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// A page with 3 of 5 items, or none, marks the end and clears the tag so no
					// more requests start.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(Boolean.valueOf(false));
					}
				} else {
					// Page_Index was not advanced on failure, so the next attempt asks for the
					// same page.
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
