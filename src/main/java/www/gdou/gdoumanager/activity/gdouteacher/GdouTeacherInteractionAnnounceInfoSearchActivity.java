/*
 * Shows a class's announcements as a paged list that loads more rows on demand and opens an
 * announcement's detail screen when a row is tapped. The class id comes from the launching intent.
 * Each load runs AsyncTaskHelper in the background through the engine, then merges the page into
 * listData on the UI thread. The list's tag is a Boolean gate that stops a second load from
 * starting while one is running, or after the last page has arrived. A pull-down refresh resets
 * the page counter and reloads from the first page.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherInteractionAnnounceInfoSearchAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherInteractionAnnounceInfoSearchEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionAnnounceInfoSearchEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionAnnounceInfoSearchModel;

/**
 * 班级通知列表搜索
 * activity
 */
public class GdouTeacherInteractionAnnounceInfoSearchActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,AbsListView.OnScrollListener,PullDownRefreshListView.OnRefreshListener
{
	/**
	 * Read from the intent extra "ClassId"; it goes into every page URL and is passed on to the
	 * detail screen.
	 */
	private String classId;
	/**
	 * Next page number to request. It is reset to 0 on create and on refresh, increased once per
	 * request, and decreased after a failed request so that a retry asks for the same page.
	 */
	private int Page_Index=0;
	private int Page_Size=10;
	
	/**
	 * 后退按钮
	 */
	private ImageButton leftButton;
	/**
	 * 列表
	 */
	private PullDownRefreshListView listView;
	/**
	 * Always ends with the placeholder model added in init, and fetched rows are kept in front of
	 * it.
	 */
	private ArrayList<GdouTeacherInteractionAnnounceInfoSearchModel> listData;
	private GdouTeacherInteractionAnnounceInfoSearchAdapter adapter;
	
	/**
	 * 班级通知engine
	 */
	private IGdouTeacherInteractionAnnounceInfoSearchEngine engine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherinteractionannounceinfosearch);
		init();
		Page_Index=0;
		LoadMoreCell(false);
	}
	
	private void init(){
		//获取intent传入的	classId
		this.classId=this.getIntent().getExtras().getString("ClassId");
		listView=(PullDownRefreshListView)findViewById(R.id.GdouTeacherInteractionAnnounceInfoSearchListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		leftButton=(ImageButton)findViewById(R.id.GdouTeacherInteractionAnnounceInfoSearchLeftButton);
		leftButton.setOnClickListener(this);
		
		engine=new GdouTeacherInteractionAnnounceInfoSearchEngineImpl(this);
		
		listData=new ArrayList<GdouTeacherInteractionAnnounceInfoSearchModel>();
		listData.add(new GdouTeacherInteractionAnnounceInfoSearchModel());
		
		adapter=new GdouTeacherInteractionAnnounceInfoSearchAdapter(this,listData);
		listView.setAdapter(adapter);
		// Boolean gate for loading: true lets a scroll or tap start the next page. LoadMoreCell
		// sets it to false, and onPostExecute sets it back.
		listView.setTag(true);
	}

	@Override
	public void onClick(View v) {
		if(v==leftButton){
			this.finish();
		}
	}

	public class AsyncTaskHelper extends AsyncTask<Void,Void,Object[]>{

		@Override
		protected Object[] doInBackground(Void... params) {
			// Slot 0 holds a success flag. Slot 1 holds either the fetched list or the exception
			// message.
			Object[] obj=new Object[2];
			obj[0]=true;
			try {
				String UserName=getString(R.string.AuthenticationUserName);
				String PassWord=getString(R.string.AuthenticationPassWord);
				// The URL uses the current value before the increment. The first request asks for
				// page 0 and leaves Page_Index at 1, which is how onPostExecute recognises a first
				// page.
				String url=getString(R.string.GdouTeacherInteractionAnnounceInfoSearch,classId,Page_Index++,Page_Size,"");
				ArrayList<GdouTeacherInteractionAnnounceInfoSearchModel> appendListData=engine.list(url, UserName, PassWord);
				obj[0]=true;
				obj[1]=appendListData;
				
			} catch (Exception e) {
				obj[0]=false;
				obj[1]=e.getMessage();
			}
			return obj;
		}

		@Override
		protected void onPostExecute(Object[] result) {
			try {
				listView.setTag(true);
				adapter.LoadMoreCellEndAnimation("查看更多",true);
				
				// A first-page result, from start or pull-down refresh, drops every row but
				// the last before the new rows are added.
				if(Page_Index==1){
					int count=listData.size();
					for (int i = count-2; i >=0; i--) {
							listData.remove(i);
					}
					if(listView.STATE==2){
						listView.onRefreshComplete();
					}
				}
				if(result[0]==(Boolean)true){
					
					ArrayList<GdouTeacherInteractionAnnounceInfoSearchModel> appendListData=(ArrayList<GdouTeacherInteractionAnnounceInfoSearchModel>)result[1];
					
					// Inserting at size()-1 keeps the placeholder row last.
					listData.addAll(listData.size()-1,appendListData);
					adapter.notifyDataSetChanged();
					// A short page means nothing remains. For example, 7 rows against a page size
					// of 10 shows the finished text and closes the gate.
					if(appendListData.size()<Page_Size){
						adapter.LoadMoreCellEndAnimation("数据加载完成",true);
						listView.setTag(false);
					}
				}else{
					adapter.LoadMoreCellEndAnimation("数据加载失败",true);
					// Undoes the increment from doInBackground, so the next attempt requests the
					// same page again.
					Page_Index--;
					String msg=(String)result[1];
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				adapter.LoadMoreCellEndAnimation("数据加载失败",true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	private void LoadMoreCell(Boolean isRefresh){
		adapter.LoadMoreCellBeginAnimation("加载中...",isRefresh);
		listView.setTag(false);
		AsyncTaskHelper asyncTaskHelper=new AsyncTaskHelper();
		asyncTaskHelper.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		
		// The position equal to adapter.getCount() is treated as the load-more row, and a tap
		// there loads only while the gate is open.
		if(position==adapter.getCount() && (Boolean)listView.getTag()){// 如果点击了“加载更多”项,则加载下一页
			LoadMoreCell(false);
		}
		else if(position!=adapter.getCount()){
			
			// List positions run one ahead of adapter indexes, so the row at position p is adapter
			// item p-1.
			GdouTeacherInteractionAnnounceInfoSearchModel item=adapter.getItem(position-1);
			
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("Id", item.getId());
			bundle.putString("ClassId",classId);
			intent.putExtras(bundle);
			intent.setClass(this, GdouTeacherInteractionAnnounceInfoGetActivity.class);
			startActivity(intent);
			
		}
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 makes the reply count as a first page, so the old rows are dropped before
		// the fresh ones are added.
		Page_Index=0;
		LoadMoreCell(true);
	}
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX = firstVisiableItem;//记录ListView第一个可见项在当前窗口中的索引
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 当拉到底的时候，加载更多数据
			int lastPosition = listView.getLastVisiblePosition();
			// Loads the next page once scrolling stops with the load-more position in view, but
			// only while the gate allows it.
			if (lastPosition == adapter.getCount() && (Boolean)listView.getTag()) {
				LoadMoreCell(false);
			}	
		}
	}
}
