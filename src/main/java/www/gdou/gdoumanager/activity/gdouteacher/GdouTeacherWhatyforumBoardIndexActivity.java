/*
 * Shows one board's topics page by page in a pull-down-refresh list. Each page is loaded on an
 * AsyncTask and inserted before a blank placeholder model that stays last in arrayList. The
 * listView tag is a Boolean gate: LoadMoreCell sets it false, onPostExecute sets it true again,
 * and it goes false once a short page shows the end. Page_Index is shared between the UI and
 * worker threads, and refresh, search and the refresh button reset it to 0 so the next result
 * replaces the list. Child screens report back through result codes that onActivityResult uses to
 * insert, update, delete or re-filter rows locally.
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
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherWhatyforumBoardIndexAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoustudent.GdouStudentSaveStudentActiveNumEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherWhatyforumBoardIndexEngineImpl;
import www.gdou.gdoumanager.iengine.gdoustudent.IGdouStudentSaveStudentActiveNumEngine;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumBoardIndexEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardGetTopicModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

public class GdouTeacherWhatyforumBoardIndexActivity extends Activity
								implements AdapterView.OnItemClickListener, 
								PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener,
								RadioGroup.OnCheckedChangeListener
{
	private String BoardId;// 课程id
	private String boardName;// 课程名称
	private TextView CenterTextView;//
	private PullDownRefreshListView listView;// listView
	private ImageButton leftButton;// 返回
	private ImageButton rightButton;// 刷新
	private IGdouTeacherWhatyforumBoardIndexEngine engine;// 引擎
	private ArrayList<GdouTeacherWhatyforumBoardIndexModel> arrayList; // 数据集合
	private GdouTeacherWhatyforumBoardIndexAdapter arrayAdapter; // 数据绑定
	/**
	 * Number of the next page to request; the first request sends 0, and each successful load
	 * advances it.
	 */
	private int Page_Index = 0; // 起始页
	private int Page_Size = 10; // 尺寸大小
	private GdouTeacherWhatyforumBoardIndexModel searchModel; // 查询对象
	private RadioGroup group;//底部导航
	/**
	 * electId and activeFlag only feed the one-off active-count post made by the loader.
	 */
	private String electId;
	private boolean activeFlag = false;
	private IGdouStudentSaveStudentActiveNumEngine activeEngine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdouteacherwhatyforumboardindex);
		init();
		Page_Index = 0;
		// init must run first, since LoadMoreCell uses the adapter and the loader reads
		// searchModel.
		this.LoadMoreCell(false);
	}

	private void init() {
		Bundle bundle = this.getIntent().getExtras();
		BoardId = bundle.getString("BoardId");
		boardName = bundle.getString("BoardName");
		electId = bundle.getString("ElectId");
		activeFlag = bundle.getBoolean("ActiveFlag");
		// The caller must supply searchModel in the extras, because the loader URL-encodes its
		// title on every request.
		searchModel = (GdouTeacherWhatyforumBoardIndexModel) bundle.getSerializable("searchModel");
		group = (RadioGroup)findViewById(R.id.GdouTeacherWhatyforumBoardIndexRadioGroup);
		group.setOnCheckedChangeListener(this);
		CenterTextView = (TextView)findViewById(R.id.GdouTeacherWhatyforumBoardIndexCenterTextView);
		CenterTextView.setText("『" + boardName + "』论坛");
		listView = (PullDownRefreshListView) this.findViewById(R.id.GdouTeacherWhatyforumBoardIndexListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		leftButton = (ImageButton)this.findViewById(R.id.GdouTeacherWhatyforumBoardIndexLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (ImageButton)findViewById(R.id.GdouTeacherWhatyforumBoardIndexRightImageButton);
		rightButton.setOnClickListener(this);
		engine = new GdouTeacherWhatyforumBoardIndexEngineImpl(this);
		activeEngine = new GdouStudentSaveStudentActiveNumEngineImpl(this);
		arrayList = new ArrayList<GdouTeacherWhatyforumBoardIndexModel>(); // 初始化首个对象
		arrayList.add(new GdouTeacherWhatyforumBoardIndexModel());//初始化添加一条数据解决过滤页面无数据的情况
		arrayAdapter = new GdouTeacherWhatyforumBoardIndexAdapter(this,
				arrayList, listView);
		listView.setAdapter(arrayAdapter);
		// A true tag lets a click or a scroll onto the footer start loading; onItemClick and
		// onScrollStateChanged cast it to Boolean.
		listView.setTag(true);
	}

	@Override
	public void onClick(View v) {
		if (v == leftButton) {
			finish();
		} else if(v == rightButton) {
			// Clearing the title drops any search filter, then the list goes back to the lone
			// placeholder and page 0 is reloaded.
			searchModel.setTitle("");
			Page_Index = 0;
			arrayList.clear();
			arrayList.add(new GdouTeacherWhatyforumBoardIndexModel());//初始化添加一条数据解决过滤页面无数据的情况
			arrayAdapter.notifyDataSetChanged();
			this.LoadMoreCell(false);
		}
	}

	/** 加载更多项 */
	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);// 设置提示信息
		listView.setTag(false);// 加载期间禁止再次触发加载
		new AsyncTaskHelper().execute();// 开始加载数据
	}

	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		// Positions count one leading row, so the footer (the placeholder) sits at getCount() and
		// data row p maps to item p - 1; the footer loads only while the tag is true.
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
			this.LoadMoreCell(false); // 点击最后一行时, 加载更多
		} else if (position != arrayAdapter.getCount()) { // 非提示查看那一行数据项目
			// 得到当前选中项目的数据
			GdouTeacherWhatyforumBoardIndexModel model = arrayAdapter.getItem(position - 1);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("ID", model.getId());
			bundle.putString("BoardId", model.getBoardid());
			intent.putExtras(bundle);
			intent.setClass(this, GdouTeacherWhatyforumBoardGetTopicActivity.class);
			// Started for a result so whatever the topic screen sends back arrives in
			// onActivityResult.
			this.startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		try
		{
			super.onActivityResult(requestCode, resultCode, data);
			// Dispatch is on resultCode rather than requestCode, since every child is started with
			// request code 0.
			switch(resultCode)
			{
			case 1111:
			{
				//发帖
				GdouTeacherWhatyforumBoardIndexModel item = (GdouTeacherWhatyforumBoardIndexModel)data.getExtras().get("item");
				int index = this.addItem(item);
				arrayAdapter.notifyDataSetChanged();
				// setSelection adds one for the leading row, matching the position - 1 used in
				// onItemClick.
				listView.setSelection(index + 1);
				break;
			}
			case 2222:
			{
				//进入发帖页面，回复信息，数据进行更新
				Bundle bundle = data.getExtras();
				String ID = (String)bundle.get("ID");
				GdouTeacherWhatyforumBoardGetTopicModel item = (GdouTeacherWhatyforumBoardGetTopicModel)bundle.get("item");
				Integer replyCount = (Integer)bundle.get("replyCount");
				// updateItem returns 0 when the ID is not found, so the list then scrolls to the
				// first row.
				int index = this.updateItem(ID, item, replyCount);
				arrayAdapter.notifyDataSetChanged();
				listView.setSelection(index + 1);
				break;
			}
			case 5555:
			{
				//条件查询跳转
				searchModel =(GdouTeacherWhatyforumBoardIndexModel)data.getExtras().getSerializable("searchModel");
				// A new filter restarts paging at 0 with only the placeholder, the same reset the
				// refresh button does.
				Page_Index = 0;
				arrayList.clear();
				arrayList.add(new GdouTeacherWhatyforumBoardIndexModel());//初始化添加一条数据解决过滤页面无数据的情况
				arrayAdapter.notifyDataSetChanged();
				this.LoadMoreCell(false);
				break;
			}
			case 8888:
			{
				//删除
				String deleteId = (String)data.getExtras().get("deleteId");
				this.deleteById(deleteId);
				arrayAdapter.notifyDataSetChanged();
				break;
			}
			default:
				break;
			}
		}
		catch(Exception err)
		{
			// Any exception while handling a result is shown as a toast instead of ending the
			// screen.
			Toast.makeText(this.getApplicationContext(), err.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}
	/**
	 * 新帖插入到置顶帖之后
	 * @param item
	 * @return
	 */
	private int addItem(GdouTeacherWhatyforumBoardIndexModel item)
	{
		// Counts every row whose istop is "1" and inserts at that index; with [top, top, normal,
		// blank] the new post goes to index 2, right after the pinned rows.
		int index = 0;
		for( GdouTeacherWhatyforumBoardIndexModel temp : this.arrayList)
		{
			if(temp.getIstop().equals("1"))
			{
				index = index + 1;
			}
		}
		arrayList.add(index, item);
		return index;
	}
	/**
	 * 更新数据
	 * 大数据情况，会使程序变慢
	 * @param item
	 * @return 找到的位置, 未找到时为0
	 */
	private int updateItem(String ID, GdouTeacherWhatyforumBoardGetTopicModel item, Integer replyCount)
	{
		int index = 0;
		for( GdouTeacherWhatyforumBoardIndexModel temp : this.arrayList)
		{
			if(temp.getId().equals(ID))
			{
				Integer renum;
				arrayList.get(index).setLastpostnickname(item.getNickname());
				arrayList.get(index).setLasttime(item.getPosttime());
				// renum is stored as text, so it is parsed, increased and written back; "5" plus a
				// replyCount of 2 gives "7".
				renum = Integer.valueOf(arrayList.get(index).getRenum()) + replyCount;
				arrayList.get(index).setRenum(renum.toString());
				return index;
			}
			index = index + 1;
		}
		return 0;
	}
	private void deleteById(String deleteId)
	{
		for( GdouTeacherWhatyforumBoardIndexModel item : this.arrayList)
		{
			if(item.getId().equals(deleteId))
			{
				arrayList.remove(item);
				// Breaking right after remove ends the for-each before its iterator advances,
				// which would otherwise throw ConcurrentModificationException; only the first
				// match is removed.
				break;
			}
		}
	}
	/** 异步加载数据 */
	public class AsyncTaskHelper extends
			AsyncTask<Void, Void // 定义doInBackground的参数类型
					, Object[]> // 定义onPostExecute的参数类型, 方法的返回值将作为onPostExecute参数传入
	{
		// 通过该方法进行耗时的操作
		@Override
		protected Object[] doInBackground(Void... params) {
			// results[0] holds the success flag, and results[1] holds either the new page or the
			// error message; onPostExecute reads both.
			Object[] results = new Object[2];
			results[0] = true;
			try {
				Thread.sleep(100);
				// The title is URL-encoded as UTF-8 so spaces and non-ASCII text survive in the
				// query string.
				String searchName = URLEncoder.encode(searchModel.getTitle(),"utf-8");
				// The same credentials from string resources are used for the list call and the
				// active-count call.
				String userName = getString(R.string.AuthenticationUserName);
				String passWord = getString(R.string.AuthenticationPassWord);
				// Page_Index is bumped on the worker thread once the load succeeds, so by onPostExecute
				// the first page reads as 1. A refresh or search must reset it to 0 before loading.
				String urlTemp = getString(R.string.GdouTeacherWhatyforumBoardIndex, BoardId,
						Page_Index, Page_Size, searchName);
				// The network call runs on the worker thread; any exception it throws lands in the
				// outer catch.
				ArrayList<GdouTeacherWhatyforumBoardIndexModel> appendArrayList = engine.list(urlTemp, userName, passWord);
				if(activeFlag)
				{
					GdouManagerApplication application = (GdouManagerApplication)getApplicationContext();
					// The active user supplies the loginId for the active-count URL.
					GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
					// The flag is cleared before the insert, so the active count is posted once
					// per screen even if it fails. Its exception is ignored, so the page still loads.
					activeFlag = false;
					String urlTemp2 = GdouTeacherWhatyforumBoardIndexActivity.this.getString(R.string.GdouStudentSaveStudentActiveNum, configModel.getLoginId()
							, electId, "", "0");
					try {
						activeEngine.insert(urlTemp2, userName, passWord);
					} catch (Exception e) {
						// The activity count is best effort; the page is kept.
					}
				}
				results[0] = true;
				results[1] = appendArrayList;
				Page_Index++;
			} catch (Exception e) {
				// Network and parsing failures alike pass only their message; Page_Index is not
				// advanced, so the next load requests the same page again.
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		// 该方法在doInBackground执行完毕后调用, 通过参数获得该方法的返回值
		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// The gate reopens before results are checked, so a failed page can be retried
				// from the footer.
				listView.setTag(true); // 允许继续加载
				GdouTeacherWhatyforumBoardIndexActivity.this.arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				// Page_Index is 1 after a first page succeeds and 0 after it fails; in both cases
				// onRefreshComplete is called only when the list's STATE is 2.
				if (Page_Index <= 1) {
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}
				// This reference comparison holds because autoboxing true yields the cached
				// Boolean.TRUE, the same object that Boolean.valueOf(true) returns.
				if (results[0] == Boolean.valueOf(true)) {
					ArrayList<GdouTeacherWhatyforumBoardIndexModel> appendArrayList = 
							(ArrayList<GdouTeacherWhatyforumBoardIndexModel>) results[1];
					// On the first page, drop everything but the trailing blank model, so stale
					// pages vanish only once new data arrives.
					if (Page_Index == 1) {
						int size = arrayList.size();
						// Removing from size - 2 down to 0 keeps each index valid as the list
						// shrinks and leaves only the last element.
						for (int i = size - 2; i >= 0; i--) {
							arrayList.remove(i);
						}
					}
					arrayList.addAll(arrayList.size() - 1, appendArrayList); // 倒数第二位置增加新的数据
					/* 该方法唤醒UI进行数据的绑定 */
					arrayAdapter.notifyDataSetChanged();
					// A page shorter than Page_Size marks the end: with Page_Size 10 and 7 rows
					// returned, the footer reads done and the tag stays false, so no further loads
					// start.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false); // 设置数据为加载完毕，去掉最后的加载提示
					}
				} else {
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					String message = (String) results[1];
					Toast.makeText(
							GdouTeacherWhatyforumBoardIndexActivity.this.getApplicationContext(),
							message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(
						GdouTeacherWhatyforumBoardIndexActivity.this.getApplicationContext(),
						e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		// Resetting to 0 makes onPostExecute treat the result as a first page and replace the
		// list.
		Page_Index = 0;
		this.LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		// 设置第一项索引, 用于头部置顶
		listView.FIRST_ITEM_INDEX = firstVisiableItem; 
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 当滑到最后一行且没有正在刷新时, 监听滚动状态并自动加载更多项
			int lastPosition = listView.getLastVisiblePosition();
			// This is the same footer test as in onItemClick: the last visible position equals
			// getCount() only while the footer row is on screen.
			if (lastPosition == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
				this.LoadMoreCell(false); // 获取更多
			}
		}
	}
	/**
	 * 底部导航条的响应处理
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Unhooking first stops clearCheck from calling back here with -1; clearing leaves no tab
		// selected, so the same tab can be tapped again.
		group.setOnCheckedChangeListener(null);  //移除监听器   
		this.group.clearCheck();
        switch (checkedId) {  
        case R.id.radio_button1://发帖
		{
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("BoardId", BoardId);
			intent.putExtras(bundle);
			intent.setClass(this, GdouTeacherWhatyforumAddPostActivity.class);
			// Started for a result so a new post can be handled in onActivityResult.
			this.startActivityForResult(intent, 0);
			break;
		}
        case R.id.radio_button2://版主
        {
        	Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("BoardId", BoardId);
			intent.putExtras(bundle);
			intent.setClass(this, GdouTeacherWhatyforumBoardMasterActivity.class);
			this.startActivity(intent);
			break;
        }
        case R.id.radio_button3://我的
        {
        	GdouManagerApplication application = (GdouManagerApplication)this.getApplicationContext();
			// The active user supplies the LoginId passed to the user info tabs.
			GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
			
        	Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("BoardId", BoardId);
			bundle.putString("LoginId", configModel.getLoginId());
			intent.putExtras(bundle);
			intent.setClass(this, GdouTeacherWhatyforumUserinfoTabActivity.class);
			this.startActivity(intent);
			break;
        }
        case R.id.radio_button4://条件
        {
			Intent intent = new Intent();
			intent.setClass(this, GdouTeacherWhatyforumBoardIndexConditionActivity.class);
			// The condition screen answers with result code 5555 and a searchModel extra, which
			// case 5555 reads.
			this.startActivityForResult(intent, 0);
			break;
        }
        }
        group.setOnCheckedChangeListener(this); //重新注册监听器   
	}
}
