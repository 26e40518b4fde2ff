/*
 * Shows recruitment-status search results as a paged list that loads more rows on tap, on
 * scrolling to the end, on pull-down refresh, and after the sort order or search conditions
 * change. Every load goes through LoadMoreCell, which starts an AsyncTaskHelper. The task takes
 * the next page number from Page_Index, fetches that page off the UI thread through the engine
 * using the eleven searchModel values as URL arguments, and merges the rows back on the UI thread.
 * arrayList always ends with one placeholder row used as the load-more cell, and the list view's
 * Boolean tag says whether another load may start. Only the task held in currentTask may change
 * the list.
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
import android.widget.RadioGroup;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerRecruitStatusSearchAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerRecruitStatusSearchEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerRecruitStatusSearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerRecruitStatusSearchModel;

public class GdouManagerRecruitStatusSearchActivity extends Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, RadioGroup.OnCheckedChangeListener
{
	private Button leftButton,rightButton;
	private RadioGroup group;
	
	/**
	 * Next page to request. Each task takes and increments it when created on the UI thread, so
	 * after a request starts it is one past the page being fetched.
	 */
	private int Page_Index=0;
	/**
	 * The most recently started task; results from an earlier task that finishes later are dropped
	 * in onPostExecute, so a reload during a pending fetch cannot mix old rows in.
	 */
	private AsyncTaskHelper currentTask;
	/**
	 * Rows asked for per request; a reply with fewer rows than this is taken as the last page.
	 */
	private int Page_Size=15;
	/**
	 * Result rows followed by one blank placeholder; new rows are inserted before it at size()-1,
	 * so the placeholder must stay last.
	 */
	private ArrayList<GdouManagerRecruitStatusSearchModel> arrayList;
	private GdouManagerRecruitStatusSearchAdapter arrayAdapter;
	private IGdouManagerRecruitStatusSearchEngine engine;
	private PullDownRefreshListView listView;
	
	/**
	 * Search conditions from the launching intent; positions 0 to 10 are sent in that order as URL
	 * arguments, and position 10 holds the sort order set on this screen. The whole list is
	 * replaced when the condition screen returns.
	 */
	private ArrayList<GdouKeyValueModel> searchModel;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdoumanagerrecruitstatussearch);
        init();
        Page_Index=0;
        LoadMoreCell(false);
    }

	private void init()
	{
		//获取传输的参数
		searchModel=(ArrayList<GdouKeyValueModel>)this.getIntent().getExtras().get("searchModel");
		
		group=(RadioGroup) this.findViewById(R.id.RadioGroup);
		group.setOnCheckedChangeListener(this);
		
		listView=(PullDownRefreshListView) this.findViewById(R.id.GdouManagerRecruitStatusSearchListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		
		leftButton=(Button) this.findViewById(R.id.GdouManagerRecruitStatusSearchLeftButton);
		leftButton.setOnClickListener(this);
		rightButton=(Button) this.findViewById(R.id.GdouManagerRecruitStatusSearchRightButton);
		rightButton.setOnClickListener(this);
		
		engine=new GdouManagerRecruitStatusSearchEngineImpl(this);
		arrayList=new ArrayList<GdouManagerRecruitStatusSearchModel>();
		// The trailing placeholder that serves as the load-more cell.
		arrayList.add(new GdouManagerRecruitStatusSearchModel());
		
		arrayAdapter=new GdouManagerRecruitStatusSearchAdapter(this, arrayList,listView,searchModel);
		listView.setAdapter(arrayAdapter);
		// The tag is the load gate: true lets a tap or scroll start the next page, false while a
		// load runs or once the last page has arrived.
		listView.setTag(true);
	}

	public void onClick(View v)
	{
		if(v==leftButton)
		{
			finish();
		}
		else if(v==rightButton)
		{
			Intent intent=new Intent();
			intent.putExtra("searchModel", searchModel);
			intent.setClass(GdouManagerRecruitStatusSearchActivity.this, GdouManagerRecruitStatusSearchConditionActivity.class);
			this.startActivityForResult(intent, 0);
		}
	}

	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// The listener is detached because clearCheck fires onCheckedChanged again with no button
		// checked; clearing the check lets the same button be picked again to reload.
		group.setOnCheckedChangeListener(null);
		this.group.clearCheck();
		// 按升序或降序重新加载
		switch (checkedId)
		{
		case R.id.radio_button1:
			// Resets paging and shrinks the list to the lone placeholder before reloading page 0
			// in ascending order; the descending case below differs only in the value.
			searchModel.get(10).setValue("asc");
			Page_Index=0;
	        arrayList.clear();
			arrayList.add(new GdouManagerRecruitStatusSearchModel());
			arrayAdapter.notifyDataSetChanged();
			LoadMoreCell(false);
			break;
		case R.id.radio_button2:
			searchModel.get(10).setValue("desc");
			Page_Index=0;
	        arrayList.clear();
			arrayList.add(new GdouManagerRecruitStatusSearchModel());
			arrayAdapter.notifyDataSetChanged();
			LoadMoreCell(false);
			break;
		default:
			break;
		}
		group.setOnCheckedChangeListener(this);
	}

	private void LoadMoreCell(Boolean isRefresh)
	{
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...",isRefresh);
		// Closes the gate before the task starts so scrolling cannot start a second load of the
		// same page.
		listView.setTag(false);
		// Creating the task takes the current Page_Index as its page and advances it, on the UI
		// thread.
		currentTask=new AsyncTaskHelper();
		currentTask.execute();
	}
	
	public void onRefresh()
	{
		// Old rows stay on screen until page 0 arrives; onPostExecute clears them then.
		Page_Index = 0;
		LoadMoreCell(true);
	}

	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
	{	
		// Only the position equal to the adapter count, with the gate open, starts the next page;
		// every other position is ignored.
		if (position ==arrayAdapter.getCount()&&(Boolean) listView.getTag() == true)
		{
			LoadMoreCell(false);
		}
		else if (position < arrayAdapter.getCount())
		{
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		try
		{
			super.onActivityResult(requestCode, resultCode, data);
			// Only code 5555, set by the condition screen on confirm, triggers a reload; a
			// cancelled condition screen leaves the list as is. requestCode is not checked.
			switch (resultCode) {
			case 5555:
				
				searchModel=(ArrayList<GdouKeyValueModel>)data.getExtras().get("searchModel");
				
				for(int i=0;i<searchModel.size();i++)
				{
					searchModel.get(i).setValue(searchModel.get(i).getValue());
				}

				Page_Index=0;
		        arrayList.clear();
		        arrayList.add(new GdouManagerRecruitStatusSearchModel());
		        arrayAdapter.notifyDataSetChanged();
				LoadMoreCell(false);
				
				break;
			default:
				break;
			}
		}
		catch (Exception ex)
		{
			Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount)
	{
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			int lastPosition=listView.getLastVisiblePosition();
			// Loads the next page only when scrolling has stopped, the last visible position
			// equals the adapter count and the gate is open.
			if (lastPosition==arrayAdapter.getCount()&&(Boolean) listView.getTag() == true)
			{
				LoadMoreCell(false);
			}
		}
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
	{
		/**
		 * Runs in the constructor on the UI thread: the first load gets pageIndex 0 and leaves
		 * Page_Index at 1; the next takes 1 and leaves 2.
		 */
		private final int pageIndex=Page_Index++;
		@Override
		protected Object[] doInBackground(Void... params)
		{
			// results[0] is the success flag; results[1] holds the row list on success or the
			// exception message on failure.
			Object[] results = new Object[2];
			results[0] = true;

			try
			{
				Thread.sleep((long) 100);
				// Credentials come from string resources and are handed to the engine together
				// with the URL.
				String userName=getString(R.string.AuthenticationUserName);
				String passWord=getString(R.string.AuthenticationPassWord);
				// pageIndex was taken from Page_Index when this task was created.
				String urlTemp=getString(R.string.GdouManagerRecruitStatusSearch,pageIndex,Page_Size
						,URLEncoder.encode(searchModel.get(0).getValue())
						,URLEncoder.encode( searchModel.get(1).getValue())
						,URLEncoder.encode( searchModel.get(2).getValue())
						,URLEncoder.encode( searchModel.get(3).getValue())
						,URLEncoder.encode(searchModel.get(4).getValue())
						,URLEncoder.encode(searchModel.get(5).getValue())
						,URLEncoder.encode(searchModel.get(6).getValue())
						,URLEncoder.encode(searchModel.get(7).getValue())
						,URLEncoder.encode(searchModel.get(8).getValue())
						,URLEncoder.encode(searchModel.get(9).getValue())
						,URLEncoder.encode(searchModel.get(10).getValue()));//真实地址
				// Any exception in this block, including a failed fetch, is caught below and
				// reported as a failure instead of ending the task.
				ArrayList<GdouManagerRecruitStatusSearchModel> appendArrayList = engine.list(urlTemp, userName,passWord);

				results[0] = true;
				results[1] = appendArrayList;
			}
			catch (Exception ex)
			{
				results[0] = false;
				results[1] = ex.getMessage();
			}

			return results;
		}

		protected void onPostExecute(Object[] results)
		{
			// A superseded task returns without touching the gate, the animation or the rows.
			if(this!=currentTask)
				return;
			try
			{
				// Reopens the gate; it is closed again below if this page is short.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多",true);
				// A pageIndex of 0 means the first page was the one just fetched.
				if(pageIndex==0)
				{
					//第一页：清除旧数据，只保留末尾的加载更多单元
					int size=arrayList.size();
					// Removes every row except the last, working backwards so the remaining
					// indices stay valid; with 16 entries it removes indices 14 down to 0. This
					// runs for page 0 whether the fetch succeeded or not.
					for(int i=size-2;i>=0;i--)
						arrayList.remove(i);
					
					//下拉刷新
					if(listView.STATE==2)
					{
						listView.onRefreshComplete();
					}
				}
				if (results[0]== Boolean.TRUE)
				{
					ArrayList<GdouManagerRecruitStatusSearchModel> appendArrayList=(ArrayList<GdouManagerRecruitStatusSearchModel>)results[1];
					// Inserts ahead of the placeholder so it stays last.
					arrayList.addAll(arrayList.size()-1, appendArrayList);
					
					arrayAdapter.notifyDataSetChanged();
					// With Page_Size 15, a page of 15 rows keeps loading possible, while 7 rows
					// ends paging and keeps the gate closed.
					if(appendArrayList.size()<Page_Size)
					{
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",true);
						listView.setTag(false);
					}
				}
				else
				{
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
					// Rewinds so the next load retries the failed page instead of skipping it.
					Page_Index=pageIndex;
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			}
			catch (Exception e)
			{
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
