/*
 * Lists sports bulletins in a pull-down-refresh list, five per page, and opens the detail screen
 * for a tapped bulletin. The list always ends with one placeholder row, and the list view's
 * Boolean tag controls whether taps or scroll stops may start a new load. LoadMoreCell starts an
 * AsyncTaskHelper that fetches a page using the active user's login id, Page_Index and Page_Size.
 * Its onPostExecute inserts the rows in front of the placeholder. Page_Index advances only after a
 * page arrives, so a still-zero Page_Index marks a first-page result. The right button restarts
 * from an empty list at page 0.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentPeBulletinViewAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.commons.PullDownRefreshListView.OnRefreshListener;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPeBulletinViewEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeBulletinViewEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeBulletinViewModel;

/**
 * 
 * 学生体育公告公布列表
 *
 */
public class GdouStudentPeBulletinViewActivity extends Activity implements 
OnItemClickListener,
OnRefreshListener,
OnClickListener,
OnScrollListener
{
	
	/*
	 * UI
	 */
	private PullDownRefreshListView listView;
	private ImageButton leftButton;
	private ImageButton rightButton;
	
	/*
	 * 适配器
	 */
	private GdouStudentPeBulletinViewAdapter arrayAdapter; 
	
	/*
	 * 数据引擎
	 */
	private IGdouStudentPeBulletinViewEngine engine;
	
	/*
	 * 数据集合
	 */
	private ArrayList<GdouStudentPeBulletinViewModel> arrayList;
	
	/*
	 * 当前页
	 */
	private int Page_Index=0;
	
	/*
	 * 页尺寸
	 */
	private int Page_Size=5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentpebulletinview);
		init();
		// Page_Index 0 makes the first result take the first-page branch in onPostExecute.
		Page_Index=0;
		LoadMoreCell(false);
	}
	
	private void init()
	{
		listView=(PullDownRefreshListView)findViewById(R.id.GdouStudentPeBulletinViewListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		leftButton=(ImageButton)findViewById(R.id.GdouStudentPeBulletinViewLeftButton);
		leftButton.setOnClickListener(this);
		rightButton=(ImageButton)findViewById(R.id.GdouStudentPeBulletinViewRightImageButton);
		rightButton.setOnClickListener(this);
		engine=new GdouStudentPeBulletinViewEngineImpl(this);
		arrayList=new ArrayList<GdouStudentPeBulletinViewModel>();
		// This blank model stays the last element: rows are inserted in front of it and every
		// clear keeps or re-adds it.
		arrayList.add(new GdouStudentPeBulletinViewModel());
		arrayAdapter=new GdouStudentPeBulletinViewAdapter(this,arrayList);
		listView.setAdapter(arrayAdapter);
		// Tag true lets a tap or scroll stop start a load; LoadMoreCell clears it and
		// onPostExecute sets it back.
		listView.setTag(true);
	}

	@Override
	public void onClick(View v)
	{
		if(v==leftButton)
		{
			finish();
		}
		else if(v==rightButton)
		{
			// Resets to page 0 and rebuilds the list as only the placeholder before loading, so
			// the old rows disappear at once instead of waiting for the first-page clear in
			// onPostExecute.
			Page_Index=0;
			arrayList.clear();
			arrayList.add(new GdouStudentPeBulletinViewModel());
			arrayAdapter.notifyDataSetChanged();
			LoadMoreCell(false);
		}
	}
	
	/**
	 * 加载更多
	 */
	private void LoadMoreCell(Boolean isRefresh)
	{
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// The tag is cleared before the task starts, so further taps or scroll stops during the
		// load are ignored.
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,int position, long id)
	{
		// A tap on the row at the adapter count loads more only while the tag is true; while it is
		// false the tap does nothing, because the else branch needs a different position.
		if(position==arrayAdapter.getCount() && (Boolean)listView.getTag())
		{
			//加载更多
			LoadMoreCell(false);
		}
		else if(position!=arrayAdapter.getCount())
		{
			//查看体育公告详细信息
			GdouStudentPeBulletinViewModel model=arrayAdapter.getItem(position-1);
			// Row positions run one ahead of adapter indices, hence getItem(position-1); the
			// bulletin id goes under the Id key that GdouStudentPeBulletinInfoActivity reads in
			// init.
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("Id", model.getBulletinId());
			intent.putExtras(bundle);
			intent.setClass(this, GdouStudentPeBulletinInfoActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() 
	{
		// Refresh restarts at page 0 without checking the tag and passes isRefresh true to the
		// placeholder animation.
		Page_Index=0;
		LoadMoreCell(true);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,int visibleItemCount, int totalItemCount)
	{
		// Keeps the list view's FIRST_ITEM_INDEX field equal to the first visible position on
		// every scroll.
		listView.FIRST_ITEM_INDEX=firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if(scrollState==OnScrollListener.SCROLL_STATE_IDLE)
		{
			// When scrolling stops with the row at the adapter count last visible and the tag
			// true, the next page loads.
			int lastPosition=listView.getLastVisiblePosition();
			if(lastPosition==arrayAdapter.getCount() && (Boolean)listView.getTag())
			{
				//加载更多
				LoadMoreCell(false);
			}
		}
	}
	
	/**
	 * 异步任务类服务于LoadMoreCell
	 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
	{
		
		@Override
		protected Object[] doInBackground(Void... params)
		{
			// results[0] is the success flag and results[1] the fetched list or the exception
			// message, read back by position in onPostExecute.
			Object[] results=new Object[2];
			results[0]=true;
			try
			{
				// An interrupt during this 100 ms wait is caught below and reported as a failed
				// load.
				Thread.sleep(100);
				GdouManagerApplication application=(GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel configModel=application.getEngine().getActiveUser();
				String userName=getString(R.string.AuthenticationUserName);
				String passWord=getString(R.string.AuthenticationPassWord);
				// Page_Index is read on the background thread and advanced in onPostExecute only
				// after the page has arrived.
				String urlTemp=getString(R.string.GdouStudentPeBulletinView,configModel.getLoginId(),Page_Index,Page_Size,100);
				ArrayList<GdouStudentPeBulletinViewModel> appendArrayList=engine.list(urlTemp,userName,passWord);
				results[0]=true;
				results[1]=appendArrayList;
			}
			catch(Exception e)
			{
				results[0]=false;
				results[1]=e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results)
		{
			try
			{
				// The tag is set back first so later triggers can load; it is cleared again below
				// once the last page arrives.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// Page_Index is 0 only when page 0 was requested (first load, refresh or the
				// right button), so older rows are dropped first.
				if(Page_Index==0)
				{
					//如果是第一页,则清除现在数据
					int size=arrayList.size();
					// Removes every element except the last one.
					for(int i=size-2;i>=0;i--)
					{
						// Example: after two pages of 5, size is 11, so i runs from 9 down to 0
						// and only the placeholder is left; going backwards keeps the remaining
						// indices valid.
						arrayList.remove(i);
					}
					//刷新完成
					if(listView.STATE==2)
					{
						listView.onRefreshComplete();
					}
				}
				// The true in results[0] is autoboxed to the cached Boolean.TRUE, so this
				// reference comparison matches on success.
				if(results[0]==Boolean.valueOf(true))
				{
					ArrayList<GdouStudentPeBulletinViewModel> appendArrayList=(ArrayList<GdouStudentPeBulletinViewModel>)results[1];
					// A failed request leaves Page_Index unchanged, so the next trigger asks for
					// the same page; after page 0 succeeds, the next load asks for page 1.
					Page_Index++;
					// Inserting at size()-1 keeps the placeholder last: [p] plus 5 bulletins
					// becomes [b1..b5, p].
					arrayList.addAll(arrayList.size()-1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					//如果返回的记录小于页尺寸,则设置listView不加载更多
					if(appendArrayList.size()<Page_Size)
					{
						// Example: with Page_Size 5, a page of 3 bulletins stops paging; exactly 5
						// keeps it on, so one more load is made.
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				}
				else
				{
					// When a first-page load fails, the old rows were already removed above, so
					// the list shows only the placeholder with the failure text.
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					String message=(String)results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			}
			catch(Exception e)
			{
				// Catches errors from the steps above, such as a failed cast of results[1], and
				// reports them like a failed request.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
