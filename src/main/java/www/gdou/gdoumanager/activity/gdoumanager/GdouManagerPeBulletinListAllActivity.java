/*
 * Shows bulletins as a paged list with pull-down refresh and load-more, and opens
 * GdouManagerPeBulletinGetActivity for a tapped row. The backing list always ends with one
 * placeholder model, which the adapter draws as the load-more cell, and each fetched page is
 * inserted before it. The list view's tag is a Boolean gate: it is false while a page loads or
 * after the last page, and true when scrolling to or tapping the placeholder may start a load.
 * Page_Index is advanced when a request is built and stepped back on failure.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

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
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeBulletinListAllAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeBulletinListAllEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeBulletinListAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeBulletinListAllModel;

public class GdouManagerPeBulletinListAllActivity extends Activity implements
		AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener,
		AbsListView.OnScrollListener {
	private PullDownRefreshListView listView;
	private ArrayList<GdouManagerPeBulletinListAllModel> arrayList;
	private GdouManagerPeBulletinListAllAdapter arrayAdapter;
	private IGdouManagerPeBulletinListAllEngine engine;

	private ImageButton leftButton;
	/**
	 * Holds the next page number to request, starting at 0; onCreate and onRefresh reset it to 0.
	 */
	private int Page_Index = 0;
	/**
	 * A page that returns fewer rows than this is taken as the last one.
	 */
	private int Page_Size = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagerpebulletinlistall);
		this.init();
		this.Page_Index = 0;
		this.LoadMoreCell(false);
	}

	private void init() {
		this.listView = (PullDownRefreshListView) this
				.findViewById(R.id.GdouManagerPeBulletinListAllListView);
		this.listView.setOnItemClickListener(this);
		this.listView.setonRefreshListener(this);
		this.listView.setOnScrollListener(this);

		this.leftButton = (ImageButton) this
				.findViewById(R.id.GdouManagerPeBulletinListAllLeftButton);
		this.leftButton.setOnClickListener(this);

		this.engine = new GdouManagerPeBulletinListAllEngineImpl(this);

		this.arrayList = new ArrayList<GdouManagerPeBulletinListAllModel>();
		GdouManagerPeBulletinListAllModel loadMoreCellModel = new GdouManagerPeBulletinListAllModel();
		// This placeholder must stay last. onPostExecute inserts pages at size()-1 and clears rows
		// from size()-2 downward, and both steps rely on it.
		this.arrayList.add(loadMoreCellModel);
		this.arrayAdapter = new GdouManagerPeBulletinListAllAdapter(this,
				this.arrayList);
		this.listView.setAdapter(this.arrayAdapter);
		this.listView.setTag(true);
	}

	@Override
	public void onClick(View v) {
		if (v == this.leftButton) {
			this.finish();
		}
	}

	/**
	 * The gate is set to false before the task starts, so scroll and tap triggers cannot start a
	 * second load. onRefresh calls this method without checking the gate.
	 */
	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		this.listView.setTag(false);
		AsyncTaskHelper asyncTaskHelper = new AsyncTaskHelper();
		asyncTaskHelper.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		// Positions here run one ahead of adapter indexes. Position getCount() is the placeholder,
		// and any other position p opens item p-1. For example, with 15 bulletins plus the
		// placeholder, getCount() is 16: tapping position 16 loads more and tapping position 3
		// opens item 2.
		if (position == this.arrayAdapter.getCount()
				&& (Boolean) this.listView.getTag()) {
			this.LoadMoreCell(false);
		} else if (position != this.arrayAdapter.getCount()) {
			GdouManagerPeBulletinListAllModel model = this.arrayAdapter
					.getItem(position-1);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("Id", model.getId());
			intent.putExtras(bundle);
			intent.setClass(this,
					GdouManagerPeBulletinGetActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		this.Page_Index = 0;
		this.LoadMoreCell(true);
	}

	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		this.listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			int lastPosition = this.listView.getLastVisiblePosition();
			// When scrolling stops with the placeholder as the last visible position and the gate
			// open, the next page is requested.
			if (lastPosition == this.arrayAdapter.getCount()
					&& (Boolean) this.listView.getTag()) {
				this.LoadMoreCell(false);
			}
		}
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			boolean isSuccessful = true;
			results[0] = isSuccessful;
			try {
				Thread.sleep(100);
				String userName = GdouManagerPeBulletinListAllActivity.this
						.getString(R.string.AuthenticationUserName);
				String passWord = GdouManagerPeBulletinListAllActivity.this
						.getString(R.string.AuthenticationPassWord);
				// Page_Index++ passes the current page and then advances it. The first load
				// therefore requests page 0 and leaves Page_Index at 1 for onPostExecute.
				String urlTemp = GdouManagerPeBulletinListAllActivity.this
						.getString(R.string.GdouManagerPeBulletinListAll,
								Page_Index++, Page_Size);
				ArrayList<GdouManagerPeBulletinListAllModel> appendArrayList = engine
						.list(urlTemp,userName, passWord);
				isSuccessful = true;
				results[0] = isSuccessful;
				results[1] = appendArrayList;
			} catch (Exception ex) {
				isSuccessful = false;
				results[0] = isSuccessful;
				results[1] = ex.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] result) {
			try {
				// The gate is reopened and the label reset first; the checks below may close the
				// gate again or replace the label.
				GdouManagerPeBulletinListAllActivity.this.listView.setTag(true);
				GdouManagerPeBulletinListAllActivity.this.arrayAdapter
						.LoadMoreCellEndAnimation("查看更多", true);
				// Page_Index is 1 only right after page 0 came back, on first load or on refresh.
				// All rows but the trailing placeholder are removed, and an open pull-down refresh (state 2) is
				// closed.
				if (Page_Index == 1) {
					int size = GdouManagerPeBulletinListAllActivity.this.arrayList
							.size();
					// Counting down from size()-2 removes every row except the final placeholder;
					// for example, with 16 entries it drops indexes 14 to 0 and leaves one. This
					// runs even when the fetch failed, so a failed refresh leaves only the
					// placeholder.
					for (int i = size - 2; i >= 0; i--) {
						GdouManagerPeBulletinListAllActivity.this.arrayList
								.remove(i);
					}
					// 2: list is in the refreshing state
					if (GdouManagerPeBulletinListAllActivity.this.listView.STATE == 2) {
						GdouManagerPeBulletinListAllActivity.this.listView
								.onRefreshComplete();
					}
				}
				if (result[0] == Boolean.valueOf(true)) {
					ArrayList<GdouManagerPeBulletinListAllModel> appendArrayList = (ArrayList<GdouManagerPeBulletinListAllModel>) result[1];
					GdouManagerPeBulletinListAllActivity.this.arrayList.addAll(
							GdouManagerPeBulletinListAllActivity.this.arrayList
									.size() - 1, appendArrayList);
					GdouManagerPeBulletinListAllActivity.this.arrayAdapter
							.notifyDataSetChanged();
					// Fewer than Page_Size rows, for example 9 of 15, marks the end. The label is
					// replaced and the gate closed, so no further page is requested.
					if (appendArrayList.size() < Page_Size) {
						GdouManagerPeBulletinListAllActivity.this.arrayAdapter
								.LoadMoreCellEndAnimation("数据加载完成", true);
						GdouManagerPeBulletinListAllActivity.this.listView
								.setTag(false);
					}
				} else {
					GdouManagerPeBulletinListAllActivity.this.arrayAdapter
							.LoadMoreCellEndAnimation("数据加载失败", true);
					// Undoes the increment made when the URL was built, so the next attempt
					// requests the same page again.
					Page_Index--;
					String message = (String) result[1];
					Toast.makeText(
							GdouManagerPeBulletinListAllActivity.this
									.getApplicationContext(), message,
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception ex) {
				GdouManagerPeBulletinListAllActivity.this.arrayAdapter
						.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(
						GdouManagerPeBulletinListAllActivity.this
								.getApplicationContext(), ex.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
