/*
 * Lists bulletins page by page in a pull-to-refresh list. The last row is always a placeholder
 * cell that shows the load state. The list's Boolean tag says whether another load may start, and
 * it is true only when no load is running and more pages may exist. LoadMoreCell clears the tag
 * and starts AsyncTaskHelper, which requests page Page_Index. onPostExecute resets the tag, clears
 * old rows after a first-page load, inserts the new rows before the placeholder, and clears the
 * tag again once a short page shows the data has ended. A tap on a bulletin opens
 * GdouTeacherPeBulletinInfoActivity with its id.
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
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherPeBulletinViewAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherPeBulletinViewEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherPeBulletinViewEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherPeBulletinViewModel;

public class GdouTeacherPeBulletinViewActivity extends Activity implements AdapterView.OnItemClickListener,PullDownRefreshListView.OnRefreshListener,View.OnClickListener,AbsListView.OnScrollListener {

	private PullDownRefreshListView listView;
	private GdouTeacherPeBulletinViewAdapter arrayAdapter;
	private ArrayList<GdouTeacherPeBulletinViewModel> arrayList;
	private IGdouTeacherPeBulletinViewEngine engine;
	private ImageButton leftButton;
	private ImageButton rightButton;
	/**
	 * Page to request next. The task advances it as it reads it and steps it back on failure, so a
	 * failed page is requested again on the next load.
	 */
	private int Page_Index = 0;
	/**
	 * Rows per page. A reply with fewer rows than this marks the end of the data.
	 */
	private int Page_Size = 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherpebulletinview);
		
		init();
		Page_Index = 0;
		LoadMoreCell(false);
	}

	private void init() {
		listView = (PullDownRefreshListView) this.findViewById(R.id.GdouTeacherPeBulletinViewListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		leftButton = (ImageButton) this.findViewById(R.id.GdouTeacherPeBulletinViewLeftButton);
		leftButton.setOnClickListener(this);
		rightButton = (ImageButton) this.findViewById(R.id.GdouTeacherPeBulletinViewRightImageButton);
		rightButton.setOnClickListener(this);
		
		engine = new GdouTeacherPeBulletinViewEngineImpl(this);
		
		arrayList = new ArrayList<GdouTeacherPeBulletinViewModel>();
		// The trailing placeholder row. It is never removed, so adapter count minus one is always
		// where new rows are inserted.
		arrayList.add(new GdouTeacherPeBulletinViewModel());
		arrayAdapter = new GdouTeacherPeBulletinViewAdapter(this, arrayList);
		listView.setAdapter(arrayAdapter);
		// true means idle with more data to fetch. The tap and scroll handlers both check it
		// before loading.
		listView.setTag(true);
	}
	
	@Override
	public void onClick(View v) {
		if(v == leftButton){
			this.finish();
		}else if(v == rightButton){
			// Resetting to page 0 and keeping only the placeholder makes the next result a
			// first-page load.
			Page_Index = 0;
			arrayList.clear();
			arrayList.add(new GdouTeacherPeBulletinViewModel());
			arrayAdapter.notifyDataSetChanged();
			LoadMoreCell(false);
		}
	}
	
	private void LoadMoreCell(Boolean isRefresh) {
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// The tag goes false before the task starts, so a second tap or scroll stop cannot start
		// an overlapping load.
		listView.setTag(false);// 设置标记，适配器此时正在加载数据
		new AsyncTaskHelper().execute();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
		
		// List positions run one ahead of adapter indices, as the getItem(position - 1) call below
		// shows. For example, with 5 bulletins plus the placeholder, getCount is 6: position 6 is
		// the placeholder and loads more, and positions 1 to 5 open bulletins 0 to 4. A
		// placeholder tap while the tag is false does nothing.
		if (position == arrayAdapter.getCount() && (Boolean)listView.getTag() == true) {
			LoadMoreCell(false);
		} else if (position != arrayAdapter.getCount()) {
			GdouTeacherPeBulletinViewModel model = arrayAdapter.getItem(position - 1);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("Id", model.getBulletinId());
			intent.putExtras(bundle);
			intent.setClass(GdouTeacherPeBulletinViewActivity.this, GdouTeacherPeBulletinInfoActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		// Page 0 with isRefresh true makes the reply replace the whole list and finish the
		// pull-down refresh.
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisiableItem, int arg2,  int arg3){
		// Updated on every scroll, so the list always holds the current first visible position.
		listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// The same one-ahead offset applies here: when the last visible position equals
			// getCount, the placeholder is on screen, and the next page is loaded automatically.
			int lastPosition = listView.getLastVisiblePosition();
			if (lastPosition == arrayAdapter.getCount() && (Boolean)listView.getTag() == true) {
				LoadMoreCell(false);
			}
		}
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

		@Override
		protected Object[] doInBackground(Void... arg0) {
			Object[] results = new Object[2];
			results[0] = true;
			int requestIndex = Page_Index++;
			try {
				Thread.sleep(100);
				GdouManagerApplication application = (GdouManagerApplication)getApplicationContext();
				GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
				
				String userName = GdouTeacherPeBulletinViewActivity.this.getString(R.string.AuthenticationUserName);
				String passWord = GdouTeacherPeBulletinViewActivity.this.getString(R.string.AuthenticationPassWord);
				// requestIndex holds the current index and Page_Index is already advanced, so after a first-page
				// request it is 1, which onPostExecute uses to spot a fresh load. Example: refresh
				// sets 0, page 0 is requested, the result arrives with Page_Index 1, and the old
				// rows are removed.
				String urlTemp = GdouTeacherPeBulletinViewActivity.this.getString(R.string.GdouTeacherPeBulletinView, configModel.getLoginId(), requestIndex, Page_Size, 100);
				
				ArrayList<GdouTeacherPeBulletinViewModel> appendArrayList = engine.list(urlTemp, userName, passWord);
				results[0] = true;
				results[1] = appendArrayList;
			} catch (Exception e) {
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}
		
		protected void onPostExecute(Object[] result){
			try {
				// The tag is set to true first, then cleared again below if the page turns out to
				// be the last.
				listView.setTag(true);// 设置标记，加载完毕
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				
				if (Page_Index == 1) {// 如果是首次加载数据(包括刷新、重新加载等操作)，则需要先移除所有列表项。
					int size = arrayList.size();
					// Walks backwards so removals don't shift indices still to visit; only the
					// trailing placeholder is kept.
					for(int i = size - 2; i >= 0; i--){
						arrayList.remove(i);
					}
					if (listView.STATE == 2) {
						listView.onRefreshComplete();
					}
				}
				if (result[0] == Boolean.TRUE) {// 数据加载成功
					@SuppressWarnings("unchecked")
					ArrayList<GdouTeacherPeBulletinViewModel> appendArrayList = (ArrayList<GdouTeacherPeBulletinViewModel>)result[1];

					arrayList.addAll(arrayList.size() - 1, appendArrayList);// 这里要注意arrayList.size()-1是游标的位置，否则你加到游标后面就没意义啦
					arrayAdapter.notifyDataSetChanged();
					if (appendArrayList.size() < Page_Size) {// 数据少于一页，表示数据已经加载完毕
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",true);
						listView.setTag(false);// 设置标记，表示加载完毕，以后onscrolllistener无需加载数据。
					}
				} else {
					// Undoes the advance made in doInBackground. For example, a failed request for
					// page 2 leaves Page_Index at 3, and this puts it back to 2 so the same page
					// is fetched again.
					Page_Index--;
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
					String message = (String)result[1];
					Toast.makeText(GdouTeacherPeBulletinViewActivity.this.getApplicationContext(), message , Toast.LENGTH_LONG)
					.show();
				}
			} catch (Exception e) {
				// Reached if a cast or list update fails. The tag was already set to true above,
				// so the user can try loading again.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
				Toast.makeText(GdouTeacherPeBulletinViewActivity.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG)
				.show();
			}
		}
	}

}
