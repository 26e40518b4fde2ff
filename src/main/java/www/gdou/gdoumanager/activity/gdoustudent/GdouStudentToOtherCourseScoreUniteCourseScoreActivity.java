/*
 * Shows the signed-in user's course scores as a paged list that loads further pages when scrolled
 * to the end and restarts from the first page on pull-to-refresh. Each load runs in
 * AsyncTaskHelper, which builds the request from the active user's login id, the page index and
 * the page size, and fetches it through the engine. The list view's tag holds a Boolean that gates
 * scroll-triggered loads: false while a load runs or once the last page has arrived, true
 * otherwise. Page_Index is shared between the UI thread and the background task and always names
 * the next page to request.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentToOtherCourseScoreUniteCourseScoreAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentToOtherCourseScoreUniteCourseScoreEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOtherCourseScoreUniteCourseScoreEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOtherCourseScoreUniteCourseScoreModel;

public class GdouStudentToOtherCourseScoreUniteCourseScoreActivity extends
		Activity implements PullDownRefreshListView.OnRefreshListener, View.OnClickListener,
		AbsListView.OnScrollListener, View.OnCreateContextMenuListener {

	/**
	 * Pull-down list hosting the scores; it also receives the first visible index from onScroll.
	 */
	private PullDownRefreshListView listView;

	private ImageButton leftButton;

	private IGdouStudentToOtherCourseScoreUniteCourseScoreEngine engine;

	private ArrayList<GdouStudentToOtherCourseScoreUniteCourseScoreModel> arrayList;

	private GdouStudentToOtherCourseScoreUniteCourseScoreAdapter arrayAdapter;

	/**
	 * Zero-based page to fetch next; reset to 0 for the first load and on refresh, advanced inside
	 * doInBackground.
	 */
	private int Page_Index = 0;

	/**
	 * Rows per page; a page shorter than this marks the end of the data.
	 */
	private int Page_Size = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoustudenttoothercoursescoreunitecoursescore);
		// Views, engine and adapter must exist before the first load touches the adapter and the
		// list tag.
		init();
		Page_Index = 0;
		LoadMoreCell(false);
	}

	private void init() {
		listView = (PullDownRefreshListView) this
				.findViewById(R.id.GdouStudentToOtherCourseScoreUniteCourseScoreListView);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnCreateContextMenuListener(this);
		leftButton = (ImageButton) this
				.findViewById(R.id.GdouStudentToOtherCourseScoreUniteCourseScoreLeftButton);
		leftButton.setOnClickListener(this);
		engine= new GdouStudentToOtherCourseScoreUniteCourseScoreEngineImpl(this);
		// Rows shown by the adapter, with a trailing placeholder model that every insertion keeps
		// at the end.
		arrayList = new ArrayList<GdouStudentToOtherCourseScoreUniteCourseScoreModel>();
		// placeholder item that hosts the "load more" cell at the end of the list
		arrayList
				.add(new GdouStudentToOtherCourseScoreUniteCourseScoreModel());
		arrayAdapter = new GdouStudentToOtherCourseScoreUniteCourseScoreAdapter(this,
				arrayList);
		listView.setAdapter(arrayAdapter);
		// The tag starts true so that scrolling can trigger loads.
		listView.setTag(true);
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			this.finish();
		}
	}

	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Blocks further scroll-triggered loads until onPostExecute sets the tag back to true.
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}

	@Override
	public void onRefresh() {
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			int lastPosition = listView.getLastVisiblePosition();
			// Loads only when scrolling stops with the last visible position equal to the adapter
			// count and the tag still true.
			if (lastPosition == arrayAdapter.getCount()
					&& (Boolean) listView.getTag()) {
				LoadMoreCell(false);
			}
		}
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		/**
		 * Page index in use when the task ran, restored on failure so the same page is fetched
		 * again.
		 */
		private int requestedIndex;

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = true;
			requestedIndex = Page_Index;
			try {
				Thread.sleep(100);
				GdouManagerApplication application = (GdouManagerApplication) GdouStudentToOtherCourseScoreUniteCourseScoreActivity.this
						.getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine()
						.getActiveUser();
				String userName = GdouStudentToOtherCourseScoreUniteCourseScoreActivity.this
						.getString(R.string.AuthenticationUserName);
				String passWord = GdouStudentToOtherCourseScoreUniteCourseScoreActivity.this
						.getString(R.string.AuthenticationPassWord);
				// Page_Index++ puts the current index into the URL and then advances it, so a
				// first load with index 0 requests page 0 and leaves Page_Index at 1.
				String urlTemp = GdouStudentToOtherCourseScoreUniteCourseScoreActivity.this
						.getString(R.string.GdouStudentToOtherCourseScoreUniteCourseScore,
								configModel.getLoginId(), Page_Index++,
								Page_Size);
				ArrayList<GdouStudentToOtherCourseScoreUniteCourseScoreModel> appendArrayList = engine.get(
						urlTemp, userName, passWord);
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
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// Page_Index equals 1 only after page 0 was requested, so the old rows are cleared
				// here before the new ones are added.
				if (Page_Index == 1) {
					int size = arrayList.size();
					// Removes every row except the last placeholder; with 16 rows it removes
					// indices 14 down to 0 and leaves one.
					for (int i = size - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
					// 2: the list is in its refreshing state
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}
				// An autoboxed true is the cached Boolean.TRUE, so this identity test matches the
				// success value set in doInBackground.
				if (results[0] == Boolean.valueOf(true)) {
					ArrayList<GdouStudentToOtherCourseScoreUniteCourseScoreModel> appendArrayList = (ArrayList<GdouStudentToOtherCourseScoreUniteCourseScoreModel>) results[1];
					// Inserts before the placeholder so the load-more cell stays last.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// For example, 9 rows against a page size of 15 means no more pages, so the
					// tag stays false and scrolling stops loading.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else {
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// the same page is requested again on the next load
					Page_Index = requestedIndex;
					String message = (String) results[1];
					Toast.makeText(
							GdouStudentToOtherCourseScoreUniteCourseScoreActivity.this
									.getApplicationContext(), message,
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(
						GdouStudentToOtherCourseScoreUniteCourseScoreActivity.this
								.getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
