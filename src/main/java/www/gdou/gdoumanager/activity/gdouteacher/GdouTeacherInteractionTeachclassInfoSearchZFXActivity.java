/*
 * Shows a paged, searchable list of records for one class, loaded ten rows at a time, with
 * pull-down refresh and load-more on scroll or on a footer tap. LoadMoreCell shows the loading
 * footer, clears the list view's Boolean tag to block further loads, and starts a new
 * AsyncTaskHelper. The task puts Page_Index into the request URL and advances it there, fetches
 * one page through the engine, and in onPostExecute inserts the rows before a trailing placeholder
 * model. Search, refresh and creation set Page_Index to 0 before LoadMoreCell, and onPostExecute
 * treats Page_Index == 1 as a first page and trims the old rows.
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
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchZFXAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchZFXEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionTeachclassInfoSearchZFXEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchZFXModel;

public class GdouTeacherInteractionTeachclassInfoSearchZFXActivity extends
		Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener,
		View.OnClickListener,AbsListView.OnScrollListener
{
	private PullDownRefreshListView listView;

	/**
	 * The last element is always a blank placeholder model for the load-more footer, and fetched
	 * rows go in before it.
	 */
	private ArrayList<GdouTeacherInteractionTeachclassInfoSearchZFXModel> arrayList;

	private GdouTeacherInteractionTeachclassInfoSearchZFXAdapter arrayAdapter;

	private EditText keyNameEditText;
	private Button searchButton;
	
	private Button leftButton;

	private String classId;
	
	private String searchName;

	private IGdouTeacherInteractionTeachclassInfoSearchZFXEngine engine;

	/**
	 * Next page to request. It is read and advanced inside doInBackground, and lowered by one when
	 * a load fails.
	 */
	private int Page_Index = 0;
	private int Page_Size = 10;

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
	{
		@Override
		protected Object[] doInBackground(Void... params)
		{
			// Slot 0 holds the Boolean success flag. Slot 1 holds the row list or the error
			// message.
			Object[] results = new Object[2];
			results[0] = true;
			try
			{
				Thread.sleep(100);
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// The post-increment puts the current page into the URL and advances the counter,
				// so after a page-0 fetch the counter reads 1 by the time onPostExecute runs.
				String urlTemp = getString(R.string.GdouTeacherInteractionTeachclassInfoSearchZFX,
						classId, Page_Index++, Page_Size ,searchName);
				ArrayList<GdouTeacherInteractionTeachclassInfoSearchZFXModel> appendArrayList = engine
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
				// Load triggers are re-enabled before the result is handled, so a failed load can
				// be retried.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// The counter reads 1 only after a page-0 fetch following search, refresh or
				// creation. Later pages leave it at 2 or more, and the existing rows stay.
				if (Page_Index == 1)// 下拉刷新状态时需要将list中的数据都删除了
				{
					int listCount = arrayList.size();
					// Keeps the last element, so the list never empties and size() - 1 stays valid for
					// addAll.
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
				// Boolean.valueOf(true) returns, so identity comparison works here.
				if (results[0] == Boolean.valueOf(true))
				{
					ArrayList<GdouTeacherInteractionTeachclassInfoSearchZFXModel> appendArrayList = (ArrayList<GdouTeacherInteractionTeachclassInfoSearchZFXModel>) results[1];
					// With 12 rows plus the placeholder (size 13), the new rows go in at index 12
					// and the placeholder stays last.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// Fewer than 10 rows means no further pages exist, so the finished footer is
					// shown and the tag stays false.
					if (appendArrayList.size() < Page_Size)
					{
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				} else
				{
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// Undoes the increment made in doInBackground, so the next load asks for the
					// failed page again.
					Page_Index--;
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
		this.setContentView(R.layout.gdouteacherinteractionteachclassinfosearchzfx);
		init();
		// Resetting after init makes the first fetch ask for page 0, so onPostExecute sees 1 and
		// trims.
		Page_Index = 0;
		LoadMoreCell(false);
	}

	private void init()
	{
		// getExtras() must be non-null and must carry ClassId. The value goes into each request
		// URL as is.
		classId = this.getIntent().getExtras().getString("ClassId");

		listView = (PullDownRefreshListView) this
				.findViewById(R.id.GdouTeacherInteractionTeachclassInfoSearchZFXListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);

		keyNameEditText = (EditText) findViewById(R.id.GdouTeacherInteractionTeachclassInfoSearchZFXKeyNameEditText);
		leftButton = (Button)findViewById(R.id.GdouTeacherInteractionTeachclassInfoSearchZFXLeftButton);
		leftButton.setOnClickListener(this);
		searchButton = (Button)findViewById(R.id.GdouTeacherInteractionTeachclassInfoSearchZFXSearchNameButton);
		searchButton.setOnClickListener(this);

		engine = new GdouTeacherInteractionTeachclassInfoSearchZFXEngineImpl(
				this);
		arrayList = new ArrayList<GdouTeacherInteractionTeachclassInfoSearchZFXModel>();

		arrayList
				.add(new GdouTeacherInteractionTeachclassInfoSearchZFXModel());// 默认为最后一个加载前的style
		arrayAdapter = new GdouTeacherInteractionTeachclassInfoSearchZFXAdapter(
				this, arrayList);// 初始化ListAdapter
		listView.setAdapter(arrayAdapter);
		listView.setTag(true);
		
		searchName = "";
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			if(view==leftButton)
			{
				finish();
			}else if(view==searchButton)
			{
				searchName = keyNameEditText.getText().toString().trim();
				// Encoding may throw. The catch below then toasts the message, and no load starts.
				searchName = URLEncoder.encode(searchName, "utf-8");
				Page_Index = 0;
				// The old rows vanish at once. The placeholder is re-added so that the insertion
				// in onPostExecute still has an index to use.
				arrayList.clear();
				arrayList.add(new GdouTeacherInteractionTeachclassInfoSearchZFXModel());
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
		// False blocks scroll and footer-tap loads until onPostExecute sets the tag back to true.
		listView.setTag(false);
		// Each call starts a fresh task. Earlier tasks are not cancelled, so each one still runs
		// its onPostExecute.
		new AsyncTaskHelper().execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id)
	{
		// Positions are one ahead of adapter indices. A tap at getCount() is the load-more footer
		// and loads only while the tag is true.
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag())
		{
			LoadMoreCell(false);
		} else if (position != arrayAdapter.getCount())
		{
			GdouTeacherInteractionTeachclassInfoSearchZFXModel model = arrayAdapter.getItem(position - 1);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("Id",model.getId());
			// The detail screen gets the row id under Id and the class id under ClassId.
			bundle.putString("ClassId", classId);
			intent.putExtras(bundle);
			intent.setClass(GdouTeacherInteractionTeachclassInfoSearchZFXActivity.this, GdouTeacherInteractionTeachclassInfoGetZFXActivity.class);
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
			int lastPosition = listView.getLastVisiblePosition();
			// The next page loads when scrolling stops on the footer position while the tag is
			// true, meaning no load is running and more pages remain.
			if ((lastPosition == arrayAdapter.getCount())
					&& ((Boolean) listView.getTag()))
			{
				LoadMoreCell(false);
			}
		}
	}
}
