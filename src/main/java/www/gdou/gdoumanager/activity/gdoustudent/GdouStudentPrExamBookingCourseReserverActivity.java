/*
 * Shows a paged list of items the active user can reserve and lets them book one. AsyncTaskHelper
 * fetches pages off the UI thread and merges them into groupModel's list. The adapter is given
 * that list in init, and its last element is a blank model that every reset and insert keeps at
 * the end. The list view's Boolean tag says whether another page may be requested. A row button
 * carrying an item id opens a confirm dialog and stores that id in OptionId; OK then runs
 * AsyncTaskOptionHelper, which sends the booking and drops the row on success.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentPrExamBookingCourseReserverAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ProgressDialogHelper;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrExamBookingCourseReserverDoEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrExamBookingCourseReserverEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingCourseReserverDoEngine;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingCourseReserverEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverDoModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverGroupModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverModel;

public class GdouStudentPrExamBookingCourseReserverActivity extends Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener,
		AbsListView.OnScrollListener
{
	private PullDownRefreshListView listView;
	private Button leftButton, rightButton;
	private IGdouStudentPrExamBookingCourseReserverEngine engine;
	private IGdouStudentPrExamBookingCourseReserverDoEngine engine2;
	private GdouStudentPrExamBookingCourseReserverGroupModel groupModel;
	private GdouStudentPrExamBookingCourseReserverAdapter arrayAdapter;		
	/**
	 * Page_Index is the next page to request and is set back to 0 before each full reload.
	 * Page_Size is both the requested size and the end test: a page shorter than 15 means no more
	 * data.
	 */
	private int Page_Index = 0, Page_Size = 15;
	private DialogHelper dialogHelper;
	/**
	 * Id of the item awaiting confirmation or being booked; "-1" means none, and OK sends nothing
	 * while it holds that value.
	 */
	private String OptionId;
	private ProgressDialogHelper progressDialogHelper;
	/**
	 * Last started page load, kept so onRefresh can tell whether one is still running.
	 */
	private AsyncTaskHelper loadTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentprexambookingcoursereserver);
		
		init();		
		
		Page_Index = 0;
		LoadMoreCell(false);
	}
	
	/** 初始化 */
	private void init()
	{		
		listView = (PullDownRefreshListView)findViewById(R.id.GdouStudentPrExamBookingCourseReserverListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		
		leftButton = (Button)findViewById(R.id.GdouStudentPrExamBookingCourseReserverLeftButton);
		leftButton.setOnClickListener(this);
		
		rightButton = (Button)findViewById(R.id.GdouStudentPrExamBookingCourseReserverRightButton);
		rightButton.setOnClickListener(this);
						
		engine = new GdouStudentPrExamBookingCourseReserverEngineImpl(this);
		engine2 = new GdouStudentPrExamBookingCourseReserverDoEngineImpl(this);
		
		groupModel = new GdouStudentPrExamBookingCourseReserverGroupModel();
		// Seeds the blank trailing model before the adapter sees the list. Later inserts go at
		// size() - 1 and the first-page trim keeps the last element, so this entry stays last.
		groupModel.getArrayList().add(new GdouStudentPrExamBookingCourseReserverModel());
		
		arrayAdapter = new GdouStudentPrExamBookingCourseReserverAdapter(GdouStudentPrExamBookingCourseReserverActivity.this, groupModel.getArrayList(), listView);
		listView.setAdapter(arrayAdapter);
		// The tag is true when no load is running and more pages may exist, and false during a
		// load or after the last page.
		listView.setTag(true);	
		
		progressDialogHelper = new ProgressDialogHelper(this);		
		dialogHelper = new DialogHelper(this);
		OptionId = "-1";
	}
	
	@Override
	protected void onResume()
	{
		Page_Index = 0;
		// Back to only the blank trailing model, so the page-0 load that follows fills an empty
		// list instead of adding to stale rows.
		groupModel.getArrayList().clear();
		groupModel.getArrayList().add(new GdouStudentPrExamBookingCourseReserverModel());
		arrayAdapter.notifyDataSetChanged();
		
		LoadMoreCell(false);
		super.onResume();
	}

	@Override
	public void onClick(View v)
	{	
		if(v == leftButton)
		{
			finish(); // 返回
		} 
		else if(v == rightButton)
		{
			Page_Index = 0;
			groupModel.getArrayList().clear();
			groupModel.getArrayList().add(new GdouStudentPrExamBookingCourseReserverModel());
			arrayAdapter.notifyDataSetChanged();					
			
			LoadMoreCell(false);
		}
		else if(v == dialogHelper.getOKButton())
		{
			dialogHelper.dismiss();
			
			// Sends only when a row was chosen; cancel and a successful booking both reset
			// OptionId to "-1".
			if(!OptionId.equals("-1"))
			{			
				progressDialogHelper.show("正在预约中，请稍后...");				
				new AsyncTaskOptionHelper().execute();
			}
		}
		else if(v == dialogHelper.getCancelButton())
		{
			dialogHelper.dismiss();			
			OptionId = "-1";
		}				
		else if(v instanceof Button && v.getContentDescription() != null)
		{
			String ContentDescription = v.getContentDescription().toString();
			// Row buttons carry a description starting with "OptionFlag" and the item id as their
			// tag; other described buttons fall through and do nothing.
			if(null != ContentDescription && ContentDescription.startsWith("OptionFlag"))
			{
				String PaperId = v.getTag().toString();				
				GdouStudentPrExamBookingCourseReserverModel model = getModelById(PaperId);
		
				dialogHelper.show();
				dialogHelper.setCanceledOnTouchOutside(false);
				dialogHelper.setTitle("预约");
				dialogHelper.setText("你确定要预约［" + model.getCourseName() + "］吗？");
				dialogHelper.setImageView(R.drawable.gdoumanager_dialog_tip_selector);
				dialogHelper.onContentChanged();					
				
				// Stored after the dialog opens; the OK branch reads it to know which item to
				// book.
				OptionId = PaperId;			
			}
		}
	}	
	
	private void LoadMoreCell(Boolean isRefresh)
	{				
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Blocks the tap and scroll triggers until onPostExecute sets the tag back to true.
		listView.setTag(false);

		loadTask = new AsyncTaskHelper();
		loadTask.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
	{
		// Loads the next page only when the tapped position equals the adapter's count and the tag
		// allows it, so taps during a load or after the last page are ignored.
		if(position == arrayAdapter.getCount() && (Boolean) listView.getTag())
		{
			LoadMoreCell(false);
		}
	}
	
	private void deleteById(String OptionId)
	{
		for(GdouStudentPrExamBookingCourseReserverModel item : groupModel.getArrayList())
		{
			if(item.getId().equals(OptionId))
			{				
				groupModel.getArrayList().remove(item);
				// Stops at once, because going on with a for-each after removing from its list
				// would throw ConcurrentModificationException; only the first matching id is
				// removed.
				break;
			}
		}
	}
	
	/**
	 * Linear search over the current rows; returns null when no row has the given id.
	 */
	private GdouStudentPrExamBookingCourseReserverModel getModelById(String Id)
	{
		GdouStudentPrExamBookingCourseReserverModel model = null;
		for(GdouStudentPrExamBookingCourseReserverModel item : groupModel.getArrayList())
		{
			if(item.getId().equals(Id))
			{				
				model = item;
				break;
			}
		}		

		return model;
	}

	@Override
	public void onRefresh()
	{		
		// A load is still pending, so only the pull-down indicator is closed; a second task would
		// otherwise run against the shared Page_Index at the same time.
		if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
		{
			listView.onRefreshComplete();
			return;
		}
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount)
	{
		// Hands the first visible index to the list view, which keeps it in FIRST_ITEM_INDEX.
		listView.FIRST_ITEM_INDEX = firstVisiableItem;		
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			int lastPosition = listView.getLastVisiblePosition();
			// Same test as a tap: once scrolling stops with the last visible position at the
			// adapter's count and the tag true, the next page is fetched.
			if(lastPosition == arrayAdapter.getCount() && (Boolean) listView.getTag())
			{
				LoadMoreCell(false);
			}
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Both dialogs are dismissed before the activity is torn down.
		dialogHelper.dismiss();		
		progressDialogHelper.dismiss();	
		
		super.onDestroy();
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
	{		
		@Override
		protected Object[] doInBackground(Void... params)
		{			
			// Slot 0 holds a Boolean success flag; slot 1 holds the fetched group on success or
			// the exception message on failure.
			Object[] results = new Object[2];
			results[0] = true;
			
			try
			{
				Thread.sleep(100);
				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				
				String UserName = getString(R.string.AuthenticationUserName);
				String PassWord = getString(R.string.AuthenticationPassWord);				
				// Both request URLs come from string resources filled with the active user's login
				// id; engine.list also gets the name and password read from resources.
				String urlTemp1 = getString(R.string.GdouStudentPrExamBookingCourseReserverCheckCurrTime, configModel.getLoginId() );
				// Post-increment: the request uses the current index, so after the first page
				// Page_Index is 1. A failed request gives its index back in onPostExecute.
				String urlTemp2 = getString(R.string.GdouStudentPrExamBookingCourseReserver, configModel.getLoginId(), Page_Index++, Page_Size);								
				GdouStudentPrExamBookingCourseReserverGroupModel appendGroupModel = engine.list(urlTemp1, urlTemp2, UserName, PassWord);
				
				results[0] = true;
				results[1] = appendGroupModel;
			}
			catch(Exception ex)
			{				
				results[0] = false;
				results[1] = ex.getMessage();
			}		
						
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results)
		{			
			try
			{							
				// Loading is re-enabled first; the branches below turn it off again if this was
				// the last page.
				listView.setTag(true);	
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// First page just loaded: drop everything before the last element, keeping only the
				// extra row. Example: 15 rows plus the extra row leaves 1 element, and the 15 new
				// rows go in before it.
				if(Page_Index == 1)
				{
					int itemCount = groupModel.getArrayList().size();
					// Starts at size - 2 and walks down so removals don't shift indexes still to
					// visit; the trailing model at size - 1 is never removed.
					for(int i = itemCount - 2;i >= 0; i--)
					{
						groupModel.getArrayList().remove(i);
					}	
					
					// 2: 下拉刷新中
					if(listView.STATE == 2)
					{
						listView.onRefreshComplete();
					}							
				}
								
				// Identity comparison holds because autoboxing true yields the shared Boolean.TRUE
				// instance, which Boolean.valueOf(true) also returns.
				if(results[0] == Boolean.valueOf(true))
				{
					GdouStudentPrExamBookingCourseReserverGroupModel appendGroupModel = (GdouStudentPrExamBookingCourseReserverGroupModel)results[1];
	
					// Inserts before the last element so the trailing model stays at the end; with
					// 15 rows plus that model, new rows start at index 15.
					groupModel.getArrayList().addAll(groupModel.getArrayList().size() - 1, appendGroupModel.getArrayList());
					arrayAdapter.notifyDataSetChanged();

					// Example: 9 rows against Page_Size 15 means no further page, so the footer
					// text changes and the tag goes false.
					if(appendGroupModel.getArrayList().size() < Page_Size)
					{
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false);
					}
					
					// When a non-empty page's activity flag reads "False", its message is shown as
					// a toast; the rows are listed anyway.
					if(appendGroupModel.getArrayList().size() > 0 && appendGroupModel.getIsActive().getFlag().equals("False"))
					{
						Toast.makeText(getApplicationContext(), appendGroupModel.getIsActive().getValue(), Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					String message = (String)results[1];
					// Undoes the post-increment so the next attempt asks for the same page again.
					Page_Index--;
					arrayAdapter.LoadMoreCellEndAnimation(message, true);
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				}
			} 
			catch (Exception ex)
			{
				// Errors while merging, such as a failed cast, end up in the footer text and a
				// toast.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public class AsyncTaskOptionHelper extends AsyncTask<Void, Void, Object[]>
	{		
		@Override
		protected Object[] doInBackground(Void... params)
		{			
			Object[] results = new Object[2];			
			results[0] = false;
			
			try
			{
				Thread.sleep(1000);
				GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				
				// The booking URL is built from the login id and the confirmed OptionId.
				String urlTemp = getString(R.string.GdouStudentPrExamBookingCourseReserverDo, configModel.getLoginId(), OptionId);
				String UserName = getString(R.string.AuthenticationUserName);
				String PassWord = getString(R.string.AuthenticationPassWord);
				GdouStudentPrExamBookingCourseReserverDoModel model = engine2.reserver(urlTemp, UserName, PassWord);
				
				results[0] = true;
				results[1] = model;
			}
			catch(Exception ex)
			{				
				results[0] = false;
				results[1] = ex.getMessage();
			}		
						
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results)
		{			
			try
			{	
				// The progress dialog is hidden before the result is read.
				progressDialogHelper.hide();
				
				if(results[0] == Boolean.valueOf(true))
				{
					GdouStudentPrExamBookingCourseReserverDoModel model = (GdouStudentPrExamBookingCourseReserverDoModel)results[1];
					
					// A reply flag of "True" means booked, so the row is removed locally without a
					// reload and OptionId is reset. Otherwise OptionId keeps its value and the
					// reply's message is shown.
					if(model.getFlag().equals("True"))
					{
						deleteById(OptionId);
						arrayAdapter.notifyDataSetChanged();
					
						OptionId = "-1";
						Toast.makeText(getApplicationContext(), "预约成功！", Toast.LENGTH_SHORT).show();
					}
					else
					{
						String message = model.getValue();						
						Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					String message = (String)results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				}
			} 
			catch (Exception ex)
			{			
				Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
