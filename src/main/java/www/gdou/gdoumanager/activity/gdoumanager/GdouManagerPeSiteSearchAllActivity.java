/*
 * Lets the user search sites by keyword and page through the results in a pull-to-refresh list,
 * opening a detail screen for a tapped row. A search click, a pull-down refresh, a tap on the last
 * cell or scrolling to it each calls LoadMoreCell. LoadMoreCell starts an AsyncTaskHelper, which
 * fetches one page through the engine and merges it into the list in onPostExecute. The list
 * view's tag is a shared flag that allows a new load only when none is running and more pages
 * remain. Page_Index carries the next page number across these calls.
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
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeSiteSearchAllAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeSiteSearchAllEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeSiteSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSiteSearchAllModel;

public class GdouManagerPeSiteSearchAllActivity extends Activity implements
        AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener,
        AbsListView.OnScrollListener {

    private Button leftButton, searchButton;
    private EditText keyNameEditText;
    private PullDownRefreshListView listView;
    private GdouManagerPeSiteSearchAllAdapter arrayAdapter;
    private ArrayList<GdouManagerPeSiteSearchAllModel> arrayList;

    private IGdouManagerPeSiteSearchAllEngine engine;
    /**
     * Next page to request. It is reset to 0 by search and refresh, incremented in the background
     * thread as the URL is built, and decremented on a failed load so the same page is retried.
     */
    private int Page_Index = 0;
    private int Page_Size = 15;
    private String searchName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdoumanagerpesitesearchall);
        init();
        Page_Index = 0;
        LoadMoreCell(false);
    }

    /***
     * [init 参数初始化]
     */
    private void init() {
        listView = (PullDownRefreshListView) findViewById(R.id.GdouManagerPeSiteSearchAllListView);
        listView.setOnItemClickListener(this);
        listView.setonRefreshListener(this);
        listView.setOnScrollListener(this);
        keyNameEditText = (EditText) findViewById(R.id.GdouManagerPeSiteSearchAllKeyNameEditText);

        leftButton = (Button) findViewById(R.id.GdouManagerPeSiteSearchAllLeftButton);
        leftButton.setOnClickListener(this);
        searchButton = (Button) findViewById(R.id.GdouManagerPeSiteSearchAllSearchButton);
        searchButton.setOnClickListener(this);

        engine = new GdouManagerPeSiteSearchAllEngineImpl(this);
        arrayList = new ArrayList<GdouManagerPeSiteSearchAllModel>();
        // The list always ends with one placeholder model that acts as the load-more cell; fetched
        // rows are inserted before it.
        arrayList.add(new GdouManagerPeSiteSearchAllModel());
        arrayAdapter = new GdouManagerPeSiteSearchAllAdapter(this,arrayList);

        listView.setAdapter(arrayAdapter);
        listView.setTag(true);
        // Empty until the first search, so the load started in onCreate runs with an empty
        // keyword.
        searchName = "";
    }

    @Override
    public void onClick(View v) {
        try {
            if (v == leftButton) {
                finish();
            } else if (v == searchButton) {
                //字符串转码，否则乱码值
                searchName = keyNameEditText.getText().toString().trim();
                // The keyword is URL-encoded as UTF-8 because it is formatted straight into the
                // request URL.
                searchName = URLEncoder.encode(searchName, "utf-8");  //用utf-8的方式转换着中文编码
                Page_Index = 0;
                // Old rows are dropped and the placeholder is re-added so the new results start
                // from page 0.
                arrayList.clear();
                arrayList.add(new GdouManagerPeSiteSearchAllModel());
                arrayAdapter.notifyDataSetChanged();
                LoadMoreCell(false);
            }
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void LoadMoreCell(Boolean isRefresh) {
        arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
        // Blocks click- and scroll-triggered loads until onPostExecute sets the flag back to true.
        listView.setTag(false);
        new AsyncTaskHelper().execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View childView,
                            int position, long id) {
        // The code treats a position equal to getCount as the trailing load-more cell; other
        // positions are shifted by one for a header, hence getItem(position - 1).
        if ((position == arrayAdapter.getCount()) && ((Boolean) listView.getTag()))/*点击更多*/ {
            LoadMoreCell(false);
        } else if (position != arrayAdapter.getCount()) {/*点击头或者最后一个不能打开链接*/
            GdouManagerPeSiteSearchAllModel model = arrayAdapter.getItem(position - 1);
            Intent intent = new Intent();
            intent.setClass(this, GdouManagerPeSiteSearchAllInfoActivity.class);
            intent.putExtra("model", model);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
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
        if (scrollState == SCROLL_STATE_IDLE) {
            // 判断当前位置是否可以显示查看更多（可能listview还没有初始化完成，手指滑动比较快时会发生）
            int lastPosition = listView.getLastVisiblePosition();
            // Loads the next page automatically when scrolling stops with the load-more cell
            // visible, but only while the tag allows it.
            if ((lastPosition == arrayAdapter.getCount())
                    && (Boolean) listView.getTag()) {
                LoadMoreCell(false);
            }
        }
    }

    public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

        @Override
        protected Object[] doInBackground(Void... params) {
            // Slot 0 holds the success flag and slot 1 holds either the fetched list or the error
            // message.
            Object[] results = new Object[2];
            results[0] = true;
            try {
                Thread.sleep(100);
                String userName = getString(R.string.AuthenticationUserName);
                String passWord = getString(R.string.AuthenticationPassWord);
                // The post-increment uses the current page in the URL, so the first request asks
                // for page 0 and leaves Page_Index at 1.
                String urlTemp = getString(R.string.GdouManagerPeSiteSearchAll,
                        Page_Index++, Page_Size, searchName);
                ArrayList<GdouManagerPeSiteSearchAllModel> appendArrayList = engine.list(urlTemp, userName, passWord);
                results[0] = true;
                results[1] = appendArrayList;
            } catch (Exception e) {
                results[0] = false;
                results[1] = e.getMessage();
            }
            return results;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(Object[] results) {
            try {
                listView.setTag(true);
                arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
                /*******清除数据并且清除NOTE的动画*******/
                if (Page_Index == 1) {
                    // Page_Index is 1 only after the page-0 response, from a new search or a
                    // refresh. In that case every row except the last placeholder is removed: with
                    // 3 rows plus the placeholder (size 4), indices 2, 1 and 0 are removed.
                    for (int i = arrayList.size() - 2; i >= 0; i--) {
                        arrayList.remove(i);
                    }
                    if (listView.STATE == 2) {
                        listView.onRefreshComplete();
                    }
                }

                // Autoboxed true is the cached Boolean.TRUE instance, so this identity check
                // matches the success value set in doInBackground.
                if (results[0] == Boolean.valueOf(true)) {
                    ArrayList<GdouManagerPeSiteSearchAllModel> appendArrayList = (ArrayList<GdouManagerPeSiteSearchAllModel>) results[1];
                    // Inserting at size - 1 keeps the placeholder as the last element.
                    arrayList.addAll(arrayList.size() - 1, appendArrayList);
                    arrayAdapter.notifyDataSetChanged();
                    // A short page means there are no further pages. For example, 7 results with a
                    // page size of 15 ends paging and leaves the tag false.
                    if (appendArrayList.size() < Page_Size) {
                        arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
                        listView.setTag(false);
                    }
                } else {
                    arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
                    Page_Index--;
                    String message = (String) results[1];
                    Toast.makeText(getApplicationContext(), message,
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any exception while updating the list shows the failure text, and Page_Index is
                // not rolled back on this path.
                arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
                Toast.makeText(getApplicationContext(), e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

}
