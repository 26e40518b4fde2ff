/*
 * Lists the student's past elective course records a page at a time in a pull-to-refresh list,
 * whose backing list ends with an empty placeholder model for the load-more cell. LoadMoreCell
 * starts an AsyncTaskHelper that fetches the page numbered by Page_Index. onPostExecute inserts
 * the rows before the placeholder, clears older rows when the first page arrives, and stops paging
 * on a short page. The list view's tag gates new loads. Tapping a record opens its detail screen
 * with the model as an extra, and the right button opens the main elective screen.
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
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentPrTchStuElectiveOldElectiveAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrTchStuElectiveOldElectiveEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrTchStuElectiveOldElectiveEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrTchStuElectiveOldElectiveModel;

public class GdouStudentPrTchStuElectiveOldElectiveActivity extends Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener {

	private PullDownRefreshListView listView;
	private Button leftButton, rightButton;

	private IGdouStudentPrTchStuElectiveOldElectiveEngine engine;

	private GdouStudentPrTchStuElectiveOldElectiveAdapter arrayAdapter;

	private ArrayList<GdouStudentPrTchStuElectiveOldElectiveModel> arrayList;

	/**
	 * Zero-based number of the next page to request; onCreate and onRefresh reset it to 0 so the
	 * next response replaces the old rows.
	 */
	private int Page_Index = 0;
	/**
	 * Rows asked for per page; fewer rows in a response ends paging.
	 */
	private int Page_Size = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentprtchstuelectiveoldelective);
		init();
		Page_Index = 0;
		LoadMoreCell(false);
	}

	private void init() {
		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		leftButton = (Button) findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveLeftButton);
		rightButton = (Button) findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveRightButton);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		engine = new GdouStudentPrTchStuElectiveOldElectiveEngineImpl(GdouStudentPrTchStuElectiveOldElectiveActivity.this);
		
		arrayList = new ArrayList<GdouStudentPrTchStuElectiveOldElectiveModel>();
		// trailing placeholder item backing the "load more" cell
		arrayList.add(new GdouStudentPrTchStuElectiveOldElectiveModel());
		arrayAdapter = new GdouStudentPrTchStuElectiveOldElectiveAdapter(GdouStudentPrTchStuElectiveOldElectiveActivity.this, arrayList);
		listView.setAdapter(arrayAdapter);
		// True means a load may start; it is false while a task runs and after the last page.
		listView.setTag(true);
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if (v == rightButton) {
			Intent intent = new Intent(GdouStudentPrTchStuElectiveOldElectiveActivity.this, GdouStudentPrTchStuElectiveOldElectiveMainActivity.class);
			startActivity(intent);
		}
	}

	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Cleared before execute so that taps and scroll stops during the load are ignored.
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
		// The load-more cell sits at list position getCount(), and a tap there loads only if the
		// tag allows it. A tap on that cell while loading is blocked falls through both branches
		// and does nothing.
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag() == true) {
			LoadMoreCell(false);
		} else if (position != arrayAdapter.getCount()) {
			// List positions run one ahead of adapter indices, so position 1 maps to the first
			// record at index 0.
			GdouStudentPrTchStuElectiveOldElectiveModel model = arrayAdapter.getItem(position - 1);
			Intent intent = new Intent(GdouStudentPrTchStuElectiveOldElectiveActivity.this, GdouStudentPrTchStuElectiveOldElectiveDetailActivity.class);
			intent.putExtra("model", model);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When scrolling stops with the load-more cell as the last visible position, the next page
		// loads, under the same tag check as a tap.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			int lastPosition = listView.getLastVisiblePosition();
			if (lastPosition == arrayAdapter.getCount() && (Boolean) listView.getTag() == true) {
				LoadMoreCell(false);
			}
		}
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		// page number this task asks for, restored on failure so a retry asks for it again
		private final int requestedPage = Page_Index;

		@Override
		protected Object[] doInBackground(Void... arg0) {
			Object[] results = new Object[2];
			results[0] = true;
			try {
				Thread.sleep(100);
				// The active user is looked up on each run, on the background thread.
				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser(); 
				final String userName = getString(R.string.AuthenticationUserName);
				final String passWord = getString(R.string.AuthenticationPassWord);
				// The post-increment sends the current page number and advances Page_Index to the
				// next one before the request runs.
				final String urlTemp = getString(R.string.GdouStudentPrTchStuElectiveOldElective, configModel.getLoginId(), Page_Index++, Page_Size);
				ArrayList<GdouStudentPrTchStuElectiveOldElectiveModel> appendArrayList = engine.get(urlTemp, userName, passWord);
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
				// Loading is re-enabled first; the short-page branch below turns it off again.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// first page loaded: drop old rows, keep the placeholder
				if (Page_Index == 1) {
					// Page_Index is 1 after page 0 was requested. With 20 rows plus the
					// placeholder (size 21), indices 19 down to 0 are removed.
					int size = arrayList.size();
					for (int i = size - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}
				if (results[0] == Boolean.valueOf(true)) {
					ArrayList<GdouStudentPrTchStuElectiveOldElectiveModel> appendArrayList = (ArrayList<GdouStudentPrTchStuElectiveOldElectiveModel>) results[1];
					// Inserting at size - 1 keeps the placeholder last: after 10 rows it sits at
					// index 10.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// For example, 7 rows against a page size of 10 means the data is exhausted,
					// so the finished text is shown and loads are blocked.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else {
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// Restoring the captured number works whether or not the increment ran. If
					// requestedPage is 2, a failure after the URL was built sets Page_Index back
					// from 3 to 2, and a failure before that leaves it at 2.
					Page_Index = requestedPage;
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// A throw in this method, such as a failed cast of the result, skips restoring
				// Page_Index and keeps the tag as set above.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
