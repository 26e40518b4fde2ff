/*
 * Lists the current student's exam-booking course reservations page by page and lets the student
 * cancel one. Pages are fetched on a background task and appended on the UI thread ahead of an
 * empty model that always stays last in the shared list. The page index moves forward only after a
 * page arrives, and the list view's Boolean tag controls whether another load may start. Resuming
 * the screen, pressing the right button or pulling to refresh sets the index back to 0, so the
 * next result replaces the old rows. A cancel goes through a confirmation dialog that stores the
 * chosen id, then a second task calls the cancel engine and removes the row if it succeeds.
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
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentPrExamBookingCourseReserverViewAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ProgressDialogHelper;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrExamBookingCourseReserverCancelEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrExamBookingCourseReserverViewEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingCourseReserverCancelEngine;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingCourseReserverViewEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverViewGroupModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingCourseReserverViewModel;

public class GdouStudentPrExamBookingCourseReserverViewActivity extends Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener
    , View.OnClickListener, AbsListView.OnScrollListener{
	
	private IGdouStudentPrExamBookingCourseReserverViewEngine engine;                               //查询引擎
	private GdouStudentPrExamBookingCourseReserverViewAdapter arrayAdapter;                         //列表适配器
	private PullDownRefreshListView listView;                                                   //列表框对象
	private GdouStudentPrExamBookingCourseReserverViewGroupModel groupModel;                        //列表项
	
	private IGdouStudentPrExamBookingCourseReserverCancelEngine cancelEngine;                       //取消预约引擎
	
	private ProgressDialogHelper progressDialogHelper;
	private DialogHelper dialogHelper;                                                          //确认对话框
	/**
	 * Id of the reservation waiting for confirmation; "-1" means none is selected, and the OK
	 * handler checks this before it starts a cancel.
	 */
	private String OptionId;
	
	/**
	 * Zero-based number of the next page to request; a value of 0 also tells onPostExecute to drop
	 * the rows already shown.
	 */
	private int Page_Index = 0;
	/**
	 * Rows per request; a reply with fewer rows than this is taken as the last page.
	 */
	private int Page_Size = 15;
	/**
	 * Latest load task, kept so a reset can cancel it before starting a new one.
	 */
	private AsyncTaskHelper loadTask;
	
	private Button leftButton;
	private Button rightButton;
	
	/** 重载窗口函数*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoustudentprexambookingcoursereserverview);
		
		this.init();
		
		this.Page_Index = 0;
		this.LoadMoreCell(false);
	}
	
	/** 实例化所有控件对象*/
	private void init(){
		this.listView = (PullDownRefreshListView)this.findViewById(R.id.GdouStudentPrExamBookingCourseReserverViewListView);
		this.listView.setOnItemClickListener(this);
		this.listView.setonRefreshListener(this);
		this.listView.setOnScrollListener(this);
		
		this.leftButton = (Button)this.findViewById(R.id.GdouStudentPrExamBookingCourseReserverViewLeftButton);
		this.leftButton.setOnClickListener(this);
		this.rightButton = (Button)this.findViewById(R.id.GdouStudentPrExamBookingCourseReserverViewRightButton);
		this.rightButton.setOnClickListener(this);
		
		this.engine = new GdouStudentPrExamBookingCourseReserverViewEngineImpl(this);
		this.cancelEngine = new GdouStudentPrExamBookingCourseReserverCancelEngineImpl(this);
		this.groupModel = new GdouStudentPrExamBookingCourseReserverViewGroupModel();
		// The empty model stays last in the list; new rows are inserted before it, and the
		// first-page cleanup keeps it.
		this.groupModel.getArrayList().add(new GdouStudentPrExamBookingCourseReserverViewModel());
		this.arrayAdapter = new GdouStudentPrExamBookingCourseReserverViewAdapter(this, this.groupModel.getArrayList() ,this.listView);
		this.listView.setAdapter(this.arrayAdapter);
		this.listView.setTag(true);      //标明当前没有处于正在加载状态
		
		this.progressDialogHelper = new ProgressDialogHelper(this);
		this.dialogHelper = new DialogHelper(this);
		this.OptionId = "-1";
	}
	
	/** 当前窗口显示在顶端时，自动执行的方法*/
	@Override
	protected void onResume() {
		// onResume always runs after onCreate, so the load started there is cancelled and started
		// again here. A cancelled AsyncTask does not run onPostExecute, so a stale page is never
		// appended.
		if(this.loadTask != null) this.loadTask.cancel(true);
		this.Page_Index = 0;
		
		this.groupModel.getArrayList().clear();
		this.groupModel.getArrayList().add(new GdouStudentPrExamBookingCourseReserverViewModel());
		this.arrayAdapter.notifyDataSetChanged();
		
		this.LoadMoreCell(false);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if(v == this.leftButton){
			this.finish();
			return;
		}else if(v == this.rightButton){
			// Reloads from the first page: the list is cut back to the empty model, then page 0 is
			// requested.
			this.Page_Index = 0;
			
			this.groupModel.getArrayList().clear();
			this.groupModel.getArrayList().add(new GdouStudentPrExamBookingCourseReserverViewModel());
			this.arrayAdapter.notifyDataSetChanged();
			
			this.LoadMoreCell(false);
			return;
		}else if(v == this.dialogHelper.getOKButton())
		{   
		    this.dialogHelper.dismiss();
		    // OK does nothing unless a row was chosen first through an OptionFlag button.
		    if(!this.OptionId.equals("-1")){
		    	this.progressDialogHelper.show("正在取消预约中，请稍后...");
		    	new AsyncTaskOptionHelper().execute();
		    }
			return;
		}else if(v == this.dialogHelper.getCancelButton())
		{
		    this.dialogHelper.dismiss();
		    this.OptionId = "-1";
		    return;
		}else if((v instanceof Button) && (v.getContentDescription()!=null))
		{
			String Operation = v.getContentDescription().toString();
			if(Operation != null && Operation.startsWith("OptionFlag"))
			{
				// The button's tag carries the reservation id; it is matched against model ids to
				// find the course name for the prompt.
				String PaperId = ((Button)v).getTag().toString();
				GdouStudentPrExamBookingCourseReserverViewModel model = this.getModelById(PaperId);
				this.dialogHelper.show();
				this.dialogHelper.setCanceledOnTouchOutside(false);
				this.dialogHelper.setTitle("取消预约");
				this.dialogHelper.setText("你确定要取消预约［" + model.getCourseName() + "］吗？");//询问是否取消该预约
				this.dialogHelper.setImageView(R.drawable.gdoumanager_dialog_tip_selector);
				this.dialogHelper.onContentChanged();
				// The id is stored only while the dialog is open; the dialog's Cancel button sets
				// it back to "-1".
				this.OptionId = PaperId;
				return;
			}
		}
	}
	
	/** 加载更多记录*/
	private void LoadMoreCell(Boolean isRefresh)
	{
		// isRefresh goes to the adapter's animation; only onRefresh passes true. Setting the tag
		// to false blocks scroll and click from starting a second load.
		this.arrayAdapter.LoadMoreCellBeginAnimation("加载中...",isRefresh);
		this.listView.setTag(false);//标明当前处于正在加载状态
		this.loadTask = new AsyncTaskHelper();
		this.loadTask.execute();
	}
	
    /** 状态回调函数Task类*/
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{
		/**
		 * 
		 * @param params result[0]:操作成功或失败 result[1]:成功-列表信息，失败-错误信息
		 */
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = true;
			try{
				Thread.sleep(100);
				// The active user's login id fills both URL templates: one for the time check and
				// one for the page listing.
				GdouManagerApplication application = (GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				String url1 = getString(R.string.GdouStudentPrExamBookingCourseReserverCheckCurrTime, configModel.getLoginId());
				// The index is advanced in onPostExecute only after a page arrives, so it still
				// reads 0 there when a first-page result comes back. For example, a reset to 0
				// requests page 0 and leaves the index at 1 once that page is shown.
				String url2 = getString(R.string.GdouStudentPrExamBookingCourseReserverView, configModel.getLoginId(),Page_Index,Page_Size);
				GdouStudentPrExamBookingCourseReserverViewGroupModel appendGroupModel = engine.list(url1,url2,userName,passWord);
				
				results[0] = true;
				results[1] = appendGroupModel;
				
			}catch(Exception ex){
				results[0] = false;
				// A failure still returns normally; the message is passed in slot 1 so
				// onPostExecute can show it.
				results[1] = ex.getMessage();
			}
		    return results;
		}
		
		/**
		 * 
		 * @param result result[0]:操作成功或失败 result[1]:成功-列表信息，失败-错误信息
		 */
		@Override
		protected void onPostExecute(Object[] result) {
			try{
				listView.setTag(true);//标明当前没有处于正在加载状态
				arrayAdapter.LoadMoreCellEndAnimation("查看更多",true);
				
				if(Page_Index == 0)
				{
					//如查当前页为第一页时，则移除旧的数据，防止刷新时数据重复
					int size = groupModel.getArrayList().size();
					// This runs only on a first-page result. It removes every element except the
					// trailing empty model, from the end backwards, so the indices still to be removed do not shift.
					for(int i=size-2;i>=0;i--){groupModel.getArrayList().remove(i);}
					//判断当前列表是否处于刷新状态
					if(listView.STATE == 2)
					{
						listView.onRefreshComplete();
					}
				}
				
				// Comparing references works here because boxing true always gives the cached
				// Boolean.TRUE, which is also what Boolean.valueOf(true) returns.
				if(result[0] == Boolean.valueOf(true))
				{
					GdouStudentPrExamBookingCourseReserverViewGroupModel appendGroupModel = (GdouStudentPrExamBookingCourseReserverViewGroupModel)result[1];
					// Inserting at size-1 keeps the empty model last. For example, [empty] plus 15
					// rows gives 16 items, with the empty model at index 15.
					groupModel.getArrayList().addAll(groupModel.getArrayList().size()-1,appendGroupModel.getArrayList());
					// Example with 15 rows per page: if page 0 returns 15 rows, the index becomes
					// 1 and loading stays enabled. If page 1 then returns 7 rows, the index
					// becomes 2 and the tag is set to false below.
					Page_Index++;
					arrayAdapter.notifyDataSetChanged();
					if(appendGroupModel.getArrayList().size() < Page_Size){
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",true);
						// A false tag stops scroll and click loads only; onRefresh, onResume and
						// the right button still reload through LoadMoreCell.
						listView.setTag(false);//数据已全部加载，不再加载更多
					}
					// The IsActive flag is checked only when the page has rows; "False" shows the
					// server's accompanying text as a toast.
					if(appendGroupModel.getArrayList().size()>0 && appendGroupModel.getIsActive().getFlag().equals("False")){
						Toast.makeText(getApplicationContext(), appendGroupModel.getIsActive().getValue(), Toast.LENGTH_SHORT).show();
					}
				}else{
					String message =(String)result[1];
					// The footer cell shows the error text, which also appears as a toast.
					arrayAdapter.LoadMoreCellEndAnimation(message,true);
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				}
			}catch(Exception ex){
				// If the result object has an unexpected shape, the error is caught here and shown
				// instead of stopping the activity.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
				Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/** 点击列表项时，在Activity上触发的方法 加载更多记录*/
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,int position, long id) {
		//点击的是末尾的加载更多项时，加载下一页
		if (position==this.arrayAdapter.getCount()){
			// Loads only when the tapped row is at the adapter-count position and the tag says no
			// load is running.
			if((Boolean)this.listView.getTag()==true){//如果当前没有处于正在加载状态
				this.LoadMoreCell(false);
			}
		}else{
			return;
		}
	}
	
	/** 根据给定Id删除当前组列表项中包含的项*/
	private void deleteById(String OptionId){
		for(GdouStudentPrExamBookingCourseReserverViewModel item : this.groupModel.getArrayList())
		{
			if(item.getId().equals(OptionId)){
				// The loop must break right after the removal; continuing a for-each loop over a
				// list that was just changed would throw ConcurrentModificationException.
				this.groupModel.getArrayList().remove(item);
				break;
			}
		}
	}
	
	/** 根据给定Id，查找一个列表模型*/
	private GdouStudentPrExamBookingCourseReserverViewModel getModelById(String Id){
		// Returns null when no item has the given id.
		GdouStudentPrExamBookingCourseReserverViewModel model = null;
		for(GdouStudentPrExamBookingCourseReserverViewModel item : this.groupModel.getArrayList())
		{
			if(item.getId().equals(Id)){
				model = item;
				break;
			}
		}
		return model;
	}
	

	/** 刷新列表记录*/
	@Override
	public void onRefresh() {
		// Unlike the other resets, this keeps the current rows on screen; onPostExecute removes
		// them when page 0 arrives.
		if(this.loadTask != null) this.loadTask.cancel(true);
		this.Page_Index = 0;
		this.LoadMoreCell(true);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,int visibleItemCount, int totalItemCount) {
		// Passes the first visible position to the list view through its public field on every
		// scroll.
		this.listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			int lastPosition = this.listView.getLastVisiblePosition();
			// When scrolling stops on the adapter-count position, the next page is loaded if the
			// tag allows it.
			if(lastPosition == this.arrayAdapter.getCount())
			{
				if((Boolean)this.listView.getTag() == true)//如果当前没有处于正在加载状态
				{
					this.LoadMoreCell(false);
				}
			}
		}
	}
	
	
	
	@Override
	protected void onDestroy() {
		// Both dialogs are dismissed so they are not left attached to a destroyed activity.
		this.dialogHelper.dismiss();
		this.progressDialogHelper.dismiss();
		super.onDestroy();
	}
	
	/** 取消预约*/
	public class AsyncTaskOptionHelper extends AsyncTask<Void, Void, Object[]>{
		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results = new Object[2];
			results[0] = false;
			try{
				Thread.sleep(1000);
				// Reads OptionId when the task runs; the id is reset only after a successful
				// cancel.
				String urlTemp = getString(R.string.GdouStudentPrExamBookingCourseReserverCancel,OptionId);
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// Slot 0 reports whether the call finished without an exception; slot 1 holds the
				// engine's own true or false answer.
				boolean model = cancelEngine.cancel(urlTemp,userName,passWord);
				
				results[0] = true;
				results[1] = model;
				
			}catch(Exception ex){
				results[0] = false;
				results[1] = ex.getMessage();
			}
		    return results;
		}
		
		@Override
		protected void onPostExecute(Object[] result) {
			try{
				progressDialogHelper.hide();
				
				if(result[0] == Boolean.valueOf(true))
				{
					Boolean model = (Boolean)result[1];
					// The row is removed only when the engine returns true. On false, a failure
					// toast appears and OptionId keeps its value.
					if(Boolean.valueOf(true) == model)
					{
						deleteById(OptionId);
						arrayAdapter.notifyDataSetChanged();
						OptionId = "-1";
						Toast.makeText(getApplicationContext(),"取消预约成功！" , Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getApplicationContext(), "取消预约失败！", Toast.LENGTH_SHORT).show();
					}
				}else{
					String message =(String)result[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				}
			}catch(Exception ex){
				Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
