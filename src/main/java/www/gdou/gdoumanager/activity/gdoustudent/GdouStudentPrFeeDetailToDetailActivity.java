/*
 * Lists fee detail records a page at a time in a pull-to-refresh list, whose backing list ends
 * with an empty placeholder model for the load-more cell. LoadMoreCell starts an AsyncTaskHelper
 * that requests the page numbered by Page_Index. onPostExecute inserts the returned rows before
 * the placeholder, clears earlier rows when the first page arrives, and stops paging once a page
 * has fewer than Page_Size rows. The list view's tag is the shared flag that gates new loads. It
 * is false while a task runs or after the last page, and true otherwise. The right button opens
 * the fee parameter screen.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentPrFeeDetailToDetailAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrFeeDetailToDetailEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrFeeDetailToDetailEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrFeeDetailToDetailModel;

public class GdouStudentPrFeeDetailToDetailActivity extends Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener {

	private PullDownRefreshListView listView;
	private Button leftButton, rightButton;

	private IGdouStudentPrFeeDetailToDetailEngine engine;

	private GdouStudentPrFeeDetailToDetailAdapter arrayAdapter;

	private GdouManagerConfigModel configModel;
	private ArrayList<GdouStudentPrFeeDetailToDetailModel> arrayList;

	/**
	 * Zero-based number of the next page to request; onCreate and onRefresh reset it to 0, so the
	 * next response is treated as the first page.
	 */
	private int Page_Index = 0;
	/**
	 * Rows asked for per page; a response shorter than this marks the end of the data.
	 */
	private int Page_Size = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentprfeedetailtodetail);
		init();
		Page_Index = 0;
		LoadMoreCell(false);
	}

	private void init() {
		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentPrFeeDetailToDetailListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);

		leftButton = (Button) findViewById(R.id.GdouStudentPrFeeDetailToDetailLeftButton);
		leftButton.setOnClickListener(this);

		rightButton = (Button) findViewById(R.id.GdouStudentPrFeeDetailToDetailRightButton);
		rightButton.setOnClickListener(this);

		engine = new GdouStudentPrFeeDetailToDetailEngineImpl(GdouStudentPrFeeDetailToDetailActivity.this);

		GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
		// Read once on the UI thread; the background task only reads its login id.
		configModel = application.getEngine().getActiveUser();

		arrayList = new ArrayList<GdouStudentPrFeeDetailToDetailModel>();
		// trailing placeholder item backing the "load more" cell
		arrayList.add(new GdouStudentPrFeeDetailToDetailModel());

		arrayAdapter = new GdouStudentPrFeeDetailToDetailAdapter(GdouStudentPrFeeDetailToDetailActivity.this, arrayList);
		listView.setAdapter(arrayAdapter);
		// True means a load may start; LoadMoreCell and the end-of-data branch set it false.
		listView.setTag(true);
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if (v == rightButton) {
			Intent intent = new Intent(GdouStudentPrFeeDetailToDetailActivity.this, GdouStudentPrFeeDetailFeeParameterActivity.class);
			startActivity(intent);
		}
	}

	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Cleared before the task starts so that a tap or a scroll stop during the load cannot
		// start a second concurrent request.
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}

	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
		// The trailing load-more cell sits at list position getCount(); only a tap there, while
		// the tag allows loading, fetches the next page, and other rows do nothing.
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag() == true) {
			LoadMoreCell(false);
		}
	}

	@Override
	public void onRefresh() {
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
		// Keeps the list view's FIRST_ITEM_INDEX in step with the first visible position on every
		// scroll.
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// When scrolling stops with the load-more cell as the last visible position, the next
			// page loads automatically, under the same tag check as a tap.
			int lastPosition = listView.getLastVisiblePosition();
			if (lastPosition == arrayAdapter.getCount() && (Boolean) listView.getTag() == true) {
				LoadMoreCell(false);
			}
		}
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... arg0) {
			Object[] results = new Object[2];
			results[0] = true;
			try {
				Thread.sleep(100);
				final String userName = getString(R.string.AuthenticationUserName);
				final String passWord = getString(R.string.AuthenticationPassWord);
				// Page_Index advances while the URL is built, so it always names the next page to
				// request. A failed request gives its number back in onPostExecute.
				final String urlTemp = getString(R.string.GdouStudentPrFeeDetailToDetail, configModel.getLoginId(), Page_Index++, Page_Size);
				ArrayList<GdouStudentPrFeeDetailToDetailModel> appendArrayList = engine.get(urlTemp, userName, passWord);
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
				// Loading is re-enabled before the result is checked; the short-page branch below
				// turns it off again.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// first page loaded: drop old rows, keep the placeholder
				if (Page_Index == 1) {
					int size = arrayList.size();
					for (int i = size - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}
				if (results[0] == Boolean.valueOf(true)) {
					ArrayList<GdouStudentPrFeeDetailToDetailModel> appendArrayList = (ArrayList<GdouStudentPrFeeDetailToDetailModel>) results[1];
					// Inserting at size - 1 keeps the placeholder last: with 1 item and 10 new
					// rows, the rows fill indices 0 to 9 and the placeholder moves to 10.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// A short page, such as 7 rows against a size of 10, means no more pages, so
					// the cell shows the finished text and further loads are blocked.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else {
					Page_Index--;
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// Errors here, such as a failed cast of the result, leave the tag as set above.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
