/*
 * Shows a paged list of opened majors fetched from a server, with pull-down refresh and a trailing
 * load-more cell, filtered by a grade and a level chosen on a separate condition screen. Each page
 * request runs in an AsyncTaskHelper that builds the URL from Page_Index, Page_Size and the two
 * search values. onPostExecute then merges the rows into arrayList in front of its last
 * placeholder element. Page_Index, arrayList and the list view's Boolean tag are shared by the UI
 * callbacks and the task, and the tag gates further loads. Refresh, scroll-to-end, item click and
 * a returned search all go through LoadMoreCell.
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
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeMajorOpenMajorAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeMajorOpenMajorEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeMajorOpenMajorEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeMajorOpenMajorModel;

/**
 * 体育教育专业—开设专业
 */
public class GdouManagerPeMajorOpenMajorActivity extends Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener {
	private GdouManagerPeMajorOpenMajorAdapter arrayAdapter;
	/**
	 * Backs the adapter; its last element is always a blank model that stands for the load-more
	 * cell, so data rows are inserted before it.
	 */
	private ArrayList<GdouManagerPeMajorOpenMajorModel> arrayList;
	private IGdouManagerPeMajorOpenMajorEngine engine;
	private Button leftButton;
	private Button rightButton;
	private PullDownRefreshListView listView;
	/**
	 * Index of the next page to request. onPostExecute increments it once a page has arrived, so a
	 * value of 0 there means the first page just arrived.
	 */
	private int Page_Index = 0;
	/**
	 * The task last started, kept so that a new load can cancel it before it finishes.
	 */
	private AsyncTaskHelper asyncTask;
	private int Page_Size = 15;
	/**
	 * Holds two entries, index 0 for grade and index 1 for level; their values fill the last two
	 * format arguments of the request URL.
	 */
	private ArrayList<GdouKeyValueModel> searchModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerpemajoropenmajor);
		this.init();
		
		//初始化数据
		this.Page_Index =0;
		this.LoadMoreCell(false);
	}
	private void init(){		
		this.listView = (PullDownRefreshListView)this.findViewById(R.id.GdouManagerPeMajorOpenMajorListView);
		this.listView.setOnItemClickListener(this);		
		this.listView.setonRefreshListener(this);
		this.listView.setOnScrollListener(this);
		
		this.leftButton = (Button)this.findViewById(R.id.GdouManagerPeMajorOpenMajorLeftButton);
		this.leftButton.setOnClickListener(this);
		
		this.rightButton = (Button)this.findViewById(R.id.GdouManagerPeMajorOpenMajorRightButton);
		this.rightButton.setOnClickListener(this);
		
		
		this.engine = new GdouManagerPeMajorOpenMajorEngineImpl(this);
		
		//初始化查询条件
		this.searchModel = new ArrayList<GdouKeyValueModel>();
		{
			GdouKeyValueModel model = new GdouKeyValueModel();
			model.setKey("年级");
			this.searchModel.add(model);
		}
		{
			GdouKeyValueModel model = new GdouKeyValueModel();
			model.setKey("层次");
			this.searchModel.add(model);
		}
				
		//初始化数据集
		this.arrayList = new ArrayList<GdouManagerPeMajorOpenMajorModel>();
		this.arrayList.add(new GdouManagerPeMajorOpenMajorModel());
		
		//初始化适配器
		this.arrayAdapter = new GdouManagerPeMajorOpenMajorAdapter(this, this.arrayList, this.listView);
		this.listView.setAdapter(this.arrayAdapter);		
		// Every load trigger checks this Boolean tag before calling LoadMoreCell.
		this.listView.setTag(true);  //是否能够加载更多
	}
	@Override
	public void onClick(View v) {
		if(v == this.leftButton){
			this.finish();
		}else if(v == this.rightButton){
			Intent intent = new Intent();
			intent.setClass(GdouManagerPeMajorOpenMajorActivity.this, GdouManagerPeMajorOpenMajorConditionActivity.class);
			// The condition screen answers with result code 5555, which onActivityResult handles;
			// the request code is not checked.
			this.startActivityForResult(intent, 0);
		}		
	}
	/**
	 * 加载更多数据
	 */
	private void LoadMoreCell(Boolean isRefresh){	
		//开始加载更多
		this.arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		this.listView.setTag(false); //不能加载更多
		
		//获取异步加载数据
		if(this.asyncTask != null)
			this.asyncTask.cancel(true);
		// A cancelled AsyncTask does not reach onPostExecute, so cancelling the earlier task first
		// keeps a late page from being appended after a refresh or a new search.
		this.asyncTask = new AsyncTaskHelper();
		this.asyncTask.execute();	
	}
	/**
	 * 异步Task实现数据加载机制（功能：载入更多Cell）
	 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{
		@Override
		protected Object[] doInBackground(Void... params) {
			// Slot 0 holds the success flag, and slot 1 holds either the fetched rows or the error
			// message.
			Object[] result = new Object[2];
			result[0] = true;
			try {				
				//让线程休眠一段时间	
				Thread.sleep(100);
				//读取配置文件
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// The counter advances in onPostExecute, only after the page has arrived.
				String urlTemp = getString(R.string.GdouManagerPeMajorOpenMajor, 
						Page_Index, Page_Size, searchModel.get(0).getValue(), searchModel.get(1).getValue());			
				
				// Any failure here or while building the URL is caught below and becomes a false
				// flag carrying the message.
				ArrayList<GdouManagerPeMajorOpenMajorModel> appendArrayList = engine.list(urlTemp, userName, passWord);				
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
				
				// Page_Index is still 0 only for the first page of a fresh load, so a successful
				// first page replaces the old rows; a failed one leaves them on screen.
				if(Page_Index == 0 && result[0] == Boolean.valueOf(true)){   //下拉刷新操作
					int size = arrayList.size();
					// Trims the list down to its last element, the placeholder. The new page is
					// then inserted in front of it.
					for(int i= size - 2 ; i>= 0; i--){
						arrayList.remove(i);
					}
				}
				// The refresh header is closed whether the request succeeded or failed.
				if(listView.STATE == 2)   //正在刷新
					listView.onRefreshComplete();
				//数据加载成功，数据集的更新	
				if(result[0] == Boolean.valueOf(true)){				
					ArrayList<GdouManagerPeMajorOpenMajorModel> appendArrayList = (ArrayList<GdouManagerPeMajorOpenMajorModel>)result[1];
					// Example: with 30 rows plus the placeholder (size 31), the new page is
					// inserted at index 30, so the placeholder stays last.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					Page_Index++;
					arrayAdapter.notifyDataSetChanged();					
					// A short page marks the end. With Page_Size 15, a page of 7 rows shows the
					// done text and sets the tag false, so scrolling and clicking stop loading. A
					// full page of 15 leaves loading enabled.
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
		// Only a click whose position equals the adapter count, while the tag allows loading,
		// requests the next page; other clicks do nothing.
		if (position == this.arrayAdapter.getCount() && (Boolean)this.listView.getTag() ) { 
			this.LoadMoreCell(false);  			
		}	
	}	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			super.onActivityResult(requestCode, resultCode, data);	
			switch(resultCode){
			case 5555:				
				// The returned list replaces searchModel, and each value is URL-encoded so it can
				// be placed directly into the request URL.
				this.searchModel = (ArrayList<GdouKeyValueModel>)data.getExtras().get("searchModel");	
				for(int i = 0; i < this.searchModel.size(); i++){
					this.searchModel.get(i).setValue(URLEncoder.encode(this.searchModel.get(i).getValue()));
				}
				// A new search starts from page 0 with only the placeholder left, so its first
				// page fills an empty list.
				this.Page_Index = 0;
    			this.arrayList.clear();
    			this.arrayList.add(new GdouManagerPeMajorOpenMajorModel());
    			this.arrayAdapter.notifyDataSetChanged();
				this.LoadMoreCell(false);			
				break;
			}
		}catch(Exception err){
			Toast.makeText(this.getApplicationContext(), err.getMessage(), Toast.LENGTH_LONG).show();			
		}
	}
	@Override
	public void onRefresh() {
		// Resetting to 0 makes onPostExecute treat the result as a first page and replace the
		// current rows.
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
			// When scrolling stops with the last visible position equal to the adapter count and
			// loading allowed, the next page is requested.
			int lastPosition = this.listView.getLastVisiblePosition();      
			if (lastPosition  == this.arrayAdapter.getCount() && (Boolean)this.listView.getTag() ) {       
				this.LoadMoreCell(false); 
			}     
        }			
	}	
}
