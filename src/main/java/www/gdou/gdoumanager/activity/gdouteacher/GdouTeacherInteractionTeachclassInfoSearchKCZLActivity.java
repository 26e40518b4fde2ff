/*
 * Shows a paged, searchable list of records for one class, loaded ten rows at a time, with
 * pull-down refresh and load-more on scroll or on a footer tap. Every load goes through
 * LoadMoreCell. It shows the loading footer, blocks further loads through the list view's Boolean
 * tag, cancels any running task and starts a new AsyncTaskHelper. That task fetches one page
 * through the engine off the UI thread, and its onPostExecute inserts the rows before a trailing
 * placeholder model. Page_Index, the tag and arrayList are shared by every handler, so search,
 * refresh and creation must reset Page_Index to 0 before calling LoadMoreCell.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchKCZLAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchKCZLEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionTeachclassInfoSearchKCZLEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchKCZLModel;

public class GdouTeacherInteractionTeachclassInfoSearchKCZLActivity extends Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener,AbsListView.OnScrollListener
{
	private PullDownRefreshListView listView;
	/**
	 * Rows shown by the adapter. The last element is always a blank placeholder model for the
	 * load-more footer, and fetched rows are inserted in front of it.
	 */
	private ArrayList<GdouTeacherInteractionTeachclassInfoSearchKCZLModel> arrayList;
	private GdouTeacherInteractionTeachclassInfoSearchKCZLAdapter arrayAdapter;

	private String classId;

	private Button leftButton;
	private EditText keyNameEditText;
	private Button searchButton;

	private IGdouTeacherInteractionTeachclassInfoSearchKCZLEngine engine;

	/**
	 * Next page to request, counting from zero. Each new task takes the current value and advances
	 * it, and a failed load restores it.
	 */
	private int Page_Index = 0;
	private int Page_Size = 10;

	/**
	 * URL-encoded search keyword placed in every request URL. It stays empty until the user
	 * searches.
	 */
	private String searchName;

	/**
	 * Latest task, kept so that a newer load can cancel it. With cancel(false) the fetch still
	 * finishes, but AsyncTask then skips onPostExecute, so a superseded page never reaches the
	 * list.
	 */
	private AsyncTaskHelper currentTask;
	
