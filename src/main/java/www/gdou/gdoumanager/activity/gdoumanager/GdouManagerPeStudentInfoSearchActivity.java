/*
 * Shows a paged, pull-to-refresh list of student records fetched with search conditions, and opens
 * a detail screen when a record row is tapped. init sets up the views, an engine, ten empty search
 * entries and a list holding one placeholder model, and onCreate then loads page 0. Each load runs
 * AsyncTaskHelper: doInBackground builds the request string from Page_Index, Page_Size and the ten
 * values, and onPostExecute inserts the returned rows before the placeholder. The list's tag is
 * shared state: true lets a tap on, or an idle scroll to, the last position start the next load.
 * New conditions come back from the condition screen through onActivityResult, which restarts
 * paging at page 0.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeStudentInfoSearchAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeStudentInfoSearchEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeStudentInfoSearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeStudentInfoSearchModel;

public class GdouManagerPeStudentInfoSearchActivity extends Activity implements
		AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener,
		View.OnClickListener, AbsListView.OnScrollListener {

	private PullDownRefreshListView listView;
	private Button leftButton;
	private Button rightButton;
	private IGdouManagerPeStudentInfoSearchEngine engine;
	/**
	 * Always ends with a placeholder model, so fetched rows are inserted at size() - 1 and a reset
	 * keeps that last element.
	 */
	private ArrayList<GdouManagerPeStudentInfoSearchModel> arrayList;
	/**
	 * Ten entries whose order (index 0 to 9) must match both the format arguments in
	 * doInBackground and the indexes used by the condition screen.
	 */
	private ArrayList<GdouKeyValueModel> searchModel;
	private GdouManagerPeStudentInfoSearchAdapter arrayAdapter;
	/**
	 * Advanced by the post-increment in doInBackground, so after page 0 is requested it reads 1,
	 * which onPostExecute treats as a fresh first page.
	 */
	private int Page_Index = 0;
	private int Page_Size = 15;
	private AsyncTaskHelper loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerpestudentinfosearch);
		init();

		Page_Index = 0;
		LoadMoreCell(false);
	}

	private void init() {
		listView = (PullDownRefreshListView) findViewById(R.id.GdouManagerPeStudentInfoSearchListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		leftButton = (Button) findViewById(R.id.GdouManagerPeStudentInfoSearchLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.GdouManagerPeStudentInfoSearchRightButton);
		rightButton.setOnClickListener(this);
		engine = new GdouManagerPeStudentInfoSearchEngineImpl(this);
		searchModel = new ArrayList<GdouKeyValueModel>();
		GdouKeyValueModel searchItem = new GdouKeyValueModel();
		searchItem.setKey("学号");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("姓名");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("证件号码");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("性别");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("学习中心");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("年级");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("专业");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("层次");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("专业备注");
		searchModel.add(searchItem);
		searchItem = new GdouKeyValueModel();
		searchItem.setKey("状态");
		searchModel.add(searchItem);
		// 初始化数据
		arrayList = new ArrayList<GdouManagerPeStudentInfoSearchModel>();
		// The placeholder that keeps the last list position for the load-more cell.
		arrayList.add(new GdouManagerPeStudentInfoSearchModel());
		arrayAdapter = new GdouManagerPeStudentInfoSearchAdapter(this,
				arrayList, listView);
		listView.setAdapter(arrayAdapter);
		// true allows a load-more tap or scroll to start a request; false blocks it while loading
		// or once the data is exhausted.
		listView.setTag(true);
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if (v == rightButton) {
			Intent intent = new Intent();
			intent.setClass(this,
					GdouManagerPeStudentInfoSearchConditionActivity.class);
			startActivityForResult(intent, 0x000);
		}
	}

	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Blocks further load-more triggers until onPostExecute sets the tag back to true.
		listView.setTag(false);
		loadTask = new AsyncTaskHelper();
		loadTask.execute();
	}

	public class AsyncTaskHelper extends
			AsyncTask<Void, Void, java.lang.Object[]> {
		@Override
		protected java.lang.Object[] doInBackground(Void... params) {
			java.lang.Object[] results = new java.lang.Object[2];
			// results[0] is the success flag and results[1] holds either the fetched list or an
			// exception message.
			results[0] = true;
			try {
				Thread.sleep(100);
				// 获取数据
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// Formats the request string resource with the current page (then increments it),
				// the page size and all ten search values in their list order.
				String urlTemp = getString(
						R.string.GdouManagerPeStudentInfoSearch, Page_Index++,
						Page_Size, searchModel.get(0).getValue(), searchModel
								.get(1).getValue(), searchModel.get(2)
								.getValue(), searchModel.get(3).getValue(),
						searchModel.get(4).getValue(), searchModel.get(5)
								.getValue(), searchModel.get(6).getValue(),
						searchModel.get(7).getValue(), searchModel.get(8)
								.getValue(), searchModel.get(9).getValue());
				ArrayList<GdouManagerPeStudentInfoSearchModel> appendArrayList = engine
						.list(urlTemp, userName, passWord);
				results[0] = true;
				results[1] = appendArrayList;
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(java.lang.Object[] results) {
			try {
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// 刷新
				if (Page_Index == 1) {
					int size = arrayList.size();
					for (int i = size - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
					// Ends the pull-to-refresh header only when the list reports state 2.
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}
				// Identity comparison works because the autoboxed true stored in results[0] is the
				// same cached Boolean.TRUE.
				if (results[0] == Boolean.valueOf(true)) {
					@SuppressWarnings("unchecked")
					ArrayList<GdouManagerPeStudentInfoSearchModel> appendArrayList = (ArrayList<GdouManagerPeStudentInfoSearchModel>) results[1];
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// A short page ends paging: with a page size of 15, a reply of 7 rows shows
					// the finished label and leaves the tag false.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else {
					// Undoes the increment so the next attempt requests the same page again.
					Page_Index--;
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

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		// position是弹出数据下标位置
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
			LoadMoreCell(false);
		} else if (position != arrayAdapter.getCount()) {
			GdouManagerPeStudentInfoSearchModel model = arrayAdapter
					.getItem(position - 1);
			Intent intent = new Intent();
			intent.putExtra("LoginId", model.getLoginId());
			intent.putExtra("Password", model.getPassWord());
			intent.setClass(this,
					GdouManagerPeStudentInfoSearchInfoActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 接收Activity处理的消息
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			switch (resultCode) {
			case 0x15b3:
				// Result code 0x15b3 is the code the condition screen sets when the user confirms.
				searchModel = (ArrayList<GdouKeyValueModel>) data.getExtras()
						.get("searchModel");
				// 对查询条件进行URL编码
				for (int i = 0; i < searchModel.size(); i++) {
					searchModel.get(i).setValue(
							URLEncoder.encode(searchModel.get(i).getValue()));
				}
				Page_Index = 0;
				// Clears the old results back to just the placeholder before loading page 0 with
				// the new conditions.
				arrayList.clear();
				arrayList.add(new GdouManagerPeStudentInfoSearchModel());
				arrayAdapter.notifyDataSetChanged();
				LoadMoreCell(false);
				break;
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onRefresh() {
		// While a load is still pending, the refresh is closed at once rather than starting a
		// second task.
		if (loadTask != null
				&& loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			listView.onRefreshComplete();
			return;
		}
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		// Stores the first visible index on the list view, which keeps track of the list's scroll
		// position.
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int lastPosition = 0;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			lastPosition = listView.getLastVisiblePosition();
			// Loading more starts automatically once scrolling stops with the last position
			// visible and loading allowed.
			if (lastPosition == arrayAdapter.getCount()
					&& (Boolean) listView.getTag()) {
				LoadMoreCell(false);
			}
		}
	}
}
