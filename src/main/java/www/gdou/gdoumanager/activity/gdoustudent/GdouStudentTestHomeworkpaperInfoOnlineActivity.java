/*
 * Lists a student's online exams for one class page by page, fetched on a background task and
 * shown in a pull-down refresh list. init wires the list and back button and seeds the list with
 * one placeholder model that stays last as the "load more" row. LoadMoreCell starts a fetch, and
 * AsyncTaskHelper requests the page at Page_Index and appends it before the placeholder. The
 * list's tag is the shared load gate: false while a fetch runs or after the last page, true when
 * another page may be requested. Page_Index equal to 1 after a fetch marks a first page, which
 * replaces all earlier rows, so refresh only has to reset the index to 0.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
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
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherTestHomeworkpaperInfoTestResultActivity;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentTestHomeworkpaperInfoOnlineAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentTestHomeworkpaperInfoOnlineEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentTestHomeworkpaperInfoOnlineEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentTestHomeworkpaperInfoOnlineModel;

//在线考试
public class GdouStudentTestHomeworkpaperInfoOnlineActivity extends Activity implements AdapterView.OnItemClickListener,PullDownRefreshListView.OnRefreshListener,View.OnClickListener ,AbsListView.OnScrollListener,View.OnCreateContextMenuListener
{
	private PullDownRefreshListView listView;
	private IGdouStudentTestHomeworkpaperInfoOnlineEngine engine;
	private ArrayList<GdouStudentTestHomeworkpaperInfoOnlineModel> arrayList;
	private GdouStudentTestHomeworkpaperInfoOnlineAdapter arrayAdapter;
	private ImageButton leftButton ;
	private String classId;
	/**
	 * Index of the next page to request; the background task post-increments it and a failed fetch
	 * decrements it back.
	 */
	private int Page_Index = 0 ;
	/**
	 * Rows per page; a returned page shorter than this ends paging.
	 */
	private int Page_Size = 15 ;
	

	/**
	 * Item ids for the copy and cancel context menu entries; only MENU1 is acted on.
	 */
	final int MENU1=1,MENU2=2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudenttesthomeworkpaperinfoonline);
		init();
		//刷新数据
		Page_Index = 0 ;
		LoadMoreCell(false);
	  
	}
	
	private void init()
	{
		// Requires the launching intent to carry a ClassId extra, which goes into every page
		// request URL.
		classId = this.getIntent().getExtras().getString("ClassId");
		listView = (PullDownRefreshListView)findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnCreateContextMenuListener(this);
		leftButton = (ImageButton)findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineLeftButton);
		leftButton.setOnClickListener(this);
		engine = new GdouStudentTestHomeworkpaperInfoOnlineEngineImpl(this);
		arrayList = new ArrayList<GdouStudentTestHomeworkpaperInfoOnlineModel>();
		arrayList.add(new GdouStudentTestHomeworkpaperInfoOnlineModel()); //用于更多显示动画
		arrayAdapter = new GdouStudentTestHomeworkpaperInfoOnlineAdapter(this, arrayList);
		listView.setAdapter(arrayAdapter);
		listView.setTag(true); //正在加载为false,加载完成为true	  
	}
	
	public void onClick(View v)
	{
		if(v==leftButton)
		{
			finish();
		}
	}
	
	/**
	 * Marks a load as running before starting the task, so taps and scroll stops ignore the
	 * load-more row until onPostExecute resets the tag; isRefresh is only passed on to the
	 * adapter's begin animation.
	 */
	private void LoadMoreCell(Boolean isRefresh)
	{
		  arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		  listView.setTag(false);
		  new AsyncTaskHelper().execute();
	}
	
	/**
	 * The code treats list positions as one ahead of adapter indices, so position getCount() is
	 * the load-more placeholder and a data row at position p is adapter item p-1. A tap on the
	 * placeholder loads the next page only when no load is running and paging has not ended.
	 */
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
    {
	  //更多 
      if(position == arrayAdapter.getCount() && (Boolean) listView.getTag() )
      { 
             LoadMoreCell(false);
      }
      //跳转【未批改、已批改、保存未提交】 进入[考试结果]界面
      else if (position != arrayAdapter.getCount()) 
      {
    	  GdouStudentTestHomeworkpaperInfoOnlineModel model = arrayAdapter.getItem(position-1);
          // Only exams whose status text is one of these three values open the result screen,
          // keyed by the paper id; other rows do nothing on tap.
          if( model.getIscheck().equals("未批改") || model.getIscheck().equals("已批改") ||model.getIscheck().equals("保存未提交"))
          {	  
             Intent intent = new Intent();
             intent.putExtra("PaperId", model.getTestPaperId());
             intent.setClass(this, GdouTeacherTestHomeworkpaperInfoTestResultActivity.class);
             startActivity(intent);
          }
      }
    }
	
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
		  menu.setHeaderTitle("请选择操作");
		  menu.add(0, MENU1, 0, "复制");
		  menu.add(0, MENU2, 0, "取消");
	    
	}
	
	/**
	 * Reads the seven text fields from the long-pressed row's view rather than the model, so the
	 * copied text is what the row shows. For MENU1 it builds four lines: title, then creator and
	 * status, then start and end, then test date and score. The cancel entry only closes the menu.
	 */
	public boolean onContextItemSelected(MenuItem item) 
	{
		AdapterView.AdapterContextMenuInfo menuInfo =(AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		String Titile = ((TextView)menuInfo.targetView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineTitileTextView)).getText().toString();
		String Createuser = ((TextView)menuInfo.targetView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineCreateuserTextView)).getText().toString();
		String Ischeck = ((TextView)menuInfo.targetView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineIscheckTextView)).getText().toString();
		String Startdate = ((TextView)menuInfo.targetView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineStartdateTextView)).getText().toString();
		String Enddate = ((TextView)menuInfo.targetView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineEnddateTextView)).getText().toString();
		String TestDate = ((TextView)menuInfo.targetView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineTestDateTextView)).getText().toString();
		String Score = ((TextView)menuInfo.targetView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineScoreTextView)).getText().toString();

		   if(item.getItemId() == MENU1)
		   {
			   ClipboardManager clipboard = (ClipboardManager)getSystemService("clipboard");
			   clipboard.setText(Titile+"\n"+Createuser+"  "+Ischeck+"\n"+Startdate+"  "+Enddate+"\n"+TestDate+"  "+Score+"\n");
		   }
		   return super.onContextItemSelected(item);		   
	}
	
	/**
	 * Pull-down refresh restarts from page 0; when that page arrives Page_Index is 1, which clears
	 * the old rows.
	 */
	public void onRefresh() 
	{
		  Page_Index=0; //重置索引
		  LoadMoreCell(true);
	}

	
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) 
	{
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	/**
	 * When scrolling stops with the load-more row as the last visible position, the next page is
	 * fetched, giving endless scrolling; the tag check keeps a second fetch from starting while
	 * one runs.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE )
		{
	         int lastPosition =  listView.getLastVisiblePosition();
	         if(lastPosition == arrayAdapter.getCount() && (Boolean) listView.getTag() )
	         { 
	             LoadMoreCell(false);
	         }
		}
		
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void,Void,Object[]>
	{	
		@Override
		protected Object[] doInBackground(Void... params) 
		{
			// results[0] is the success flag and results[1] holds either the fetched list or the
			// exception message, for onPostExecute to branch on.
			Object[] results = new Object[2];
			results[0] = true;
			try 
			{
				Thread.sleep(100);
				GdouManagerApplication application = (GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// Page_Index++ puts the current page in the URL and advances the index on the
				// worker thread, so after page 0 returns onPostExecute sees 1.
				String urlTemp = getString(R.string.GdouStudentTestHomeworkpaperInfoOnline,classId,configModel.getLoginId(),Page_Index++,Page_Size);
				ArrayList<GdouStudentTestHomeworkpaperInfoOnlineModel> appendArrayList = engine.list(urlTemp, userName, passWord);				
				results[0] = true;
				results[1] = appendArrayList;
			} 
			catch (Exception e) 
			{
				    results[0] = false;
				    results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) 
		{
			try
			{
				// The tag and the load-more text are reset first, so an exception later in this
				// method still leaves the list able to load again.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多",true);
				if(Page_Index==1)
				{
				     //清空arrayList，防止重复加载
					 int size = arrayList.size();
				     // Removes every element except the last one, the load-more model.
				     for (int i = size-2; i >= 0; i--)
				     {
				    	 arrayList.remove(i);
					 }
					 
					 //正在刷新
					 if(listView.STATE == 2)
				     {
						   listView.onRefreshComplete();
				     }  
				}
				// This reference comparison holds on success because the boxed true stored in
				// doInBackground and Boolean.valueOf(true) are the same cached Boolean.TRUE
				// instance.
				if(results[0]==Boolean.valueOf(true))
				{
					ArrayList<GdouStudentTestHomeworkpaperInfoOnlineModel> appendArrayList = (ArrayList<GdouStudentTestHomeworkpaperInfoOnlineModel>)results[1];
					// Inserting at size()-1 keeps the placeholder as the last element. With
					// Page_Size 15, a page of 12 rows ends paging: the row shows the done text and
					// the tag stays false, so neither taps nor scroll stops fetch again until a
					// pull-down refresh.
					arrayList.addAll(arrayList.size()-1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					if(appendArrayList.size()<Page_Size)
					{
						 arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						 listView.setTag(false);
					}
				}
				else //提示错误信息
				{
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					// Rolling the index back makes the next attempt request the same page again.
					Page_Index--;
					String message = (String)results[1];
					Toast.makeText(getApplicationContext(), message,Toast.LENGTH_LONG ).show(); //提示错误
				}
			}
			catch(Exception e)
			{
	    		arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(),Toast.LENGTH_LONG ).show(); //提示错误				
			}
		}

		
		
		
	}
	

}
