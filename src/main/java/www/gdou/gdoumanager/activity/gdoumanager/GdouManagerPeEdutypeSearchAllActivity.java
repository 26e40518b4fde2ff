/*
 * Shows a paged, searchable list of records fetched from a server, with pull-down refresh and a
 * trailing load-more row. Each load (on create, on search, on refresh, or on tapping or scrolling
 * to the last row) goes through LoadMoreCell, which starts an AsyncTaskHelper. Its background step
 * builds a page URL from Page_Index, Page_Size and searchName and asks the engine for a list. Its
 * onPostExecute then merges the rows into arrayList on the UI thread. The list's tag is a Boolean
 * that gates new loads: false while a load runs or after the last page, and true once a page with
 * more to come has arrived.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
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
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeEdutypeSearchAllAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeEdutypeSearchAllEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeEdutypeSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeEdutypeSearchAllModel;

public class GdouManagerPeEdutypeSearchAllActivity extends Activity implements
        AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener,
        AbsListView.OnScrollListener {
    private Button leftButton;
    private Button searchButton;
    private EditText keyNameEditText;
    private PullDownRefreshListView listView;
    private IGdouManagerPeEdutypeSearchAllEngine engine;
    private GdouManagerPeEdutypeSearchAllAdapter arrayAdapter;
    /**
     * Backs the adapter; its last element is a placeholder model that is kept last, and fetched
     * rows are inserted before it.
     */
    private ArrayList<GdouManagerPeEdutypeSearchAllModel> arrayList;
    /**
     * Next page to request; doInBackground reads it and then increments it, and a failed load
     * steps it back so the same page is fetched again.
     */
    private int Page_Index = 0; // 当前页码
    /**
     * Rows per request; a page shorter than this marks the end of the data.
     */
    private int Page_Size = 15;
    /**
     * URL-encoded keyword put into the page URL; it is empty until a search is made.
     */
    private String searchName;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdoumanagerpeedutypesearchall);

        /* 初始化成员 */
        init();

        /* 加载数据 */
        Page_Index = 0;
        // Requests page 0 with the non-refresh animation.
        LoadMoreCell(false);
    }

    private void init() {
        /* 获取组件 */
        listView = (PullDownRefreshListView) findViewById(R.id.GdouManagerPeEdutypeSearchAllListView);
        listView.setOnItemClickListener(this);
        listView.setonRefreshListener(this);
        listView.setOnScrollListener(this);

        keyNameEditText = (EditText) findViewById(R.id.GdouManagerPeEdutypeSearchAllKeyNameEditText);

        leftButton = (Button) findViewById(R.id.GdouManagerPeEdutypeSearchAllLeftButton);
        leftButton.setOnClickListener(this);

        searchButton = (Button) findViewById(R.id.GdouManagerPeEdutypeSearchAllSearchButton);
        searchButton.setOnClickListener(this);

        /* 构造GdouManagerPeEdutypeSearchAllEngineImpl */
        engine = new GdouManagerPeEdutypeSearchAllEngineImpl(this);
        /* 构造ArrayList并将初始化数据保存在其中 */
        arrayList = new ArrayList<GdouManagerPeEdutypeSearchAllModel>();
        // Seeds the single trailing element that the insert and removal steps in onPostExecute
        // keep at the end.
        arrayList.add(new GdouManagerPeEdutypeSearchAllModel());
        /* 构造ArrayAdapter */
        arrayAdapter = new GdouManagerPeEdutypeSearchAllAdapter(this, arrayList);
        listView.setAdapter(arrayAdapter);
        // Tag true lets a click or scroll start a load; LoadMoreCell clears it until the task
        // finishes.
        listView.setTag(true);

        searchName = "";
    }

    public void onClick(View v) {
        try {
            if (v == leftButton) {// 返回按钮
                finish();
            } else if (v == searchButton) {
                searchName = keyNameEditText.getText().toString().trim();
                // Encodes the keyword as UTF-8 form data so it fits into the URL template; for
                // example, a space becomes '+'.
                searchName = URLEncoder.encode(searchName, "utf-8");
                // Restarts at page 0 and drops the old rows, keeping a fresh placeholder so only
                // the load row shows while the search runs.
                Page_Index = 0;
                arrayList.clear();
                arrayList.add(new GdouManagerPeEdutypeSearchAllModel());
                arrayAdapter.notifyDataSetChanged();
                LoadMoreCell(false);
            }
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void LoadMoreCell(Boolean isRefresh) {
        /* 初始化“加载更多”状态 */
        arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
        // Blocks further click or scroll loads until onPostExecute sets the tag back.
        listView.setTag(false);
        /* 开始异步加载数据 */
        new AsyncTaskHelper().execute();
    }

    /** ListView的项目点击事件实现 */
    public void onItemClick(AdapterView<?> parentView, View childView,
            int position, long id) {

        // Matches only when the clicked position equals the adapter's count, which this code
        // treats as the load-more row; the tag check stops a second load while one runs or after
        // the last page.
        if (position == arrayAdapter.getCount()) {
            /* 若为“加载更多”，则->开始预加载 */
            if ((Boolean) listView.getTag()) {
                LoadMoreCell(false);
            }
        }
    }

    /**
     * 下拉刷新实现OnRefreshListener接口
     */

    public void onRefresh() {
        // Resets to page 0 so the completed load replaces the current rows instead of appending to
        // them.
        Page_Index = 0;
        LoadMoreCell(true);
    }

    /***** ListView的滚动事件实现OnScrollListener接口 *****************************************/

    public void onScroll(AbsListView view, int firstVisiableItem,
            int visibleItemCount, int totalItemCount) {

        listView.FIRST_ITEM_INDEX = firstVisiableItem;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Loads the next page when scrolling stops with the last visible position equal to the
            // adapter's count, the same test that onItemClick uses.
            int lastPosition = listView.getLastVisiblePosition();
            if (lastPosition == arrayAdapter.getCount()) {
                /* 若为“加载更多”，则->开始预加载 */
                if ((Boolean) listView.getTag()) {
                    LoadMoreCell(false);
                }
            }
        }
    }

    /** <!------------ 内部类AsyncTaskHelper实现 -----------------------------> */
    /**
     * AsyncTaskHelper实现异步修改数据
     */
    public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {

        @Override
        protected Object[] doInBackground(Void... params) {

            // results[0] holds the success flag and results[1] holds either the fetched list or
            // the exception message, so onPostExecute can tell the two cases apart.
            Object[] results = new Object[2];
            results[0] = true;
            try {
                Thread.sleep(100);

                // Fills the string resource with the current page index (then increments it),
                // Page_Size and searchName; for example, the first load asks for page 0 with 15
                // rows and leaves Page_Index at 1.
                String userName = getString(R.string.AuthenticationUserName);
                String passWord = getString(R.string.AuthenticationPassWord);
                /* 获取新一页数据集 */

                String urlTemp = getString(
                        R.string.GdouManagerPeEdutypeSearchAll, Page_Index++,
                        Page_Size, searchName);

                ArrayList<GdouManagerPeEdutypeSearchAllModel> appendArrayList = engine
                        .list(urlTemp, userName, passWord);

                results[0] = true;
                results[1] = appendArrayList;

            } catch (Exception e) {
                results[0] = false;
                results[1] = e.getMessage();
            }

            return results;
        }

        @Override
        protected void onPostExecute(Object[] results) {
            try {
                // Reopens loading before the checks below, which close it again on a short page.
                listView.setTag(true);
                // 默认显示查看更多
                arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);

                // This is true only after page 0 of an onCreate, search or refresh load.
                // Everything except the last element is removed, so the new page replaces the old rows.
                if (Page_Index == 1) {
                    int size = arrayList.size();
                    // Walks from the second-to-last index down to 0 so that removals do not shift
                    // indexes not yet visited; for example, with 16 elements it removes indexes 14
                    // down to 0, leaving only the placeholder.
                    for (int i = size - 2; i >= 0; i--) {
                        arrayList.remove(i);
                    }

                    // 重新刷新数据完成
                    if (listView.STATE == 2) {
                        listView.onRefreshComplete();
                    }

                }

                if (results[0] == (Boolean) true) {
                    @SuppressWarnings("unchecked")
                    ArrayList<GdouManagerPeEdutypeSearchAllModel> appendArrayList = (ArrayList<GdouManagerPeEdutypeSearchAllModel>) results[1];
                    // Inserts the page before the placeholder so it stays last; for example, 1
                    // placeholder plus 15 rows gives 16 elements, with the placeholder at index
                    // 15.
                    arrayList.addAll(arrayList.size() - 1, appendArrayList);
                    arrayAdapter.notifyDataSetChanged();
                    // A page shorter than Page_Size, such as 7 rows, is taken as the last one: the
                    // row shows the finished label and the tag stays false, so scrolling and
                    // clicks stop loading.
                    if (appendArrayList.size() < Page_Size) {
                        arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
                        listView.setTag(false);
                    }
                } else {
                    // 数据加载失败
                    arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
                    // Undoes the increment from doInBackground so the next attempt requests the
                    // same page; for example, after a failed page 2, Page_Index goes from 3 back
                    // to 2.
                    Page_Index--;
                    String message = (String) results[1];
                    Toast.makeText(getApplicationContext(), message,
                            Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                // 数据加载失败
                arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
                Toast.makeText(getApplicationContext(), e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    /* <!------------ 内部类AsyncTaskHelper实现 -----------------------------> */
}
