/*
 * Shows the signed-in student's learnt courses in a pull-down-refresh list that is fetched one
 * page at a time. onCreate, pull-down refresh, tapping the trailing cell and scrolling to it all
 * go through LoadMoreCell. LoadMoreCell blocks further loads through the list view's Boolean tag
 * and starts an AsyncTaskHelper. The task fetches one page in the background. On the UI thread it
 * clears the old rows for page 0, inserts the new rows before the trailing placeholder item, and
 * re-enables loading unless the page was short. Tapping a row toggles its visible flag, and a row
 * button whose content description starts with "bbs" opens that course's forum board.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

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
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherWhatyforumBoardIndexActivity;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentLearntCoursesAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentLearntCoursesEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentLearntCoursesEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLearntCoursesModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

//已学课程
public class GdouStudentLearntCoursesActivity  extends Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener,View.OnClickListener,AbsListView.OnScrollListener {

	private PullDownRefreshListView listView;
	private ImageButton leftButton;
	 
	private IGdouStudentLearntCoursesEngine engine;
	private ArrayList<GdouStudentLearntCoursesModel> arrayList;
	private GdouStudentLearntCoursesAdapter arrayAdapter;
	/**
	 * Page_Index is the next page to request: it is reset to 0 before a first load or refresh and
	 * raised after each successful page. Page_Size goes into the URL and is also the threshold
	 * that detects the last page.
	 */
	private int Page_Index = 0,Page_Size=15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentlearntcourses);
		init();
		Page_Index = 0;
		LoadMoreCell(false);
	}
	
	private void init() {
		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentLearntCoursesListView);//加载listview
		listView.setOnItemClickListener(this);//listview条目监听事件
		listView.setonRefreshListener(this);//listview刷新事件重写函数
		listView.setOnScrollListener(this);
		leftButton = (ImageButton) findViewById(R.id.GdouStudentLearntCoursesLeftButton);
		leftButton.setOnClickListener(this);
		engine=new GdouStudentLearntCoursesEngineImpl(this);
		arrayList=new ArrayList<GdouStudentLearntCoursesModel>();//课程列表
		arrayList.add(new GdouStudentLearntCoursesModel());//末尾占位项，新数据插入其前
		arrayAdapter=new GdouStudentLearntCoursesAdapter(this, arrayList);//课程适配器
		listView.setAdapter(arrayAdapter);
		listView.setTag(true);//标记是否允许加载更多
	}
	
	public void onClick(View v) {
		if(v==leftButton){
			// Closes the parent activity that hosts this screen.
			getParent().finish();//结束活动
		}else if(v instanceof Button){
			// Row buttons carry "bbs_<code>" as their content description. The part after the
			// first underscore is the course code looked up in arrayList, so "bbs_X" gives "X".
			String description= v.getContentDescription().toString();
			
			if (description.startsWith("bbs")) {
				String Id=description.split("_")[1];
				GdouStudentLearntCoursesModel model= getModelById(Id);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Opens that course's forum board with ElectId "-1", ActiveFlag false and a newly
				// built search model.
				bundle.putString("BoardId", model.getBoardID());
				bundle.putString("BoardName", model.getName());
				bundle.putString("ElectId", "-1");
				bundle.putBoolean("ActiveFlag", false);
				GdouTeacherWhatyforumBoardIndexModel searchModel=new GdouTeacherWhatyforumBoardIndexModel();
				bundle.putSerializable("searchModel", searchModel);
				intent.putExtras(bundle);
				intent.setClass(this, GdouTeacherWhatyforumBoardIndexActivity.class);
				startActivity(intent);
			}
		}
	}
	
	//通过code返回model
	private GdouStudentLearntCoursesModel getModelById(String Code){
		// Scans arrayList in order, including the trailing placeholder, and returns the first
		// match, or null when no code matches.
		GdouStudentLearntCoursesModel model=null;
		for(GdouStudentLearntCoursesModel item:arrayList){
			if(item.getCode().equals(Code)){
				model=item;
				break;
			}
		}
		return model;
	}
	
	//加载更多数据
	private void LoadMoreCell(Boolean isRefresh){
		// Clearing the tag stops scrolling or tapping from starting a second request before
		// onPostExecute sets it back.
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...",isRefresh);
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}

	//条目触发事件
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		
		// The trailing cell acts as the load-more cell, and it only starts a load while the tag is
		// true.
		if(position==arrayAdapter.getCount()){//所在位置等于适配器条目数目
			if(((Boolean)listView.getTag())){//及触发的是“查看更多”
				LoadMoreCell(false);
			}
		}
		else {
			// Other positions are shifted down by one before the adapter lookup; the tapped row's
			// visible flag is flipped and the list redrawn.
			GdouStudentLearntCoursesModel model=arrayAdapter.getItem(position-1);
			model.setVisble(!model.isVisble());
			arrayAdapter.notifyDataSetChanged();
		}
	}

	//下拉刷新
	public void onRefresh() {
		// Resetting to page 0 makes onPostExecute drop the old rows and end the refresh animation.
		Page_Index=0;
		LoadMoreCell(true);
	}
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX=firstVisiableItem;
	}
	
	//listView滚动后重写事件
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When scrolling stops with the trailing cell as the last visible position and loading is
		// allowed, the next page is fetched, giving endless scrolling.
		if (scrollState==SCROLL_STATE_IDLE) {
			int lastPosition = listView.getLastVisiblePosition();
			if(lastPosition==arrayAdapter.getCount()&&((Boolean)listView.getTag())){
				LoadMoreCell(false);
			}
		}
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{

		@Override
		protected Object[] doInBackground(Void... args) {
			// results[0] holds success, and results[1] holds either the fetched list or the
			// exception message; onPostExecute casts it by that flag.
			Object[] results = new Object[2];
			results[0]=true;
			String urlTemp;
			try {
				// An interrupt during this pause lands in the catch and is reported as a failed
				// load.
				Thread.sleep(100);//停止当前正在执行的线程
				GdouManagerApplication application=(GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel configModel= application.getEngine().getActiveUser();
				
				// Request credentials come from string resources; the active user only supplies
				// the login id for the URL.
				String userName=getString(R.string.AuthenticationUserName);
				String passWord=getString(R.string.AuthenticationPassWord);
				// Page_Index is read for the URL here; onPostExecute increments it only after the
				// page has loaded, and uses its value to tell a first-page load or refresh from a
				// later page.
				urlTemp=getString(R.string.GdouStudentLearntCourses,configModel.getLoginId(),Page_Index,Page_Size);
				ArrayList<GdouStudentLearntCoursesModel> appendArrayList;
				appendArrayList = engine.list(urlTemp,userName ,passWord);//获取已学课程信息
				
				results[0]=true;
				results[1]=appendArrayList;
				
			} catch (Exception e) {
				results[0]=false;
				results[1]=e.getMessage();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// Runs on the UI thread. Loading is re-enabled and the default cell text set
				// first, and both are overridden below if this page is the last one or failed.
				listView.setTag(true);//读取完成，重新设置“查看更多”
				
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// Page_Index is 0 only while page 0 is loading, that is, on the initial load or a
				// pull-down refresh, so the old rows are discarded here.
				if(Page_Index==0){//加载的是第一页
					int size=arrayList.size();
					// Removes back to front so no removal shifts an index still to be removed; the
					// trailing placeholder stays.
					for (int i = size-2; i >=0; i--) {
						arrayList.remove(i);
					}
					if(listView.STATE==2){//如果下拉列表正在刷新
						listView.onRefreshComplete();//列表刷新完毕
					}
				}
				if(results[0]==(Boolean)true){
					ArrayList<GdouStudentLearntCoursesModel> appendArrayList=(ArrayList<GdouStudentLearntCoursesModel>)results[1];
					// Page_Index only advances on success, so a failed page is requested again on
					// the next load.
					Page_Index++;
					// Inserting at size-1 keeps the placeholder last: 15 rows plus the placeholder
					// make 16 entries, and the next page goes in at index 15.
					arrayList.addAll(arrayList.size()-1,appendArrayList);//加载更新已学课程数据
					arrayAdapter.notifyDataSetChanged();//更新数据表
					
					// A short page means no more data. With Page_Size 15, a page of 9 rows marks
					// the list complete and leaves the tag false until a refresh.
					if(appendArrayList.size()<Page_Size){//加载的内容小于预定数据
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);//停止显示动画
						listView.setTag(false);
					}
				}
				else {
					// The message shown is the exception text carried in results[1].
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					String message=(String)results[1];
					Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG).show();
				}
				
			} catch (Exception e) {
				// An error while applying the results, such as a failed cast, is reported the same
				// way as a failed fetch.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
			}
		}
		
	}
}
