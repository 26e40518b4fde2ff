/*
 * Shows search results page by page in a pull-to-refresh list, fetched in the background through
 * the engine. An empty model is kept as the last entry of arrayList and serves as the load-more
 * row. onCreate starts page 0. Later pages load when the user taps or scrolls to that trailing
 * entry, and a pull-down or a new condition set from the condition screen starts again from page
 * 0. Page_Index, arrayList and the list view's Boolean tag are shared by the UI callbacks and
 * AsyncTaskHelper; the tag says whether another page may be requested.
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
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeTchProgramSearchAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeTchProgramSearchEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeTchProgramSearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramSearchModel;

public class GdouManagerPeTchProgramSearchActivity extends Activity implements AdapterView.OnItemClickListener,PullDownRefreshListView.OnRefreshListener,View.OnClickListener,AbsListView.OnScrollListener{
	
	private PullDownRefreshListView listView;
	private GdouManagerPeTchProgramSearchAdapter arrayAdapter;
	private ArrayList<GdouManagerPeTchProgramSearchModel> arrayList;
	private IGdouManagerPeTchProgramSearchEngine engine;
	/**
	 * Eight conditions in a fixed order, because AsyncTaskHelper puts their values into the URL by
	 * index 0 to 7. Only keys are set in init; values come from the condition screen's result.
	 */
	private ArrayList<GdouKeyValueModel> searchModel;
	
	private Button leftButton;
	private Button rightButton;
	
	/**
	 * Next page to request. It goes up when a task starts and back down when the task fails, so a
	 * failed page is asked for again.
	 */
	private int Page_Index=0;
	/**
	 * A page shorter than this marks the end of the results.
	 */
	private int Page_Size=15;
	/**
	 * Most recent task, kept so onRefresh can cancel it.
	 */
	private AsyncTaskHelper loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagerpetchprogramsearch);
		
		init();
		
		this.Page_Index=0;
		this.LoadMoreCell(false);
	}
	
	private void init(){
		listView=(PullDownRefreshListView)this.findViewById(R.id.GdouManagerPeTchProgramSearchListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		
		this.leftButton=(Button)this.findViewById(R.id.GdouManagerPeTchProgramSearchLeftButton);
		this.leftButton.setOnClickListener(this);
		this.rightButton=(Button)this.findViewById(R.id.GdouManagerPeTchProgramSearchRightButton);
		this.rightButton.setOnClickListener(this);
		
		this.engine=new GdouManagerPeTchProgramSearchEngineImpl(this);
		
		searchModel=new ArrayList<GdouKeyValueModel>();
		GdouKeyValueModel searchName=new GdouKeyValueModel();
		searchName.setKey("名称");
		searchModel.add(searchName);
		GdouKeyValueModel searchGrade=new GdouKeyValueModel();
		searchGrade.setKey("年级");
		searchModel.add(searchGrade);
		GdouKeyValueModel searchPeEduType=new GdouKeyValueModel();
		searchPeEduType.setKey("层次");
		searchModel.add(searchPeEduType);
		GdouKeyValueModel searchPeMajor=new GdouKeyValueModel();
		searchPeMajor.setKey("专业");
		searchModel.add(searchPeMajor);
		GdouKeyValueModel searchMajorType=new GdouKeyValueModel();
		searchMajorType.setKey("专业备注");
		searchModel.add(searchMajorType);
		GdouKeyValueModel searchUniteAExamEduSubName=new GdouKeyValueModel();
		searchUniteAExamEduSubName.setKey("统考科目A");
		searchModel.add(searchUniteAExamEduSubName);
		GdouKeyValueModel searchUniteBExamEduSubName=new GdouKeyValueModel();
		searchUniteBExamEduSubName.setKey("统考科目B");
		searchModel.add(searchUniteBExamEduSubName);
		GdouKeyValueModel searchUniteCExamEduSubName=new GdouKeyValueModel();
		searchUniteCExamEduSubName.setKey("统考科目C");
		searchModel.add(searchUniteCExamEduSubName);
		
		arrayList=new ArrayList<GdouManagerPeTchProgramSearchModel>();
		
		// Empty model that stays last in arrayList. New pages are inserted before it, and
		// onItemClick and onScrollStateChanged treat position getCount() as this entry.
		GdouManagerPeTchProgramSearchModel gdouManagerPeTchProgramSearchModel_FootDisplay=new GdouManagerPeTchProgramSearchModel();
		
		arrayList.add(gdouManagerPeTchProgramSearchModel_FootDisplay);
		
		arrayAdapter=new GdouManagerPeTchProgramSearchAdapter(this, arrayList, listView);
		listView.setAdapter(arrayAdapter);
		// The tag is the Boolean gate for loading another page. onItemClick and
		// onScrollStateChanged cast it, so it has to be set before either can run.
		listView.setTag(true);
		
	}

	@Override
	public void onClick(View v) {
		if(v==leftButton){
			this.finish();
		}else if(v==rightButton){
			Intent intent= new Intent();
			intent.setClass(this, GdouManagerPeTchProgramSearchConditionActivity.class);
			// The request code is not checked; onActivityResult recognises the condition screen's
			// answer by result code 5555.
			this.startActivityForResult(intent, 0);
		}
	}
	
	/**
	 * Runs one page request. results[0] holds a Boolean success flag, and results[1] holds either
	 * the fetched list or the exception message.
	 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{
		private int pageIndex;
		
		@Override
		protected void onPreExecute() {
			pageIndex=Page_Index++;
		}
		
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results=new Object[2];
			results[0]=true;
			try{
				Thread.sleep(100);
				
				String userName=getString(R.string.AuthenticationUserName);
				String passWord=getString(R.string.AuthenticationPassWord);

				// pageIndex was read from Page_Index on the UI thread, which now points at the
				// next page. The eight values fill the resource's placeholders in searchModel
				// order, index 0 to 7.
				String urlTemp=getString(R.string.GdouManagerPeTchProgramSearch,
						pageIndex,
						Page_Size,
						searchModel.get(0).getValue(),
						searchModel.get(1).getValue(),
						searchModel.get(2).getValue(),
						searchModel.get(3).getValue(),
						searchModel.get(4).getValue(),
						searchModel.get(5).getValue(),
						searchModel.get(6).getValue(),
						searchModel.get(7).getValue());
				
				ArrayList<GdouManagerPeTchProgramSearchModel> appendArrayList=engine.list(urlTemp,userName,passWord);
				results[0]=true;
				results[1]=appendArrayList;
			
			}catch(Exception e){
				// On any exception the message takes the list's place, so onPostExecute can show
				// it.
				results[0]=false;
				results[1]=e.getMessage();
				e.printStackTrace();
			}
			return results;
		}
		
		@Override
		protected void onPostExecute(Object[] results) {
			
			try{
				// Loading is allowed again by default; the short-page check below can close it.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				
				// Page_Index was incremented when the request started, so 1 here means page 0 just
				// returned. Everything before the trailing load-more entry is dropped before the
				// new page is appended.
				if(Page_Index==1){
					int Index_L=arrayList.size();
					// Example: 15 rows plus the trailing entry give size 16, so indexes 14 down to
					// 0 are removed and only the trailing entry is left. Removing from the end
					// keeps the lower indexes in place.
					for(int Index_R=Index_L-2;Index_R>=0;Index_R--){
						arrayList.remove(Index_R);
					}
					if(listView.STATE==2){
						listView.onRefreshComplete();
					}
				}
				
				// results[0] was autoboxed through Boolean.valueOf, so on success it is the same
				// cached instance and the reference comparison matches.
				if(results[0]==Boolean.valueOf(true)){
					
					ArrayList<GdouManagerPeTchProgramSearchModel> appendArrayList=(ArrayList<GdouManagerPeTchProgramSearchModel>)results[1];
					// Inserting at size()-1 keeps the empty model last. Example: with 15 rows and
					// the trailing entry, the next page goes in at index 15.
					arrayList.addAll(arrayList.size()-1,appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// Example: a page of 12 with Page_Size 15 ends paging. The tag turns false,
					// and no tap or scroll loads again until a refresh or a new search runs
					// LoadMoreCell.
					if(appendArrayList.size()<Page_Size){
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
					
				}else{
					
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// The tag was already set true above, so the trailing entry can be used to
					// retry the same page.
					Page_Index--;
					String message=(String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
					
				}
			}catch(Exception e){
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
		
	}
	
	/**
	 * Shows the loading state and closes the gate so a tap or scroll cannot start a second task,
	 * then starts a new AsyncTaskHelper. isRefresh goes only to the adapter.
	 */
	private void LoadMoreCell(Boolean isRefresh){
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		listView.setTag(false);
		loadTask=new AsyncTaskHelper();
		loadTask.execute(new Void[0]);
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
		// Positions are taken as one ahead of adapter indexes. getCount() is the trailing entry,
		// which loads the next page only while the tag allows it; any other position opens the
		// detail screen for item position-1.
		if(position==arrayAdapter.getCount() && (Boolean) listView.getTag()){
			LoadMoreCell(false);
		}else if(position!=arrayAdapter.getCount()){
			GdouManagerPeTchProgramSearchModel model=arrayAdapter.getItem(position-1);
			Intent intent=new Intent();
			intent.setClass(this, GdouManagerPeTchProgramSearchInfoActivity.class);
			intent.putExtra("model", model);
			this.startActivity(intent);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			switch (resultCode) {
			case 5555:
				// The whole list is replaced by the condition screen's list, then each value is
				// URL-encoded in place so it can go into the request URL.
				searchModel=(ArrayList<GdouKeyValueModel>)data.getExtras().get("searchModel");
				
				for(int Index=0;Index<searchModel.size();Index++){
					searchModel.get(Index).setValue(URLEncoder.encode(searchModel.get(Index).getValue()));
				}
				
				// Resets to a single trailing entry before loading page 0, so the Page_Index==1
				// branch in onPostExecute finds only that entry.
				this.Page_Index=0;
				this.arrayList.clear();
				arrayList.add(new GdouManagerPeTchProgramSearchModel());
				arrayAdapter.notifyDataSetChanged();
				
				this.LoadMoreCell(false);
				
				break;
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onRefresh() {
		if(loadTask!=null){
			// cancel(false) lets a running request finish, but AsyncTask then calls onCancelled
			// instead of onPostExecute, so the old task's page is not added.
			loadTask.cancel(false);
		}
		this.Page_Index=0;
		LoadMoreCell(true);
	}
	
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
        // Stores the first visible position on the list view's FIRST_ITEM_INDEX field.
        listView.FIRST_ITEM_INDEX=firstVisiableItem;
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Checked only when scrolling stops, so a scroll that ends on the trailing entry starts at
		// most one load.
		if(scrollState==SCROLL_STATE_IDLE){
            int lastPosition=listView.getLastVisiblePosition();
            if(lastPosition==arrayAdapter.getCount() && (Boolean) listView.getTag()){
    			LoadMoreCell(false);
            }
		}
	}

}
