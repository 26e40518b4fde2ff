/*
 * Shows the replies of one forum topic as a paged list and lets the user post a new reply to it.
 * Pages are fetched by AsyncTaskHelper and inserted before a placeholder entry that is kept last
 * in arrayList as the load-more cell. The list view's Boolean tag decides whether another load may
 * start, and Page_Index is advanced inside the background task. AsyncTaskSendHelper fills the
 * shared item field and posts it; on success the reply is shown locally and counted in replyCount.
 * The back button returns that count to the caller with result code 2222, and a deletion of the
 * topic itself closes the screen with result code 8888.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherWhatyforumBoardGetTopicAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.ProgressDialogHelper;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.commons.PullDownRefreshListView.OnRefreshListener;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherWhatyforumAddReplyEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherWhatyforumBoardGetTopicEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumAddReplyEngine;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumBoardGetTopicEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardGetTopicModel;

/**
 * The activity handles its own list clicks, pull-down refresh, scroll-to-end loading, the send and
 * title-bar buttons, and the row context menu.
 */
public class GdouTeacherWhatyforumBoardGetTopicActivity extends Activity implements OnItemClickListener,OnRefreshListener,OnClickListener,OnScrollListener,OnCreateContextMenuListener {
	private ImageButton leftButton;
	private ImageButton rightButton;
	private Button sendButton;
	private EditText detailEditText;
	private PullDownRefreshListView listView;
	private GdouTeacherWhatyforumBoardGetTopicAdapter arrayAdapter;
	/**
	 * Backing list for the adapter. Its last element is a blank model that stands for the
	 * load-more cell, so real rows occupy indices 0 to size-2.
	 */
	private ArrayList<GdouTeacherWhatyforumBoardGetTopicModel> arrayList;
	private IGdouTeacherWhatyforumBoardGetTopicEngine engine;
	private IGdouTeacherWhatyforumAddReplyEngine  replyEngine;
	/**
	 * BoardId and ID come from the launching intent. They are used in the list URL and in each
	 * reply, and ID is compared against deletions reported back by the detail screen.
	 */
	private String BoardId;
	private String ID;
	/**
	 * Index of the next page to request. The list task uses it in the URL and then post-increments
	 * it, so it equals 1 right after the first page loads. A failed load decrements it again.
	 */
	private int Page_Index=0;
	/**
	 * Rows requested per page. A page shorter than this stops further loading.
	 */
	private int Page_Size=8;
	/**
	 * Most recently sent reply, built on the background thread and completed in onPostExecute. It
	 * is returned to the caller together with replyCount.
	 */
	private GdouTeacherWhatyforumBoardGetTopicModel item;
	private ProgressDialogHelper progressDialogHelper;
	/**
	 * Count of replies accepted by the server during this visit. A value above 0 makes the back
	 * button set a result.
	 */
	private int replyCount=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherwhatyforumboardgettopic);
		//初始化变量
		init();
		//加载内容 
		Page_Index=0;
		// Page_Index is reset to 0 before the first load, so the list task treats that load as
		// page one and clears the old rows.
		LoadMoreCell(false);
	}
	
	private void init()
	{ 
		//获取传递过来的信息
  		Bundle bundle=this.getIntent().getExtras();
		// getExtras() is used without a null check, so this screen must be started with an intent
		// that carries ID and BoardId.
		ID=bundle.getString("ID");
		BoardId=bundle.getString("BoardId");
		//绑定控件
		listView=(PullDownRefreshListView)findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnCreateContextMenuListener(this);
		
		leftButton=(ImageButton)findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicLeftButton);
		leftButton.setOnClickListener(this);
		
		rightButton=(ImageButton)findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicRightImageButton);
		rightButton.setOnClickListener(this); 
		
		sendButton=(Button)findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicSendButton);
		sendButton.setOnClickListener(this);
		
		detailEditText=(EditText)findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicDetailEditText);
		
		//初始化引擎、列表、适配器
		engine=new GdouTeacherWhatyforumBoardGetTopicEngineImpl(GdouTeacherWhatyforumBoardGetTopicActivity.this);
		replyEngine=new GdouTeacherWhatyforumAddReplyEngineImpl(GdouTeacherWhatyforumBoardGetTopicActivity.this);
		arrayList=new ArrayList<GdouTeacherWhatyforumBoardGetTopicModel>();
		// The blank model added before any data arrives becomes the load-more cell. Later code
		// inserts rows before it and keeps it when it clears the list.
		arrayList.add(new GdouTeacherWhatyforumBoardGetTopicModel());
		arrayAdapter=new GdouTeacherWhatyforumBoardGetTopicAdapter(this, arrayList,listView);
		listView.setAdapter(arrayAdapter); 
		// The tag is the Boolean flag that allows loading more. The load-more paths read it with
		// an unchecked cast, so it must always hold a Boolean.
		listView.setTag(true);
		
		progressDialogHelper=new ProgressDialogHelper(this);
	}
	
	/**
	 * Back with a non-empty draft only clears the draft. super is not called and false is
	 * returned, so that press does not leave the screen; a second back then behaves normally.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			String detail=this.detailEditText.getText().toString().trim();
			if(detail!=null&&!detail.equals(""))
			{
				
				this.detailEditText.setText("");
			}
			else
			{
				
				// The progress dialog is dismissed before the default key handling, so it does not
				// outlive the activity.
				this.progressDialogHelper.dismiss();
				flag=super.onKeyDown(keyCode, event);
			}
		}
		else
		{ 
			this.progressDialogHelper.dismiss();
			flag=super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	/**
	 * The left button closes the screen, the right button reloads from page 0, and the send button
	 * validates the draft and posts it in the background.
	 */
	public void onClick(View v) {
		if(v==this.leftButton)
		{ 	 
				// 判断是否有回复，有则传递参数
				if(replyCount>0) 
				{
					// The result carries the last reply sent and the count of replies. This only
					// happens when at least one reply succeeded; otherwise no result is set.
					Intent intent=new Intent(GdouTeacherWhatyforumBoardGetTopicActivity.this,GdouTeacherWhatyforumBoardIndexActivity.class );
					intent.putExtra("ID", ID); 
					intent.putExtra("item",item);
					intent.putExtra("replyCount",replyCount); 
					setResult(2222, intent); 
				}
				this.progressDialogHelper.dismiss();
				finish();
		}
		else if(v==this.rightButton)
		{
			// Reload resets the list to just the placeholder cell before loading. Page 0 then
			// becomes page one in the task's onPostExecute.
			Page_Index=0; 
			arrayList.clear();
			arrayList.add(new GdouTeacherWhatyforumBoardGetTopicModel());
			arrayAdapter.notifyDataSetChanged();
			LoadMoreCell(false); 
		}
		else if(v==this.sendButton)
		{	
			if(validInput())
			{
				//回复
				//隐藏软键盘
				final InputMethodManager imm = (InputMethodManager)getSystemService( 
						Context.INPUT_METHOD_SERVICE);
				// The send button is disabled until AsyncTaskSendHelper's onPostExecute re-enables
				// it, so a second tap cannot post the same draft twice.
				imm.hideSoftInputFromWindow(this.detailEditText.getWindowToken(), 0); 
				//显示对话框
				progressDialogHelper.show("正在回复中，请稍后...");
				//锁定按钮
				sendButton.setEnabled(false);
				//后台执行
				new AsyncTaskSendHelper().execute(); 
			}
		}
	} 
	
	/**
	 * Accepts a trimmed draft of 1 to 500 characters and shows a toast for an empty or overlong
	 * one. For example, 501 characters are rejected.
	 */
	private boolean validInput()
	{
		boolean flag=false;
		String detail=this.detailEditText.getText().toString().trim();
		if(detail==null||detail.equals(""))
		{
			Toast.makeText(this.getApplicationContext(),"回复的内容不能为空", Toast.LENGTH_SHORT).show(); 
		}
		else if(detail.length()>500)
		{
			Toast.makeText(this.getApplicationContext(),"回复的内容不能多于500个字！", Toast.LENGTH_SHORT).show();
		}
		else
		{
			flag=true;
		}
		return flag;
	}
	
	/**
	 * isRefresh is passed to the adapter's start animation. Setting the tag to false blocks the
	 * click and scroll paths from starting a second load until onPostExecute sets it back to true.
	 */
	private void LoadMoreCell(Boolean isRefresh)
	{  
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...",isRefresh); 
		listView.setTag(false);
		//启动异步线程，加载更多内容
		new AsyncTaskHelper().execute(); 
	}  
	
	/**
	 * Positions are one ahead of adapter indices, which is why getItem(position-1) is used. The
	 * position equal to getCount() is therefore the load-more cell, and a click on it loads a page
	 * only while the tag allows it.
	 */
	public void onItemClick(AdapterView<?> parentView, View childView, int position,long id) {
		//加载更多
		if(position==arrayAdapter.getCount()&&(Boolean) listView.getTag())
		{ 
			LoadMoreCell(false);
		}
		else if(position!=arrayAdapter.getCount())
		{
			//如果有键盘，隐藏键盘
			Configuration config =this.getResources().getConfiguration(); 
			// While a hardware keyboard is exposed, a row tap only hides the soft keyboard and
			// does not open the reply's detail screen.
			if (config.hardKeyboardHidden ==Configuration.HARDKEYBOARDHIDDEN_NO ) 
			{
				final InputMethodManager imm = (InputMethodManager)getSystemService( 
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.detailEditText.getWindowToken(), 0); 
			}
			else
			{
				GdouTeacherWhatyforumBoardGetTopicModel model =(GdouTeacherWhatyforumBoardGetTopicModel)arrayAdapter.getItem(position-1);
				Intent intent = new Intent();
				intent.setClass(this, GdouTeacherWhatyforumBoardGetTopicDetailActivity.class);  
				intent.putExtra("model", model);
				// The detail screen can report a deletion with result code 4444, which
				// onActivityResult handles.
				startActivityForResult(intent,0); 
			}
		}
	}
	//为ListView添加上下文菜单
	final int MENU1 = Menu.FIRST;
	final int MENU2 = Menu.FIRST + 1;
	final int MENU3 = Menu.FIRST + 2;
	final int MENU4 = Menu.FIRST + 3; 
	final int MENU5 = Menu.FIRST + 4;
	final int MENU6 = Menu.FIRST + 5;
	/**
	 * Every row gets the same six entries. The last one, cancel, has no branch in
	 * onContextItemSelected, so choosing it only closes the menu.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenuInfo menuInfo) {
		    menu.setHeaderTitle("请选择操作");
		    menu.add(0, MENU1, 0, "复制作者");
		    menu.add(0, MENU2, 0, "复制内容");
		    menu.add(0, MENU3, 0, "复制时间");
		    menu.add(0, MENU4, 0, "复制标题");
		    menu.add(0, MENU5, 0, "个人信息");
		    menu.add(0, MENU6, 0, "取消"); 
	}
	
	public boolean onContextItemSelected(MenuItem item) {
		
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int selectedRow=menuInfo.position; 
		// menuInfo.position uses the same offset as onItemClick, so arrayList.size() is the
		// load-more cell, which has no actions.
		if(selectedRow!=arrayList.size()) // 判断点击的按钮不是列表底部按钮
		{
			 
			TextView NicknameTextView=(TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicNicknameTextView); 
			String Nickname=NicknameTextView.getText().toString();
			 
			TextView TopDetailTextView=(TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicTopDetailTextView); 
			String TopDetail=TopDetailTextView.getText().toString();
			
			TextView PosttimeTextView=(TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicPosttimeTextView); 
			String Posttime=PosttimeTextView.getText().toString();
			
			TextView TitleTextView=(TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicTitleTextView); 
			String Title=TitleTextView.getText().toString();
			 
			ImageView StudentnumImageView=(ImageView)menuInfo.targetView.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicFaceImageView);
			// The poster's login id is read from the tag of the face image view, so the adapter
			// must set that tag on each row.
			String LoginId=StudentnumImageView.getTag().toString();
			 
			if(item.getItemId() == MENU1) // 点击菜单1时
			{
				//复制作者 
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
				clipboard.setText(Nickname); 
			}
			else if(item.getItemId() == MENU2) // 点击菜单2时
			{	
				//复制内容
				
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
				clipboard.setText(TopDetail); 
			}
			else if(item.getItemId() == MENU3) // 点击菜单3时
			{
				//复制时间
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
				clipboard.setText(Posttime); 
			}
			else if(item.getItemId() == MENU4) // 点击菜单4时
			{
				//复制标题
				Title=Title.substring(3);
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
				clipboard.setText(Title); 
			}
			else if(item.getItemId() == MENU5) // 点击菜单5时
			{
				//个人信息
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("BoardId", BoardId);
				bundle.putString("LoginId", LoginId);
				intent.putExtras(bundle);
				intent.setClass(GdouTeacherWhatyforumBoardGetTopicActivity.this, GdouTeacherWhatyforumUserinfoTabActivity.class); 
				GdouTeacherWhatyforumBoardGetTopicActivity.this.startActivity(intent);
			}
		} 
		return super.onContextItemSelected(item);
	}
	
	/**
	 * Only result code 4444 is handled. It must come with a "deleteId" extra, because the extras
	 * are read without null checks.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//处理子窗体返回的数据
		switch(resultCode)
		{
			case 4444:
				String deleteId=(String)data.getExtras().get("deleteId");
				//判断删除的是否是标题
				if(deleteId.equals(this.ID))
				{ 
					//通知上级窗体标题已删除
					Intent intent=new Intent(this,GdouTeacherWhatyforumBoardGetTopicActivity.class ); 
					intent.putExtra("deleteId", this.ID); 
					setResult(8888, intent);
					finish(); 
				}
				else
				{ 
					deleteById(deleteId); 
					arrayAdapter.notifyDataSetChanged();
				}
			break;
		} 
	}
	
	private void deleteById(String deleteId)
	{ 
		// The loop stops at the first matching id. It must break right after remove, because
		// continuing a for-each loop after removing from an ArrayList throws
		// ConcurrentModificationException.
		for(GdouTeacherWhatyforumBoardGetTopicModel item:arrayList)
		{
			if(item.getId().equals(deleteId))
			{
				arrayList.remove(item);
				break;
			}
		}
	}
	 //下拉刷新
	 public void onRefresh() { 
		 // A pull-down refresh reloads page 0 without clearing the list first. The list task then
		 // removes the old rows and ends the refresh state.
		 Page_Index=0;
		 LoadMoreCell(true);
	};

	/**
	 * The first visible index is passed to the list view's FIRST_ITEM_INDEX field on every scroll.
	 */
	public void onScroll(AbsListView view, int firstVisiableItem,int visibleItemCount, int totalItemCount) {
		 //获取第一个Item的索引，也就是当前可见的第一个Item的索引
         listView.FIRST_ITEM_INDEX=firstVisiableItem;
	}
	 
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//获得当前可见界面的最后一个Item的ID
		if(scrollState==OnScrollListener.SCROLL_STATE_IDLE)
        { 
			// When scrolling stops with the load-more cell as the last visible position, the next
			// page loads automatically, but only while the tag allows it.
			int lastPosition=listView.getLastVisiblePosition();  
        	//获得adapter对象
        	if(lastPosition==arrayAdapter.getCount()&&(Boolean) listView.getTag()){ 
	            //当前屏幕显示的是最后一个item的时候  
        		LoadMoreCell(false);
        	}  
        } 	
	}
	
	protected void onDestroy()
	{
		this.progressDialogHelper.dismiss();
		super.onDestroy();
	}
	
	//加载更多讨论列表
    public class AsyncTaskHelper extends AsyncTask<Void,Void,Object[]> {   
    	
		/**
		 * Runs the fetch off the UI thread after a 200 ms pause. It returns {Boolean success, page
		 * list} or {false, exception message}.
		 */
		@SuppressWarnings("unchecked")
		@Override
		protected Object[] doInBackground(Void... params) {
			 Object[] results=new Object[2];
		     results[0]=true;
		     //延时200毫秒
		     try {
				 
				Thread.sleep(200);

				GdouManagerApplication application=(GdouManagerApplication)getApplicationContext();
				
				GdouManagerConfigModel configModel=application.getEngine().getActiveUser();
				String userName=GdouTeacherWhatyforumBoardGetTopicActivity.this.getString(R.string.AuthenticationUserName);
				String passWord=GdouTeacherWhatyforumBoardGetTopicActivity.this.getString(R.string.AuthenticationPassWord);
				// The URL template takes the login id, BoardId, ID, page index and page size. The
				// post-increment advances Page_Index even when the fetch then fails; onPostExecute
				// undoes that on failure.
				String urlTemp = GdouTeacherWhatyforumBoardGetTopicActivity.this.
					getString(R.string.GdouTeacherWhatyforumBoardGetTopic,
							configModel.getLoginId(),
							GdouTeacherWhatyforumBoardGetTopicActivity.this.BoardId,
							GdouTeacherWhatyforumBoardGetTopicActivity.this.ID,
							GdouTeacherWhatyforumBoardGetTopicActivity.this.Page_Index++,
							GdouTeacherWhatyforumBoardGetTopicActivity.this.Page_Size);

				ArrayList<GdouTeacherWhatyforumBoardGetTopicModel>appendArrayList=engine.list(
						urlTemp,userName,passWord);
				//设置返回值
				results[0]=true;
				results[1]=appendArrayList;

			} catch (Exception e) {
				//发生错误
				results[0]=false;
				results[1]=e.getMessage();
	
			}
		     //返回
			 return results;
		}
		
    	@SuppressWarnings("unchecked")
		@Override
        protected void onPostExecute(Object[] results) { 
    		try{ 
    			// The tag is set back to true first so loading can resume, including after a
    			// failure. It is turned false again below only when the last page has arrived.
    			listView.setTag(true);
        		arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
        		//如果为第一页，则移除所有列表项
        		if(Page_Index==1)
        		{
	        		// Page_Index is 1 right after page one has been requested, so the old rows are
	        		// removed from index size-2 down to 0, keeping the placeholder. This runs even
	        		// when that request failed. With refresh state 2, the pull-down header is
	        		// finished here.
	        		int size=arrayList.size();
	        		for(int i=size-2;i>=0;i--)
	        		{
	        			arrayList.remove(i);
	        		}
	        		if(listView.STATE==2)
		        	listView.onRefreshComplete();
        		}
        		//测试返回值
        		if(results[0]==Boolean.TRUE)
        		{ 
        			//获取返回值
        			ArrayList<GdouTeacherWhatyforumBoardGetTopicModel> appendArrayList=  (ArrayList<GdouTeacherWhatyforumBoardGetTopicModel>)results[1];
					//将讨论列表，添加到容器层
					arrayList.addAll(arrayList.size()-1,appendArrayList);
					//通知适配器
					arrayAdapter.notifyDataSetChanged();
					//如果返回数据长度小于每页条数，则禁止上拉加载
					if(appendArrayList.size()<Page_Size)
					{
						// Before this, the new rows were inserted at size-1, ahead of the
						// placeholder. A short page means no more data: with Page_Size 8, a page
						// of 3 rows ends loading and sets the tag to false.
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
        		}
        		else
        		{	
        			arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
        			// Rolling back the post-increment makes the next attempt request the same page
        			// again.
        			Page_Index--;
    				String message=(String)results[1];
    				Toast.makeText(GdouTeacherWhatyforumBoardGetTopicActivity.this.getApplicationContext(),message, Toast.LENGTH_LONG).show(); 
        		}
    		}
    		catch(Exception e)
    		{
    			// Any exception while applying the result, such as a failed cast, still ends the
    			// loading animation and shows its message.
    			arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
    			Toast.makeText(GdouTeacherWhatyforumBoardGetTopicActivity.this.getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show(); 
    		}
        }           
    }
    
    
    //发送异步更新任务
    public class AsyncTaskSendHelper extends AsyncTask<Void,Void,Object[]> {  
		/**
		 * Sends the reply after a one-second pause. It returns {true, id from the server} or
		 * {false, exception message}.
		 */
		@Override
		protected Object[] doInBackground(Void... params) {
			 Object[] results=new Object[2];
		     results[0]=false;
		     try{
		    	 //延时向服务器发送回复
	    		 Thread.sleep(1000);
	    		 GdouManagerApplication application=(GdouManagerApplication)getApplicationContext();
	    			
	    		 GdouManagerConfigModel configModel=application.getEngine().getActiveUser();
	    		 String urlTemp = GdouTeacherWhatyforumBoardGetTopicActivity.this.getString(R.string.GdouTeacherWhatyforumAddReply);  
				 String userName=GdouTeacherWhatyforumBoardGetTopicActivity.this.getString(R.string.AuthenticationUserName);
				 String passWord=GdouTeacherWhatyforumBoardGetTopicActivity.this.getString(R.string.AuthenticationPassWord);
				 
				 
				 // The shared item field is replaced on each send. At this point only its sending
				 // fields are filled; onPostExecute fills the display fields.
				 GdouTeacherWhatyforumBoardGetTopicActivity.this.item=new GdouTeacherWhatyforumBoardGetTopicModel(); 
				 GdouTeacherWhatyforumBoardGetTopicActivity.this.item.setLoginId(configModel.getLoginId()); 
				 GdouTeacherWhatyforumBoardGetTopicActivity.this.item.setBoardid(GdouTeacherWhatyforumBoardGetTopicActivity.this.BoardId);  
				 GdouTeacherWhatyforumBoardGetTopicActivity.this.item.setId(GdouTeacherWhatyforumBoardGetTopicActivity.this.ID);   

				 GdouTeacherWhatyforumBoardGetTopicActivity.this.item.setDetail(GdouTeacherWhatyforumBoardGetTopicActivity.this.detailEditText.getText().toString().trim());
				 GdouTeacherWhatyforumBoardGetTopicActivity.this.item.setFrom("发自:Android客户端");
				 
				 //执行发送回复
				 String ID=replyEngine.insert(urlTemp,userName,passWord ,GdouTeacherWhatyforumBoardGetTopicActivity.this.item );
					//设置返回值
				 results[0]=true;
				 results[1]=ID;  

			} catch (Exception e) {
				//其他错误
				results[0]=false;
				results[1]=e.getMessage();
			} 
			 //返回
			 return results;
		}
    	
    	/**
    	 * The progress dialog is hidden and the send button re-enabled before the result is
    	 * checked, so both are restored on every outcome, including exceptions.
    	 */
    	@Override
        protected void onPostExecute(Object[] results) { 
    		try{
    			progressDialogHelper.hide(); 
        		sendButton.setEnabled(true);
        		//测试返回值
        		if(results[0]==Boolean.TRUE)
        		{ 
        			//获取回复的ID
        			String ID=(String)results[1]; 
					// The server id "-1" is treated as a refused reply. Any other id counts as
					// success.
					if(!ID.equals("-1"))
					{
						Toast.makeText(GdouTeacherWhatyforumBoardGetTopicActivity.this.getApplicationContext(),
								"回复成功！",Toast.LENGTH_SHORT).show();
						//回复计数++
						replyCount++;
						//获取当前日期
						Date date=new Date();
						// The time is shown as a fixed prefix followed by hour and minute, for
						// example "今天  14:05".
						SimpleDateFormat sdf=new SimpleDateFormat("今天  HH:mm");
					    String dateFormat = sdf.format(date);
					    item.setId(ID);
					    item.setTitle("回复:");
					    item.setIsnew("0");
					    item.setNickname("我");
					    String detail=StringHelper.cutString(item.getDetail(), 150, "...查看详细");
					    item.setTopDetail(detail);
					    item.setPosttime(dateFormat);
					    item.setCanDelete("True"); 
					    //假加载到最后一条记录
						int size=arrayList.size(); 
						// The two remainder tests reduce to "(size-1) is a multiple of Page_Size
						// and the tag is true". For example, 8 rows plus the placeholder gives
						// size 9 and (9-1)%8 is 0; then the reply is not inserted and the list
						// only scrolls one step.
						if((size-1)%Page_Size==0&&((size-1)%Page_Size!=0||
								(Boolean)listView.getTag()==true))
						{
							int lastPosition=listView.getLastVisiblePosition();
							//假设下拉widget项恰好在尾部的话，得把它算上
							if(lastPosition+1<=size) 
							{
								// Scrolling one past the last visible position takes the load-more
								// cell into account when it sits at the end.
								listView.setSelection(lastPosition+1);
							}
							
						}
						else
						{
							// Otherwise the reply is inserted just before the placeholder and the
							// list jumps to it.
							arrayList.add(arrayList.size()-1, item);
							arrayAdapter.notifyDataSetChanged();
							listView.setSelection(size);
						}
					}
					else
					{
						Toast.makeText(GdouTeacherWhatyforumBoardGetTopicActivity.this.getApplicationContext(),
								"回复失败！",Toast.LENGTH_SHORT).show();
					}
        		}
        		else
        		{	
        			
    				// For a failed send, results[1] holds the exception message, which is shown as
    				// a toast.
    				String message=(String)results[1];
    				Toast.makeText(GdouTeacherWhatyforumBoardGetTopicActivity.this.getApplicationContext(),message,Toast.LENGTH_SHORT).show(); 
        		} 
    		}
    		catch(Exception e)
    		{
    			Toast.makeText(GdouTeacherWhatyforumBoardGetTopicActivity.this.getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show(); 
    		} 
        }           
    }
 
}
