/*
 * Shows a second paged list for the active user, fetched from the server and kept above a trailing
 * load-more cell. onCreate builds the views in init and starts the first load; tapping or
 * scrolling to the last row loads the next page, and a pull-down refresh restarts from page zero.
 * LoadMoreCell closes the list's Boolean tag gate, sets isLoading and runs AsyncTaskHelper, which
 * fetches a page on a worker thread and merges it on the UI thread. Unlike the gate, which also
 * stays closed after the last page, isLoading is true only while a request runs, and onRefresh
 * uses it to refuse overlapping loads.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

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
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentPrExamDetailMainCourseExamInfoAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrExamDetailMainCourseExamInfoEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamDetailMainCourseExamInfoEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailMainCourseExamInfoModel;

public class GdouStudentPrExamDetailMainCourseExamInfoActivity extends Activity
		implements AdapterView.OnItemClickListener,
		PullDownRefreshListView.OnRefreshListener, View.OnClickListener,
		AbsListView.OnScrollListener {

	private IGdouStudentPrExamDetailMainCourseExamInfoEngine engine;
	private PullDownRefreshListView listView;
	private GdouStudentPrExamDetailMainCourseExamInfoAdapter arrayAdapter;
	/**
	 * Ends with a blank model that the adapter draws as the load-more cell; fetched rows go in
	 * before it.
	 */
	private ArrayList<GdouStudentPrExamDetailMainCourseExamInfoModel> arrayList;
	private ImageButton leftButton;

	// 分页获取数据
	private int Page_Index = 0;
	/**
	 * True from LoadMoreCell until onPostExecute starts, whether the request succeeded or not.
	 */
	private boolean isLoading = false;
	private int Page_Size = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载应用程序布局
		setContentView(R.layout.gdoustudentprexamdetailmaincourseexaminfo);

		init();

		Page_Index = 0;

		LoadMoreCell(false);
	}

	private void init() {
		// 页面主控件
		listView = (PullDownRefreshListView) this
				.findViewById(R.id.GdouStudentPrExamDetailMainCourseExamInfoListView);
		// 绑定列表事件
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);

		leftButton = (ImageButton) this
				.findViewById(R.id.GdouStudentPrExamDetailMainCourseExamInfoLeftButton);
		leftButton.setOnClickListener(this);

		engine = new GdouStudentPrExamDetailMainCourseExamInfoEngineImpl(this);
		arrayList = new ArrayList<GdouStudentPrExamDetailMainCourseExamInfoModel>();
		// 末尾的"查看更多"单元格
		arrayList.add(new GdouStudentPrExamDetailMainCourseExamInfoModel());
		arrayAdapter = new GdouStudentPrExamDetailMainCourseExamInfoAdapter(
				this, arrayList, listView);
		listView.setAdapter(arrayAdapter);
		// The tag gate: true lets a tap or idle scroll on the last row load the next page, false
		// during a request or after the last page.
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
		isLoading = true;
		new AsyncTaskHelper().execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		// 查看更多单击事件
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag()) {

			// 加载更多数据
			LoadMoreCell(false);
		}
	}

	@Override
	public void onRefresh() {
		// E.g. if a scroll load is running when the user pulls down, the header is closed and
		// Page_Index is left alone, so no second task starts or resets paging mid-request.
		if (isLoading) {
			listView.onRefreshComplete();
			return;
		}
		// Restarting at 0 makes the next successful reply replace the shown rows; the gate is not
		// checked, so a refresh works after the last page too.
		Page_Index = 0;

		// 加载更多数据
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			int lastPosition = (Integer) this.listView
					.getLastVisiblePosition();
			// 滚动到底部时加载
			if (lastPosition == this.arrayAdapter.getCount()
					&& (Boolean) listView.getTag()) {

				// 加载更多数据
				LoadMoreCell(false);
			}
		}
	}

	// 异步加载数据
	public class AsyncTaskHelper extends
			AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {

			Object[] results = new Object[2];
			// 设置默认结果
			results[0] = Boolean.valueOf(true);
			try {

				Thread.sleep(100);

				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
				// 获取用户设置
				GdouManagerConfigModel configModel = application.getEngine()
						.getActiveUser();
				String userName = GdouStudentPrExamDetailMainCourseExamInfoActivity.this
						.getString(R.string.AuthenticationUserName);
				String passWord = GdouStudentPrExamDetailMainCourseExamInfoActivity.this
						.getString(R.string.AuthenticationPassWord);
				String url1 = GdouStudentPrExamDetailMainCourseExamInfoActivity.this
						.getString(R.string.GdouStudentPrExamDetailMainCourseExamInfoCheckCurrTime);
				// The placeholders are filled with login id, page index and page size. Page_Index
				// advances only after the request succeeds, so a failed page is requested again.
				String url2 = GdouStudentPrExamDetailMainCourseExamInfoActivity.this
						.getString(
								R.string.GdouStudentPrExamDetailMainCourseExamInfo,
								configModel.getLoginId(), Page_Index,
								Page_Size);
				ArrayList<GdouStudentPrExamDetailMainCourseExamInfoModel> appendArrayList = engine
						.get(url1, url2, userName, passWord);
				Page_Index++;

				results[0] = Boolean.valueOf(true);
				results[1] = appendArrayList;
			} catch (Exception e) {
				results[0] = Boolean.valueOf(false);
				results[1] = e.getMessage();
			}
			return results;
		}

		protected void onPostExecute(Object[] results) {
			// Cleared before the try so an exception while merging still allows later refreshes.
			isLoading = false;
			try {
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);

				// 第一页时清除旧数据，保留末尾单元格
				if (Page_Index == 1) {
					// Page_Index is 1 only right after page 0 succeeded. E.g. 15 rows plus the
					// blank cell give oCount 16; i runs 14 down to 0, leaving just the blank cell.
					Integer oCount = arrayList.size();
					// Remove from the end so indices not yet visited don't shift. The last element
					// is kept,
					// so the list never becomes empty and size() - 1 below is at least 0.
					for (int i = oCount - 2; i >= 0; i -= 1) {
						arrayList.remove(i);
					}
					if (listView.STATE == 2)
						listView.onRefreshComplete();
				}

				// Boolean.valueOf returns the shared Boolean.TRUE instance, so this identity test
				// matches a success flag.
				if (results[0] == Boolean.valueOf(true)) {
					@SuppressWarnings("unchecked")
					ArrayList<GdouStudentPrExamDetailMainCourseExamInfoModel> appendArrayList = (ArrayList<GdouStudentPrExamDetailMainCourseExamInfoModel>) results[1];
					// Inserting at size() - 1 keeps the blank load-more cell last.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);

					// 提醒数据集已经改变
					arrayAdapter.notifyDataSetChanged();

					// 不足一页时表示数据已全部加载
					if (appendArrayList.size() < Page_Size) {
						// E.g. a reply of 7 rows with Page_Size 15 ends paging; a full reply of 15
						// keeps it open until a shorter or empty one arrives.
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else {
					String message = (String) results[1];
					if (listView.STATE == 2)
						listView.onRefreshComplete();
					// On failure the shown rows stay and the message appears in the cell and as a
					// toast.
					arrayAdapter
							.LoadMoreCellEndAnimation(message, true);
					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Handles errors thrown while merging, such as a failed cast of slot 1.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
