/*
 * Shows the saved login accounts fetched from the application engine and lets the user either
 * switch to one or delete it. A background load fills arrayList, whose last entry is a placeholder
 * model added in init, so fetched users are inserted before it. The list view's tag holds a
 * Boolean that says whether another load may start. Tapping a row turns off its auto-login, has
 * the engine move it to the top and closes the screen. Deletion takes two steps: a row button or
 * the context menu stores the login ID in DeleteId and opens a confirm dialog, then that dialog's
 * OK button starts the background delete for the stored ID.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerSsoUserLoginChangeAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ProgressDialogHelper;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

public class GdouManagerSsoUserLoginChangeActivity extends Activity implements
		OnItemClickListener, PullDownRefreshListView.OnRefreshListener,
		OnClickListener, OnScrollListener, OnCreateContextMenuListener {

	// 每页返回的用户数目
	private int Page_Index = 0;
	/**
	 * Threshold for ending paging: a load that returns fewer users than this marks the list as
	 * complete, so a result of 12 users (12 < 99999) stops further loading.
	 */
	private int Page_Size = 99999;

	// 声明数组适配器
	private ArrayList<GdouManagerConfigModel> arrayList;
	private GdouManagerSsoUserLoginChangeAdapter arrayAdapter;

	// 声明控件文件以及变量
	private DialogHelper dialogHelper;
	private ProgressDialogHelper progressDialogHelper;

	private PullDownRefreshListView listView;
	private Button leftButton;
	private Button rightButton;

	/**
	 * Login ID waiting for delete confirmation; "-1" means nothing is pending, and the OK handler
	 * starts a delete only when the value differs from it.
	 */
	private String DeleteId = "-1";
	/**
	 * Whether rows are in delete mode; the right button flips it, and each newly loaded model
	 * copies it.
	 */
	private boolean deleteFlag = false;

	// 创建两个设置上下文菜单的名称
	final int MENU1 = Menu.FIRST; // 第一个菜单的ID
	/**
	 * Item IDs for the context menu; only MENU1 triggers an action in onContextItemSelected.
	 */
	final int MENU2 = Menu.FIRST + 1; // 第二个菜单的ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagerssouserloginchange);

		// 初始化控件
		init();

		// 显示第一页的数据
		Page_Index = 0;
		// Page_Index is 0 here, so the first successful result replaces the list's initial
		// contents.
		LoadMoreCell(false);
	}

	private void init() {
		// 获取控件
		listView = (PullDownRefreshListView) findViewById(R.id.GdouManagerSsoUserLoginChangeListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnCreateContextMenuListener(this);

		leftButton = (Button) findViewById(R.id.GdouManagerSsoUserLoginChangeLeftButton);
		leftButton.setOnClickListener(this);

		rightButton = (Button) findViewById(R.id.GdouManagerSsoUserLoginChangeRightButton);
		rightButton.setOnClickListener(this);

		// 数据表
		arrayList = new ArrayList<GdouManagerConfigModel>();

		// 加入一个空的model
		GdouManagerConfigModel model = new GdouManagerConfigModel();
		// The empty model is the trailing entry that later inserts go before; without it, size() -
		// 1 in onPostExecute would be -1 on the first insert and add would throw.
		arrayList.add(model);

		arrayAdapter = new GdouManagerSsoUserLoginChangeAdapter(this, arrayList,
				listView);
		// 设置显示列表的内容
		listView.setAdapter(arrayAdapter);

		// 设置在加载数据标志
		listView.setTag(true);

		// 创建进度条对话框
		progressDialogHelper = new ProgressDialogHelper(this);
		// 初始化DialogHelper
		dialogHelper = new DialogHelper(this);

		DeleteId = "-1";
		deleteFlag = false;
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if (v == rightButton) {
			// Flips delete mode for every model, including the placeholder, and redraws the rows.
			deleteFlag = !deleteFlag;
			for (int i = 0; i < arrayList.size(); i++) {
				GdouManagerConfigModel model = arrayList.get(i);
				model.setDeleteFlag(deleteFlag);
				arrayAdapter.notifyDataSetChanged();
			}
		}

		else if (v == dialogHelper.getOKButton()) {
			dialogHelper.dismiss();
			if (!DeleteId.equals("-1")) {
				progressDialogHelper.show("正在删除中，请稍后...");
				new AsyncTaskDeleteHelper().execute();
			}
		} else if (v == dialogHelper.getCancelButton()) {
			// Cancel drops the pending ID, so a later OK cannot delete it.
			dialogHelper.dismiss();
			DeleteId = "-1";
		} else if (v instanceof Button && v.getContentDescription() != null) {
			String contentDescription = v.getContentDescription().toString();
			if (contentDescription != null
					&& contentDescription.startsWith("deleteFlag")) {
				String loginId = v.getTag().toString();
				GdouManagerConfigModel model = getModelById(loginId);
				// 显示对话框
				dialogHelper.show();
				dialogHelper.setCanceledOnTouchOutside(false);
				dialogHelper.setTitle("删除");
				dialogHelper.setText("你确定要删除［" + model.getLoginId() + "］这个用户吗？");
				dialogHelper
						.setImageView(R.drawable.gdoumanager_dialog_warn_selector);
				dialogHelper.onContentChanged();
				DeleteId = loginId;
			}
		}
	}

	// 异步类里面的异步加载方法
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			// results[0] carries the success flag and results[1] holds either the user list or the
			// error message; onPostExecute reads them in that order.
			Object[] results = new Object[2];
			results[0] = true;
			try {
				// 保证异步为两百毫秒
				Thread.sleep(200);
				GdouManagerApplication app = (GdouManagerApplication) getApplicationContext();
				@SuppressWarnings("unchecked")
				ArrayList<GdouManagerConfigModel> appendArrayList = app
						.getEngine().listAllUser();

				results[0] = true;
				results[1] = appendArrayList;

				// Incremented on the worker thread after a successful fetch only. A failed fetch
				// leaves it as it was, so the next success after a reset still counts as the first
				// page.
				Page_Index++;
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
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);

				// On the first page after a reset, every row but the last is removed, going
				// downward so the remaining indices stay valid. With size 4 it removes indices 2,
				// 1 and 0 and keeps the placeholder.
				if (Page_Index == 1) {
					int linkCount = arrayList.size();
					for (int i = linkCount - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
				}

				// 2 表示正在刷新
				if (listView.STATE == 2) {
					listView.onRefreshComplete();
				}

				if (Boolean.TRUE.equals(results[0])) {
					ArrayList<GdouManagerConfigModel> appendArrayList = (ArrayList<GdouManagerConfigModel>) results[1];
					for (GdouManagerConfigModel addAppendArrayList : appendArrayList) {
						// Each new model takes the current delete mode, and rows with a blank
						// login ID are skipped. Inserting at size() - 1 keeps the placeholder at
						// the end.
						addAppendArrayList.setDeleteFlag(deleteFlag);
						if (!addAppendArrayList.getLoginId().trim().equals("") == true)
							arrayList.add(arrayList.size() - 1,
									addAppendArrayList);
					}

					arrayAdapter.notifyDataSetChanged();
					// A short result means there are no more users: the load-more text is cleared
					// and the tag stays false, so neither a tap nor a scroll starts another load.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("", true);
						listView.setTag(false);
						return;
					}
				} else {
					// On failure the tag was already set back to true above, so tapping the
					// load-more cell retries.
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					String ErrorMessage = (String) results[1];
					Toast.makeText(getApplicationContext(), ErrorMessage,
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception ex) {
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), ex.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	// 点击查看更多加载 isRefresh为false是点击加载，isRefresh为true是下拉刷新
	private void LoadMoreCell(Boolean isRefresh) {
		// isRefresh only selects how the adapter's begin animation runs; both paths start the same
		// task.
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// 加载期间清除可加载标志，避免重复加载
		listView.setTag(false);
		// 加载更多数据
		new AsyncTaskHelper().execute();
	}

	/**
	 * A tap on position getCount() is the load-more cell and loads only when the tag allows it.
	 * Other positions are one past their adapter index, hence position - 1.
	 */
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		// 检查是否是点击“更多这类标志”
		if ((position == arrayAdapter.getCount()) == true
				&& ((Boolean) listView.getTag()) == true) {
			LoadMoreCell(false);
		} else if (position != arrayAdapter.getCount()) {
			GdouManagerConfigModel model = arrayAdapter.getItem(position - 1);
			// In delete mode a row tap does nothing. Otherwise the chosen user's auto-login is set
			// to "False", the engine moves that user to the top, and the screen closes.
			if (!model.getDeleteFlag()) {
				GdouManagerApplication app = (GdouManagerApplication) getApplicationContext();
				model.setAutoLogin("False");
				app.getEngine().moveUserTop(model);

				finish();
			}
		}
	}

	// 创建上下文菜单中的菜单项和子菜单项
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// 设置菜单名称
		menu.setHeaderTitle("请选择操作");
		// 为上下文菜单添加菜单项
		menu.add(0, MENU1, Menu.NONE, "删除");
		menu.add(0, MENU2, Menu.NONE, "取消");
	}

	// 执行上下文菜单
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		/*
		 * @AdapterContextMenuInfo 描述有关 AdapterView 中项目的上下文菜单附加信息。您可以通过
		 * AdapterView.OnCreateContextMenuListener 来以编程方式访问此类。
		 */
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();

		// Skips the position equal to arrayList.size(). For other rows the login ID is read from
		// the tag of the row's login ID text view rather than from arrayList.
		if (info.position != arrayList.size()) {
			TextView loginIdTextView = (TextView) info.targetView
					.findViewById(R.id.GdouManagerSsoUserLoginChangeLoginIdTextView);
			String LoginId = loginIdTextView.getTag().toString();

			switch (item.getItemId()) {
			case MENU1:
				GdouManagerConfigModel model = getModelById(LoginId);
				// 显示对话框
				dialogHelper.show();
				dialogHelper.setCanceledOnTouchOutside(false);
				dialogHelper.setTitle("删除");
				dialogHelper
						.setText("你确定要删除［" + model.getLoginId() + "］的用户吗？");
				dialogHelper
						.setImageView(R.drawable.gdoumanager_dialog_warn_selector);
				dialogHelper.onContentChanged();
				DeleteId = LoginId;
				break;
			}
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * 删除传入 Id 对应的内容
	 * 
	 * @param deleteId
	 */
	private void deleteById(String deleteId) {
		// Removes only the first match. The break is required because continuing a for-each loop
		// after removing from arrayList would throw ConcurrentModificationException.
		for (GdouManagerConfigModel deleteArrayList : arrayList) {
			if (deleteArrayList.getLoginId().equals(deleteId)) {
				arrayList.remove(deleteArrayList);
				break;
			}
		}
	}

	/**
	 * 根据传入的ID获得相应的内容
	 * 
	 * @param Id
	 */
	private GdouManagerConfigModel getModelById(String Id) {
		// Returns null when no model has this login ID.
		GdouManagerConfigModel returnModel = null;
		for (GdouManagerConfigModel getArrayList : arrayList) {
			if (getArrayList.getLoginId().equals(Id)) {
				returnModel = getArrayList;
				break;
			}
		}
		return returnModel;
	}

	public class AsyncTaskDeleteHelper extends
			AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = false;
			try {
				Thread.sleep(1000);
				// DeleteId is read on the worker thread, and the engine receives the model that
				// getModelById finds for it.
				GdouManagerConfigModel deleteModel = getModelById(DeleteId);
				GdouManagerApplication app = (GdouManagerApplication) getApplicationContext();
				app.getEngine().deleteUser(deleteModel);
				results[0] = true;
				results[1] = deleteModel;
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				progressDialogHelper.hide();
				if (Boolean.TRUE.equals(results[0])) {
					// Success removes the row locally and resets DeleteId. Failure keeps DeleteId
					// and shows a fixed message instead of results[1].
					deleteById(DeleteId);
					arrayAdapter.notifyDataSetChanged();
					DeleteId = "-1";
					Toast.makeText(getApplicationContext(), "删除成功！",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "删除失败！",
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), ex.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onRefresh() {
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		// Keeps the list view's FIRST_ITEM_INDEX equal to the first visible row on every scroll
		// event.
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When scrolling stops with the load-more cell (position getCount()) visible and loading
		// allowed, the next load starts automatically, just as a tap on that cell would start it.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			int lastPosition = listView.getLastVisiblePosition();
			if ((lastPosition == arrayAdapter.getCount()) == true
					&& ((Boolean) listView.getTag()) == true) {
				LoadMoreCell(false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Both dialogs are dismissed before the activity goes away.
		dialogHelper.dismiss();
		progressDialogHelper.dismiss();
		super.onDestroy();
	}
}
