/*
 * Lists links fetched from a server ten at a time and opens the tapped one through a VIEW intent
 * for its URL. Loads start from onCreate, pull-down refresh, the right button, an idle scroll to
 * the load-more cell or a tap on it, all through LoadMoreCell. LoadMoreCell starts a fresh
 * AsyncTaskHelper without cancelling any earlier one. The list view's tag is the flag that allows
 * a further load. Page_Index, the next page to request, advances only in onPostExecute, after a
 * page arrives successfully.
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
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentToOpenLinkAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentToOpenLinkEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOpenLinkEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOpenLinkModel;

public class GdouStudentToOpenLinkActivity extends Activity implements
		AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener,
		AbsListView.OnScrollListener {

	private PullDownRefreshListView listView;
	private Button leftButton;
	private Button rightButton;

	private IGdouStudentToOpenLinkEngine engine;
	/**
	 * Link rows followed by one placeholder model that the adapter shows as the load-more cell;
	 * new rows are inserted before it.
	 */
	private ArrayList<GdouStudentToOpenLinkModel> arrayList;
	private GdouStudentToOpenLinkAdapter arrayAdapter;

	/**
	 * Read on the background thread when the URL is built, and advanced on the main thread only
	 * after a successful load, so a failed page is requested again next time.
	 */
	private int Page_Index = 0;
	private int Page_Size = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudenttoopenlink);
		init();
		Page_Index = 0;
		LoadMoreCell(false);
	}

	private void init() {
		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentToOpenLinkListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);

		leftButton = (Button) findViewById(R.id.GdouStudentToOpenLinkLeftButton);
		rightButton = (Button) findViewById(R.id.GdouStudentToOpenLinkRightButton);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		engine = new GdouStudentToOpenLinkEngineImpl(this);
		arrayList = new ArrayList<GdouStudentToOpenLinkModel>();
		// Placeholder item for the "load more" cell at the end of the list
		arrayList.add(new GdouStudentToOpenLinkModel());
		arrayAdapter = new GdouStudentToOpenLinkAdapter(this, arrayList);
		listView.setAdapter(arrayAdapter);
		listView.setTag(true);
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if (v == rightButton) {
			// The right button reloads from scratch: the list is cut back to only the placeholder
			// before page 0 is requested, so the rows are gone until the reply arrives.
			Page_Index = 0;
			arrayList.clear();
			arrayList.add(new GdouStudentToOpenLinkModel());
			arrayAdapter.notifyDataSetChanged();
			LoadMoreCell(false);
		}
	}

	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		listView.setTag(false);
		// No handle to the task is kept, so an earlier load is not cancelled and its result is
		// still merged when it returns.
		new AsyncTaskHelper().execute();
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		@Override
		protected Object[] doInBackground(Void... params) {
			// Slot 0 holds the success flag; slot 1 holds either the page list or the error
			// message.
			Object[] results = new Object[2];
			results[0] = true;
			try {
				Thread.sleep(100);
				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine()
						.getActiveUser();
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				String urlTemp = getString(R.string.GdouStudentToOpenLink,
						configModel.getLoginId(), Page_Index, Page_Size);
				ArrayList<GdouStudentToOpenLinkModel> appendArrayList = engine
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
		protected void onPostExecute(Object[] results) {
			try {
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// Page_Index advances first, so the checks below see the count after this result.
				// For example, a successful page 0 turns 0 into 1.
				if (results[0] == Boolean.valueOf(true)) {
					Page_Index++;
				}
				// Page_Index is 1 only after page 0 loaded successfully. All but the last element are removed so a
				// reload replaces rows instead of appending duplicates.
				if (Page_Index <= 1) {
					if (Page_Index == 1 && results[0] == Boolean.valueOf(true)) {
						int size = arrayList.size();
						for (int i = size - 2; i >= 0; i--) {
							arrayList.remove(i);
						}
					}
					// On the first page the refresh is finished whether the load failed or not,
					// but only when the list reports STATE 2.
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}
				// Slot 0 holds the autoboxed Boolean.TRUE, so this identity test matches on
				// success.
				if (results[0] == Boolean.valueOf(true)) {
					@SuppressWarnings("unchecked")
					ArrayList<GdouStudentToOpenLinkModel> appendArrayList = (ArrayList<GdouStudentToOpenLinkModel>) results[1];
					// Inserting at size() - 1 keeps the placeholder last. For example, with 10
					// rows plus the placeholder, the next page goes in at index 10.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// Fewer than 10 rows means no more pages: the load-more text is cleared and
					// the flag turns false, so neither scrolling nor tapping loads again.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("", true);
						listView.setTag(false);
					}
				} else {
					// Page_Index is left unchanged, so the next load asks for the same page.
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					String message = (String) results[1];
					Toast.makeText(GdouStudentToOpenLinkActivity.this.getApplicationContext(), message,
							1).show();
				}
			} catch (Exception ee) {
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(GdouStudentToOpenLinkActivity.this.getApplicationContext(),
						ee.getMessage(), 1).show();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		// Position getCount() is the load-more cell because the header shifts rows by one. Tapping
		// it loads only while the flag is true, so during a load or after the last page the tap
		// does nothing.
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
			LoadMoreCell(false);
		} else if (position != arrayAdapter.getCount()) {
			// Positions are offset by one because of the list header
			GdouStudentToOpenLinkModel model = arrayAdapter.getItem(position-1);
			// The action string is Intent.ACTION_VIEW; startActivity throws
			// ActivityNotFoundException if no app handles the link's URI.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(model.getLink()));
			startActivity(intent);
		}
	}

	public void onRefresh() {
		// Only the page number resets here; old rows stay visible until page 0 arrives and
		// onPostExecute replaces them.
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
			// As with taps, position getCount() is the load-more cell, and the flag blocks a new
			// load while one is running or after the last page.
			if (lastPosition == arrayAdapter.getCount()
					&& (Boolean) listView.getTag()) {
				LoadMoreCell(false);
			}
		}
	}

}
