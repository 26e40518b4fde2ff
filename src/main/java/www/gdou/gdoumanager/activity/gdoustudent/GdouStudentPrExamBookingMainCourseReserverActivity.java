/*
 * Android screen that lists courses open for exam booking page by page and lets the student
 * reserve one. Loads are started from onCreate, onResume, the right button, pull-to-refresh or
 * reaching the list end; each goes through LoadMoreCell to AsyncTaskHelper, which fetches a page
 * through engine with the active user's login id and inserts the rows ahead of a trailing blank
 * model. A row button whose content description starts with "OptionFlag" opens a confirm dialog
 * and stores the item id in OptionId; OK runs AsyncTaskOptionHelper through engine2, and a
 * successful reservation removes that row. The list view's tag holds a Boolean that allows or
 * blocks the next page load.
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
import www.gdou.gdoumanager.adapter.gdoustudent.GdouStudentPrExamBookingMainCourseReserverAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ProgressDialogHelper;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrExamBookingMainCourseReserverDoEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentPrExamBookingMainCourseReserverEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingMainCourseReserverDoEngine;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentPrExamBookingMainCourseReserverEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverDoModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverGroupModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverModel;

public class GdouStudentPrExamBookingMainCourseReserverActivity extends
		Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener,
		View.OnClickListener,AbsListView.OnScrollListener {

	private PullDownRefreshListView listView;
	private IGdouStudentPrExamBookingMainCourseReserverEngine engine;
	private IGdouStudentPrExamBookingMainCourseReserverDoEngine engine2;
	private GdouStudentPrExamBookingMainCourseReserverGroupModel groupModel;
	private GdouStudentPrExamBookingMainCourseReserverAdapter arrayAdapter;
	private Button leftButton;
	private Button rightButton;
	/**
	 * Rows requested per page; a page returning fewer rows than this is treated as the last one.
	 */
	private int Page_Size = 15;
	/**
	 * Next page number to request; AsyncTaskHelper takes and advances it in onPreExecute and rolls
	 * it back when the load fails.
	 */
	private int Page_Index = 0;
	private ProgressDialogHelper progressDialogHelper;
	/**
	 * Id of the item waiting for confirmation in the dialog, or "-1" when none is pending.
	 */
	private String OptionId;
	private DialogHelper dialogHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gdoustudentprexambookingmaincoursereserver);

		init();

		Page_Index = 0;
		LoadMoreCell(false);
	}

	private void init() {

		listView = (PullDownRefreshListView) findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);

		leftButton = (Button) findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverLeftButton);
		leftButton.setOnClickListener(this);

		rightButton = (Button) findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverRightButton);
		rightButton.setOnClickListener(this);

		engine = new GdouStudentPrExamBookingMainCourseReserverEngineImpl(this);
		engine2 = new GdouStudentPrExamBookingMainCourseReserverDoEngineImpl(
				this);
		groupModel = new GdouStudentPrExamBookingMainCourseReserverGroupModel();
		// A blank model is kept as the last list element; loaded rows are inserted before it, and
		// the page-0 cleanup in onPostExecute keeps it.
		groupModel.getArrayList().add(
				new GdouStudentPrExamBookingMainCourseReserverModel());
		arrayAdapter = new GdouStudentPrExamBookingMainCourseReserverAdapter(
				this, groupModel.getArrayList(), listView);
		listView.setAdapter(arrayAdapter);
		// True allows another page load; LoadMoreCell sets it false and onPostExecute sets it back
		// unless the last page came back short.
		listView.setTag(true);
		progressDialogHelper = new ProgressDialogHelper(this);
		dialogHelper = new DialogHelper(this);
		OptionId = "-1";
	}

	@Override
	 protected void onResume() {
	   // Returning to the screen resets the list to just the blank model and reloads from page 0.
	   Page_Index=0;
	   groupModel.getArrayList().clear();
	   groupModel.getArrayList().add(new GdouStudentPrExamBookingMainCourseReserverModel());
	   arrayAdapter.notifyDataSetChanged();
       LoadMoreCell(false);
       super.onResume();
	 }

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if (v == rightButton) {
			// Same reset as onResume, so the right button reloads everything from page 0.
			Page_Index = 0;
			groupModel.getArrayList().clear();
			groupModel.getArrayList().add(new GdouStudentPrExamBookingMainCourseReserverModel());
			arrayAdapter.notifyDataSetChanged();
			LoadMoreCell(false);
		}else if(v==dialogHelper.getOKButton()){
			dialogHelper.dismiss();
			if(!OptionId.equals("-1")){
				progressDialogHelper.show("正在预约中，请稍后...");
				new AsyncTaskOptionHelper().execute();
			}
		}else if(v==dialogHelper.getCancelButton()){
			dialogHelper.dismiss();
			OptionId="-1";
		}else if(v instanceof Button){
		    if(v.getContentDescription()!=null){
		    	String description=v.getContentDescription().toString();
		    	if(description!=null){
		    		if(description.startsWith("OptionFlag")){
		    			String PaperId=v.getTag().toString();
		    			// getModelById returns null when no list item has this id.
		    			GdouStudentPrExamBookingMainCourseReserverModel model=getModelById(PaperId);
		    			dialogHelper.show();
						dialogHelper.setCanceledOnTouchOutside(false);
						dialogHelper.setTitle("预约");
						dialogHelper.setText("你确定要预约［" + model.getCourseName() + "］吗？");
						dialogHelper.setImageView(R.drawable.gdoumanager_dialog_tip_selector);
						dialogHelper.onContentChanged();
						// Recorded so the OK branch and AsyncTaskOptionHelper know which item to
						// reserve.
						OptionId=PaperId;
		    		}
		    	}
		    }
		}


	}

	/**
	 * Setting the tag false here keeps the scroll and click handlers from starting a second load
	 * until onPostExecute sets it back.
	 */
	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		// Only a tap whose position equals the adapter count loads more, and only while the tag
		// allows it.
		if (position == arrayAdapter.getCount()) {
			if ((Boolean) listView.getTag()) {
				LoadMoreCell(false);
			}
		}
	}

	/**
	 * Removes the first item with a matching id; the break right after remove ends the for-each
	 * before the iterator could throw ConcurrentModificationException.
	 */
	private void deleteById(String OptionId){
		GdouStudentPrExamBookingMainCourseReserverModel model=null;
		for(GdouStudentPrExamBookingMainCourseReserverModel item:groupModel.getArrayList()){
			if(item.getId().equals(OptionId)){
				model=item;
				groupModel.getArrayList().remove(model);
				break;
			}
		}

	}

	/**
	 * Linear search returning the first item with the given id, or null if none matches.
	 */
	private GdouStudentPrExamBookingMainCourseReserverModel getModelById(String Id){
		GdouStudentPrExamBookingMainCourseReserverModel model=null;
		for(GdouStudentPrExamBookingMainCourseReserverModel item:groupModel.getArrayList()){
			if(item.getId().equals(Id)){
				model=item;
				break;
			}
		}
		return model;
	}

	@Override
	public void onRefresh() {
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisiableItem, int arg2,
			int arg3) {
		listView.FIRST_ITEM_INDEX=firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When scrolling stops with the last visible position equal to the adapter count, the next
		// page loads if the tag allows it.
		if(scrollState == SCROLL_STATE_IDLE){
			int lastPosition=listView.getLastVisiblePosition();
			if(lastPosition==arrayAdapter.getCount()){
			    if ((Boolean) listView.getTag()) {
				  LoadMoreCell(false);
			    }
			}
		}
	}

	@Override
	protected void onDestroy(){
		// Both dialogs are dismissed so they do not outlive the activity's window.
		dialogHelper.dismiss();
		progressDialogHelper.dismiss();
		super.onDestroy();
	}

	public class AsyncTaskHelper extends
			AsyncTask<Void, Void, Object[]> {

		/**
		 * Page number this task requests, fixed before the background work starts.
		 */
		private int pageIndex;

		@Override
		protected void onPreExecute() {
			// Post-increment: with Page_Index at 0 this task requests page 0 and Page_Index
			// becomes 1 for the next load.
			pageIndex = Page_Index++;
		}

		@Override
		protected Object[] doInBackground(Void... params) {
			// results[0] is the success flag; results[1] holds either the loaded group model or
			// the exception message.
			Object[] results=new Object[2];
			results[0]=true;
			try {
				Thread.sleep(100);
				GdouManagerApplication application=(GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel=application.getEngine().getActiveUser();
				final String userName=getString(R.string.AuthenticationUserName);
				final String passWord=getString(R.string.AuthenticationPassWord);
				String url1=getString(R.string.GdouStudentPrExamBookingMainCourseReserverCheckCurrTime,configModel.getLoginId());
				// pageIndex is taken from Page_Index on the UI thread in onPreExecute, and
				// onPostExecute uses it to spot a first-page load.
				String url2=getString(R.string.GdouStudentPrExamBookingMainCourseReserver,configModel.getLoginId(),pageIndex,Page_Size);
				// Any failure in the request or parsing is caught below and turned into a false
				// flag plus message.
				GdouStudentPrExamBookingMainCourseReserverGroupModel appendGroupModel=engine.list(url1, url2, userName, passWord);
				results[0]=true;
				results[1]=appendGroupModel;
			} catch (Exception ex) {
			    results[0]=false;
			    results[1]=ex.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// Loading is re-enabled before the result is checked; a short page below disables
				// it again.
				listView.setTag(true);
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// pageIndex of 0 means page 0 was just loaded. Everything except the last
				// element is dropped first, so the trailing placeholder is kept.
				if (pageIndex == 0) {
					int size = groupModel.getArrayList().size();
					// For example, with 15 rows plus the blank model, size is 16 and indices 14
					// down to 0 are removed.
					for (int i = size - 2; i >= 0; i--) {
						groupModel.getArrayList().remove(i);
					}
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}
				// results[0] was autoboxed from the literal true, which gives the same cached
				// instance Boolean.valueOf(true) returns, so this identity check matches on
				// success.
				if(results[0]==Boolean.valueOf(true)){
					GdouStudentPrExamBookingMainCourseReserverGroupModel appendGroupModel = (GdouStudentPrExamBookingMainCourseReserverGroupModel) results[1];
				    // Inserting at size minus one keeps the blank model last; with only the blank
				    // model present, rows go in at index 0.
				    groupModel.getArrayList().addAll(groupModel.getArrayList().size() - 1,appendGroupModel.getArrayList());
				    arrayAdapter.notifyDataSetChanged();
				    // For example, 7 rows against a page size of 15 marks the end, so the footer
				    // shows the finished text and further loads stop.
				    if (appendGroupModel.getArrayList().size() < Page_Size) {
					  arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
					  listView.setTag(false);
				    }
				    if (appendGroupModel.getArrayList().size() > 0) {
					  // A non-empty page whose IsActive flag is "False" has its value text shown
					  // as a toast.
					  if (appendGroupModel.getIsActive().getFlag().equals("False")) {
						Toast.makeText(getApplicationContext(),appendGroupModel.getIsActive().getValue(), Toast.LENGTH_SHORT).show();
					  }
				    }
				}else{
					String message=(String)results[1];
					// Rolling back means the failed page is requested again on the next load.
					Page_Index = pageIndex;
		    		arrayAdapter.LoadMoreCellEndAnimation(message, true);
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Any exception while applying the result, such as a failed cast, shows a failure
				// text in the footer.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	public class AsyncTaskOptionHelper extends
			AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results=new Object[2];
			results[0]=false;
			try {
				Thread.sleep(1000);
				GdouManagerApplication application=(GdouManagerApplication) getApplicationContext();
				GdouManagerConfigModel configModel=application.getEngine().getActiveUser();
				// OptionId is read here as set by the row button and confirmed by OK.
				String urlTemp=getString(R.string.GdouStudentPrExamBookingMainCourseReserverDo,configModel.getLoginId(),OptionId);
				final String userName=getString(R.string.AuthenticationUserName);
				final String passWord=getString(R.string.AuthenticationPassWord);
				GdouStudentPrExamBookingMainCourseReserverDoModel model=engine2.reserver(urlTemp, userName, passWord);
				results[0]=true;
				results[1]=model;
			} catch (Exception ex) {
				results[0]=false;
				results[1]=ex.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// Hides the progress dialog shown when OK was pressed, before the result is
				// handled.
				progressDialogHelper.hide();
				if(results[0]==Boolean.valueOf(true)){
					GdouStudentPrExamBookingMainCourseReserverDoModel model = (GdouStudentPrExamBookingMainCourseReserverDoModel) results[1];
					// Flag "True" means the reservation succeeded: the row is removed and OptionId
					// cleared; otherwise the server's value text is shown and OptionId stays set.
					if (model.getFlag().equals("True")) {
						deleteById(OptionId);
						arrayAdapter.notifyDataSetChanged();
						OptionId="-1";
						Toast.makeText(getApplicationContext(), "预约成功！", Toast.LENGTH_SHORT).show();
					} else {
						String message=model.getValue();
						Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
					}
				}else{
					String message=(String)results[1];
					Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
				}
			}  catch (Exception ex) {
				Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

}
