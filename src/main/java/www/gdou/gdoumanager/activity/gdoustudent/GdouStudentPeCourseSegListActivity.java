/*
 * Shows a paged list of course segments for the class named in the intent. Each page is fetched on
 * a background task and inserted above a trailing load-more row. Page_Index holds the next page to
 * request and is reset to 0 on create and on pull-down refresh; when it has become 1 after a
 * fetch, the completion handler clears the old rows first. The list view's Boolean tag gates
 * loading: it is false while a fetch runs or after a short page, so last-row clicks and scroll
 * stops start a load only when it is true. Tapping a row plays its video in the app, a long press
 * hands the URL to an outside player, and the right button opens the courseware screen.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentPeCourseSegListAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPeCourseSegListEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentSaveStudentActiveNumEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeCourseSegListEngine;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentSaveStudentActiveNumEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeCourseSegListModel;

public class GdouStudentPeCourseSegListActivity extends Activity implements
		AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener {
	private String classId;
	/**
	 * When true, the first page load that succeeds also posts an activity record for this class;
	 * the flag is then cleared so later loads skip it.
	 */
	private boolean activeFlag;

	private PullDownRefreshListView listView;
	private GdouStudentPeCourseSegListAdapter arrayAdapter;
	/**
	 * Rows shown by the adapter. The last element is a placeholder model for the load-more row,
	 * and fetched rows are inserted in front of it.
	 */
	private ArrayList<GdouStudentPeCourseSegListModel> arrayList;
	/**
	 * Zero-based number of the next page to request; the background task reads it and then
	 * increments it.
	 */
	private int Page_Index = 0;
	private int Page_Size = 10;

	private ImageButton leftButton, rightButton;

	private IGdouStudentPeCourseSegListEngine engine;
	private IGdouStudentSaveStudentActiveNumEngine activeEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gdoustudentpecourseseglist);

		init();

		Page_Index = 0;

		LoadMoreCell(false);
	}

	private void init() {
		Bundle bundle = this.getIntent().getExtras();
		classId = bundle.getString("ClassId");
		activeFlag = bundle.getBoolean("ActiveFlag");
		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentPeCourseSegListListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnItemLongClickListener(this);
		leftButton = (ImageButton) findViewById(R.id.GdouStudentPeCourseSegListLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (ImageButton) findViewById(R.id.GdouStudentPeCourseSegListRightButton);
		rightButton.setOnClickListener(this);

		engine = new GdouStudentPeCourseSegListEngineImpl(this);
		activeEngine = new GdouStudentSaveStudentActiveNumEngineImpl(this);
		

		arrayList = new ArrayList<GdouStudentPeCourseSegListModel>();
		// Seeds the placeholder for the load-more row, so the list is not empty and inserts at
		// size() - 1 have a valid index.
		arrayList.add(new GdouStudentPeCourseSegListModel());

		arrayAdapter = new GdouStudentPeCourseSegListAdapter(this, arrayList,
				listView);
		listView.setAdapter(arrayAdapter);
		listView.setTag(true); // 设置为初始状态，允许滚动加载
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if (v == rightButton) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The key is lowercase here, which is the key the courseware screen reads.
			bundle.putString("classId", classId);
			intent.putExtras(bundle);
			intent.setClass(this, GdouStudentPeCourseSegWareActivity.class);
			startActivity(intent);
		}
	}

	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		listView.setTag(false); // 设置为正在加载状态，禁止滚动加载

		new AsyncTaskHelper().execute();
	}

	/* 配合异步任务进行数据显示 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		/**
		 * Page number this task requested. It stays -1 if the task failed before reading
		 * Page_Index, which tells onPostExecute not to roll the counter back.
		 */
		private int pageIndex = -1;

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = true;

			try {
				Thread.sleep(100);

				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel cModel = application.getEngine()
						.getActiveUser();

				String machineName = getString(R.string.AuthenticationUserName);
				String password = getString(R.string.AuthenticationPassWord);

				// Post-increment: the first load after a reset requests page 0 and leaves
				// Page_Index at 1, which onPostExecute uses to spot a fresh first page.
				pageIndex = Page_Index++;
				String urlTemp = getString(
						R.string.GdouStudentPeCourseSegList, classId,
						pageIndex, Page_Size, "");

				ArrayList<GdouStudentPeCourseSegListModel> appendArrayList = engine
						.list(urlTemp, machineName, password);
				if (activeFlag) {
					// Cleared before the insert, so the record is tried at most once even if it
					// fails; if the list call above throws, this block is skipped and the flag
					// stays set for the next load.
					activeFlag = false;
					urlTemp = getString(R.string.GdouStudentSaveStudentActiveNum,
							cModel.getLoginId(), "", classId,"2");
					try {
						activeEngine.insert(urlTemp, machineName, password);
					} catch (Exception e) {
						// The activity count is best effort; the page is kept.
					}
				}
				results[0] = true;
				results[1] = appendArrayList;
			} catch (Exception e) {
				results[0] = false;
				// The message travels back in place of the list, and onPostExecute casts it to
				// String.
				results[1] = e.getMessage();
			}

			return results;
		}

		protected void onPostExecute(Object[] results) {
			try {
				listView.setTag(true); // 设置为初始状态，允许滚动加载
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);

				// Page_Index == 1 means the first page has just returned, so earlier rows are
				// dropped. Only the last element, the placeholder, is kept.
				if (Page_Index == 1) {
					int count = arrayList.size();
					// Example: with five elements, indices 3, 2, 1 and 0 are removed from the end
					// down, leaving the placeholder that was at index 4.
					for (int i = count - 2; i >= 0; i--) {
						arrayList.remove(i);
					}

					// Only when the pull-down view reports STATE 2 is it told that the refresh is
					// complete.
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}

				// This identity test works because autoboxing true yields the cached Boolean.TRUE,
				// which Boolean.valueOf(true) also returns.
				if (results[0] == Boolean.valueOf(true)) {
					@SuppressWarnings("unchecked")
					ArrayList<GdouStudentPeCourseSegListModel> appendArrayList = (ArrayList<GdouStudentPeCourseSegListModel>) results[1];
					// Inserted before the placeholder so the load-more row stays last.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();

					// A short page ends paging: with Page_Size 10, a page of 7 rows marks the list
					// complete and leaves the tag false, so no further load starts.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",
								true);
						listView.setTag(false); // 设置为正在加载状态，禁止滚动加载
					}
				} else {
					if (pageIndex >= 0) {
						// Rolls the counter back to the failed page so the next load asks for it
						// again; a failed page 2 leaves Page_Index at 2 instead of 3.
						Page_Index = pageIndex;
					}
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
		// A position equal to the adapter's count is the load-more row, and it starts a fetch only
		// when the tag is true.
		if (position == arrayAdapter.getCount()) // 加载更多
		{
			if ((Boolean) listView.getTag())
			{
				LoadMoreCell(false);
			}
		} else {
			// Other positions are one greater than the adapter index, hence position - 1.
			GdouStudentPeCourseSegListModel m = arrayAdapter.getItem(position - 1);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("Url", m.getUrl());
			intent.putExtras(bundle);
			intent.setClass(this,
					GdouStudentPeCourseSegListPlayVideoActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parentView,
			View childView, int position, long id) {
		GdouStudentPeCourseSegListModel m = arrayAdapter.getItem(position - 1);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(m.getUrl());
		intent.setDataAndType(uri, "video/*");
		startActivity(intent);
		return true;
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 makes the fetch request page 0 and then replace all existing rows when it
		// completes.
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		// Keeps the list view's FIRST_ITEM_INDEX in step with the first visible position on every
		// scroll.
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 滑动停止时
			int lastPosition = listView.getLastVisiblePosition();
			// Uses the same last-row test as onItemClick, so stopping a scroll at the bottom loads
			// the next page.
			if (lastPosition == arrayAdapter.getCount()) // 加载更多
			{
				if ((Boolean) listView.getTag()) {
					LoadMoreCell(false);
				}
			}
		}
	}

}
