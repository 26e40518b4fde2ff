/*
 * Shows a paged list of forum topics for the login and board ids held by the enclosing tab
 * activity, fetching each page in a background task. The backing list always keeps one placeholder
 * model as its last row, and fetched rows are inserted in front of it. The list view's tag serves
 * as a load flag: true lets a new load start, false while a load runs or after a short page ends
 * paging. Loads start from onCreate and pull-to-refresh (page 0) and from tapping or scrolling to
 * the end.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherWhatyforumTop10TopicAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherWhatyforumTop10TopicEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumTop10TopicEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumTop10TopicModel;

/**
 * 
 * 说明 我的帖子
 */
public class GdouTeacherWhatyforumTop10TopicActivity extends Activity implements
		AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener ,View.OnClickListener,AbsListView.OnScrollListener{

	/**
	 * Both ids are copied from the parent tab activity in init and formatted into the request URL.
	 */
	public String BoardId;
	public String LoginId;
	/**
	 * Zero-based index of the next page to request; it is incremented as the URL is built,
	 * decremented after a failed load and reset to 0 on refresh.
	 */
	private int Page_Index=0;
	/**
	 * A response with fewer rows than this is taken as the last page.
	 */
	private int Page_Size=10;
	private PullDownRefreshListView listView;
	private IGdouTeacherWhatyforumTop10TopicEngine engine;
	private GdouTeacherWhatyforumTop10TopicAdapter arrayAdapter;
	/**
	 * Adapter's backing list; its last element is always the placeholder row added in init.
	 */
	private ArrayList<GdouTeacherWhatyforumTop10TopicModel> arrayList;
	private ImageButton leftButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherwhatyforumtop10topic);
		init();
		// After the first load's URL is built Page_Index is 1, which onPostExecute uses to
		// recognise a first-page result.
		this.Page_Index=0;
		this.LoadMoreCell(false);
	}
	
	private void init() {
		// The cast ties this activity to being hosted as a tab of
		// GdouTeacherWhatyforumUserinfoTabActivity; it fails otherwise.
		GdouTeacherWhatyforumUserinfoTabActivity parent = (GdouTeacherWhatyforumUserinfoTabActivity) this
				.getParent();

		this.BoardId = parent.BoardId;
		this.LoginId = parent.LoginId;

		listView = (PullDownRefreshListView) findViewById(R.id.GdouTeacherWhatyforumTop10TopicListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);

		leftButton = (ImageButton) findViewById(R.id.GdouTeacherWhatyforumTop10TopicLeftButton);
		leftButton.setOnClickListener(this);

		engine = new GdouTeacherWhatyforumTop10TopicEngineImpl(this);
		arrayList = new ArrayList<GdouTeacherWhatyforumTop10TopicModel>();
		// Empty placeholder row; inserts go at size()-1 and the first-page reset keeps the last
		// element, so it stays last.
		arrayList.add(new GdouTeacherWhatyforumTop10TopicModel());
		arrayAdapter = new GdouTeacherWhatyforumTop10TopicAdapter(this,
				arrayList);

		listView.setAdapter(arrayAdapter);
		// Tag true means a further load may be started.
		listView.setTag(true);
		
	}
	
	@Override
	public void onClick(View v) {
		if(v==leftButton){
			this.finish();
		}
	}
	
	private void LoadMoreCell(Boolean isRefresh) {
		// The adapter gets the loading text and the refresh flag; the flag only reaches the
		// adapter here.
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// 加载进行中,暂不允许再次加载
		listView.setTag(false);
		AsyncTaskHelper asyncTaskHelper = new AsyncTaskHelper();
		asyncTaskHelper.execute();
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = true;

			try {
				Thread.sleep(100);
				String userName = (String) getString(R.string.AuthenticationUserName);
				String passWord = (String) getString(R.string.AuthenticationPassWord);
				// Page_Index++ passes the current index and then advances it, e.g. 0 requests page
				// 0 and leaves 1.
				String urlTemp = GdouTeacherWhatyforumTop10TopicActivity.this
						.getString(
								R.string.GdouTeacherWhatyforumTop10Topic,
								new Object[] { LoginId, BoardId, Page_Index++, Page_Size });

				ArrayList<GdouTeacherWhatyforumTop10TopicModel> appendArrayList = engine.list(
						urlTemp, userName, passWord);

				results[0] = true;
				results[1] = appendArrayList;

			} catch (Exception e) {

				// On failure the message replaces the list, so results[1] is a String here.
				results[0] = false;
				results[1] = e.getMessage();

			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {

			try {

				// Loading is re-enabled first; a short page below disables it again.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);

				// True only when the finished request was page 0, from onCreate or onRefresh. Rows
				// before the last are then dropped before appending.
				if (Page_Index == 1) {
					// Walks from size-2 down to 0, e.g. size 11 removes indices 9 to 0, leaving
					// only the placeholder; going backwards keeps the remaining indices valid.
					int listSize = arrayList.size();
					for (int i = listSize - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}

				// Autoboxed true is the cached Boolean.TRUE, so this reference comparison matches
				// a successful result.
				if (results[0] == Boolean.valueOf(true)) {

					ArrayList<GdouTeacherWhatyforumTop10TopicModel> appendArrayList = (ArrayList<GdouTeacherWhatyforumTop10TopicModel>) results[1];
					// Insert before the placeholder so it remains the last row.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();

					// For example 7 rows with Page_Size 10 means no more pages; the false tag
					// stops tap and scroll loads until a refresh runs a load.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else {

					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// Undo the increment so the next attempt requests the same page again; the tag
					// stays true so a retry is possible.
					Page_Index--;

					String message = (String) results[1];
					Toast.makeText(
							GdouTeacherWhatyforumTop10TopicActivity.this
									.getApplicationContext(), message,
							Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(
						GdouTeacherWhatyforumTop10TopicActivity.this
								.getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
		// A load starts only for the position equal to the adapter count and only while the tag
		// allows it.
		if (position == arrayAdapter.getCount()
				&& (Boolean) listView.getTag()) {
			LoadMoreCell(false);
		} else {
			arrayAdapter.getCount();
		}
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 0 and bypasses the tag check, so it also works after paging has
		// ended.
		Page_Index = 0;
		LoadMoreCell(true);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		// Keeps the list's FIRST_ITEM_INDEX field in step with the first visible position.
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Checked only when scrolling stops, so one fling triggers at most one load.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			int lastPosition = listView.getLastVisiblePosition();
			if (lastPosition == arrayAdapter.getCount()
					&& (Boolean) listView.getTag()) {
				LoadMoreCell(false);
			}
		}
	}

}
