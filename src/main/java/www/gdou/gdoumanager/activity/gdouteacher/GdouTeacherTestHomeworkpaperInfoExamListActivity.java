/*
 * Shows a paged list of exam records for one class. Each page comes from a URL built from a string
 * resource with the class id, page index and page size. A load starts in onCreate, on pull-down
 * refresh, or when scrolling stops at the end while the list's tag is true. Each load runs an
 * AsyncTask that calls the engine off the UI thread and merges the page into the list in
 * onPostExecute. The tag blocks scroll loads while a request runs and after a short page. A
 * placeholder model always stays last, and new rows are inserted before it.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherTestHomeworkpaperInfoExamListAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherTestHomeworkpaperInfoExamListEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherTestHomeworkpaperInfoExamListEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoExamListModel;

public class GdouTeacherTestHomeworkpaperInfoExamListActivity extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener, PullDownRefreshListView.OnRefreshListener {
	private ArrayList<GdouTeacherTestHomeworkpaperInfoExamListModel> arrayList;
	private GdouTeacherTestHomeworkpaperInfoExamListAdapter arrayAdapter;
	private PullDownRefreshListView listView;
	private Button leftButton;

	private IGdouTeacherTestHomeworkpaperInfoExamListEngine engine;
	private String classId;

	private int Page_Index = 0;// 当前页
	private int Page_Size = 15;// 每页记录条数
	private AsyncTaskHelper loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteachertesthomeworkpaperinfoexamlist);
		init();
		Page_Index = 0;
		LoadMoreCell(false);
	}

	/** 初始化全局变量 */
	private void init() {
		// The launching Intent must carry extras with a ClassId string, which goes into the
		// request URL for every page.
		this.classId = this.getIntent().getExtras().getString("ClassId");
		this.listView = (PullDownRefreshListView) this
				.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoExamListListView);
		this.listView.setonRefreshListener(this);
		this.listView.setOnScrollListener(this);
		this.leftButton = (Button) this.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoExamListLeftButton);
		this.leftButton.setOnClickListener(this);

		engine = new GdouTeacherTestHomeworkpaperInfoExamListEngineImpl(this);

		this.arrayList = new ArrayList<GdouTeacherTestHomeworkpaperInfoExamListModel>();
		// 集合要至少有一项！用于显示"数据正在加载..."
		this.arrayList.add(new GdouTeacherTestHomeworkpaperInfoExamListModel());
		this.arrayAdapter = new GdouTeacherTestHomeworkpaperInfoExamListAdapter(this, arrayList);
		this.listView.setAdapter(arrayAdapter);
		// onScrollStateChanged casts this tag to Boolean, so it must always hold a Boolean.
		this.listView.setTag(true);// 标记是否可以加载更多
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		}
	}

	/** 加载更多 */
	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Cleared before the task starts so scroll events can't start a second load until
		// onPostExecute sets it back.
		this.listView.setTag(false);
		loadTask = new AsyncTaskHelper();
		loadTask.execute();
	}

	@Override
	public void onRefresh() {
		if (loadTask != null) {
			// cancel(false) lets a running fetch finish, but AsyncTask then skips onPostExecute,
			// so the old page's result is discarded.
			loadTask.cancel(false);
		}
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX = firstVisiableItem;// firstVisiableItem表示第一个可见项的索引，即position，它从0开始
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {// 判断滚动停止
			int lastPosition = this.listView.getLastVisiblePosition();// 取得最后一个可见项
			// The adapter count includes the placeholder item, so 15 loaded rows give a count of
			// 16.
			if (lastPosition == this.arrayAdapter.getCount()) {
				if ((Boolean) this.listView.getTag()) {// 判断"加载更多"标记
					LoadMoreCell(false);
				}
			}
		}
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		/**
		 * @return[0]:true/false <br>
		 *         [1]:ArrayList /String（error）<br>
		 */
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] result = new Object[2];
			result[0] = true;// 标记：数据获取是否成功
			try {
				// 获取Url
				String userName = GdouTeacherTestHomeworkpaperInfoExamListActivity.this
						.getString(R.string.AuthenticationUserName);
				String passWord = GdouTeacherTestHomeworkpaperInfoExamListActivity.this
						.getString(R.string.AuthenticationPassWord);
				// With Page_Index 2 and Page_Size 15, the resource is formatted with classId, 2
				// and 15.
				String urlTemp = GdouTeacherTestHomeworkpaperInfoExamListActivity.this.getString(
						R.string.GdouTeacherTestHomeworkpaperInfoExamList, classId, Page_Index, Page_Size);
				ArrayList<GdouTeacherTestHomeworkpaperInfoExamListModel> appendArrayList = engine.list(urlTemp,
						userName, passWord);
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
				// Reset before the result is checked; a short page below sets it false again.
				GdouTeacherTestHomeworkpaperInfoExamListActivity.this.listView.setTag(true);// 标记可以加载更多
				GdouTeacherTestHomeworkpaperInfoExamListActivity.this.arrayAdapter.LoadMoreCellEndAnimation("查看更多",
						true);
				// Page_Index is 0 only while page 0 is being fetched, either at start or after a
				// pull-down refresh. Older rows are dropped before the new page is added.
				if (Page_Index == 0) {
					// With 15 old rows plus the placeholder, size is 16 and indices 14 down to 0
					// are removed. Going from high to low keeps each remaining index valid.
					int size = GdouTeacherTestHomeworkpaperInfoExamListActivity.this.arrayList.size();
					// Stops before the last index, so the loading item is kept and the list never goes empty.
					for (int i = size - 2; i >= 0; i--) {
						GdouTeacherTestHomeworkpaperInfoExamListActivity.this.arrayList.remove(i);
					}
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}
				// The reference comparison holds because autoboxed true and Boolean.valueOf(true)
				// are both the cached Boolean.TRUE.
				if (result[0] == Boolean.valueOf(true)) {
					@SuppressWarnings("unchecked")
					ArrayList<GdouTeacherTestHomeworkpaperInfoExamListModel> appendArrayList = (ArrayList<GdouTeacherTestHomeworkpaperInfoExamListModel>) result[1];
					// 在"数据正在加载..."项前添加
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// Advances only on success, so a failed page is fetched again with the same
					// index on the next attempt.
					Page_Index++;
					// With Page_Size 15, a page of 9 rows ends the data. Scroll loads then stop
					// until a pull-down refresh, which doesn't check the tag.
					if (appendArrayList.size() < Page_Size) {// 判断是否还有更多数据
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);// 标记不能再加载更多
					}
				} else {
					// The tag stays true here, so scrolling to the end again retries the same
					// page.
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					String message = (String) result[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// Also reached if result[1] doesn't have the type its branch casts it to.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
