/*
 * Lists one user's latest replies in one board as a tab page, with pull-to-refresh and paging at
 * the end of the list. The board id and user id are read from public fields of the hosting user
 * info tab activity, not from an intent. AsyncTaskHelper fetches a page through the engine in the
 * background, then on the UI thread merges it ahead of a trailing placeholder row. Page_Index and
 * the list view's Boolean tag are shared by the callbacks to track the page and gate new loads.
 * Tapping a reply row does nothing; only the load-more cell responds.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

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
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherWhatyforumTop10ReplayAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherWhatyforumTop10ReplayEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumTop10ReplayEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumTop10ReplayModel;

/***************************************************************************************************************************************************************
 * GDOUTEACHER论坛 / 个人信息 / 用户最新10篇回帖 页签的Activity 实现下拉刷新和上拉加载更多功能
 **/
                                                                                 
public class GdouTeacherWhatyforumTop10ReplayActivity extends Activity implements AdapterView.OnItemClickListener,PullDownRefreshListView.OnRefreshListener,View.OnClickListener,AbsListView.OnScrollListener{
	
	/** 版块ID */
	public String BoardId;
	/** 登陆用户ID */
	public String LoginId;
	/******************************************** 分页变量 **********************************************************/
	private int Page_Index=0;
	/**
	 * A returned page shorter than this ends paging: onPostExecute sets the tag false.
	 */
	private int Page_Size=10;
	/******************************** GdouTeacherWhatyforumTop10Replay 数据绑定变量 **********************************************/
	private IGdouTeacherWhatyforumTop10ReplayEngine engine;
	/**
	 * Shared with the adapter; its last element is always the placeholder added in init, and
	 * fetched rows go in front of it.
	 */
	private ArrayList<GdouTeacherWhatyforumTop10ReplayModel> arrayList;
	private GdouTeacherWhatyforumTop10ReplayAdapter arrayAdapter;
	/************************************************* Controllers **********************************************************/
	private PullDownRefreshListView listView;
	private ImageButton leftButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherwhatyforumtop10replay);
		/** 控件等对象的初始化 */
		init();
		/** 加载数据 */
		Page_Index=0;
		// Runs the first page through the load-more path; Page_Index goes from 0 to 1 in the
		// background step, which onPostExecute reads as a first page.
		LoadMoreCell(false);

	}

	/** 所有的控件事件 */
	private void init(){
		/** 接收GdouTeacherWhatyforumUserinfoTabActivity传递过来的参数 */
		GdouTeacherWhatyforumUserinfoTabActivity parent = (GdouTeacherWhatyforumUserinfoTabActivity)getParent();
		// getParent() returns the hosting activity only when this one is embedded, as in a tab
		// host, and the cast requires that host to be the user info tab activity.
		BoardId=parent.BoardId;
		LoginId=parent.LoginId;
		listView=(PullDownRefreshListView)findViewById(R.id.GdouTeacherWhatyforumTop10ReplayListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		leftButton=(ImageButton)findViewById(R.id.GdouTeacherWhatyforumTop10ReplayLeftButton);
		leftButton.setOnClickListener(this);
		engine=new GdouTeacherWhatyforumTop10ReplayEngineImpl(this);
		/** 由于标号为0的位置是头部，1-count（count等于listview的数据大小）的位置是内容，所以只有从1开始才是有真正数据的内容  */
		arrayList=new ArrayList<GdouTeacherWhatyforumTop10ReplayModel>();
		// Placeholder row kept last; the clearing loop in onPostExecute stops before it, so it is
		// never removed.
		arrayList.add(new GdouTeacherWhatyforumTop10ReplayModel());
		arrayAdapter = new GdouTeacherWhatyforumTop10ReplayAdapter(this, arrayList);
		listView.setAdapter(arrayAdapter);
		/** 用于判断加载更多数据控件是否可以显示 false为不显示*/
		listView.setTag(true);
		
	}

	@Override
	public void onClick(View v) {
		if (v==leftButton) {
			finish();
		}
	}
	
	/**
	 * 加载帖子数据
	 * @param isRefresh 是否执行刷新还是加载更多
	 */
	private void LoadMoreCell(Boolean isRefresh){
		/** 刷新按钮加载的动画 */
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		/** 上拉加载更多动画显示时不能弹出数据 */
		listView.setTag(false);
        // The tag was set false just above, so scroll and click triggers do nothing until
        // onPostExecute sets it back to true.
        new AsyncTaskHelper().execute();
	}

	
	/**
	 * 列表每一项被点击后的被触发事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
		/** 当点击 加载更多时 */
		if (position==arrayAdapter.getCount() && (Boolean)listView.getTag()) {
			/** 加载更多动画显示时不能弹出数据 */
			LoadMoreCell(false);
		}
		/** 当点击 非加载更多时不做处理 */
		else {
			arrayAdapter.getCount();
		}
	}

	/**
	 * 下拉刷新时被触发的事件
	 */
	@Override
	public void onRefresh() {
		// Back to 0 so the next fetch is the first page, and the resulting value 1 makes
		// onPostExecute clear the old rows.
		Page_Index=0;
		/** 下拉刷新 */
		LoadMoreCell(true);
	}

	/**
	 *  绑定listview的滑动释放下拉和加载更多用到的坐标位置
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount,int totalItemCount) {
		// Updated on every scroll callback, so the pull-down list always holds the current top row
		// index.
		listView.FIRST_ITEM_INDEX = firstVisiableItem;

	}
	
	/**
	 * 当列表的滚动事件状态改变时触发的事件
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		/** SCROLL_STATE_IDLE = 0 当前没有滚动  */
		if (scrollState==SCROLL_STATE_IDLE) {
			// Checked only when scrolling stops, so resting at the list end starts one load, and
			// the tag blocks a second while it runs.
			int lastPosition=listView.getLastVisiblePosition();
			/** 可见的最后一项等于数据的最后一条 */
			if (lastPosition==arrayAdapter.getCount() && (Boolean)listView.getTag()) {
				/** 加载更多动画显示时不能弹出数据 */
				LoadMoreCell(false);		
			}
		}		
	}

	
	/** 这个是AsyncTaskHelper是负责后台线程执行加载数据操作 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{
		
		/** 当调用execute方法时，接收参数 */
		@Override
		protected Object[] doInBackground(Void... params) {
			/** 初始化一个对象数组 */
			Object[] results=new Object[2];
			// Preset to success; on any exception the catch overwrites both slots, leaving the
			// message in results[1] instead of a list.
			results[0]=true;
			/** 开始执行数据处理 */
			try {
				/** 休息100ms */
				Thread.sleep(100);
				// The URL resource is formatted with LoginId, BoardId, the page index and
				// Page_Size, in that order.
				String userName=getString(R.string.AuthenticationUserName);
				String passWord=getString(R.string.AuthenticationPassWord);
				/** 生成请求URL */
				String urlTemp= getString(R.string.GdouTeacherWhatyforumTop10Replay,LoginId,BoardId,(Page_Index++),Page_Size);
				/** 执行请求并获得数据*/
				ArrayList<GdouTeacherWhatyforumTop10ReplayModel> appendArrayList=engine.list(urlTemp, userName, passWord);
				// Page_Index was already advanced while building the URL above; onPostExecute
				// steps it back if the request fails.
				results[0]=true;
				results[1]=appendArrayList;
			} catch (Exception e) {
				// Thread interruption, resource lookup and engine errors all land here;
				// onPostExecute shows the message as a Toast.
				results[0]=false;
				/** 将异常信息赋值给下标1，返回给前台界面做个反馈*/
				results[1]=e.getMessage();
			}
			return results;
		}
		
		/**
		 * Runs on the UI thread. It re-enables loading and resets the footer. On a first page it
		 * deletes indexes _count-2 down to 0, e.g. 11 elements lose indexes 9 to 0 and only the
		 * placeholder remains. It then appends the page or reports the failure.
		 */
		@Override
		protected void onPostExecute(Object[] results) {
			try {
				/** 用于显示上拉加载更多数据控件时可点击 setTag(value)，value为false时不能点击，value为true时可以点击 */
				listView.setTag(true);
				/** 加载更多动画结束后就可以弹出数据 */
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				/** Page_Index==1时代表加载的是第一页（首次加载或下拉刷新） */
				if (Page_Index==1) {
					/**  获得没刷新前的数据大小 */
					int _count=arrayList.size();
					/**  从最后一个位置开始倒序删除 */
					for (int i = _count-2; i >=0; i--) {
						/**  这里必须从下标1开始，这样与Tag的判断才会成立，否者Tag永远为false。Tag是用于判断是否可以执行加载更多操作 */
						arrayList.remove(i);
					}
					/** STATE为2的时刷新状态 */
					if (listView.STATE==2) {
						/** 修改头部的提示信息 */
						listView.onRefreshComplete();						
					}
				}
				// == compares references; it holds because the autoboxed true in results[0] and
				// Boolean.valueOf(true) are the same cached Boolean.TRUE. Example: 4 replies is
				// fewer than Page_Size 10, so the finished text shows and the tag stays false.
				if (results[0]==Boolean.valueOf(true)) {
					/** 获得网络连接服务器的返回数据 */
					ArrayList<GdouTeacherWhatyforumTop10ReplayModel> appendArrayList=(ArrayList<GdouTeacherWhatyforumTop10ReplayModel>)results[1];
					/** 将数据加入到adapter */
					arrayList.addAll(arrayList.size()-1,appendArrayList);
					/** 动态绑定adapter */
					arrayAdapter.notifyDataSetChanged();
					/** 判断此刻查询的数据量是否小于设置的数据大小，如果是说明已经没有更多数据了，所以设置Tag为false，下次不再执行“查看更多”操作 */
					if (appendArrayList.size()<Page_Size) {
						/** 加载更多动画结束后就可以弹出数据 */
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						/* 上拉加载更多数据控件不可点击 */
						listView.setTag(false);
					}
				}
				/** 请求失败时，所处理的逻辑开始 */
				else {
					/** 加载更多动画结束后就可以弹出数据 */
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// Steps back the increment made while building the URL, so the same page is
					// requested again; after a failed first page it returns to 0.
					Page_Index--;
					/** Toast提示错误信息 */
					String message=(String)results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();					
				}
			} catch (Exception e) {
				/** 加载更多动画结束后就可以弹出数据 */
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				// Catches exceptions raised while merging the page; this path leaves Page_Index
				// unchanged.
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	

}
