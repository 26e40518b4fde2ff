/*
 * Lets the user pick a value for one search condition. The key/value item passed in under
 * "searchItem" picks a string-resource URL template, which is filled with a page number, page size
 * and keyword. An AsyncTask fetches each page through the engine and splices the rows into the
 * list. The list always ends with one placeholder row, and new rows are inserted just before it.
 * Page_Index and the list view's Boolean tag are shared between the UI callbacks and the task: the
 * tag blocks a second load while one runs, and Page_Index counts pages already asked for. Tapping
 * a row writes its name into the item's value and returns the item to the caller.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdouteacher.GdouTeacherInteractionQuestionInfoGetActivity;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerSearchConditionDetailAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerSearchConditionDetailEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerSearchConditionDetailEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerSearchConditionDetailModel;

public class GdouManagerSearchConditionDetailActivity extends Activity implements 
AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener  {

	// 类对象定义
	private GdouKeyValueModel searchItem;
	private IGdouManagerSearchConditionDetailEngine engine;
	private GdouManagerSearchConditionDetailAdapter arrayAdapter;
	
	// 页面索引定义
	private Button leftButton, searchButton;
	private EditText keyNameEditText;
	private PullDownRefreshListView listView;
	private TextView centerTextView;

	/**
	 * Page_Index is the next page number to send. The task post-increments it while building the
	 * URL, so it reads 1 right after page 0 was requested, and onPostExecute uses that to tell a
	 * fresh load from an appended page. Page_Size is both the row count asked for and the
	 * threshold for spotting the last page.
	 */
	private int Page_Index = 0, Page_Size = 15;
	/**
	 * Search text, already URL-encoded by onClick. It is empty until the first search, so the
	 * first load sends an empty keyword.
	 */
	private String keyWord;
	
	private RelativeLayout SearchBar;
	/**
	 * Backing list shared with the adapter; its last element is always the placeholder row added
	 * in init.
	 */
	private ArrayList<GdouManagerSearchConditionDetailModel> arrayList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagersearchconditiondetail);
		
		init();

		// 加载数据
		Page_Index = 0;
		LoadMoreCell(false);
	}

	/**
	 * Reads the item from the intent extras, which must be present or getExtras() yields null and
	 * the call fails. The title shows the item's key, and the adapter also receives its current
	 * value.
	 */
	private void init() {
		// 取参数
		searchItem=(GdouKeyValueModel)
				getIntent().getExtras().get("searchItem");

		keyWord = "";
		listView = (PullDownRefreshListView) findViewById(R.id.GdouManagerSearchConditionDetailListView);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(this);
		listView.setOnScrollListener(this);
		keyNameEditText = (EditText) findViewById(R.id.GdouManagerSearchConditionDetailKeyNameEditText);
		leftButton = (Button) findViewById(R.id.GdouManagerSearchConditionDetailLeftButton);
		leftButton.setOnClickListener(this);
		centerTextView = (TextView) findViewById(R.id.GdouManagerSearchConditionDetailCenterTextView);
		centerTextView.setText(searchItem.getKey());
		searchButton = (Button) findViewById(R.id.GdouManagerSearchConditionDetailSearchButton);
		searchButton.setOnClickListener(this);
		
		engine = new GdouManagerSearchConditionDetailEngineImpl(this);
		arrayList = new ArrayList<GdouManagerSearchConditionDetailModel>();
		// This empty model stays as the last row: every page is inserted in front of it, and
		// clicks and scrolling look for it at position getCount().
		arrayList.add(new GdouManagerSearchConditionDetailModel()); // 第一条默认值
		arrayAdapter = new GdouManagerSearchConditionDetailAdapter(this, arrayList, searchItem.getValue());
		listView.setAdapter(arrayAdapter);
		listView.setTag(true); // 标识可以加载更多
		
		SearchBar = (RelativeLayout) findViewById(R.id.GdouManagerSearchConditionDetailSearchBarRelativeLayout);
		// Conditions whose choices are a fixed set (gender and the yes/no flags) have nothing to
		// search, so the search bar is removed. The task maps the same four keys to fixed option
		// markers.
		if ("性别".equals(searchItem.getKey())
				|| "是否带论文".equals(searchItem.getKey())
				|| "是否有效".equals(searchItem.getKey())
				|| "是否面试生".equals(searchItem.getKey())) {
			hideSearchBar();
		}
	}

	private void hideSearchBar() {
		SearchBar.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		try {
			if (v == leftButton) {
				finish();
			} else if (v == searchButton) {
				// The keyword is trimmed, then URL-encoded because it is substituted straight into
				// a URL template; for example "a b" becomes "a+b".
				keyWord = keyNameEditText.getText().toString().trim();
				keyWord = URLEncoder.encode(keyWord, "utf-8");
				// A new search restarts at page 0 and drops the old rows but keeps one fresh
				// placeholder, so the list still ends with the load-more row.
				Page_Index = 0;

				arrayList.clear();
				arrayList.add(new GdouManagerSearchConditionDetailModel()); // 默认值
				arrayAdapter.notifyDataSetChanged();
				
				LoadMoreCell(false);
			}
		} catch (UnsupportedEncodingException e) {
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	// 加载更多数据
	private void LoadMoreCell(Boolean isRefresh) {
		// isRefresh only goes to the adapter's animation. The page loaded is whatever Page_Index
		// holds, so callers set it first.
		arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
		// Clearing the tag before starting the task keeps onItemClick and onScrollStateChanged
		// from launching a second task until onPostExecute sets it back.
		listView.setTag(false); // 标识不可以加载更多
		new AsyncTaskHelper().execute();
	}

	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
		// The page this request asks for, kept so a failed page can be asked for again.
		private int requestedPage = Page_Index;
		
		@Override
		protected Object[] doInBackground(Void... arg0) {
			// The result array holds [Boolean success, payload]: the list of new rows on success,
			// or the exception message on failure.
			Object[] results = new Object[2];
			results[0] = true;
			try {
				// Waits 200 ms before building the request; an interruption is caught below and
				// reported as a failed load.
				Thread.sleep(200);
				String urlTemp = null;
				// Each key picks a URL format resource and passes it the page index, page size and
				// keyword. Page_Index++ passes the current page, then advances it.
				if ("学习中心".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerPeSiteSearch,
									Page_Index++, Page_Size, keyWord);
				} else if ("年级".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerPeGradeSearch,
									Page_Index++, Page_Size, keyWord);
				} else if ("专业".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerPeMajorSearch,
									Page_Index++, Page_Size, keyWord);
				} else if ("层次".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerPeEdutypeSearch,
									Page_Index++, Page_Size, keyWord);
				}
				// 更新条件选择
				else if ("专业备注".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerFlagMajorTypeListAll,
									Page_Index++, Page_Size, keyWord);
				} else if ("状态".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerFlagStudentStatusListAll,
									Page_Index++, Page_Size, keyWord);
				} else if ("最高学历".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.FlagMaxXueliListAll,
									Page_Index++, Page_Size, keyWord);
				} else if ("最高学位".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.FlagMaxXueweiListAll,
									Page_Index++, Page_Size, keyWord);
				} else if ("职称".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.FlagZhichengListAll,
									Page_Index++, Page_Size, keyWord);
				} else if ("招生批次".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerPeRecruitplanSearch,
									Page_Index++, Page_Size, keyWord);
				} else if ("统考科目A".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerFlagUniteAListAll,
									Page_Index++, Page_Size, keyWord);
				} else if ("统考科目B".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerFlagUniteBListAll,
									Page_Index++, Page_Size, keyWord);
				} else if ("统考科目C".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerFlagUniteCListAll,
									Page_Index++, Page_Size, keyWord);
				}
				
				// 收费标准
				else if ("收费标准".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerPeFeeLevelSearch,
									Page_Index++, Page_Size, keyWord);
				}
				
				// 所属专业
				else if ("所属专业".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerPeMajorSearch,
									Page_Index++, Page_Size, keyWord);
				}
				
				// 最高学历
				else if ("最高学历".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.FlagMaxXueliListAll,
									Page_Index++, Page_Size, keyWord);
				}
				
				// 最高学位
				else if ("最高学位".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.FlagMaxXueweiListAll,
									Page_Index++, Page_Size, keyWord);
				}
				
				// 录取状态
				else if ("录取状态".equals(searchItem.getKey())) {
					urlTemp = GdouManagerSearchConditionDetailActivity.this
							.getString(R.string.GdouManagerFlagMatriculateListAll,
									Page_Index++, Page_Size, keyWord);
				}
					
				// 性别
				else if ("性别".equals(searchItem.getKey())) {
					urlTemp = "GdouManagerSearchConditionDetailGender"; // 固定选项，不请求服务器
					// Page_Index still advances, so onPostExecute sees 1 and clears old rows the
					// same way as for server lists.
					Page_Index++;
				} else if ("是否带论文".equals(searchItem.getKey())
						|| "是否有效".equals(searchItem.getKey())
						|| "是否面试生".equals(searchItem.getKey())) {
					urlTemp = "GdouManagerSearchConditionDetailYesOrNo"; // 固定选项，不请求服务器
					Page_Index++;
				}
				
				String userName, passWord;
				// Credentials come from string resources and go with every list request.
				userName = GdouManagerSearchConditionDetailActivity.this.getString(R.string.AuthenticationUserName);
				passWord = GdouManagerSearchConditionDetailActivity.this.getString(R.string.AuthenticationPassWord);
				ArrayList<GdouManagerSearchConditionDetailModel> appendArrayList = engine.list(urlTemp,
						userName, passWord);
				results[0] = true;
				results[1] = appendArrayList;
			} catch (Exception e) {
				// Any exception, including one from engine.list, becomes a failed result carrying
				// its message.
				results[0] = false;
				results[1] = e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// Loading is re-enabled first; it is turned off again below when the last page has
				// arrived.
				listView.setTag(true); // 标识可以加载更多
				arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
				
				// 如果是刷新完成
				if (Page_Index == 1) {
					// Removing indices size-2 down to 0 deletes every old row but the trailing
					// placeholder; with 5 rows, indices 3, 2, 1 and 0 go. This runs before the
					// success check, so a failed first page also leaves only the placeholder.
					int size = arrayList.size();
					for (int i = size - 2; i >= 0; i--) {
						arrayList.remove(i);
					}
					listView.onRefreshComplete();
				}
				
				// Identity comparison works because autoboxed true and Boolean.valueOf(true) are
				// both Boolean.TRUE.
				if (results[0] == Boolean.valueOf(true)) {
					@SuppressWarnings("unchecked")
					ArrayList<GdouManagerSearchConditionDetailModel> appendArrayList = (ArrayList<GdouManagerSearchConditionDetailModel>) results[1]; 
					// Inserting at size-1 puts the new rows in front of the placeholder.
					arrayList.addAll(arrayList.size() - 1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// A short page marks the end: with Page_Size 15, a page of 9 rows shows the
					// finished message and disables loading. A full page of 15 leaves loading on,
					// so the next fetch is needed to find the end.
					if (appendArrayList.size() < Page_Size) {
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
						listView.setTag(false); // 标识不可以加载更多
					}
				} else {
					// Restores the page this task asked for, so the next load retries it instead
					// of skipping ahead.
					Page_Index = requestedPage;
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		// With the one-position offset used below (getItem(position - 1)), position equal to
		// getCount() is the placeholder row. It loads the next page only when the tag says no load
		// is running and the end has not been reached.
		if (position == arrayAdapter.getCount() && (Boolean) listView.getTag() == true) {
			// 加载更多数据
			LoadMoreCell(false);
		} else if (position == arrayAdapter.getCount()) {
			// 加载更多：加载中...项点击事件
		} else {
			// 返回数据
			GdouManagerSearchConditionDetailModel model = arrayAdapter.getItem(position - 1);
			// Overwrites the value on the same item that was passed in, then hands that item back.
			searchItem.setValue(model.getName());
			
			// The intent is not started; it only carries the updated searchItem back to the
			// calling activity with result code 1111.
			Intent intent = new Intent(this,
					GdouTeacherInteractionQuestionInfoGetActivity.class); 
			// 传多个数据
			intent.putExtra("searchItem", this.searchItem);
			this.setResult(1111, intent); // 返回的值
			finish();
		}
	}

	// 下拉刷新数据
	@Override
	public void onRefresh() {
		// A pull refresh restarts at page 0. Old rows stay visible until onPostExecute sees
		// Page_Index 1 and clears them.
		Page_Index = 0;
		LoadMoreCell(true);
	}

	@Override
    public void onScroll(AbsListView view, int firstVisiableItem,
            int visibleItemCount, int totalItemCount) {
        // Keeps the list view's FIRST_ITEM_INDEX in step with the first visible position on every
        // scroll callback.
        listView.FIRST_ITEM_INDEX = firstVisiableItem;
    }
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // When scrolling stops with the placeholder row visible at the bottom, the next page
            // loads automatically, under the same tag check as a click.
            int lastPosition = listView.getLastVisiblePosition();
            if (lastPosition == arrayAdapter.getCount()
            		&& (Boolean) listView.getTag() == true) {
            	LoadMoreCell(false);
            }
        }
    }
}
