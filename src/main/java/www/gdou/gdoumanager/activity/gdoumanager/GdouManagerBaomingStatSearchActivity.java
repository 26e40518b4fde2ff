/*
 * Shows a paged list of search results for a key-value search model passed in through the
 * launching intent, loading each page on a background task and inserting it above a trailing "load
 * more" placeholder row. Page_Index, arrayList and the list view's Boolean tag form the shared
 * paging state. Each trigger that starts a load either resets this state (first display, sort
 * change, new conditions, pull-down refresh) or first checks the tag (tap or scroll to the end)
 * before calling LoadMoreCell. The right button hands the model to the condition screen, and the
 * list reloads from page 0 only when that screen returns result code 5555.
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
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerBaomingStatSearchAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerBaomingStatSearchEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerBaomingStatSearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerBaomingStatSearchModel;

public class GdouManagerBaomingStatSearchActivity extends Activity implements AdapterView.OnItemClickListener,PullDownRefreshListView.OnRefreshListener,View.OnClickListener,AbsListView.OnScrollListener,RadioGroup.OnCheckedChangeListener{
	private PullDownRefreshListView listView;
	private Button leftButton;
	private Button rightButton;
	private RadioGroup group;
	/**
	 * Rows requested per page; a response with fewer rows than this is taken as the last page.
	 */
	private int Page_Size=15;
    /**
     * Index of the next page to request; doInBackground post-increments it while building the URL,
     * so it reads 1 after a page-0 request, and a failed request steps it back.
     */
    private int Page_Index=0;
	/**
	 * Result rows followed by one placeholder element that is kept last; new rows are inserted at
	 * size()-1 so the placeholder stays at the end.
	 */
	private ArrayList<GdouManagerBaomingStatSearchModel> arrayList;
	private GdouManagerBaomingStatSearchAdapter arrayAdapter;
	private IGdouManagerBaomingStatSearchEngine engine;
	/**
	 * Search conditions read by index 0 to 9, so the list must hold at least ten entries; entry 9
	 * carries the sort order.
	 */
	private ArrayList<GdouKeyValueModel> searchModel;
	 /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gdoumanagerbaomingstatsearch);     
        init();       
        Page_Index=0;
        LoadMoreCell(false);
    }

	private void init() {
		// Requires the launching intent to carry extras with a "searchModel" list; without extras
		// getExtras() returns null and the activity fails here.
		searchModel=(ArrayList<GdouKeyValueModel>)this.getIntent().getExtras().get("searchModel");
		group=(RadioGroup)this.findViewById(R.id.RadioGroup);
		group.setOnCheckedChangeListener(this);
		listView = (PullDownRefreshListView)this.findViewById(R.id.GdouManagerBaomingStatSearchListView);		
		listView.setOnItemClickListener(this);
        //设置刷新listener
        listView.setonRefreshListener(this);
        //设置滚动listener
        listView.setOnScrollListener(this);
		leftButton=(Button)this.findViewById(R.id.GdouManagerBaomingStatSearchLeftButton);
		leftButton.setOnClickListener(this);
		rightButton=(Button)this.findViewById(R.id.GdouManagerBaomingStatSearchRightButton);
		rightButton.setOnClickListener(this);
		engine=new GdouManagerBaomingStatSearchEngineImpl(this);
		arrayList = new ArrayList<GdouManagerBaomingStatSearchModel>();
		//加载更多
        arrayList.add(new GdouManagerBaomingStatSearchModel());
		arrayAdapter =new GdouManagerBaomingStatSearchAdapter(this,arrayList,listView,searchModel);
		listView.setAdapter(arrayAdapter);
		// The tag is the "more can be loaded" flag checked by onItemClick and
		// onScrollStateChanged; LoadMoreCell sets it false straight after.
		listView.setTag(true);
	}
	
	@Override
	public void onClick(View v) {
		if(v==leftButton){
			this.finish();
		}
		// Only result code 5555 from the condition screen is acted on in onActivityResult, so
		// backing out of it leaves the list unchanged.
		if(v==rightButton){
			Intent i=new Intent();
			i.putExtra("searchModel", searchModel);
			i.setClass(this, GdouManagerBaomingStatSearchConditionActivity.class);
			startActivityForResult(i, 0); 
		}

	}
	
