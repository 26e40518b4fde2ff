/*
 * Shows a paged list of records for the active user in a pull-to-refresh list, fetching pages of
 * 15 rows from a URL built from the login id and page index. A load can start in four ways: from
 * onCreate, from a pull-down refresh, from a tap on the trailing load-more cell, or from scrolling
 * that cell into view. Each of these goes through LoadMoreCell, which marks the list busy and runs
 * AsyncTaskHelper. The background step fetches one page and advances Page_Index. onPostExecute
 * then runs on the UI thread: it inserts the rows before the load-more cell, clears old rows when
 * the first page arrives, and decides whether more pages may be requested.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentPeStudentInfoCheckResumeAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.commons.PullDownRefreshListView.OnRefreshListener;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPeStudentInfoCheckResumeEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeStudentInfoCheckResumeEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeStudentInfoCheckResumeModel;

public class GdouStudentPeStudentInfoCheckResumeActivity extends Activity implements OnItemClickListener, OnRefreshListener, OnClickListener,
		OnScrollListener {

	/**
	 * Zero-based number of the next page to request. doInBackground reads it and then increments
	 * it, so after a fetch it is one past the page just loaded.
	 */
	private int Page_Index = 0;
	/**
	 * Rows asked for per page. A reply with fewer rows marks the end of the data.
	 */
	private int Page_Size = 15;

	private PullDownRefreshListView listView;
	private GdouStudentPeStudentInfoCheckResumeAdapter arrayAdapter;
	/**
	 * Backing list shared with the adapter. Its last element is always the load-more placeholder,
	 * and real rows sit before it.
	 */
	private ArrayList<GdouStudentPeStudentInfoCheckResumeModel> arrayList;
	private IGdouStudentPeStudentInfoCheckResumeEngine engine;
	private ImageButton leftButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentpestudentinfocheckresume);

		init();

		// Reset so the first request asks for page 0.
		Page_Index = 0;
		LoadMoreCell(false);
	}

	private void init() {
		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentPeStudentInfoCheckResumeListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);

		leftButton = (ImageButton) findViewById(R.id.GdouStudentPeStudentInfoCheckResumeLeftButton);
		leftButton.setOnClickListener(this);

		engine = new GdouStudentPeStudentInfoCheckResumeEngineImpl(this);
		// the single placeholder item is the "load more" cell at the end of the list
		arrayList = new ArrayList<GdouStudentPeStudentInfoCheckResumeModel>();
		arrayList.add(new GdouStudentPeStudentInfoCheckResumeModel());
		arrayAdapter = new GdouStudentPeStudentInfoCheckResumeAdapter(this, arrayList);
		listView.setAdapter(arrayAdapter);

		// the tag tells whether another page may be loaded
		listView.setTag(true);
	}

	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		}
	}

	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Stops onItemClick and onScrollStateChanged from starting a second load until
		// onPostExecute sets the tag back.
		listView.setTag(false);

		new AsyncTaskHelper().execute();
	}

	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
		// A load starts only when the tapped position equals the adapter count and the tag allows
		// it, that is, when no load is running and the last page has not been reached.
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag() == true) {
			LoadMoreCell(false);
		} else {
			arrayAdapter.getCount();
		}

	}

	public void onRefresh() {
		// Restarts from page 0, so the reply is handled as the first page and replaces the rows
		// already shown.
		Page_Index = 0;
		LoadMoreCell(true);
	}

	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			int lastPosition = listView.getLastVisiblePosition();
			// Same test as for a tap: the last visible position must equal the adapter count and
			// loading must be allowed.
			if (lastPosition == arrayAdapter.getCount() && (Boolean) listView.getTag() == true) {
				LoadMoreCell(false);
			}
		}
	}

	/**
	 * Loads one page off the UI thread and returns either [true, rows] or [false, error message]
	 * to onPostExecute.
	 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... requestAttributes) {
			Object[] result = new Object[2];
			result[0] = true;
			try {
				Thread.sleep(100);
				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);

				// The index advances before the request is sent. onPostExecute moves it back if
				// the fetch then fails.
				String urlTemp = getString(R.string.GdouStudentPeStudentInfoCheckResume, configModel.getLoginId(), Page_Index++, Page_Size);
				// Any exception from building the URL or fetching is caught below and reported
				// with result[0] set to false.
				ArrayList<GdouStudentPeStudentInfoCheckResumeModel> appendArrayList = engine.list(urlTemp, userName, passWord);
				result[0] = true;
				result[1] = appendArrayList;

			} catch (Exception e) {
				result[0] = false;
				result[1] = e.getMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Object[] result) {
			try {
				// Loading is reopened first and closed again below if this turns out to be the
				// last page.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);

				// first page: drop everything but the trailing "load more" cell
				if (Page_Index == 1) {
					int size = arrayList.size();
					// Counts down from size - 2 so the final element, the placeholder, is kept.
					// For example, with 16 items indices 14 down to 0 are removed, leaving 1. This
					// runs before the success check, so a failed first page also empties the list.
					for (int i = size - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}
				// Identity comparison works because an autoboxed true is the cached Boolean.TRUE
				// that Boolean.valueOf(true) returns.
				if (result[0] == Boolean.valueOf(true)) {
					ArrayList<GdouStudentPeStudentInfoCheckResumeModel> appendArrayList = (ArrayList<GdouStudentPeStudentInfoCheckResumeModel>) result[1];
					// Inserting at size - 1 keeps the placeholder in last place.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// For example, a reply of 9 rows with Page_Size 15 ends paging. A reply of
					// exactly 15 keeps paging open, so the next request may come back empty.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else {
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// Undoes the increment so the same page is requested on the next attempt;
					// after a failed first page this returns Page_Index to 0.
					Page_Index--;
					String message = (String) result[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
