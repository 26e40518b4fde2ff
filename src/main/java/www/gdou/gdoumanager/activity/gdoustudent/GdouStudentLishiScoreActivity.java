/*
 * Lists the signed-in student's past scores in a pull-down-refresh list loaded in pages. Initial
 * load, refresh and scrolling to the trailing cell call LoadMoreCell, which blocks further loads
 * through the list view's Boolean tag and runs AsyncTaskHelper. Page_Index is raised inside
 * doInBackground right after a successful fetch. onPostExecute therefore treats Page_Index 1 as
 * the first page: it clears the old rows, then inserts the new rows ahead of the trailing
 * placeholder.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentLishiScoreAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentLishiScoreEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentLishiScoreEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLishiScoreModel;

//历届成绩
public class GdouStudentLishiScoreActivity extends Activity implements PullDownRefreshListView.OnRefreshListener,View.OnClickListener,AbsListView.OnScrollListener,View.OnCreateContextMenuListener {

	private PullDownRefreshListView listView;
	private ImageButton leftButton;
	 
	private IGdouStudentLishiScoreEngine engine;
	private ArrayList<GdouStudentLishiScoreModel> arrayList;
	private GdouStudentLishiScoreAdapter arrayAdapter;
	/**
	 * Page_Index is the next page to request: it is 0 before a first load or refresh and is raised
	 * by one in the background task after each successful fetch.
	 */
	private int Page_Index = 0,Page_Size=15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentlishiscore);
		init();
		Page_Index = 0;
		LoadMoreCell(false);
	}
	
	private void init() {
		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentLishiScoreListView);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnCreateContextMenuListener(this);
		leftButton = (ImageButton) findViewById(R.id.GdouStudentLishiScoreLeftButton);
		leftButton.setOnClickListener(this);
		engine=new GdouStudentLishiScoreEngineImpl(this);
		arrayList=new ArrayList<GdouStudentLishiScoreModel>();
		// This placeholder entry stays last, and fetched rows are inserted ahead of it.
		arrayList.add(new GdouStudentLishiScoreModel());
		arrayAdapter=new GdouStudentLishiScoreAdapter(this, arrayList);
		listView.setAdapter(arrayAdapter);
		// The Boolean tag gates loading: true allows another page, and false means a request is
		// running or the last page has arrived.
		listView.setTag(true);
	}
	
	public void onClick(View v) {
		if(v==leftButton){
			// Finishes the parent activity that hosts this screen.
			getParent().finish();
		}
	}
	
	
	
	private void LoadMoreCell(Boolean isRefresh){
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...",isRefresh);
		// Clearing the tag before starting the task stops scroll events from starting an
		// overlapping request.
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}

	public void onRefresh() {
		// Going back to page 0 makes the result count as a first page, so the old rows are dropped
		// and the refresh header is closed.
		Page_Index=0;
		LoadMoreCell(true);
	}
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX=firstVisiableItem;
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState==SCROLL_STATE_IDLE) {
			int lastPosition = listView.getLastVisiblePosition();
			// Loads the next page when scrolling stops with the trailing cell as the last visible
			// position and no load is pending.
			if(lastPosition==arrayAdapter.getCount()&&((Boolean)listView.getTag())){
				LoadMoreCell(false);
			}
		}
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{

		@Override
		protected Object[] doInBackground(Void... args) {
			// Index 0 carries success; index 1 carries the list or the exception message.
			Object[] results = new Object[2];
			results[0]=true;
			String urlTemp;
			try {
				Thread.sleep(100);
				GdouManagerApplication application=(GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel configModel= application.getEngine().getActiveUser();
				
				String userName=getString(R.string.AuthenticationUserName);
				String passWord=getString(R.string.AuthenticationPassWord);
				// Page_Index is incremented once the page has been fetched, so it is 1 after the first
				// page; onPostExecute uses that to detect a first load or refresh.
				urlTemp=getString(R.string.GdouStudentLishiScore,configModel.getLoginId(),Page_Index,Page_Size);
				ArrayList<GdouStudentLishiScoreModel> appendArrayList;
				appendArrayList = engine.get(urlTemp,userName ,passWord);
				// This is skipped when the fetch throws, so the same page is retried on the next
				// load.
				Page_Index++;
				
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
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// After a successful fetch of page 0, Page_Index is 1 here. A failed first fetch
				// leaves it at 0, so this block does not run then.
				if(Page_Index==1){
					int size=arrayList.size();
					// Runs back to front so removals do not shift indexes still to be removed;
					// the last element (the placeholder) is kept.
					for (int i = size-2; i >=0; i--) {
						arrayList.remove(i);
					}
					if(listView.STATE==2){//下拉列表正在刷新
						listView.onRefreshComplete();//列表刷新完毕
					}
				}
				if(results[0]==(Boolean)true){
					ArrayList<GdouStudentLishiScoreModel> appendArrayList=(ArrayList<GdouStudentLishiScoreModel>)results[1];
					arrayList.addAll(arrayList.size()-1,appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					
					// Fewer rows than Page_Size, for example 9 of 15, marks the end and keeps
					// further loads off until a refresh.
					if(appendArrayList.size()<Page_Size){
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
				}
				else {
					// Needed here because a failed first-page fetch leaves Page_Index at 0, which
					// skips the refresh completion above.
					if(listView.STATE==2){//下拉列表正在刷新
						listView.onRefreshComplete();//列表刷新完毕
					}
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					String message=(String)results[1];
					Toast.makeText(getApplicationContext(),message,Toast.LENGTH_LONG).show();
				}
				
			} catch (Exception e) {
				// Errors while applying the result are shown the same way as fetch failures.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
			}
		}
		
	}
}