public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
	{
		// Taken on the UI thread when the task is created; the field moves on to the next page.
		private final int pageIndex = Page_Index++;
		@Override
		protected Object[] doInBackground(Void... params)
		{
			// Slot 0 holds a Boolean success flag. Slot 1 holds either the fetched list or the
			// exception message.
			Object[] results = new Object[2];
			results[0] = true;
			try
			{
				Thread.sleep(100);
				// The credentials come from string resources and are passed to engine.list along
				// with the URL.
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// The URL uses the page taken when this task was created. After a
				// reset to 0, page 0 is requested and onPostExecute sees pageIndex == 0.
				String urlTemp = getString(R.string.GdouTeacherInteractionTeachclassInfoSearchKCZL,
						classId, pageIndex, Page_Size ,searchName);
				ArrayList<GdouTeacherInteractionTeachclassInfoSearchKCZLModel> appendArrayList = engine
						.list(urlTemp, userName, passWord);
				results[0] = true;
				results[1] = appendArrayList;
			} catch (Exception e)
			{
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results)
		{
			try
			{
				// Load triggers are re-enabled first, so a failed load, or one that throws, can be
				// retried by scrolling or by tapping the footer.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				if (pageIndex == 0)// 下拉刷新状态时需要将list中的数据都删除了
				{
					int listCount = arrayList.size();
					// Spares the last index, so one element always remains and size() - 1 below is
					// never -1. A list holding only the placeholder is left as is.
					for (int i = listCount - 2; i >= 0; i--)
					{
						arrayList.remove(i);
					}
					if (listView.STATE == 2)// 如果是刷新状态，则需要还原
					{

						listView.onRefreshComplete();
					}
				}
				// Autoboxed true is the cached Boolean.TRUE, the same object that
				// Boolean.valueOf(true) returns, so this identity check matches success.
				if (results[0] == Boolean.valueOf(true))
				{
					ArrayList<GdouTeacherInteractionTeachclassInfoSearchKCZLModel> appendArrayList = (ArrayList<GdouTeacherInteractionTeachclassInfoSearchKCZLModel>) results[1];
					// Rows are inserted before the placeholder. With only the placeholder present
					// and 10 rows fetched, the rows land at indices 0 to 9 and the placeholder
					// moves to 10.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// A short page marks the end. With Page_Size 10, a page of 7 rows shows the
					// finished footer and leaves the tag false, so scrolling no longer loads.
					if (appendArrayList.size() < Page_Size)
					{
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else
				{
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// Rolls the counter back to this task's page, so the next load requests the
					// same page again instead of skipping it.
					Page_Index = pageIndex;
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e)
			{
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherinteractionteachclassinfosearchkczl);
		init();
		// Resetting after init makes the first task request page 0.
		Page_Index = 0;
		LoadMoreCell(false);
	}

	private void init()
	{
		// getExtras() must be non-null and must carry ClassId. The value goes into every request
		// URL as is.
		classId = this.getIntent().getExtras().getString("ClassId");

		listView = (PullDownRefreshListView) this
				.findViewById(R.id.GdouTeacherInteractionTeachclassInfoSearchKCZLListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);

		keyNameEditText = (EditText) findViewById(R.id.GdouTeacherInteractionTeachclassInfoSearchKCZLKeyNameEditText);
		leftButton = (Button) this
				.findViewById(R.id.GdouTeacherInteractionTeachclassInfoSearchKCZLLeftButton);
		leftButton.setOnClickListener(this);
		searchButton = (Button) this
				.findViewById(R.id.GdouTeacherInteractionTeachclassInfoSearchKCZLSearchButton);
		searchButton.setOnClickListener(this);

		engine = new GdouTeacherInteractionTeachclassInfoSearchKCZLEngineImpl(this);
		arrayList = new ArrayList<GdouTeacherInteractionTeachclassInfoSearchKCZLModel>();

		arrayList.add(new GdouTeacherInteractionTeachclassInfoSearchKCZLModel());// 默认为最后一个加载前的style
		arrayAdapter = new GdouTeacherInteractionTeachclassInfoSearchKCZLAdapter(this, arrayList);// 初始化ListAdapter
		listView.setAdapter(arrayAdapter);
		listView.setTag(true);

		searchName = "";
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			if (view == leftButton)
			{
				finish();
			}else if(view == searchButton)
			{
				searchName = keyNameEditText.getText().toString().trim();
				// Encoding may throw. The catch below then shows its message as a short toast, and
				// no load starts.
				searchName = URLEncoder.encode(searchName, "utf-8");
				Page_Index = 0;
				// The list is emptied at once on screen. When the page-0 result arrives, its
				// trimming loop finds only the new placeholder and keeps it.
				arrayList.clear();
				//清除完毕之后，手动添加一个默认条目
				arrayList.add(new GdouTeacherInteractionTeachclassInfoSearchKCZLModel());// 默认为最后一个加载前的style
				//手动通知ListView
				arrayAdapter.notifyDataSetChanged();
				LoadMoreCell(false);
			}
		} catch (Exception e)
		{
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_SHORT).show();
		}

	}

	private void LoadMoreCell(Boolean isRefresh)
	{
		// 1、加载中动画
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// False stops scrolling and footer taps from starting another load until onPostExecute
		// sets the tag back to true.
		listView.setTag(false);
		if (currentTask != null)
		{
			currentTask.cancel(false);
		}
		// The field initializer captures Page_Index here, on the UI thread, so callers must set
		// the page before this call.
		currentTask = new AsyncTaskHelper();
		currentTask.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id)
	{
		// Tap positions are one ahead of adapter indices, as getItem(position - 1) shows. A tap at
		// getCount() counts as the load-more footer and only loads while the tag is true. While
		// the tag is false, a footer tap does nothing.
		if(position == arrayAdapter.getCount() && (Boolean)listView.getTag()){
			LoadMoreCell(false);
		}else if(position != arrayAdapter.getCount())
		{
			GdouTeacherInteractionTeachclassInfoSearchKCZLModel model = arrayAdapter.getItem(position - 1);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The detail screen receives the row id under Id and this class id under the key
			// classId.
			bundle.putString("Id",model.getId());
			bundle.putString("classId", classId);
			intent.putExtras(bundle);
			intent.setClass(GdouTeacherInteractionTeachclassInfoSearchKCZLActivity.this, GdouTeacherInteractionTeachclassInfoGetKCZLActivity.class);		
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh()
	{
		// Page 0 makes onPostExecute drop the old rows and call onRefreshComplete when
		// listView.STATE is 2.
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount)
	{
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			// The next page loads only when scrolling stops with the last visible position at
			// getCount() and the tag true, meaning no load is running and more pages remain.
			int lastPosition = listView.getLastVisiblePosition();
			if ((lastPosition == arrayAdapter.getCount())
					&& ((Boolean) listView.getTag()))
			{
				LoadMoreCell(false);
			}
		}
	}
}
