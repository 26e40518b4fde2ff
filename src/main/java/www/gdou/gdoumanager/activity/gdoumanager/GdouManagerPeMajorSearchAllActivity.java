/*
 * Shows a paged list of keyword search results, with pull-down refresh and a trailing load-more
 * cell. The search button stores the URL-encoded keyword and restarts from page 0. LoadMoreCell
 * starts an AsyncTaskHelper whose background step builds the URL from Page_Index, Page_Size and
 * the keyword, fetches the rows and advances Page_Index on success. onPostExecute uses Page_Index
 * to tell a first page from later ones and inserts rows before the list's last placeholder
 * element. It also sets the list view's Boolean tag, which gates further loads.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeMajorSearchAllAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeMajorSearchAllEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeMajorSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeMajorSearchAllModel;

/**
 * 体育教育专业—查询
 */
public class GdouManagerPeMajorSearchAllActivity extends Activity implements AdapterView.OnItemClickListener,
PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener{
	private GdouManagerPeMajorSearchAllAdapter arrayAdapter;
	/**
	 * Its last element is a blank model for the load-more cell, and data rows go in front of it.
	 */
	private ArrayList<GdouManagerPeMajorSearchAllModel> arrayList;
			
	private PullDownRefreshListView listView;
	private Button leftButton;
	private Button searchButton;
	private EditText keyNameEditText;
	private int Page_Index = 0;
	private int Page_Size = 15; //每页个数
	private IGdouManagerPeMajorSearchAllEngine engine;   //引擎对象
	/**
	 * Stored already URL-encoded; starts as an empty string.
	 */
	private String  searchName; //查询关键字
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerpemajorsearchall);
		this.init();
		
		//初始化数据
		this.Page_Index =0;
		this.LoadMoreCell(false);
	} 
	private void init(){	
		this.listView = (PullDownRefreshListView)this.findViewById(R.id.GdouManagerPeMajorSearchAllListView);
		this.listView.setOnItemClickListener(this);		
		this.listView.setonRefreshListener(this);
		this.listView.setOnScrollListener(this);
		
		this.keyNameEditText = (EditText)this.findViewById(R.id.GdouManagerPeMajorSearchAllKeyNameEditText);
		
		this.leftButton = (Button)this.findViewById(R.id.GdouManagerPeMajorSearchAllLeftButton);
		this.leftButton.setOnClickListener(this);
				
		this.searchButton = (Button)this.findViewById(R.id.GdouManagerPeMajorSearchAllSearchButton);
		this.searchButton.setOnClickListener(this);		
		this.engine = new GdouManagerPeMajorSearchAllEngineImpl(this);				
				
		//初始化数据集
		this.arrayList = new ArrayList<GdouManagerPeMajorSearchAllModel>();
		this.arrayList.add(new GdouManagerPeMajorSearchAllModel());
		
		//初始化适配器
		this.arrayAdapter = new GdouManagerPeMajorSearchAllAdapter(this, this.arrayList);
		this.listView.setAdapter(this.arrayAdapter);		
		this.listView.setTag(true);  //是否能够加载更多
	
		//初始化查询
		this.searchName = "";
	}	
	@Override
	public void onClick(View v) {
		try {
			if(v == this.leftButton){
				this.finish();
			}else if(v == this.searchButton){				
				this.searchName = this.keyNameEditText.getText().toString().trim();
				// UTF-8 encoding lets the keyword go straight into the URL; the checked exception
				// is raised only for an unknown charset name.
				this.searchName =  URLEncoder.encode(searchName,"utf-8");
				// Resetting to a single placeholder lets the first page of the new search fill an
				// empty list.
				this.Page_Index = 0;
    			this.arrayList.clear();
    			this.arrayList.add(new GdouManagerPeMajorSearchAllModel());
    			this.arrayAdapter.notifyDataSetChanged();
				this.LoadMoreCell(false);		
			}
		} catch (UnsupportedEncodingException e) {			
			Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();			
		}
	}
	
	/**
	 * 加载更多	
	 */
	private void LoadMoreCell(Boolean isRefresh){	
		//开始加载更多
		this.arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		this.listView.setTag(false); //不能加载更多
		
		//获取异步加载数据
		GdouManagerPeMajorSearchAllActivity.AsyncTaskHelper asyncTask = new AsyncTaskHelper();
		asyncTask.execute();	
	}
	
	/**
	 * 异步Task实现数据加载机制（功能：载入更多Cell）
	 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] result = new Object[2];
			result[0] = true;
			try {				
				//让线程休眠一段时间	
				Thread.sleep(100);
				//读取配置文件
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// Page_Index advances only after the request succeeds, so a failed page is retried.
				String urlTemp = getString(R.string.GdouManagerPeMajorSearchAll, Page_Index, Page_Size, searchName);
				ArrayList<GdouManagerPeMajorSearchAllModel> appendArrayList = engine.list(urlTemp, userName, passWord);				
				Page_Index++;
				result[0] = true;
				result[1] = appendArrayList;
			} catch (Exception err) {
				result[0] = false;
				result[1] = err.getMessage();
			}
			return result;
		}
		@Override
		protected void onPostExecute(Object[] result) {
			try {				
				listView.setTag(true);   //能够加载更多	
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				
				// Page_Index is 1 after a successful first page and stays 0 after a failed one, so
				// both cases close a running refresh; later pages leave the header alone.
				if(Page_Index <= 1 && listView.STATE == 2)   //正在刷新
					listView.onRefreshComplete();
				
				//数据加载成功，数据集的更新	
				if(result[0] == Boolean.valueOf(true)){				
					// Only a successful first page leaves Page_Index at 1 here, so the old rows
					// before the placeholder are dropped and replaced by this page.
					if(Page_Index == 1){   //下拉刷新操作
						int size = arrayList.size();
						for(int i= size - 2 ; i>= 0; i--){
							arrayList.remove(i);
						}
					}
					ArrayList<GdouManagerPeMajorSearchAllModel> appendArrayList = (ArrayList<GdouManagerPeMajorSearchAllModel>)result[1];
					// Example: with 15 rows plus the placeholder, the next page is inserted at
					// index 15.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();					
					// With Page_Size 15, a page of fewer than 15 rows ends paging by setting the
					// tag false.
					if(appendArrayList.size() < Page_Size){
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				}else{
					//数据加载失败
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					String message = (String)result[1];	
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();	
				}	
			} catch (Exception err) {	
				//数据加载失败
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);				
				Toast.makeText(getApplicationContext(), err.getMessage(), Toast.LENGTH_LONG).show();				
			}	
		}			
	}	
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position,
			long id) {		
		// Only a click at the adapter-count position, while the tag allows loading, fetches the
		// next page.
		if (position == this.arrayAdapter.getCount() && (Boolean)this.listView.getTag() ) { 
			this.LoadMoreCell(false);  			
		}	
	}
	@Override
	public void onRefresh() {
		// Page 0 makes the result count as a first page, so it replaces the current rows.
		this.Page_Index = 0;
		this.LoadMoreCell(true);
	}
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		// Keeps the list view's FIRST_ITEM_INDEX field in step with the first visible item.
		this.listView.FIRST_ITEM_INDEX = firstVisiableItem;		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {		
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {  
			// When scrolling stops with the last visible position at the adapter count and loading
			// allowed, the next page is requested.
			int lastPosition = this.listView.getLastVisiblePosition();      
			if (lastPosition  == this.arrayAdapter.getCount() && (Boolean)this.listView.getTag() ) {       
				this.LoadMoreCell(false); 
			}     
        }			
	}
}
