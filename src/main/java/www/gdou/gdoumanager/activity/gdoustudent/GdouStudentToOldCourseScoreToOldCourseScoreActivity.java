/*
 * Shows a paged list of old-course score records fetched from a server, 15 per page, with
 * pull-down refresh and a load-more cell kept as the last list element. onCreate, onRefresh and an
 * idle scroll that reaches the load-more cell all go through LoadMoreCell, which starts an
 * AsyncTaskHelper. The task fetches one page off the main thread, and its onPostExecute merges
 * that page into arrayList. The list view's tag is a shared flag: a further load may start only
 * while it is true. Page_Index records the next page to request.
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
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentToOldCourseScoreToOldCourseScoreAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentToOldCourseScoreToOldCourseScoreEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOldCourseScoreToOldCourseScoreEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOldCourseScoreToOldCourseScoreModel;

public class GdouStudentToOldCourseScoreToOldCourseScoreActivity extends
		Activity implements PullDownRefreshListView.OnRefreshListener, View.OnClickListener,
		AbsListView.OnScrollListener, View.OnCreateContextMenuListener {

	private PullDownRefreshListView listView;
	private ImageButton leftButton;

	private IGdouStudentToOldCourseScoreToOldCourseScoreEngine engine;
	/**
	 * Score rows followed by one placeholder model that the adapter shows as the load-more cell;
	 * new rows are always inserted before it.
	 */
	private ArrayList<GdouStudentToOldCourseScoreToOldCourseScoreModel> arrayList;
	private GdouStudentToOldCourseScoreToOldCourseScoreAdapter arrayAdapter;

	/**
	 * Next page to request. It advances on the main thread when each load task is created, so it
	 * is 1 right after page 0 returns; onPostExecute relies on that.
	 */
	private int Page_Index = 0;
	private int Page_Size = 15;
	private AsyncTaskHelper loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudenttooldcoursescoretooldcoursescore);
		init();
		Page_Index = 0;
		LoadMoreCell(false);
	}

	private void init() {
		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentToOldCourseScoreToOldCourseScoreListView);
		listView.setonRefreshListener(GdouStudentToOldCourseScoreToOldCourseScoreActivity.this);
		listView.setOnScrollListener(GdouStudentToOldCourseScoreToOldCourseScoreActivity.this);
		listView.setOnCreateContextMenuListener(this);

		leftButton = (ImageButton) findViewById(R.id.GdouStudentToOldCourseScoreToOldCourseScoreLeftButton);
		
		leftButton.setOnClickListener(GdouStudentToOldCourseScoreToOldCourseScoreActivity.this);

		engine = new GdouStudentToOldCourseScoreToOldCourseScoreEngineImpl(
				GdouStudentToOldCourseScoreToOldCourseScoreActivity.this);
		arrayList = new ArrayList<GdouStudentToOldCourseScoreToOldCourseScoreModel>();
		// Placeholder item for the "load more" cell at the end of the list
		arrayList.add(new GdouStudentToOldCourseScoreToOldCourseScoreModel());
		arrayAdapter = new GdouStudentToOldCourseScoreToOldCourseScoreAdapter(
				GdouStudentToOldCourseScoreToOldCourseScoreActivity.this, arrayList);
		listView.setAdapter(arrayAdapter);
		// onScrollStateChanged reads this flag, but LoadMoreCell sets it false at once, so it only
		// matters after the first page returns.
		listView.setTag(true);
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		}
	}

	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		listView.setTag(false);
		// A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a late older page
		// cannot be merged after a refresh has restarted from page 0.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = new AsyncTaskHelper();
		loadTask.execute();
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		/**
		 * Captured when the task is created on the main thread, so each task keeps its own page
		 * while Page_Index moves on. For example, a refresh builds a task with pageIndex 0 and
		 * leaves Page_Index at 1.
		 */
		private final int pageIndex = Page_Index++;
		@Override
		protected Object[] doInBackground(Void... params) {
			// Slot 0 holds the success flag; slot 1 holds either the page list or the error
			// message for onPostExecute.
			Object[] results = new Object[2];
			results[0] = true;
			try {
				Thread.sleep(100);
				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine()
						.getActiveUser();
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// The request URL is a string resource formatted with the login id, this task's
				// page number and the page size.
				String urlTemp = getString(
						R.string.GdouStudentToOldCourseScoreToOldCourseScore,
						configModel.getLoginId(), pageIndex, Page_Size);
				ArrayList<GdouStudentToOldCourseScoreToOldCourseScoreModel> appendArrayList = engine
						.get(urlTemp, userName, passWord);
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
				// Only true after page 0 (first load or refresh). Every element but the last is
				// dropped before the new page is added, so old rows are replaced rather than
				// duplicated.
				if (Page_Index == 1) {
					// This runs before the success check, so a failed page 0 also leaves only the
					// placeholder.
					int size = arrayList.size();
					for (int i = size - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}
				// The identity test works because the autoboxed true in slot 0 is the cached
				// Boolean.TRUE that Boolean.valueOf returns.
				if (results[0] == Boolean.valueOf(true)) {
					@SuppressWarnings("unchecked")
					ArrayList<GdouStudentToOldCourseScoreToOldCourseScoreModel> appendArrayList = (ArrayList<GdouStudentToOldCourseScoreToOldCourseScoreModel>) results[1];
					// Inserting at size() - 1 keeps the placeholder last. For example, with 15
					// rows plus the placeholder (size 16), the second page goes in at index 15.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// A short page marks the end. For example, 7 rows when 15 were asked shows the
					// completion text and turns the flag false, so scrolling stops loading.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else {
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// Rolling back to this task's page makes the next load retry the failed page
					// instead of skipping it. For example, if page 2 fails, Page_Index goes from 3
					// back to 2.
					Page_Index = pageIndex;
					String message = (String) results[1];
					Toast.makeText(
							GdouStudentToOldCourseScoreToOldCourseScoreActivity.this
									.getApplicationContext(), message, 1)
							.show();
				}
			} catch (Exception ee) {
				// An exception while merging shows the failure text but leaves the flag true, so
				// another load can still start.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(
						GdouStudentToOldCourseScoreToOldCourseScoreActivity.this.getApplicationContext(),
						ee.getMessage(), 1).show();
			}
		}
	}

	public void onRefresh() {
		// With Page_Index at 0, the new task fetches page 0, and when it returns Page_Index is 1,
		// so the old rows are replaced.
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		// Hands the first visible position to the list view through its public FIRST_ITEM_INDEX
		// field.
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			int lastPosition = listView.getLastVisiblePosition();
			// The list's header puts each adapter row one position later, so position getCount()
			// is the load-more cell. The tag check keeps a load from starting while one is running
			// or after the last page.
			if (lastPosition == arrayAdapter.getCount()
					&& (Boolean) listView.getTag()) {
				LoadMoreCell(false);
			}
		}
	}

}
