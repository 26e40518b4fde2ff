/*
 * Lists the courses for the active user's login id in a pull-down-refresh list, and row buttons
 * open a course's tile screen or its forum board. The list always ends with one empty placeholder
 * model, and fetched courses are inserted before it. Every load runs through LoadMoreCell, which
 * starts an AsyncTaskHelper. Loads come from onCreate, the refresh button, pull-down refresh, a
 * click on the last row or scrolling to it. The list view's tag is a Boolean gate that is false
 * while a request runs or after all data has arrived, and Page_Index is shared by the UI thread
 * and the task.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherToTeachingCoursesAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherToTeachingCoursesEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherToTeachingCoursesEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherToTeachingCoursesModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

/// <summary>
/// 教师教学课程控制器类
/// </summary>
public class GdouTeacherToTeachingCoursesActivity extends Activity implements
		AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener {
	/** 数据适配器 */
	private GdouTeacherToTeachingCoursesAdapter arrayAdapter;
	/** 列表控件 */
	private PullDownRefreshListView listView;
	/** 左侧返回按钮 */
	private ImageButton leftButton;
	/** 更新按钮 */
	private ImageButton rightButton;
	/** 教学课程接口 */
	private IGdouTeacherToTeachingCoursesEngine engine;
	/** 列表数据集合 */
	private ArrayList<GdouTeacherToTeachingCoursesModel> arrayList;
	/** 数据索引 */
	private int Page_Index=0; 
	/** 数据大小 */
	private int Page_Size=99999;
	
	/**
	 * 加载
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdouteachertoteachingcourses);
		init();
		//初始化数据加载
		Page_Index=0;
		// Page_Index starts at 0, so the task formats page 0 and onPostExecute then sees 1, which
		// is the case that trims old rows.
		LoadMoreCell(false);
	}

	/**
	 * 初始化
	 */
	private void init() {
		listView = (PullDownRefreshListView) this.findViewById(R.id.GdouTeacherToTeachingCoursesListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		leftButton = (ImageButton) this.findViewById(R.id.GdouTeacherToTeachingCoursesLeftButton);
		leftButton.setOnClickListener(this);
		rightButton=(ImageButton)this.findViewById(R.id.GdouTeacherToTeachingCoursesRightImageButton);
		rightButton.setOnClickListener(this);
		engine = new GdouTeacherToTeachingCoursesEngineImpl(this);
		arrayList = new ArrayList<GdouTeacherToTeachingCoursesModel>(); 
		// This empty model is the trailing placeholder; without it arrayList.size()-1 in
		// onPostExecute is -1 and addAll throws.
		arrayList.add(new GdouTeacherToTeachingCoursesModel());
		arrayAdapter = new GdouTeacherToTeachingCoursesAdapter(this,arrayList);
		listView.setAdapter(arrayAdapter);
		// The tag is the load-more gate read by onItemClick and onScrollStateChanged; true allows
		// another request.
		listView.setTag(true);
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		if(v==leftButton){
			this.finish();
		}else if(v==rightButton){
			// The refresh button resets the list to just the placeholder and reloads from page 0,
			// bypassing the tag gate.
			Page_Index=0;
			arrayList.clear();
			arrayList.add(new GdouTeacherToTeachingCoursesModel());
			arrayAdapter.notifyDataSetChanged();
			LoadMoreCell(false);
		}else if(v instanceof Button && v.getContentDescription()!=null){
			String description=v.getContentDescription().toString();
			if(description!=null && description.startsWith("learning")){
				String Id=v.getTag().toString();
				GdouTeacherToTeachingCoursesModel model=this.getModelById(Id);
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("ClassId", model.getCode());
				bundle.putString("ClassName", model.getName());
				intent.putExtras(bundle);
				intent.setClass(this, GdouTeacherHubTileActivity.class);
				startActivity(intent);
			}else if(description!=null && description.startsWith("bbs")){
				String Id=v.getTag().toString();
				GdouTeacherToTeachingCoursesModel model=this.getModelById(Id);
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("BoardId", model.getBoardId());
				bundle.putString("BoardName", model.getName());
				bundle.putString("ElectId", "-1");
				bundle.putBoolean("ActiveFlag", false);
				GdouTeacherWhatyforumBoardIndexModel searchModel=new GdouTeacherWhatyforumBoardIndexModel();
				bundle.putSerializable("searchModel",searchModel);				                 
				intent.putExtras(bundle);
				intent.setClass(this, GdouTeacherWhatyforumBoardIndexActivity.class);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * 根据Id查找课程
	 * @param Id
	 * @return
	 */
	private GdouTeacherToTeachingCoursesModel getModelById(String Id) {
		GdouTeacherToTeachingCoursesModel model=null;
		// Linear scan of the current list; the first matching Id wins and null is returned when
		// nothing matches.
		for(GdouTeacherToTeachingCoursesModel item:arrayList){
			if(item.getId().equals(Id)){
				model=item;
				break;
			}
		}
		return model;
	}

	/**
	 * 加载更多数据
	 * @param isRefresh
	 */
	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Closing the gate before executing keeps scroll and click triggers from starting a second
		// task while this one runs; onPostExecute reopens it.
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}

	/**
	 * 点击列表项事件
	 * @param parentView
	 * @param childView
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,int position, long id) {
		// Adapter items are offset by one from click positions, so position 3 flips getItem(2)'s
		// visible flag. A position equal to getCount() is the load-more row and loads only while
		// the tag is true; otherwise that click does nothing.
		if(position==arrayAdapter.getCount() && (Boolean)listView.getTag()){
			// 加载更多数据
			LoadMoreCell(false);
		}else if(position!=arrayAdapter.getCount()){
			GdouTeacherToTeachingCoursesModel model=arrayAdapter.getItem(position-1);
			model.setIsVisble(!model.getIsVisble());
			arrayAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 下拉刷新事件
	 */
	@Override
	public void onRefresh() {
		Page_Index=0;
		// 加载更多数据
		LoadMoreCell(true);
	}

	/**
	 * 在滚动过程中,此方法依次不断调用,当停止时,不调用此方法
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,int visibleItemCount, int totalItemCount) {
		// Records the first visible index on the list view on every scroll callback.
		listView.FIRST_ITEM_INDEX=firstVisiableItem;
	}

	/**
	 * 当滚动状态改变时激发
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动停止
	    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {  
	    	// When scrolling stops with the last visible position equal to the adapter count, the
	    	// same tag gate as in onItemClick decides whether to load more.
	    	int lastPosition=listView.getLastVisiblePosition();
	    	if(lastPosition==arrayAdapter.getCount() && (Boolean)listView.getTag()){
	    		// 加载更多数据
	    		LoadMoreCell(false);
	    	}
	    } 
	}

	/// <summary>
	/// 异步操作加载数据
	/// </summary>
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		/** 本次请求的数据索引 */
		private final int requestIndex=Page_Index;
		/**
		 * 在后台线程池中执行
		 */
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = true;
			try {
				// Pauses 100 ms before building the request.
				Thread.sleep(100);
				GdouManagerApplication application=(GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel=application.getEngine().getActiveUser();
				String userName=getString(R.string.AuthenticationUserName);
				String passWord=getString(R.string.AuthenticationPassWord);
				// The URL resource is formatted with the login id, page index and Page_Size; the
				// post-increment advances Page_Index here, so after a request from page 0 it reads
				// 1.
				String urlTemp = GdouTeacherToTeachingCoursesActivity.this.getString(R.string.GdouTeacherToTeachingCourses, configModel.getLoginId(),Page_Index++,Page_Size);	
				ArrayList<GdouTeacherToTeachingCoursesModel> appendArrayList = engine.list(urlTemp,userName,passWord);
				results[0] = true;
				results[1] = appendArrayList;
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			// results[0] is the success flag, and results[1] holds either the fetched list or the
			// exception message.
			return results;
		}

		/**
		 * 在UI线程中执行
		 */
		@Override
		protected void onPostExecute(Object[] results) {
			// The gate is reopened and the row text reset before the result is examined, so a
			// failed load can be retried.
			try {
				// 更新状态
				listView.setTag(true);
				// 列表视图加载完成
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// 判断Page_Index
				if(Page_Index==1){
					// 清除数据
					int size=arrayList.size();
					 // This keeps only the last element, the placeholder row. Appends go before
					 // it, so it remains at the end.
					 for (int i=(size -2); i >= 0; i--) {
						 arrayList.remove(i);
				     }
					// 停止刷新
					if(listView.STATE == 2){
						// For the first page, after trimming, the pull-down refresh is closed only
						// when the list's STATE field equals 2.
						listView.onRefreshComplete();
					} 
				}
				// 如果成功
				if (results[0] == Boolean.valueOf(true)) {
					// The identity comparison above holds because autoboxed true and
					// Boolean.valueOf(true) are the same Boolean.TRUE instance.
					ArrayList<GdouTeacherToTeachingCoursesModel> appendArrayList = (ArrayList<GdouTeacherToTeachingCoursesModel>) results[1];
					// 追加列表数据
					arrayList.addAll(arrayList.size()-1, appendArrayList);
					// 更新ArrayAdapter
					arrayAdapter.notifyDataSetChanged();
					// 如果返回的数据集合小于设定的数据大小,表示数据加载完成
					if(appendArrayList.size()<Page_Size){
						// A reply shorter than Page_Size ends loading. With Page_Size 99999, a
						// reply of 12 courses gives 12 < 99999, so the gate stays closed until a
						// refresh calls LoadMoreCell directly.
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", false);
						listView.setTag(false);
					}
				} else {
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// requestIndex was captured when the task was constructed on the UI thread,
					// before the increment. Restoring it makes the next attempt ask for the same
					// page, so a failed first load returns Page_Index from 1 to 0.
					Page_Index=requestIndex;
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// Any exception here, such as a failed cast of results[1], shows the failure text
				// and a toast.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
