/*
 * Shows the student's not-learned courses in a pull-down-refresh list that pages through results
 * from a web request. onCreate builds the list with one placeholder row and starts the first load.
 * Taps on the last row, scroll stops at the last row and pull-down refresh all go through
 * LoadMoreCell, which starts an AsyncTaskHelper. The task builds the request URL from the active
 * user's login id, Page_Index and Page_Size, and onPostExecute merges the rows in front of the
 * placeholder on the UI thread. The list view's tag holds a Boolean that is false while a load
 * runs or after the last page, and the tap and scroll triggers check it first.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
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
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentNotLearnCoursesAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.commons.PullDownRefreshListView.OnRefreshListener;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentNotLearnCoursesEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentNotLearnCoursesEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentNotLearnCoursesModel;

/**
 * 
 * 学生不修课程列表
 *
 */
public class GdouStudentNotLearnCoursesActivity extends Activity implements 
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
	
	/*
	 * 适配器
	 */
	private GdouStudentNotLearnCoursesAdapter arrayAdapter; 
	
	/*
	 * 数据引擎
	 */
	private IGdouStudentNotLearnCoursesEngine engine;
	
	/*
	 * 数据集合
	 */
	private ArrayList<GdouStudentNotLearnCoursesModel> arrayList;
	
	/*
	 * 当前页
	 */
	private int Page_Index=0;
	
	/*
	 * 页尺寸
	 */
	private int Page_Size=10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentnotlearncourses);
		init();
		// Page_Index is reset before the first load, so page 0 is requested and its result takes
		// the first-page branch in onPostExecute.
		Page_Index=0;
		LoadMoreCell(false);
	}
	
	private void init()
	{
		listView=(PullDownRefreshListView)findViewById(R.id.GdouStudentNotLearnCoursesListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		leftButton=(ImageButton)findViewById(R.id.GdouStudentNotLearnCoursesLeftButton);
		leftButton.setOnClickListener(this);
		engine=new GdouStudentNotLearnCoursesEngineImpl(this);
		arrayList=new ArrayList<GdouStudentNotLearnCoursesModel>();
		// This blank model stays the last element for the life of the list: every insert goes in
		// front of it and every clear keeps it.
		arrayList.add(new GdouStudentNotLearnCoursesModel());
		arrayAdapter=new GdouStudentNotLearnCoursesAdapter(this,arrayList);
		listView.setAdapter(arrayAdapter);
		// Tag true lets a load start; LoadMoreCell sets it false and onPostExecute sets it back,
		// so taps and scroll stops cannot start a second load while one runs, though onRefresh
		// does not check it.
		listView.setTag(true);
	}

	@Override
	public void onClick(View v)
	{
		if(v==leftButton)
		{
			// Finishes the parent activity rather than this one, so this activity relies on being
			// hosted inside another activity.
			this.getParent().finish();
		}
	}
	
	/**
	 * 查找数据集中的Model 通过Code判断
	 * @param Code
	 * @return
	 */
	private GdouStudentNotLearnCoursesModel getModelById(String Code)
	{
		// Linear scan that returns the first element whose code equals the argument, or null when
		// none match; the placeholder row is scanned too.
		GdouStudentNotLearnCoursesModel model=null;
		for(GdouStudentNotLearnCoursesModel item:arrayList)
		{
			if(item.getCode().equals(Code))
			{
				model=item;
				break;
			}
		}
		return model;
	}
	
	/**
	 * 加载更多
	 */
	private void LoadMoreCell(Boolean isRefresh)
	{
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// The tag is cleared before the task starts, so a further tap or scroll stop during the
		// load does not queue another task.
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,int position, long id)
	{
		// Only the row whose position equals the adapter count starts a load, and only while the
		// tag is true; other taps do nothing here.
		if(position==arrayAdapter.getCount() && (Boolean)listView.getTag())
		{
			//加载更多
			LoadMoreCell(false);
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
			// When scrolling stops with the row at the adapter count as the last visible one, a
			// load starts if the tag allows, which gives automatic paging.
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
			// results[0] holds the success flag and results[1] either the fetched list or the
			// exception message; onPostExecute reads them back by these positions.
			Object[] results=new Object[2];
			results[0]=true;
			try
			{
				// An interrupt during this 100 ms wait lands in the catch below and is reported as
				// a failed load.
				Thread.sleep(100);
				GdouManagerApplication application=(GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel configModel=application.getEngine().getActiveUser();
				String userName=getString(R.string.AuthenticationUserName);
				String passWord=getString(R.string.AuthenticationPassWord);
				// Page_Index is read, then incremented after a successful request, on the background
				// thread. After a request for page 0 it becomes 1, which onPostExecute treats as the first page.
				String urlTemp=getString(R.string.GdouStudentNotLearnCourses,configModel.getLoginId(),Page_Index,Page_Size);
				ArrayList<GdouStudentNotLearnCoursesModel> appendArrayList=engine.list(urlTemp,userName,passWord);
				Page_Index++;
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
				// The tag is set back first so a later trigger can load again; it is cleared
				// further down when the last page arrives.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				if(Page_Index==1)
				{
					//如果是第一页,则清除现在数据
					int size=arrayList.size();
					// Removes every element except the last one.
					for(int i=size-2;i>=0;i--)
					{
						// Example: with 10 rows plus the placeholder, size is 11, so i runs from 9
						// down to 0 and only the placeholder is left; going backwards keeps the
						// indices still to visit valid.
						arrayList.remove(i);
					}
					//刷新完成
					if(listView.STATE==2)
					{
						listView.onRefreshComplete();
					}
				}
				// The true stored in results[0] is autoboxed to the cached Boolean.TRUE, so this
				// reference comparison matches on success.
				if(results[0]==Boolean.valueOf(true))
				{
					ArrayList<GdouStudentNotLearnCoursesModel> appendArrayList=(ArrayList<GdouStudentNotLearnCoursesModel>)results[1];
					// Inserting at size()-1 keeps the placeholder last: [p] plus 10 rows becomes
					// [r1..r10, p].
					arrayList.addAll(arrayList.size()-1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					//如果返回的记录小于页尺寸,则设置listView不加载更多
					if(appendArrayList.size()<Page_Size)
					{
						// Example: with Page_Size 10, a page of 7 rows ends paging; exactly 10
						// keeps it on, so one more load is made.
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				}
				else
				{
					// On failure nothing is added and Page_Index was not advanced, so the next
					// trigger asks for the same page again.
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					if(listView.STATE==2)
					{
						listView.onRefreshComplete();
					}
					String message=(String)results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			}
			catch(Exception e)
			{
				// Catches errors from the steps above, such as a failed cast of results[1], and
				// reports them the same way as a failed request.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
