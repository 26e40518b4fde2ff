/*
 * Lists teachers page by page from a remote search, with pull-down refresh, infinite scroll and a
 * search-condition screen. A 15-entry key/value list holds the search fields in a fixed order and
 * fills a URL format string together with the page index and size. Each load runs in an AsyncTask:
 * the background step builds the URL and calls the engine, and onPostExecute adds the rows before
 * a trailing placeholder row that acts as the "load more" cell. The list view's tag is a Boolean
 * gate that is false while a load runs or after the last page, and every load trigger checks it.
 * Page_Index is increased when a request is built and decreased again on failure.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeTeacherSearchAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeTeacherSearchEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeTeacherSearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTeacherSearchModel;

public class GdouManagerPeTeacherSearchActivity extends Activity implements AdapterView.OnItemClickListener,
		PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener {

	// 获取资源
	private int Page_Index = 0;
	/**
	 * Rows requested per page; a reply with fewer rows than this marks the last page.
	 */
	private int Page_Size = 15;

	// 定义控件
	private PullDownRefreshListView listView;
	private Button leftButton;
	private Button rightButton;

	// 定义对象
	private IGdouManagerPeTeacherSearchEngine engine;
	private ArrayList<GdouManagerPeTeacherSearchModel> arrayList;
	private GdouManagerPeTeacherSearchAdapter arrayAdapter;
	private ArrayList<GdouKeyValueModel> searchModel;
	private AsyncTaskHelper task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerpeteachersearch);
		init();
		// The first load starts at page 0 and is not a pull refresh.
		Page_Index = 0;
		LoadMoreCell(false);
	}

	/****************** 初始化 ***********************/

	private void init() {

		// 控件
		listView = (PullDownRefreshListView) this.findViewById(R.id.GdouManagerPeTeacherSearchListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);

		leftButton = (Button) this.findViewById(R.id.GdouManagerPeTeacherSearchLeftButton);
		leftButton.setOnClickListener(this);

		rightButton = (Button) this.findViewById(R.id.GdouManagerPeTeacherSearchRightButton);
		rightButton.setOnClickListener(this);

		// 对象
		engine = new GdouManagerPeTeacherSearchEngineImpl(this);
		// The order of the entries below is significant: doInBackground passes values 0 to 14 by
		// position into the URL format.
		searchModel = new ArrayList<GdouKeyValueModel>();

		GdouKeyValueModel Name = new GdouKeyValueModel();
		Name.setKey("姓名");
		searchModel.add(Name);

		GdouKeyValueModel UserName = new GdouKeyValueModel();
		UserName.setKey("用户名");
		searchModel.add(UserName);

		GdouKeyValueModel IdentityCard = new GdouKeyValueModel();
		IdentityCard.setKey("身份证号");
		searchModel.add(IdentityCard);

		GdouKeyValueModel FinishSchool = new GdouKeyValueModel();
		FinishSchool.setKey("毕业院校");
		searchModel.add(FinishSchool);

		GdouKeyValueModel FinishMajor = new GdouKeyValueModel();
		FinishMajor.setKey("毕业专业");
		searchModel.add(FinishMajor);

		GdouKeyValueModel WorkPhone = new GdouKeyValueModel();
		WorkPhone.setKey("单位电话");
		searchModel.add(WorkPhone);

		GdouKeyValueModel WorkUnit = new GdouKeyValueModel();
		WorkUnit.setKey("工作单位");
		searchModel.add(WorkUnit);

		GdouKeyValueModel Intro = new GdouKeyValueModel();
		Intro.setKey("简介");
		searchModel.add(Intro);

		GdouKeyValueModel Sex = new GdouKeyValueModel();
		Sex.setKey("性别");
		searchModel.add(Sex);

		GdouKeyValueModel Major = new GdouKeyValueModel();
		Major.setKey("专业");
		searchModel.add(Major);

		GdouKeyValueModel MaxGrade = new GdouKeyValueModel();
		MaxGrade.setKey("最高学历");
		searchModel.add(MaxGrade);

		GdouKeyValueModel MaxDegree = new GdouKeyValueModel();
		MaxDegree.setKey("最高学位");
		searchModel.add(MaxDegree);

		GdouKeyValueModel Duty = new GdouKeyValueModel();
		Duty.setKey("职称");
		searchModel.add(Duty);

		GdouKeyValueModel Paper = new GdouKeyValueModel();
		Paper.setKey("是否带论文");
		searchModel.add(Paper);

		GdouKeyValueModel IsEffect = new GdouKeyValueModel();
		IsEffect.setKey("是否有效");
		searchModel.add(IsEffect);

		// ListView
		arrayList = new ArrayList<GdouManagerPeTeacherSearchModel>();
		// This empty model is the trailing "load more" cell; real rows are always inserted before
		// it.
		arrayList.add(new GdouManagerPeTeacherSearchModel());
		arrayAdapter = new GdouManagerPeTeacherSearchAdapter(this, arrayList, listView);
		listView.setAdapter(arrayAdapter);
		// true allows the next load to be triggered.
		listView.setTag(true);
	}

	/****************** 事件接口 ***********************/

	@Override
	public void onClick(View v) {

		// 左按钮
		if (v == leftButton) {
			this.finish();
		}

		// 搜索按钮
		else if (v == rightButton) {

			Intent intent = new Intent();
			intent.setClass(this, GdouManagerPeTeacherSearchConditionActivity.class);
			this.startActivityForResult(intent, 0);

		}

	}

	/****************** 辅助方法 ***********************/

	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Closing the gate here stops scroll and click triggers from starting a second load while
		// this task runs.
		listView.setTag(false);
		task = new AsyncTaskHelper();
		task.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {

		// 加载更多
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
			// With the list header, the placeholder cell sits at position getCount, so clicking it
			// loads the next page.
			LoadMoreCell(false);
		}

		// 选择一个单行其他
		else if (position != arrayAdapter.getCount()) {

			// Positions are shifted by one by the header, so position 1 maps to adapter item 0.
			GdouManagerPeTeacherSearchModel model = (GdouManagerPeTeacherSearchModel) arrayAdapter.getItem(position - 1);
			Intent intent = new Intent();
			intent.putExtra("model", model);

			intent.setClass(this, GdouManagerPeTeacherSearchInfoActivity.class);
			this.startActivity(intent);

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {
			super.onActivityResult(requestCode, resultCode, data);
			switch (resultCode) {
			// 搜索条件页返回的结果码
			case 5555:

				this.searchModel = (ArrayList<GdouKeyValueModel>) data.getExtras().get("searchModel");

				for (int i = 0; i < this.searchModel.size(); i++) {
					// Each value is URL-encoded once here, before it is put into the query URL.
					this.searchModel.get(i).setValue(URLEncoder.encode(this.searchModel.get(i).getValue()));
				}

				// A new search starts again from page 0 with only the placeholder row left in the
				// list.
				Page_Index = 0;

				arrayList.clear();
				arrayList.add(new GdouManagerPeTeacherSearchModel());
				arrayAdapter.notifyDataSetChanged();

				LoadMoreCell(false);
				break;
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

	// 向下拉刷新调用的方法
	@Override
	public void onRefresh() {
		// If a load is still running, the refresh gesture is just ended and no second task is
		// started.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			listView.onRefreshComplete();
			return;
		}
		Page_Index = 0;
		LoadMoreCell(true);
	}

	// OnScrollListener 事件
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
		// Stores the first visible index on the list view itself, which uses it for its pull-down
		// handling.
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// When scrolling stops with the placeholder cell visible and loading allowed, the next
			// page is fetched.
			int lastPosition = listView.getLastVisiblePosition();
			if (lastPosition == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
				LoadMoreCell(false);
			}
		}

	}

	// 异步任务
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			// Slot 0 holds the success flag and slot 1 holds either the row list or the error
			// message.
			Object[] results = new Object[2];
			results[0] = true;
			try {
				Thread.sleep(100);
				String userName = GdouManagerPeTeacherSearchActivity.this.getString(R.string.AuthenticationUserName);
				String passWord = GdouManagerPeTeacherSearchActivity.this.getString(R.string.AuthenticationPassWord);

				// Page_Index++ passes the current page and then advances it; the first load sends
				// 0 and leaves Page_Index at 1.
				String urlTemp = GdouManagerPeTeacherSearchActivity.this.getString(
						R.string.GdouManagerPeTeacherSearch, Page_Index++, Page_Size,
						searchModel.get(0).getValue(), searchModel.get(1).getValue(),
						searchModel.get(2).getValue(), searchModel.get(3).getValue(),
						searchModel.get(4).getValue(), searchModel.get(5).getValue(),
						searchModel.get(6).getValue(), searchModel.get(7).getValue(),
						searchModel.get(8).getValue(), searchModel.get(9).getValue(),
						searchModel.get(10).getValue(), searchModel.get(11).getValue(),
						searchModel.get(12).getValue(), searchModel.get(13).getValue(),
						searchModel.get(14).getValue());

				ArrayList<GdouManagerPeTeacherSearchModel> appendArrayList = engine.list(urlTemp, userName, passWord);
				results[0] = true;
				results[1] = appendArrayList;

			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// The gate is reopened first; it closes again below if this page turns out to be
				// the last.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);

				// Page_Index equal to 1 means page 0 was just loaded, so the old rows are cleared
				// and only the placeholder is kept.
				if (Page_Index == 1) {
					int size = arrayList.size();
					// Removal runs backwards from size-2 so that indices do not shift; with 16
					// entries it removes 14 down to 0, leaving the placeholder.
					for (int i = size - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
					// 2 表示正在刷新
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}

				}
				// The identity check holds because autoboxing true yields the shared Boolean.TRUE
				// instance.
				if (results[0] == Boolean.valueOf(true)) {
					ArrayList<GdouManagerPeTeacherSearchModel> appendArrayList = (ArrayList<GdouManagerPeTeacherSearchModel>) results[1];
					// New rows go at size-1, just before the placeholder, so the placeholder stays
					// last.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();

					// For example, 7 rows against a page size of 15 means no more pages, so
					// further loads are blocked.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}

				} else {
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// Undoes the earlier increment so that the next attempt requests the same page
					// again.
					Page_Index--;
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}

	}

}
