/*
 * Shows a paged list of items for the class id passed in the starting intent, fetching one page at
 * a time on a background task and adding it to the list the adapter holds. LoadMoreCell starts
 * each fetch, and onPostExecute merges the page in, dropping the old rows when page 0 comes back.
 * The list view's tag is a Boolean gate: it is false while a fetch runs or after a short page. The
 * tap and scroll handlers check it before loading, but pull-down refresh does not. Tapping a data
 * row opens the in-app player with its link, and a long press hands the link to another app as
 * video.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentPeTchJsdxwareAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPeTchJsdxwareEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPeTchJsdxwareEngine;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchJsdxwareModel;

/**
 * 课程软件
 *
 */
public class GdouStudentPeTchJsdxwareActivity extends Activity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener,
		PullDownRefreshListView.OnRefreshListener, AbsListView.OnScrollListener {
	/** 分页 */
	private int Page_Index = 0;
	/**
	 * Page_Size is also the end test: a returned page shorter than it, for example 7 items of 10,
	 * stops further loading.
	 */
	private int Page_Size = 10;
	/** 上一个Activity传递过来的值 */
	private String classId;
	/** 控件 */
	private ImageButton leftButton;
	private PullDownRefreshListView listView;
	/** 适配器 */
	private GdouStudentPeTchJsdxwareAdapter arrayAdapter;
	private ArrayList<GdouStudentPeTchJsdxwareModel> arrayList;
	/** Engine */
	private IGdouStudentPeTchJsdxwareEngine engine;
	
	/** 重写方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentpetchjsdxware);
		
		//初始化控件
		init();
		//加载数据
		Page_Index = 0; 
		LoadMoreCell(false);
	}
	
	/** 自定义方法 */
	/**
	 * 初始化控件
	 */
	private void init(){
		//获取数据
		Bundle bundle = this.getIntent().getExtras();
		classId = bundle.getString("ClassId");
		
		//初始化控件
		listView = (PullDownRefreshListView) this.findViewById(R.id.GdouStudentPeTchJsdxwareListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnItemLongClickListener(this);
		
		leftButton = (ImageButton) this.findViewById(R.id.GdouStudentPeTchJsdxwareLeftButton);
		leftButton.setOnClickListener(this);
		
		//初始化Engine
		engine = new GdouStudentPeTchJsdxwareEngineImpl(this);
		
		//初始化适配器
		arrayList = new ArrayList<GdouStudentPeTchJsdxwareModel>();
		// Seeds the list with one placeholder model that always stays last; each page is inserted
		// before it, and the clearing step after page 0 keeps it.
		arrayList.add(new GdouStudentPeTchJsdxwareModel());
		arrayAdapter = new GdouStudentPeTchJsdxwareAdapter(
				this, arrayList, listView);
		listView.setAdapter(arrayAdapter);
		// True opens the gate, although LoadMoreCell closes it again at once for the first load.
		listView.setTag(true);
	}
	
	/**
	 * 加载更多数据
	 */
	private void LoadMoreCell(Boolean isRefresh){
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Closing the gate keeps the tap and scroll handlers from starting an overlapping fetch
		// until onPostExecute opens it again.
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}
	
	/** 数据更新回调函数 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = true;
			
			try {
			    Thread.sleep(100);
			    String UserName = getString(R.string.AuthenticationUserName);
			    String PassWord = getString(R.string.AuthenticationPassWord);
			    // This request uses the current page, and Page_Index moves one higher only once
			    // the page has come back. So after page 0 comes back, Page_Index is 1.
			    String UrlTemp = getString(R.string.GdouStudentPetchJsdxware, 
			    			 classId, Page_Index, Page_Size, "");
			    ArrayList<GdouStudentPeTchJsdxwareModel> AppendArrayList = 
			    		engine.list(UrlTemp, UserName, PassWord);
			    // If engine.list throws, this increment is skipped, so the next attempt asks for
			    // the same page again.
			    Page_Index++;
			    results[0] = true;
			    results[1] = AppendArrayList;
			} catch (Exception e) {
			    results[0] = false;
			    results[1] = e.getMessage();
			}			
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// The gate is reopened before the result is handled, so a failed load can be
				// retried from the last cell; only a short page closes it again below.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				
				
				//进行了刷新操作
				if (Page_Index == 1 && results[0] == Boolean.valueOf(true)) {
					//移除一些数据
					int count = arrayList.size();
					// Page_Index is 1 only after page 0 has returned, which happens on the first
					// load or a pull-down refresh. Every element but the last is dropped before
					// the new page is added.
					for (int i = count - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
				}
				
				//重置listview并通知适配器
				if(listView.STATE == 2){
					listView.onRefreshComplete();
				}
				
				// results[0] holds an autoboxed Boolean, and autoboxing true gives the cached
				// Boolean.TRUE, so this reference comparison matches a successful fetch.
				if(results[0] == Boolean.valueOf(true)){
					//获取本次最后10条记录
					ArrayList<GdouStudentPeTchJsdxwareModel> AppendArrayList = 
							(ArrayList<GdouStudentPeTchJsdxwareModel>) results[1];
					
					//插入到最后一项(加载更多)之前
					arrayList.addAll(arrayList.size() - 1, AppendArrayList);
					// The page went in at size() - 1, ahead of the placeholder, so the load-more
					// cell stays at the end.
					arrayAdapter.notifyDataSetChanged();
					//数据加载完毕
					if(AppendArrayList.size() < Page_Size){
						// A page of exactly Page_Size items leaves the gate open and allows one
						// more request; a shorter one ends loading here.
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				}else{
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// On failure, results[1] holds the exception's message.
					String Msg = (String) results[1];
					Toast.makeText(
							getApplicationContext(),
							Msg,
							Toast.LENGTH_LONG).show();
				}
				
			} catch (Exception e) {
				// Errors while merging, such as a failed cast of results[1], land here; the gate
				// was already reopened at the top.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(),
						e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
		
	}
	
	/**
	 * OnRefreshListener事件
	 * 下拉刷新时被触发
	 */
	@Override
	public void onRefresh() {
		// Restarting at page 0 makes the reply arrive with Page_Index at 1, which triggers the row
		// clearing in onPostExecute.
		Page_Index = 0;
		LoadMoreCell(true);
	}

	/**
	 * OnItemLongClickListener
	 * 调用外部播放器
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> AdapterView, View View,
			int RowNumber, long RowID) {
		// Position getCount() is the trailing load-more cell, which has no link; other positions
		// are one ahead of adapter indexes, hence RowNumber - 1.
		if(RowNumber == arrayAdapter.getCount()){
			return true;
		}
		GdouStudentPeTchJsdxwareModel Model = 
				(GdouStudentPeTchJsdxwareModel) arrayAdapter.getItem(RowNumber - 1);
		Intent intent = new Intent("android.intent.action.VIEW");
		Uri uri = Uri.parse(Model.getLink());
    	intent.setDataAndType(uri, "video/*");
    	startActivity(intent);		
		return true;
	}

	/**
	 * OnItemClickListener
	 * 内部加载视频
	 */
	@Override
	public void onItemClick(AdapterView<?> AdapterView, View View,
			int RowNumber, long RowID) {
		//点击查看更多
		if(RowNumber == arrayAdapter.getCount() && (Boolean) listView.getTag()){
			// The trailing cell loads more only while the gate is open; when it is closed, the tap
			// does nothing.
			LoadMoreCell(false);
		}
		//用内部播放器播放
		else if(RowNumber != arrayAdapter.getCount()){
			GdouStudentPeTchJsdxwareModel Model = 
					(GdouStudentPeTchJsdxwareModel) arrayAdapter.getItem(RowNumber - 1);
			Intent Intent = new Intent();
			Bundle Bundle = new Bundle();
			// The player activity gets the link under the key "Url".
			Bundle.putString("Url", Model.getLink());
			Intent.putExtras(Bundle);
			Intent.setClass(this, GdouStudentPeCourseSegListPlayVideoActivity.class);
			startActivity(Intent);
		}
	}

	/**
	 * OnScrollListener
	 * 有滚动条
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}
	
	/**
	 * OnScrollListener
	 * 无限加载滚动条
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 0 is SCROLL_STATE_IDLE, so the check runs once scrolling stops and not on every scroll
		// event.
		if(scrollState == 0){
			int LastCellPosition = listView.getLastVisiblePosition();
			//翻到最后一页，且数据可用
			if(LastCellPosition == arrayAdapter.getCount() && (Boolean) listView.getTag()){
				// The trailing cell being the last visible row means the user has reached the end
				// of the list.
				LoadMoreCell(false);
			}
		}
	}
	
	/**
	 * OnClickListener
	 * 单击后结束本Activity
	 */
	@Override
	public void onClick(View v) {
		if(v == leftButton){
			finish();
		}
	}
}