/**
    * 单选框 
    */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId){
		// The listener is removed because clearCheck() fires this callback again with checkedId
		// -1; clearing leaves no button checked, so tapping the same sort button again still
		// triggers a reload.
		group.setOnCheckedChangeListener(null);
		this.group.clearCheck();	
		switch (checkedId){
		case R.id.radio_button1:{
		    // The sort order goes into entry 9, the last URL parameter; the list is emptied to
		    // just the placeholder before reloading from page 0.
		    searchModel.get(9).setValue("asc");
		    Page_Index=0;
			arrayList.clear();
			//加载更多
			arrayList.add(new GdouManagerBaomingStatSearchModel());
	        arrayAdapter.notifyDataSetChanged();
	        LoadMoreCell(false);
			break;
		}
		case R.id.radio_button2:{
		    searchModel.get(9).setValue("desc");
		    Page_Index=0;
			arrayList.clear();
			//加载更多
			arrayList.add(new GdouManagerBaomingStatSearchModel());
	        arrayAdapter.notifyDataSetChanged();
	        LoadMoreCell(false);
			break;
		}
		}
		group.setOnCheckedChangeListener(this);
	}
	
	/**
     * 加载更多
     * @param isRefresh 是否刷新
     */
	private void LoadMoreCell(Boolean isRefresh) 
	{  
		// Shows the loading state on the placeholder and drops the tag so a scroll or tap cannot
		// start a second request before onPostExecute runs.
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...",isRefresh);
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}
	
    public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {  
       
		@Override
		protected Object[] doInBackground(Void... params)
		{
        	// results[0] holds the success flag and results[1] either the fetched rows or the
        	// exception message.
        	Object [] results=new Object[2];
			results[0]=true;
			try
			{
				Thread.sleep(100);
				String userName=GdouManagerBaomingStatSearchActivity.this.getString(R.string.AuthenticationUserName);
				String passWord=GdouManagerBaomingStatSearchActivity.this.getString(R.string.AuthenticationPassWord);
				// The format string takes the page index, the page size and the ten URL-encoded
				// model values in index order; Page_Index++ passes the current value and advances
				// it, e.g. page 0 is requested and Page_Index becomes 1.
				String urlTemp=GdouManagerBaomingStatSearchActivity.this.getString(R.string.GdouManagerBaomingStatSearch, Page_Index++,Page_Size,
						URLEncoder.encode(searchModel.get(0).getValue()),
						URLEncoder.encode(searchModel.get(1).getValue()),
						URLEncoder.encode(searchModel.get(2).getValue()),
						URLEncoder.encode(searchModel.get(3).getValue()),
						URLEncoder.encode(searchModel.get(4).getValue()),
						URLEncoder.encode(searchModel.get(5).getValue()),
						URLEncoder.encode(searchModel.get(6).getValue()),
						URLEncoder.encode(searchModel.get(7).getValue()),
						URLEncoder.encode(searchModel.get(8).getValue()),
						URLEncoder.encode(searchModel.get(9).getValue())
						);
				ArrayList<GdouManagerBaomingStatSearchModel> appendArrayList = engine.list(urlTemp,userName,passWord);
				results[0]=true;
				results[1]=appendArrayList;
			} catch(Exception ex){
				// Any exception while building the URL or fetching is returned as a failure result
				// rather than thrown to the UI thread.
				results[0]=false;
				results[1]=ex.getMessage();
			}
			return results;
		}

		@Override  
        protected void onPostExecute(Object [] results){
			try
			{
				// Re-enables loading before the result is examined; only a short last page below
				// turns it off again, so after a failure the user can retry.
				listView.setTag(true);
				//加载更多结束
				arrayAdapter.LoadMoreCellEndAnimation("查看更多",true);
				// This runs only for page 0: a new search, a new sort order or a pull-down
				// refresh. Every element before the trailing placeholder is removed.
				if (Page_Index==1)
				{
					int size=arrayList.size();
					for (int i=size-2;i>=0;i--)
					{
						arrayList.remove(i);
					}
					// 2: pull-down refresh in progress
					if (listView.STATE==2)
				    {
					    listView.onRefreshComplete();
				    }
				}

				// The identity comparison holds because autoboxed true and Boolean.valueOf(true)
				// are the same cached Boolean.TRUE instance.
				if (results[0]==Boolean.valueOf(true))
				{ 
				  ArrayList<GdouManagerBaomingStatSearchModel> appendArrayList=(ArrayList<GdouManagerBaomingStatSearchModel>)results[1];
			      // Inserts before the placeholder: with 15 rows plus the placeholder (size 16)
			      // the next page goes in at index 15.
			      arrayList.addAll(arrayList.size()-1, appendArrayList);
				  arrayAdapter.notifyDataSetChanged();
				  // With Page_Size 15, a page of 7 rows means no further page, so the placeholder
				  // shows completion and the tag stays false until a reset.
				  if (appendArrayList.size()<Page_Size)
				  {
					      arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",true);
				          listView.setTag(false);
				  }
				}
				else
				{
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
					// Steps back the index advanced in doInBackground so the same page is
					// requested again on the next tap or scroll.
					Page_Index--;
					String message=(String) results[1];
				    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			
			}catch(Exception ex){
				//加载更多结束
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
				Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
    }

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id)
	{
        // Loads the next page only when the tapped position equals the adapter count and the tag
        // allows loading.
        if(position==arrayAdapter.getCount()  && (Boolean)listView.getTag() == true){
        	// 加载更多
        	LoadMoreCell(false);
		} else {
			arrayAdapter.getCount();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{		
		try {			
			super.onActivityResult(requestCode, resultCode, data);
			switch(resultCode){		
	            case 5555:{
			    	// Takes the conditions returned under result code 5555 and restarts from page
			    	// 0 with only the placeholder in the list.
			    	searchModel=(ArrayList<GdouKeyValueModel>)data.getExtras().get("searchModel");  
					for (int i=0;i<searchModel.size();i++)
					{
						searchModel.get(i).setValue(searchModel.get(i).getValue());
					}
					Page_Index=0;
				    arrayList.clear();
				   //加载更多
			      arrayList.add(new GdouManagerBaomingStatSearchModel());  
			      arrayAdapter.notifyDataSetChanged();
			      LoadMoreCell(false);
			      break;
		        }
			 }
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}	
	}

	@Override
	public void onRefresh() 
	{
		// Unlike the other resets this keeps the current rows on screen; the Page_Index==1 branch
		// in onPostExecute removes them and ends the refresh when page 0 arrives.
		Page_Index=0;
		//加载更多
		LoadMoreCell(true);
	}
		
		/********************滚动触发加载更多********************************************************/
		@Override
		public void onScroll(AbsListView view, int firstVisiableItem,
				int visibleItemCount, int totalItemCount) {
		  // Keeps the list view's FIRST_ITEM_INDEX field in step with the first visible row on
		  // every scroll.
		  listView.FIRST_ITEM_INDEX = firstVisiableItem;
		}
		
		@Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Checks only once scrolling stops: if the last visible position equals the adapter
			// count and the tag is true, the next page is loaded.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				int lastPosition = listView.getLastVisiblePosition();
				if(lastPosition==arrayAdapter.getCount() && (Boolean)listView.getTag() == true){
					LoadMoreCell(false);
				}
			}
	    }
}
