/*
 * Lists recruitment plans page by page, with a keyword search, pull-down refresh and a trailing
 * cell that loads the next page. Every load goes through LoadMoreCell, which starts the cell's
 * animation, closes the list view's Boolean tag, cancels any running task and starts
 * AsyncTaskHelper. The task fetches one page of Page_Size rows for searchName. On the UI thread it
 * drops old rows when it fetched page 0, inserts the new rows before the trailing entry, advances
 * Page_Index and reopens or closes further loading. Tapping a row opens the info activity with
 * that row's model.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeRecruitplanSearchAllAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.commons.PullDownRefreshListView.OnRefreshListener;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeRecruitplanSearchAllEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeRecruitplanSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeRecruitplanSearchAllModel;

public class GdouManagerPeRecruitplanSearchAllActivity extends Activity implements OnItemClickListener, OnRefreshListener, OnScrollListener, OnClickListener {

	private EditText keyNameEditText;
	private Button searchButton;
	
	private Button leftButton;
	
	private PullDownRefreshListView listView;
	
	/**
	 * Always ends with one blank model, added here or after a search. Rows are inserted before it,
	 * and the reset on page 0 keeps it.
	 */
	private ArrayList<GdouManagerPeRecruitplanSearchAllModel> arrayList;
	
	private GdouManagerPeRecruitplanSearchAllAdapter arrayAdapter;
	
	private IGdouManagerPeRecruitplanSearchAllEngine engine;
	
	/**
	 * Next page to request. It is advanced once a page has been loaded successfully.
	 */
	private int Page_Index=0;
	
	private AsyncTaskHelper task;
	/**
	 * Rows asked for per request; a page with fewer rows than this ends the paging.
	 */
	private int Page_Size=15;
	
	/**
	 * Held URL-encoded, since onClick encodes it before it goes into the request URL; empty until
	 * the first search.
	 */
	private String searchName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerperecruitplansearchall);
		init();
		
		Page_Index=0;
		LoadMoreCell(false);
	}
	
	private void init(){
		listView=(PullDownRefreshListView)findViewById(R.id.GdouManagerPeRecruitplanSearchAllListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		keyNameEditText=(EditText) findViewById(R.id.GdouManagerPeRecruitplanSearchAllKeyNameEditText);
		leftButton=(Button)findViewById(R.id.GdouManagerPeRecruitplanSearchAllLeftButton);
		leftButton.setOnClickListener(this);
		searchButton=(Button) findViewById(R.id.GdouManagerPeRecruitplanSearchAllSearchButton);
		searchButton.setOnClickListener(this);
		engine=new GdouManagerPeRecruitplanSearchAllEngineImpl(this);
		arrayList=new ArrayList<GdouManagerPeRecruitplanSearchAllModel>();
		arrayList.add(new GdouManagerPeRecruitplanSearchAllModel());
		arrayAdapter=new GdouManagerPeRecruitplanSearchAllAdapter(this, arrayList);
		listView.setAdapter(arrayAdapter);
		// The tag is the Boolean gate read by onItemClick and onScrollStateChanged. It is true
		// when another page may be requested, and false while a load runs or after the last page.
		listView.setTag(true);
		
		searchName="";
	}
	
	@Override
	public void onClick(View v) {
		try{
			if(v==leftButton){
				this.finish();
			}else if(v==searchButton){
				searchName=keyNameEditText.getText().toString().trim();
				// Encoded as UTF-8 so spaces and non-ASCII text survive in the URL; for example, a
				// space becomes +.
				searchName=URLEncoder.encode(searchName,"utf-8");
				// Back to page 0 and a single blank entry, so the new results replace the old rows
				// instead of being appended.
				Page_Index=0;
				arrayList.clear();
				arrayList.add(new GdouManagerPeRecruitplanSearchAllModel());
				arrayAdapter.notifyDataSetChanged();
				LoadMoreCell(false);
			}
		}
		catch(UnsupportedEncodingException e){
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	private void LoadMoreCell(Boolean isRefresh){
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Closed before the task starts so that scrolling or tapping cannot start a second load;
		// onPostExecute reopens it.
		listView.setTag(false);
		if(task!=null){
			// A cancelled AsyncTask does not run onPostExecute, so only the newest task changes
			// the list and Page_Index.
			task.cancel(true);
		}
		task=new AsyncTaskHelper();
		task.execute();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
		// Positions run one above adapter indexes, as the getItem(position-1) call below relies
		// on, so position getCount() is the adapter's last entry, the trailing cell. Tapping it
		// loads the next page only while the tag is open.
		if(position==arrayAdapter.getCount()){
			if((Boolean)listView.getTag()){
				LoadMoreCell(false);
			}
		}else{
			if(position!=arrayAdapter.getCount()){
				// position-1 turns the list position into the adapter index of the tapped row.
				GdouManagerPeRecruitplanSearchAllModel model=arrayAdapter.getItem(position-1);
				Intent intent=new Intent();
				intent.setClass(GdouManagerPeRecruitplanSearchAllActivity.this, GdouManagerPeRecruitplanSearchAllInfoActivity.class);
				intent.putExtra("model", model);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onRefresh() {
		Page_Index=0;
		LoadMoreCell(true);
	}
	
	@Override
	public void onScroll(AbsListView arg0, int firstVisiableItem, int arg2,int arg3) {
		// Keeps the list view's FIRST_ITEM_INDEX field equal to the first visible row on every
		// scroll.
		listView.FIRST_ITEM_INDEX=firstVisiableItem;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState==OnScrollListener.SCROLL_STATE_IDLE){
			int lastPosition=listView.getLastVisiblePosition();
			// Checked only once scrolling stops. When the trailing entry is the last visible
			// position and the tag is open, the next page loads; this is the same test onItemClick
			// uses.
			if (lastPosition == arrayAdapter.getCount()) {
				if((Boolean)listView.getTag())
				{
					LoadMoreCell(false);
				}
			}
		}
	}
	/**
     * 通过AsyncTask异步访问
     *
     */
    public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		
    	// Page requested by this task, taken on the UI thread when the task is created.
    	private final int pageIndex=Page_Index;
		
        @Override
        protected Object[] doInBackground(Void... params) {
        	Object[] objects=new Object[2];
        	objects[0]=true;
        	try{
    			String userName=getString(R.string.AuthenticationUserName);
    			String passWord=getString(R.string.AuthenticationPassWord);
        		// The request uses this task's page; Page_Index moves on in onPostExecute on success,
        		// e.g. page 0 is fetched and Page_Index becomes 1.
        		String urlTemp=getString(R.string.GdouManagerPeRecruitplanSearchAll,pageIndex,Page_Size,searchName);
        		// Runs off the UI thread; any exception here becomes a false flag plus its
        		// message, which onPostExecute shows.
        		ArrayList<GdouManagerPeRecruitplanSearchAllModel> appendArrayList=engine.list(urlTemp, userName, passWord);
        		objects[0]=true;
        		objects[1]=appendArrayList;
        	}
        	catch(Exception e){
        		objects[0]=false;
        		objects[1]=e.getMessage();
        	}
            return objects;
        }

        @Override
        protected void onPostExecute(Object[] objects) {
        	try{
        		// Reopened first so that a failed page can be requested again; the short-page
        		// check below can close it once more.
        		listView.setTag(true);
        		arrayAdapter.LoadMoreCellEndAnimation("查看更多",true);
        		// A pageIndex of 0 means this result is page 0 from a new search, the first load or
        		// a pull-down refresh, so earlier rows are dropped. Exactly one entry is kept so
        		// the insert at size()-1 below still has a trailing cell.
        		if(pageIndex==0){
        			int size=arrayList.size();
                	// Removes indexes size-2 down to 0. For example, with 16 entries, indexes 14
                	// to 0 go and the old index 15, the trailing entry, remains.
                	for(int i=size-2;i>=0;i--){
                		arrayList.remove(i);
                	}
        			if(listView.STATE==2){
					listView.onRefreshComplete();
        			}
        		}
            	if(objects[0]==Boolean.valueOf(true))
            	{
            		@SuppressWarnings("unchecked")
        			ArrayList<GdouManagerPeRecruitplanSearchAllModel> appendArrayList=(ArrayList<GdouManagerPeRecruitplanSearchAllModel>)objects[1];
            		// Set from this task's own page instead of incremented, so the next load asks
            		// for pageIndex+1. A failed load leaves Page_Index unchanged, so the same page
            		// is asked for again.
            		Page_Index=pageIndex+1;
            		// Inserting at size()-1 keeps the blank entry last. For example, 1 entry plus
            		// 15 new rows gives 16, with the blank at index 15.
            		arrayList.addAll(arrayList.size()-1, appendArrayList);
            		arrayAdapter.notifyDataSetChanged();
            		// A short page, such as 7 rows when 15 were asked for, means there is no more
            		// data. The trailing cell shows the finished text and the tag stops further
            		// loads.
            		if(appendArrayList.size()<Page_Size){
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",true);
						listView.setTag(false);
					}
            	}
            	else
            	{
            		arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
            		String message=(String)objects[1];
            		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            	}
        	}
        	catch(Exception e){
        		// Covers failures in the UI step itself, such as the cast of the result or the
        		// insert.
        		arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
        		Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        	}
        }
    }
}
