/*
 * Shows a paged list of answers to one question in a pull-to-refresh list, and lets a user whose
 * role is "1" post a new answer. onCreate reads the question id and title from the launching
 * intent, builds the list with one placeholder row at the end for the load-more cell, and starts
 * AsyncTaskHelper, which fetches a page in the background and inserts its rows before that
 * placeholder. The list view's tag holds a Boolean that gates further loads: it is false while a
 * fetch runs or after a short page, and true otherwise. Posting goes through AsyncTaskSendHelper,
 * and the count of successful posts decides whether a result is handed back when leaving by the
 * left button.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherInteractionQuestionInfoGetAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.ProgressDialogHelper;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.commons.StringHelper;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherInteractionQuestionInfoAddAnswerEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherInteractionQuestionInfoGetEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionQuestionInfoAddAnswerEngine;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionQuestionInfoGetEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoGetModel;

public class GdouTeacherInteractionQuestionInfoGetActivity extends Activity implements AdapterView.OnItemClickListener,PullDownRefreshListView.OnRefreshListener,View.OnClickListener,AbsListView.OnScrollListener,View.OnCreateContextMenuListener
{

	private ImageButton leftButton;
	private ImageButton rightButton;
	private PullDownRefreshListView listView;
	private GdouTeacherInteractionQuestionInfoGetAdapter arrayAdapter;
	/**
	 * Backing list for the adapter. Its last element is an empty model that stands for the
	 * load-more cell, and loaded or posted rows are inserted in front of it.
	 */
	private ArrayList<GdouTeacherInteractionQuestionInfoGetModel> arrayList;
	private IGdouTeacherInteractionQuestionInfoGetEngine engine;
	private IGdouTeacherInteractionQuestionInfoAddAnswerEngine addAnswerEngine;
	/**
	 * Zero-based page number sent in the fetch URL. It is reset to 0 before a reload, incremented
	 * by the fetch and stepped back when a fetch fails.
	 */
	private int Page_Index = 0;
	/**
	 * Rows per page. A page shorter than this marks the end of the data, and the send logic uses
	 * it to tell whether the list holds only whole pages.
	 */
	private int Page_Size = 10;
	private ProgressDialogHelper progressDialogHelper;
	private EditText bodyEditText;
	private LinearLayout linearLayout;
	private String QuestionId;
	private String title;
	private Button sendButton;
	/**
	 * The answer being posted. AsyncTaskSendHelper creates it on the background thread and fills
	 * it in on success, and the left button passes it back as the "item" extra.
	 */
	private GdouTeacherInteractionQuestionInfoGetModel item ;
	/**
	 * Incremented once per successful post. While it is above zero, leaving by the left button
	 * sets result code 2222.
	 */
	private int replyCount = 0;//回复数量
	/**
	 * Context menu item ids. MENU5 (cancel) has no branch in onContextItemSelected, so choosing it
	 * only closes the menu.
	 */
	final int MENU1 = Menu.FIRST;
	final int MENU2 = Menu.FIRST+1;
	final int MENU3 = Menu.FIRST+2;
	final int MENU4 = Menu.FIRST+3;
	final int MENU5 = Menu.FIRST+4;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherinteractionquestioninfoget);
		// init must run first because LoadMoreCell needs the adapter and list view it creates.
		init();
		// Starting at 0 means the first fetch requests page 0, and onPostExecute then sees 1 and
		// treats the result as the first page.
		this.Page_Index = 0;
		this.LoadMoreCell(false);
	}
	
	private void init()
	{
		// The launching intent must carry "ID" (the question id, used in every request) and
		// "Title" (copied onto each loaded row).
		Bundle bundle = this.getIntent().getExtras();
		this.QuestionId = bundle.getString("ID");
		this.title = bundle.getString("Title");
		
		listView = (PullDownRefreshListView)this.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		listView.setOnCreateContextMenuListener(this);
		leftButton = (ImageButton)this.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (ImageButton)this.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetRightImageButton);
		rightButton.setOnClickListener(this);
		sendButton = (Button)this.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetSendButton);
		sendButton.setOnClickListener(this);
		bodyEditText = (EditText)this.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetDetailEditText);
		engine = new GdouTeacherInteractionQuestionInfoGetEngineImpl(this);
		addAnswerEngine = new GdouTeacherInteractionQuestionInfoAddAnswerEngineImpl(this);
		arrayList = new ArrayList<GdouTeacherInteractionQuestionInfoGetModel>();
		// This empty model becomes the trailing load-more cell, so the list is never empty and
		// insertion at size()-1 always has a valid index.
		arrayList.add(new GdouTeacherInteractionQuestionInfoGetModel());
		arrayAdapter = new GdouTeacherInteractionQuestionInfoGetAdapter(this, arrayList,listView);
		listView.setAdapter(arrayAdapter);
		// True means another page may be requested by a tap or by scrolling to the end.
		listView.setTag(true);
		progressDialogHelper = new ProgressDialogHelper(this);
		linearLayout = (LinearLayout)this.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetBottomLinearLayout);
		GdouManagerApplication application = (GdouManagerApplication)getApplicationContext();
		GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
		// Only role "1" gets the answer input bar shown; for other roles its visibility stays as
		// set in the layout.
		if(configModel.getRole().equals("1"))
		{
			linearLayout.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		 // When the answer box holds text, the first back press only clears it and returns without
		 // calling super, so the activity stays open. A press with an empty box dismisses the
		 // dialog and goes back normally.
		 if (keyCode == KeyEvent.KEYCODE_BACK) 
		 {
			 String detail = this.bodyEditText.getText().toString().trim();
			 if(detail==null || detail.equals(""))
			 {
				 progressDialogHelper.dismiss();
				 return super.onKeyDown(keyCode, event);
			 }
			 this.bodyEditText.setText("");
			 return false;
		 }
		 progressDialogHelper.dismiss();
		 return super.onKeyDown(keyCode, event); 
		 
	}

	@Override
	public void onClick(View v) 
	{
		if(v==this.leftButton)
		{
			// The result is set only after at least one answer was posted, so the caller gets the
			// question id and the last posted answer. Otherwise no result is set.
			if(this.replyCount>0)
			{
				Intent intent = new Intent(this, GdouTeacherWhatyforumBoardIndexActivity.class);
				intent.putExtra("ID",this.QuestionId);
				intent.putExtra("item", this.item);
				setResult(2222, intent);
			}
			progressDialogHelper.dismiss();
			this.finish();
		}
		else if(v==this.rightButton)
		{
			// A manual reload clears everything, restores the single placeholder so the list shows
			// only the load cell, and requests page 0 again.
			this.Page_Index=0;
			this.arrayList.clear();
			this.arrayList.add(new GdouTeacherInteractionQuestionInfoGetModel());
			this.arrayAdapter.notifyDataSetChanged();
			this.LoadMoreCell(false);
		}
		else if(v==this.sendButton)
		{
			if(this.validInput())
			{
				//隐藏键盘
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(bodyEditText.getWindowToken(), 0); 
				progressDialogHelper.show("正在回答中，请稍后...");
				// Disabling the button blocks a second post while one is in flight. onPostExecute
				// of the send task enables it again.
				sendButton.setEnabled(false);
				new AsyncTaskSendHelper().execute();
			}
		}
		
	}
	
	/**
	 * 判断回答输入信息
	 */
	private boolean validInput()
	{
		//检查回答内容
		String detail = this.bodyEditText.getText().toString().trim();
		// An answer must be non-empty after trimming and at most 500 characters. Each failure
		// shows its own toast and returns false.
		if(detail==null||detail.equals(""))
		{
			Toast.makeText(getApplicationContext(), "回答的内容不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		else if(detail.length()>500)
		{
			Toast.makeText(getApplicationContext(), "回答的内容不能多于500个字！", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	//开始异步加载
	private void LoadMoreCell(Boolean isRefresh)
	{
		// Setting the tag to false stops taps and scroll events from starting an overlapping fetch
		// until onPostExecute sets it back.
		this.arrayAdapter.LoadMoreCellBeginAnimation("加载中...",isRefresh);	
		this.listView.setTag(false);
		new AsyncTaskHelper().execute();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,int position, long id) 
	{
		//查看更多
		if(position==this.arrayAdapter.getCount() && (Boolean)listView.getTag())
		{
			this.LoadMoreCell(false);
		}
		else if(position!=this.arrayAdapter.getCount())
		{
			Configuration config = getResources().getConfiguration();
			// While a hardware keyboard is exposed, tapping a row only hides the soft keyboard.
			// Otherwise it opens the detail screen with request code 0, and deletions come back
			// through onActivityResult.
			if(config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO)
			{
				//隐藏键盘
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(bodyEditText.getWindowToken(), 0); 
			}
			else
			{
				GdouTeacherInteractionQuestionInfoGetModel model = this.arrayAdapter.getItem(position-1);
				Intent intent = new Intent();
				intent.setClass(this, GdouTeacherInteractionQuestionInfoGetDetailActivity.class);
				intent.putExtra("model",model);
				this.startActivityForResult(intent,0);
			}
		}
	}
	
	/**
	 * 重写onCreateContextMenu(菜单项)
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) 
	{
		menu.setHeaderTitle("请选择操作");
		menu.add(0, MENU1, 0, "复制作者");  
		menu.add(0, MENU2, 0, "复制内容");
		menu.add(0, MENU3, 0, "复制时间");
		menu.add(0, MENU4, 0, "复制标题");
		menu.add(0, MENU5, 0, "取消");  
	}
	
	/**
	 * 重写onContextItemSelected(菜单项选择事件)
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		// The load-more row is skipped. For other rows, the copied values are read from the row's
		// text views, not from the model.
		if(menuInfo.position != this.arrayList.size())
		{
			String UserName = ((TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetUserNameTextView)).getText().toString();
			String TopBody = ((TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetTopBodyTextView)).getText().toString();
			String PublishDate = ((TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetPublishDateTextView)).getText().toString();
			String title = ((TextView)menuInfo.targetView.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetTitleTextView)).getText().toString();
			if(item.getItemId()==MENU1)
			{
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(UserName);
			}
			else if(item.getItemId()==MENU2)
			{
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(TopBody);
			}
			else if(item.getItemId()==MENU3)
			{
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(PublishDate);
			}
			else if(item.getItemId()==MENU4)
			{
				// Only the text after the first three characters of the displayed title is copied.
				title = title.substring(3);
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText(title);
			}
		}
		return super.onContextItemSelected(item);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 4444 carries "deleteId". If it equals this question's id, the question
		// itself is gone, so this screen finishes with code 8888 and the id. Otherwise only the
		// matching answer row is removed locally.
		switch(resultCode)
		{
			case 4444:
			{
				String deleteId = (String)data.getExtras().get("deleteId");
				if(deleteId.equals(this.QuestionId))
				{
					Intent intent = new Intent(this, GdouTeacherInteractionQuestionInfoGetActivity.class);
					intent.putExtra("deleteId",this.QuestionId);
					setResult(8888, intent);
					this.finish();
				}
				else
				{
					this.deleteById(deleteId);
					this.arrayAdapter.notifyDataSetChanged();	
				}
				break;
			}
			default:
				break;
		}
	}
	
	
	private void deleteById(String deleteId)
	{
		// The loop breaks right after remove, so only the first match is dropped and the for-each
		// iterator is never advanced over the modified list.
		for(GdouTeacherInteractionQuestionInfoGetModel item:arrayList)
		{
			if(item.getId().equals(deleteId))
			{
				arrayList.remove(item);
				break;
			}
		}
	}

	
	/**
	 * Fetches one page. results[0] is a success flag, and results[1] holds either the fetched list
	 * or the exception message.
	 */
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> 
    {
		@Override
		protected Object[] doInBackground(Void... params) 
        {
			Object[] results = new Object[2];
        	results[0] = true;
        	try
        	{
        		Thread.sleep(100);
        		GdouManagerApplication application = (GdouManagerApplication)getApplicationContext();
        		GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
        		String userName = getString(R.string.AuthenticationUserName);
	    		String passWord = getString(R.string.AuthenticationPassWord);
	    		// Page_Index is advanced while the URL is built, before the fetch runs, and
	    		// onPostExecute steps it back when the fetch fails. After the first page it reads
	    		// 1, which is what onPostExecute checks.
	    		String urlTemp = getString(R.string.GdouTeacherInteractionQuestionInfoGet,configModel.getLoginId(),Page_Index++,Page_Size,QuestionId);
	    		// The request uses credentials from string resources, and a URL built from the
	    		// login id, page index, page size and question id.
	    		ArrayList<GdouTeacherInteractionQuestionInfoGetModel> appendArrayList = engine.list(urlTemp,userName,passWord);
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
        		//标识加载数据完毕
        		listView.setTag(true);
        		arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
        		
        		//第1页
        		if(Page_Index==1)
        		{
        			// Example: with 10 loaded rows plus the placeholder, size is 11 and i runs
        			// from 9 down to 0. That removes all 10 rows and leaves the placeholder at
        			// index 0. Because this check runs before the success flag is read, a failed
        			// first page also clears the old rows.
        			int size = arrayList.size();
        			// On the first page, every element except the trailing placeholder is dropped
        			// before the new rows are inserted.
        			for(int i=size-2;i>=0;i--)
        			{
        				arrayList.remove(i);
        			}
        			// onRefreshComplete is called only when the list's STATE equals 2.
        			if(listView.STATE==2)
        			{
        				listView.onRefreshComplete();
        			}
        		}
        		
        		
        		if((Boolean)results[0])
    			{
    				ArrayList<GdouTeacherInteractionQuestionInfoGetModel> appendArrayList = (ArrayList<GdouTeacherInteractionQuestionInfoGetModel>)results[1];
    				for(GdouTeacherInteractionQuestionInfoGetModel item:appendArrayList)
    				{
    					// Each loaded row takes the question title passed in the intent.
    					item.setTitle(title);
    					//因为加载更多总是会在最后，所以上面arrayList的大小始终大于1，这样索引就不会超出界
    					arrayList.add(arrayList.size()-1, item);
    				}
    				//加载数据完毕
    				arrayAdapter.notifyDataSetChanged();
    				// A short page ends paging. For example, 7 rows with a page size of 10 shows
    				// the "all loaded" text and sets the tag to false, so no further fetch starts.
    				if(appendArrayList.size()<Page_Size)
    				{
    					//到达表尾，所有数据加载完毕
    					arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",true);
    					//标识所有数据加载完毕
    					listView.setTag(false);
    				}	
    			}
    			else
    			{
    				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
    				// Stepping back makes the next attempt request the same page that just failed.
    				Page_Index--;
    				String message = (String)results[1];
    				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    			}
			}
			catch (Exception e)
			{
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }
    };
    
    /**
     * Posts one answer. results[1] holds either the id returned by insert or the exception
     * message, and an id of "-1" counts as a rejected post.
     */
    public class AsyncTaskSendHelper extends AsyncTask<Void, Void, Object[]> 
    {
		@Override
		protected Object[] doInBackground(Void... params) 
        {
			Object[] results = new Object[2];
        	results[0] = false;
        	try
        	{
        		// Waits one second before sending.
        		Thread.sleep(1000);
        		GdouManagerApplication application = (GdouManagerApplication)getApplicationContext();
        		GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
	    		String urlTemp = getString(R.string.GdouTeacherInteractionQuestionInfoAddAnswer);
	    		String userName = getString(R.string.AuthenticationUserName);
	    		String passWord = getString(R.string.AuthenticationPassWord);
	    		item = new GdouTeacherInteractionQuestionInfoGetModel();
	    		item.setId(QuestionId);
	    		item.setLoginId(configModel.getLoginId());
	    		// The body sent to the server is the trimmed text plus an HTML right-aligned
	    		// signature paragraph. The local row built later uses the plain text instead.
	    		item.setBody(bodyEditText.getText().toString().trim() +" <p style=\"text-align:right;color:#0099CC;\">发自:Android客户端</p>");
	    		String ID = addAnswerEngine.insert(urlTemp, userName, passWord, item);
	    		results[0] = true;
	    		results[1] = ID;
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
        		 progressDialogHelper.hide();
        		 sendButton.setEnabled(true);
        		 if((Boolean)results[0])
        		 {
        			 String ID = (String)results[1];
        			 if(!ID.equals("-1"))
        			 {
        				 replyCount++;
        				 Toast.makeText(getApplicationContext(), "回答成功！", Toast.LENGTH_SHORT).show();
        				 //实例化日期对象 
                    	 Date date = new Date();
                    	 SimpleDateFormat simpleDateFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    	 String dateFormat = simpleDateFormat.format(date); 
                    	 item.setId(ID);
                    	 item.setTitle("回答:");
                    	 item.setUserName("我");
                    	 item.setType("回答");
                    	 item.setFrom("发自:Android客户端");
                    	 // The preview shown in the list is built from the typed text by
                    	 // StringHelper.cutString, with limit 150 and suffix "...查看详细".
                    	 String topBody = StringHelper.cutString(bodyEditText.getText().toString().trim(), 150, "...查看详细");
                    	 item.setTopBody(topBody);
                    	 item.setPublishDate(dateFormat);
                    	 item.setCanDelete("True");
                    	 int size = arrayList.size();
                    	 // size-1 is the number of real rows. Example: 17 rows is not a multiple
                    	 // of 10, so the last page was partial and the answer is inserted at index
                    	 // 17, before the placeholder. With 20 rows and the tag true, more pages
                    	 // are pending; the answer is not inserted, since a later page fetch would
                    	 // return it, and the list just scrolls one row.
                    	 if((size-1) % Page_Size !=0 || ((size-1) % Page_Size ==0 && !(Boolean)listView.getTag()))
                    	 {
                    		 arrayList.add(arrayList.size()-1, item);
                    		 arrayAdapter.notifyDataSetChanged();
                    		 // Because positions are one ahead of indexes, selecting position size
                    		 // shows the newly inserted row.
                    		 listView.setSelection(size);
                    	 }
                    	 else
                    	 {
                    		 //向下滚动一项
                    		 int lastPosition = listView.getLastVisiblePosition();
                    		 // The scroll happens only when the next position stays within the
                    		 // list's range.
                    		 if(lastPosition+1<=size)
                       		 {
                    			 listView.setSelection(lastPosition+1);
                       		 }
                    	 }
        			 }
        			 else
        			 {
        				 Toast.makeText(getApplicationContext(), "回答失败！", Toast.LENGTH_SHORT).show();
        			 }
        		 }
        		 else
        		 {
        			//有异常信息
     				String message = (String)results[1];
     				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        		 }
			}
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
			}
        }
    };

	/*
	 * 当更新头视图时
	 */
	@Override
	public void onRefresh() 
	{
		// A pull-down refresh requests page 0 with the refresh animation. The first-page handling
		// in onPostExecute then replaces the old rows.
		this.Page_Index = 0;
		this.LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) 
	{
		// 当屏幕的滚动位置改变时	
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		// 当滚动状态改变时
		//SCROLL_STATE_IDLE(0)=表示视图滚动已完成！
		if(scrollState==0)
		{
			// When scrolling stops with the load-more cell as the last visible position and
			// loading allowed, the next page is fetched automatically.
			int lastPosition = listView.getLastVisiblePosition();
			if(lastPosition==this.arrayAdapter.getCount() && (Boolean)listView.getTag())
			{
				this.LoadMoreCell(false);
			}
		}
	}
	
	@Override
    protected void onDestroy()
    {
		// Dismissing the dialog here keeps it from staying attached to the destroyed activity.
		progressDialogHelper.dismiss();
        super.onDestroy();
    }
}
