/*
 * Lists the logged-in student's course scores page by page in a pull-down refresh list, using the
 * same placeholder row, tag gate and Page_Index scheme as the online exam list. Each fetch passes
 * the engine two URLs, one from a fixed check resource and one for the requested page, and appends
 * the result before the placeholder row. A returned page shorter than Page_Size ends paging until
 * a pull-down refresh restarts from page 0. Taps act only on the load-more row.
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
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentToOldCourseScoreNowCourseScoreListAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentToOldCourseScoreNowCourseScoreListEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentToOldCourseScoreNowCourseScoreListEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOldCourseScoreNowCourseScoreListModel;

public class GdouStudentToOldCourseScoreNowCourseScoreListActivity extends Activity implements AdapterView.OnItemClickListener,PullDownRefreshListView.OnRefreshListener,View.OnClickListener ,AbsListView.OnScrollListener
{
	private PullDownRefreshListView listView;
	private IGdouStudentToOldCourseScoreNowCourseScoreListEngine engine;
	private ArrayList<GdouStudentToOldCourseScoreNowCourseScoreListModel> arrayList;
	private GdouStudentToOldCourseScoreNowCourseScoreListAdapter arrayAdapter;
	private ImageButton leftButton ;
	/**
	 * Next page to request; incremented when the URL is built on the worker thread and decremented
	 * on failure, so a value of 1 in onPostExecute means page 0 just arrived.
	 */
	private int Page_Index = 0 ;
	private int Page_Size = 15 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudenttooldcoursescorenowcoursescorelist);
		init();
		//刷新数据
		Page_Index = 0 ;
		LoadMoreCell(false);
	  
	}
	
	private void init()
	{
		listView = (PullDownRefreshListView)findViewById(R.id.GdouStudentToOldCourseScoreNowCourseScoreListListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		leftButton = (ImageButton)findViewById(R.id.GdouStudentToOldCourseScoreNowCourseScoreListLeftButton);
		leftButton.setOnClickListener(this);
		engine = new GdouStudentToOldCourseScoreNowCourseScoreListEngineImpl(this);
		arrayList = new ArrayList<GdouStudentToOldCourseScoreNowCourseScoreListModel>();
		arrayList.add(new GdouStudentToOldCourseScoreNowCourseScoreListModel()); //用于更多显示动画
		arrayAdapter = new GdouStudentToOldCourseScoreNowCourseScoreListAdapter(this, arrayList,listView);
		listView.setAdapter(arrayAdapter);
		listView.setTag(true); //正在加载为false,加载完成为true	  
	}
	
	public void onClick(View v)
	{
		if(v==leftButton)
		{
			finish();
		}
	}
	
	/**
	 * Sets the tag to false before starting the task, so taps and scroll stops cannot start a
	 * second fetch until onPostExecute resets it.
	 */
	private void LoadMoreCell(Boolean isRefresh)
	{
		  arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		  listView.setTag(false);
		  new AsyncTaskHelper().execute();
	}
	
	/**
	 * Position getCount() is the load-more placeholder, one past the last adapter index as the
	 * list counts positions; data rows ignore taps.
	 */
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
    {
	  //更多 
      if(position == arrayAdapter.getCount() && (Boolean) listView.getTag() )
      { 
             LoadMoreCell(false);
      }
    }
	
	public void onRefresh() 
	{
		  Page_Index=0; //重置索引
		  // Pull-down refresh restarts at page 0; the returned page then clears every earlier row.
		  LoadMoreCell(true);
	}

	
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) 
	{
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	/**
	 * Fetches the next page when scrolling stops with the placeholder as the last visible
	 * position, as long as no load is running and paging has not ended.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE )
		{
	         int lastPosition =  listView.getLastVisiblePosition();
	         if(lastPosition == arrayAdapter.getCount() && (Boolean) listView.getTag() )
	         { 
	             LoadMoreCell(false);
	         }
		}
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void,Void,Object[]>
	{
		@Override
		protected Object[] doInBackground(Void... params) 
		{
			Object[] results = new Object[2];
			results[0] = true; //是否加载成功,加载失败时返回失败信息
			try 
			{
				Thread.sleep(100);
				GdouManagerApplication application = (GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				//授权用户及密码
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				String urlTemp1 = getString(R.string.GdouStudentToOldCourseScoreNowCourseScoreCheckCurrTime);
				// Page_Index++ puts the current page in the URL and advances the index for the
				// next call.
				String urlTemp2 = getString(R.string.GdouStudentToOldCourseScoreNowCourseScoreList,configModel.getLoginId(),Page_Index++,Page_Size);

				// engine.get receives both URLs; any exception it throws becomes the failure
				// result carrying its message.
				ArrayList<GdouStudentToOldCourseScoreNowCourseScoreListModel> appendArrayList = engine.get(urlTemp1, urlTemp2, userName, passWord);
                results[0] = true;
				results[1] = appendArrayList;
			} 
			catch (Exception e) 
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
				// Resetting the tag first re-enables loading even if the rest of this method
				// throws.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多",true);
				// Page 0 just arrived: rows before the last element are dropped, and the pull-down
				// animation ends if it is showing.
				if(Page_Index==1)
				{
				     //清空arrayList，防止重复加载
					 int size = arrayList.size();
				     for (int i = size-2; i >= 0; i--)
				     {
				    	 arrayList.remove(i);
					 }
					 
					 //正在刷新
					 if(listView.STATE == 2)
				     {
						   listView.onRefreshComplete();
				     }  
				}
				// The cached Boolean.TRUE stored in doInBackground makes this reference comparison
				// hold on success.
				if(results[0] == Boolean.valueOf(true)) //加载成功
				{
					ArrayList<GdouStudentToOldCourseScoreNowCourseScoreListModel> appendArrayList = (ArrayList<GdouStudentToOldCourseScoreNowCourseScoreListModel>)results[1];
					// Inserting at size()-1 keeps the placeholder last; for example, 15 rows back
					// leaves loading open, while 9 rows switch the row to the done text and close
					// the gate.
					arrayList.addAll(arrayList.size()-1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					if(appendArrayList.size()<Page_Size)
					{
						 arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						 listView.setTag(false);
					}
				}
				else //加载失败
				{
					//提示错误信息
					Page_Index--;
					// With the index already rolled back, the next tap or scroll retries the same
					// page; the exception message replaces the load-more text and is also shown as
					// a short toast.
					String message = (String)results[1];
					arrayAdapter.LoadMoreCellEndAnimation(message, true);    
					Toast.makeText(getApplicationContext(), message,Toast.LENGTH_SHORT).show(); //提示错误					
				}
			}
			catch(Exception e)
			{
	    		// The tag was already set to true, so loading stays possible after this fallback.
	    		arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(),Toast.LENGTH_SHORT).show(); //提示错误				
			}
		}

		
		
		
	}
	

}
