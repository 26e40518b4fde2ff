/*
 * Shows a student's course reservations as a paged, pull-to-refresh list and lets the student
 * cancel one. The list always keeps one trailing placeholder model at its end, and fetched rows
 * are inserted in front of it. Loads start in LoadMoreCell, fetch in AsyncTaskHelper off the UI
 * thread, and finish in its onPostExecute. Further loads are gated by isLoading and by the list
 * view's Boolean tag. Cancelling goes through a confirmation dialog: the tapped row button's tag
 * is stored in OptionId, the dialog's OK button starts AsyncTaskOptionHelper, and a successful
 * cancel removes the matching row.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentPrExamBookingMainCourseReserverViewAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ProgressDialogHelper;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrExamBookingMainCourseReserverCancelEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrExamBookingMainCourseReserverViewEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingMainCourseReserverCancelEngine;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingMainCourseReserverViewEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverViewGroupModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverViewModel;

/**
 * 预约
 */
public class GdouStudentPrExamBookingMainCourseReserverViewActivity extends
		Activity implements AdapterView.OnItemClickListener,
		PullDownRefreshListView.OnRefreshListener, View.OnClickListener,
		AbsListView.OnScrollListener {
	private PullDownRefreshListView listView;
	private Button leftButton;
	private Button rightButton;
	private IGdouStudentPrExamBookingMainCourseReserverViewEngine engine;
	/**
	 * Performs the cancel request for AsyncTaskOptionHelper, while engine fetches the list pages.
	 */
	private IGdouStudentPrExamBookingMainCourseReserverCancelEngine engine2;
	/**
	 * Index of the next page to request. doInBackground reads it and increments it after a
	 * successful fetch, so after a success it is already one ahead by the time onPostExecute runs.
	 */
	private int Page_Index = 0;
	/**
	 * Set true by LoadMoreCell and false at the start of onPostExecute. onRefresh and the right
	 * button return early while it is true.
	 */
	private boolean isLoading = false;
	/**
	 * Rows requested per page. A page that returns fewer rows than this is treated as the last
	 * one.
	 */
	private int Page_Size = 15;
	/**
	 * Id of the row awaiting cancellation, or "-1" when none is chosen. The dialog's OK button
	 * starts a cancel only when it is not "-1".
	 */
	private String OptionId;
	// 保存的数组数据
	private GdouStudentPrExamBookingMainCourseReserverViewGroupModel groupModel;
	// 适配器
	private GdouStudentPrExamBookingMainCourseReserverViewAdapter arrayAdapter;
	private DialogHelper dialogHelper;
	private ProgressDialogHelper progressDialogHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.gdoustudentprexambookingmaincoursereserverview);

		// Must run before LoadMoreCell, because it creates the list view, the adapter and the
		// engines that the load uses.
		init();

		// 请求数据
		this.Page_Index = 0;
		// 首次进入异步加载数据
		LoadMoreCell(false);

	}

	private void init() {
		// 获取列表控件
		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverViewListView);

		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);

		listView.setOnScrollListener(this);

		leftButton = (Button) findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverViewLeftButton);
		leftButton.setOnClickListener(this);

		rightButton = (Button) findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverViewRightButton);
		rightButton.setOnClickListener(this);

		engine = new GdouStudentPrExamBookingMainCourseReserverViewEngineImpl(this);

		engine2 = new GdouStudentPrExamBookingMainCourseReserverCancelEngineImpl(this);

		groupModel = new GdouStudentPrExamBookingMainCourseReserverViewGroupModel();

		// This empty model is the trailing placeholder that every later insert goes in front of,
		// at index size() - 1.
		groupModel.getArrayList().add(new GdouStudentPrExamBookingMainCourseReserverViewModel());

		arrayAdapter = new GdouStudentPrExamBookingMainCourseReserverViewAdapter(
				this, groupModel.getArrayList(), listView);

		listView.setAdapter(arrayAdapter);

		// true代表能够加载更多
		listView.setTag(Boolean.valueOf(true));

		progressDialogHelper = new ProgressDialogHelper(this);

		dialogHelper = new DialogHelper(this);

		this.OptionId = "-1";

	}

	/**
	 * Resets to page 0 and leaves only a fresh placeholder, so each return to the activity reloads
	 * from the start. Android also calls it after onCreate, so on first start LoadMoreCell runs
	 * from both methods.
	 */
	@Override
	protected void onResume() {
		// 请求数据
		this.Page_Index = 0;

		this.groupModel.getArrayList().clear();
		this.groupModel.getArrayList().add(new GdouStudentPrExamBookingMainCourseReserverViewModel());
		this.arrayAdapter.notifyDataSetChanged();
		// 异步加载数据
		LoadMoreCell(false);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			this.finish();

		} else if (v == rightButton) {
			// Acts as a reload. It is skipped while a fetch is running, so that two tasks don't
			// both read and advance Page_Index.
			if (isLoading) {
				return;
			}
			// 请求数据
			this.Page_Index = 0;

			this.groupModel.getArrayList().clear();
			this.groupModel.getArrayList().add(new GdouStudentPrExamBookingMainCourseReserverViewModel());
			this.arrayAdapter.notifyDataSetChanged();
			// 异步加载数据
			LoadMoreCell(false);
		} else if (v == this.dialogHelper.getOKButton()) {
			this.dialogHelper.dismiss();

			// The dialog is closed first in every case. The cancel task starts only if a row
			// button set OptionId.
			if (!this.OptionId.equals("-1")) {
				this.progressDialogHelper.show("正在取消预约中，请稍后...");

				new AsyncTaskOptionHelper().execute();
			}
		} else if (v == this.dialogHelper.getCancelButton()) {
			this.dialogHelper.dismiss();
			// Clears the pending choice, so a later OK press does nothing.
			this.OptionId = "-1";
		}
		else if (v instanceof Button) {
			// Row buttons are recognised by a content description starting with "OptionFlag", and
			// their tag holds the row Id. The Id is looked up in groupModel to name the course in
			// the dialog.
			if (v.getContentDescription() != null) {
				String ContentDescription = v.getContentDescription().toString();

				if (ContentDescription != null
						&& ContentDescription.startsWith("OptionFlag")) {
					String PaperId = v.getTag().toString();

					GdouStudentPrExamBookingMainCourseReserverViewModel model = this
							.getModelById(PaperId);

					this.dialogHelper.show();
					this.dialogHelper.setCanceledOnTouchOutside(false);
					this.dialogHelper.setTitle("取消预约");
					this.dialogHelper.setText("你确定要取消预约［"
							+ model.getCourseName() + "］吗？");
					this.dialogHelper
							.setImageView(R.drawable.gdoumanager_dialog_tip_selector);
					// 最后完成
					this.dialogHelper.onContentChanged();

					this.OptionId = PaperId;
				}
			}
		}

	}

	/**
	 * isRefresh only reaches the adapter's animation. The tag is set false and isLoading true
	 * before the task starts, so the scroll, click and refresh triggers stay blocked until
	 * onPostExecute.
	 */
	private void LoadMoreCell(Boolean isRefresh) {
		// 转动进度以、文字提示
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);

		// 下面查询的异步完成前不能进行再次查询
		listView.setTag(Boolean.valueOf(false));
		isLoading = true;

		// 加载更多的功能代码
		new AsyncTaskHelper().execute();

	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			// results[0] is the success flag. results[1] holds either the fetched group model or
			// the exception message.
			Object[] results = new Object[2];
			results[0] = true;
			try {
				Thread.sleep(200);

				// The active user's login id fills both URLs. engine.list receives the time-check
				// URL and the page URL together.
				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();

				GdouManagerConfigModel configModel = application.getEngine()
						.getActiveUser();

				String userName = getString(R.string.AuthenticationUserName);

				String passWord = getString(R.string.AuthenticationPassWord);

				String url1 = getString(
						R.string.GdouStudentPrExamBookingMainCourseReserverCheckCurrTime,
						configModel.getLoginId());

				// The current Page_Index goes into the URL and is advanced only after the page is
				// fetched. For example, a successful request for page 0 leaves Page_Index at 1.
				String url2 = GdouStudentPrExamBookingMainCourseReserverViewActivity.this
						.getString(
								R.string.GdouStudentPrExamBookingMainCourseReserverView,
								configModel.getLoginId(), Page_Index,
								Page_Size);

				GdouStudentPrExamBookingMainCourseReserverViewGroupModel appendGroupModel = engine
						.list(url1, url2, userName, passWord);
				// Reached only if engine.list does not throw. A failed fetch leaves Page_Index
				// unchanged, so the next load asks for the same page again.
				Page_Index++;

				results[0] = true;
				results[1] = appendGroupModel;

			} catch (Exception e) {
				// 发生异常
				results[0] = false;
				results[1] = e.getMessage();

			}

			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			// Cleared before anything else, so a new load can start even if the code below throws.
			isLoading = false;
			try {
				// true代表能够加载更多
				listView.setTag(Boolean.valueOf(true));
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);

				// 如果第一页需要删除数据后，再放置数据上去
				if (Page_Index == 1 && results[0] == Boolean.valueOf(true)) {
					// After a success, Page_Index is 1 exactly when page 0 was just fetched. Every
					// element except the trailing one is removed before the new rows go in.
					int size = groupModel.getArrayList().size();

					// Example: 15 rows plus the placeholder give size 16, and i runs from 14 down
					// to 0, removing 15 items and leaving the placeholder. Counting down keeps the
					// remaining indexes valid.
					for (int i = size - 2; i >= 0; i--) {
						groupModel.getArrayList().remove(i);
					}
					// 完成下拉刷新
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}

				// 说明查询到了结果,并没有发生异常信息
				if (results[0] == Boolean.valueOf(true)) {
					// The identity check with == works because the autoboxed true in results[0]
					// and Boolean.valueOf(true) are the same cached Boolean.TRUE instance. New
					// rows go in at size() - 1, just before the placeholder. For example, with
					// only the placeholder present they start at index 0.
					GdouStudentPrExamBookingMainCourseReserverViewGroupModel appendGroupModel = (GdouStudentPrExamBookingMainCourseReserverViewGroupModel) results[1];
					groupModel
							.getArrayList()
							.addAll(groupModel.getArrayList().size() - 1,
									appendGroupModel.getArrayList());

					arrayAdapter.notifyDataSetChanged();

					// 如果每页次数没充满
					if (appendGroupModel.getArrayList().size() < Page_Size) {
						// Example: 7 rows against a Page_Size of 15 ends paging, and the false tag
						// blocks the scroll and click triggers until a reset reloads page 0.
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						// false代表不能再加载更多
						listView.setTag(Boolean.valueOf(false));
					}
					
					//如果有数据并且IsActive为false
					if (appendGroupModel.getArrayList().size() > 0
							&& appendGroupModel.getIsActive().getFlag()
									.equals("False")) {
						// Shown only when the page has rows and its IsActive flag is the string
						// "False".
						Toast.makeText(getApplicationContext(),
								appendGroupModel.getIsActive().getValue(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// The failure path: results[1] is the exception message string. Any running
					// pull-down refresh is also closed here.
					String message = (String) results[1];

					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}

					arrayAdapter.LoadMoreCellEndAnimation(message, true);

					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Catches errors raised while handling the result, such as a failed cast of
				// results[1].
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	public class AsyncTaskOptionHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			// results[0] tells whether the request completed. The engine's own yes or no answer
			// goes into results[1].
			results[0] = false;
			try {
				Thread.sleep(100);

				String urlTemp = GdouStudentPrExamBookingMainCourseReserverViewActivity.this
						.getString(
								R.string.GdouStudentPrExamBookingMainCourseReserverCancel,
								OptionId);

				String userName = getString(R.string.AuthenticationUserName);

				String passWord = getString(R.string.AuthenticationPassWord);

				boolean model = engine2.cancelSuccess(urlTemp, userName,
						passWord);

				results[0] = true;

				results[1] = model;

			} catch (Exception e) {
				// 发生异常
				results[0] = false;
				results[1] = e.getMessage();

			}

			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				progressDialogHelper.hide();
				
				if (results[0] == Boolean.valueOf(true)) {
					Boolean model = (Boolean) results[1];

					if (Boolean.valueOf(true) == model) {

						// 删除Id与OptionId相同的项
						deleteById(OptionId);

						// deleteById has already removed the row whose Id equals OptionId.
						// OptionId is reset only after a confirmed success, and a refused cancel
						// keeps it.
						arrayAdapter.notifyDataSetChanged();

						OptionId = "-1";

						Toast.makeText(getApplicationContext(), "取消预约成功！",
								Toast.LENGTH_SHORT).show();
					} else {

						Toast.makeText(getApplicationContext(), "取消预约失败！",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					String message = (String) results[1];

					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {

				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		// Triggers a load only for the position equal to the adapter count, and only while the tag
		// allows it.
		if (position == arrayAdapter.getCount()) {
			if ((Boolean) listView.getTag()) {
				LoadMoreCell(false);
			}
		}
	}

	/**
	 * Removes the first match only. The break right after the removal stops the for-each loop,
	 * which would otherwise throw ConcurrentModificationException on its next step.
	 */
	private void deleteById(String OptionId) {
		for (GdouStudentPrExamBookingMainCourseReserverViewModel item : groupModel
				.getArrayList()) {
			if (item.getId().equals(OptionId)) {
				groupModel.getArrayList().remove(item);
				break;
			}
		}
	}

	/**
	 * Returns null when no item's Id matches.
	 */
	private GdouStudentPrExamBookingMainCourseReserverViewModel getModelById(
			String Id) {
		GdouStudentPrExamBookingMainCourseReserverViewModel model = null;
		for (GdouStudentPrExamBookingMainCourseReserverViewModel item : groupModel
				.getArrayList()) {
			if (item.getId().equals(Id)) {

				model = item;

				break;
			}
		}
		return model;
	}

	/**
	 * Old rows are not cleared here. They stay visible until page 0 arrives and the Page_Index ==
	 * 1 branch of onPostExecute removes them.
	 */
	@Override
	public void onRefresh() {
		// A pull-down during a running load ends the refresh gesture at once instead of starting a
		// second task.
		if (isLoading) {
			listView.onRefreshComplete();
			return;
		}
		// 请求数据
		this.Page_Index = 0;
		// 下拉刷新
		LoadMoreCell(true);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		// Copies the first visible position into the list view's field on every scroll event.
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部自动加载更多
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 获取当前视图的最后的子项的位置
			int lastPosition = listView.getLastVisiblePosition();

			// Loads more automatically once scrolling stops with the last visible position equal
			// to the adapter count, if the tag allows it.
			if ((lastPosition == arrayAdapter.getCount())) {
				if ((Boolean) listView.getTag()) {
					LoadMoreCell(false);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {

		// Both dialogs are dismissed before the activity is torn down.
		this.dialogHelper.dismiss();
		this.progressDialogHelper.dismiss();
		// 调用父类退出程序
		super.onDestroy();

	}
}
