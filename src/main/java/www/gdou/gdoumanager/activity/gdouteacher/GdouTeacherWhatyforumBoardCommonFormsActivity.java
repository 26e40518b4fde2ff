/*
 * Lists forum boards fetched page by page from a URL built from a string resource, in a
 * pull-down-refresh list that always ends with a placeholder row used as the load-more cell.
 * Creation, pull-to-refresh, tapping that last row and scrolling it into view while idle all call
 * LoadMoreCell, which starts AsyncTaskHelper. Its background step fetches one page, and its
 * UI-thread step merges the rows into the list. The list's tag is a shared Boolean gate: false
 * while a request runs or once all data has arrived, true when another load may start. Tapping any
 * other row opens that board's index screen.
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
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumBoardCommonFormsEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

public class GdouTeacherWhatyforumBoardCommonFormsActivity extends Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener{
	
	private PullDownRefreshListView listView;
	private GdouTeacherWhatyforumBoardCommonFormsAdapter arrayAdapter;
	private ArrayList<GdouTeacherWhatyforumBoardCommonFormsModel> arrayList;
	private IGdouTeacherWhatyforumBoardCommonFormsEngine engine;
	private ImageButton leftButton;
	/**
	 * Next page number to request; doInBackground post-increments it, so after a first-page
	 * request it reads 1, which is how onPostExecute recognises a first-page result.
	 */
	private int Page_Index=0;
	/**
	 * A response with fewer rows than this is taken as the last page, so for example 30 rows (30 <
	 * 9999) marks loading complete.
	 */
	private int Page_Size=9999;
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherwhatyforumboardcommonforms);
		init();
		Page_Index=0;
		LoadMoreCell(false);
	}
	
	private void init(){
		listView=(PullDownRefreshListView)findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		leftButton=(ImageButton)findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsLeftButton);
		leftButton.setOnClickListener(this);
		engine=new GdouTeacherWhatyforumBoardCommonFormsEngineImpl(this);
		arrayList=new ArrayList<GdouTeacherWhatyforumBoardCommonFormsModel>();
		// Placeholder model kept as the last list entry; new rows are inserted before it, and the
		// first-page clear keeps it.
		arrayList.add(new GdouTeacherWhatyforumBoardCommonFormsModel());
		arrayAdapter=new GdouTeacherWhatyforumBoardCommonFormsAdapter(this,arrayList);
		listView.setAdapter(arrayAdapter);
		// True means another load may start; onItemClick and onScrollStateChanged check it before
		// calling LoadMoreCell.
		listView.setTag(true);
	}

	@Override
	public void onClick(View v) {
		if(v==leftButton){
			this.finish();
		}
	}
	
	/**************************************查询******Begin****************************************************/
	private void LoadMoreCell(Boolean isRefresh){
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...",isRefresh);
		// Closing the gate stops taps or idle scrolls from starting a second request before
		// onPostExecute reopens it.
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parentView,View childView,int position,long id) {
		// Positions run one ahead of adapter indices (see getItem(position-1)), so a position
		// equal to getCount() is the placeholder row; it loads more only while the gate is open.
		if(position==arrayAdapter.getCount() && (Boolean)listView.getTag()){
			LoadMoreCell(false);
		}else if(position!=arrayAdapter.getCount()){
			GdouTeacherWhatyforumBoardCommonFormsModel model=arrayAdapter.getItem(position-1);
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putString("BoardId", model.getBoardid());
			bundle.putString("BoardName", model.getBoardname());
			bundle.putString("ElectId", "-1");
			bundle.putBoolean("ActiveFlag", false);
			GdouTeacherWhatyforumBoardIndexModel searchModel=new GdouTeacherWhatyforumBoardIndexModel();
			bundle.putSerializable("searchModel", searchModel);
			intent.putExtras(bundle);
			intent.setClass(this, GdouTeacherWhatyforumBoardIndexActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void onRefresh() {
		// Restarting at page 0 makes onPostExecute treat the result as a first page, dropping the
		// old rows and calling onRefreshComplete.
		Page_Index=0;
		LoadMoreCell(true);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		// Copies each scroll's first visible index into the list's FIRST_ITEM_INDEX field.
		listView.FIRST_ITEM_INDEX=firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			int lastPosition=listView.getLastVisiblePosition();
			// When scrolling stops with the placeholder row last visible and the gate open, the
			// next page loads without a tap.
			if(lastPosition==arrayAdapter.getCount() && (Boolean)listView.getTag()){
				LoadMoreCell(false);
			}
		}
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void,Void,Object[]>{

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results=new Object[2];
			results[0]=true;
			try {
				Thread.sleep(100);
				String userName=getString(R.string.AuthenticationUserName);
				String passWord=getString(R.string.AuthenticationPassWord);
				// Page_Index++ uses the current page and then advances the field on this
				// background thread: page 0 is requested and the field becomes 1.
				String urlTemp=getString(R.string.GdouTeacherWhatyforumBoardCommonForms,Page_Index++,Page_Size);
				ArrayList<GdouTeacherWhatyforumBoardCommonFormsModel> appendArrayList=engine.list(urlTemp, userName, passWord);
				results[0]=true;
				results[1]=appendArrayList;
			}catch(Exception e){
				// Any failure, including an interrupted sleep or an engine error, is passed on as
				// false plus the exception message.
				results[0]=false;
				results[1]=e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// The gate reopens and the footer resets before the result is examined; the
				// branches below may close the gate again.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多",true);
				// On the first page, rows before the last are dropped before the new rows are
				// appended.
				if(Page_Index==1){
					int size=arrayList.size();
					// Removing from the highest index downward keeps the lower indices valid while
					// deleting.
					for(int i=size-2;i>=0;i--){
						arrayList.remove(i);
					}
					if(listView.STATE==2){
						listView.onRefreshComplete();
					}
				}
				// The reference comparison holds because the autoboxed true stored in
				// doInBackground is the cached Boolean.valueOf(true) instance.
				if(results[0]==Boolean.valueOf(true)){
					@SuppressWarnings("unchecked")
					ArrayList<GdouTeacherWhatyforumBoardCommonFormsModel> appendArrayList=(ArrayList<GdouTeacherWhatyforumBoardCommonFormsModel>)results[1];
					// Inserting at size()-1 keeps the placeholder last.
					arrayList.addAll(arrayList.size()-1,appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// A short page means no more data, so the footer shows completion and the gate
					// stays closed against taps and scrolling.
					if(appendArrayList.size()<Page_Size){
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",false);
						listView.setTag(false);
					}
				}
				else{
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
					// Undoing the increment makes the next attempt request the same page again.
					Page_Index--;
					String message=(String)results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			}catch (Exception e) {
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**************************************查询******End**************************************************/
}
