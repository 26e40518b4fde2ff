/*
 * Shows a paged list of a class's online homework papers, loading pages in the background and
 * inserting them above a trailing load-more row. A page request starts from onCreate, a pull-down
 * refresh, a tap on the last row, or the list coming to rest with that row visible. Each request
 * goes through LoadMoreCell, which starts an AsyncTaskHelper to fetch one page through the engine
 * and merge it on the UI thread. The Boolean stored as the list view's tag gates further loads,
 * Page_Index holds the next page, and currentTask marks the only task whose result is applied.
 * Tapping an item opens its detail, and a long press offers to copy its fields.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherTestHomeworkpaperInfoOnlineListAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherTestHomeworkpaperInfoOnlineListEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherTestHomeworkpaperInfoOnlineListEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoOnlineListModel;

public class GdouTeacherTestHomeworkpaperInfoOnlineListActivity extends Activity 
	implements AdapterView.OnItemClickListener,PullDownRefreshListView.OnRefreshListener,View.OnClickListener, AbsListView.OnScrollListener,View.OnCreateContextMenuListener{
	
	/**
	 * Page_Index is the next page to request. It is advanced on the UI thread once a page loads,
	 * so after page 0 loads it reads 1.
	 */
	private int Page_Index = 0; //页索引，每次前翻则加1 
	/**
	 * The page size is also the end test: a page with fewer rows than this is taken as the last
	 * one.
	 */
	private int Page_Size = 15; //页容量 

	private GdouTeacherTestHomeworkpaperInfoOnlineListAdapter arrayAdapter;
	private ArrayList<GdouTeacherTestHomeworkpaperInfoOnlineListModel> arrayList;
	
	private IGdouTeacherTestHomeworkpaperInfoOnlineListEngine engine;

	private ImageButton leftButton;
	
	private PullDownRefreshListView listView;
	
	private String classId;
	
	/**
	 * This is the most recently started task; results from any earlier task are discarded in
	 * onPostExecute.
	 */
	private AsyncTaskHelper currentTask;
	
	final int MENU1 = 1;
	final int MENU2 = 2;
	final int MENU3 = 3;
	final int MENU4 = 4;
	final int MENU5 = 5;
	final int MENU6 = 6;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteachertesthomeworkpaperinfoonlinelist);
		init();
		Page_Index = 0;
		LoadMoreCell(false);
	}
	
	private void init(){
		
		Bundle bundle = getIntent().getExtras();
		classId = bundle.getString("ClassId");
		listView = (PullDownRefreshListView)findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnCreateContextMenuListener(this);
		leftButton = (ImageButton)findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListLeftButton);
		leftButton.setOnClickListener(this);
		engine = new GdouTeacherTestHomeworkpaperInfoOnlineListEngineImpl(this);
		arrayList = new ArrayList<GdouTeacherTestHomeworkpaperInfoOnlineListModel>();
		// This placeholder model stays at the end of the list and backs the load-more row. New
		// pages are inserted before it, and a refresh clears everything except it.
		arrayList.add(new GdouTeacherTestHomeworkpaperInfoOnlineListModel());
		
		arrayAdapter = new  GdouTeacherTestHomeworkpaperInfoOnlineListAdapter(this,arrayList);
		
		listView.setAdapter(arrayAdapter);

		// The tag is a Boolean read by the click and scroll handlers. True allows another page
		// load; false blocks it while a load runs or after the last page.
		listView.setTag(true);
		
	}

	@Override
	public void onClick(View v) {
		if(v == leftButton){
			finish();
		}
	}

	
	private void LoadMoreCell(Boolean isRefresh){
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...",isRefresh);
		// This blocks the click and scroll triggers until the load finishes. onRefresh does not
		// check the tag, so a refresh can start while another task is still running.
		listView.setTag(false);
		currentTask = new AsyncTaskHelper();
		currentTask.execute();
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{
		/**
		 * The index is captured at construction on the UI thread, so the page this task requests
		 * and later reports stays fixed even if onRefresh resets Page_Index in the meantime.
		 */
		private final int pageIndex = Page_Index;
		@Override
		protected Object[] doInBackground(Void... params) {
	
			Object[] results = new Object[2];
			results[0] = true;
			
			try {
				Thread.sleep(100);
				
				String UserName = getString(R.string.AuthenticationUserName);
				String PassWord = getString(R.string.AuthenticationPassWord);
				// pageIndex was taken from Page_Index when the task was created. For example, the
				// first call requests page 0 with size 15.
				String urlTemp = getString(R.string.GdouTeacherTestHomeworkpaperInfoOnlineList,classId,pageIndex,Page_Size);
				
				// Any exception here, including a failed request, is turned into a result of false
				// plus the message rather than propagating.
				ArrayList<GdouTeacherTestHomeworkpaperInfoOnlineListModel> appendArrayList = engine.list(urlTemp, UserName, PassWord);
				
				results[0] = true;
				results[1] = appendArrayList;
				
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			
			return results;
			
		}
		@Override
		protected void onPostExecute(Object[] results) {
			// A task replaced by a newer LoadMoreCell call, such as a scroll load overtaken by a
			// pull-down refresh, returns here without touching the list or the tag.
			if(this != currentTask){
				return;
			}
			try {
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多",true);
				//如果是第一页，即下拉刷新，清除不是最后一个的item, 并且停止动画
				if(pageIndex == 0){
					int size = arrayList.size();
					// Rows are removed from index size-2 downward, so every row except the
					// trailing placeholder goes. With 16 entries this removes indexes 14 to 0,
					// leaving one; walking backward keeps the remaining indexes valid.
					for (int i = size-2; i >= 0; i--) {
						arrayList.remove(i);
					}
			
					//恢复状态
					if(listView.STATE == 2){
						listView.onRefreshComplete();
					}
				}
				
				// Both sides are boxed through Boolean.valueOf, so this identity comparison
				// matches the true stored by doInBackground.
				if(results[0] == (Boolean)true){
					@SuppressWarnings("unchecked")
					ArrayList<GdouTeacherTestHomeworkpaperInfoOnlineListModel> appendArrayList = (ArrayList<GdouTeacherTestHomeworkpaperInfoOnlineListModel>)results[1];
					// Inserting at size()-1 keeps the placeholder last. For example, a first page
					// of 15 rows gives 16 entries, and Page_Index becomes 1.
					arrayList.addAll(arrayList.size()-1,appendArrayList);
					Page_Index = pageIndex + 1;
					
					arrayAdapter.notifyDataSetChanged();
					
					// For example, a page of 7 rows against a size of 15 marks the end. The footer
					// text changes and the tag goes false, so neither scrolling nor tapping the
					// last row loads again until a refresh completes.
					if(appendArrayList.size()< Page_Size){
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",true);
						listView.setTag(false);
					}
				}else{
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
					String message = (String)results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			}catch (Exception e) {
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}	
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position,long id) {
		
		 // List positions here run one ahead of adapter indexes, as the getItem(position-1) call
		 // shows. Position getCount() is therefore the last adapter entry, the load-more row, and
		 // it loads only while the tag allows.
		 if(position == arrayAdapter.getCount() && (Boolean)listView.getTag()){
			 LoadMoreCell(false);
		 }else if(position != arrayAdapter.getCount()) {
		
				// Other rows open the detail screen, passing the paper's Id.
				GdouTeacherTestHomeworkpaperInfoOnlineListModel model = arrayAdapter.getItem(position-1);
				
				Intent intent = new Intent();
				Bundle bundle = new Bundle(); 
				bundle.putString("Id",model.getId());
				intent.putExtras(bundle);
				intent.setClass(this, GdouTeacherTestHomeworkpaperInfoGetActivity.class);
				startActivity(intent);
		 }
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("请选择操作");
		menu.add(0, MENU1, 0, "复制标题");
		menu.add(0, MENU2, 0, "复制开始时间");
		menu.add(0, MENU3, 0, "复制结束时间");
		menu.add(0, MENU4, 0, "复制时间");
		menu.add(0, MENU5, 0, "复制全部");
		menu.add(0, MENU6, 0, "取消");
		
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// 获取此时选中的行的信息  
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo(); 
		// The values are read from the long-pressed row's text views rather than from the model,
		// so each copy gets the text exactly as displayed.
		String Titile = ((TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListTitileTextView)).getText().toString();
		String Creatuser = ((TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListCreatuserTextView)).getText().toString();
		String Status = ((TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListStatusTextView)).getText().toString();
		String Startdate = ((TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListStartdateTextView)).getText().toString();
		String Enddate = ((TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListEnddateTextView)).getText().toString();
		if (item.getItemId() == MENU1) {
			ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(Titile);
		} else if(item.getItemId() == MENU2){
			ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(Startdate);
		} else if(item.getItemId() == MENU3){
			ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(Enddate);
		}else if(item.getItemId() == MENU4){
			ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(Startdate+" －－ "+Enddate);
		}else if(item.getItemId() == MENU5){
			ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(Titile+"\n"+Creatuser+"      "+Status+"\n"+Startdate+" －－ "+Enddate);
		}
		// MENU6 and any unmatched item fall through to the superclass without changing the
		// clipboard.
		return super.onContextItemSelected(item);
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 makes the next request fetch page 0. When it returns, its page index is 0,
		// which triggers the clearing branch.
		Page_Index = 0;
		LoadMoreCell(true);
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// When scrolling stops with the load-more row as the last visible position, and the
			// tag allows it, the next page loads. This uses the same position numbering as
			// onItemClick.
			int lastPosition = listView.getLastVisiblePosition();
			if(lastPosition == arrayAdapter.getCount() && (Boolean)listView.getTag()){
				LoadMoreCell(false);
			}
		}
	}
	
}
