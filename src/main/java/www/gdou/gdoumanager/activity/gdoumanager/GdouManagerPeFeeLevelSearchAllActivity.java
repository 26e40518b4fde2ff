/*
 * Shows a paged, searchable list of records fetched from a server, with pull-down refresh and a
 * trailing load-more row that loads the next page when scrolling stops with that row in view. Each
 * load (on create, on search, on refresh or on scroll) goes through LoadMoreCell, which cancels
 * any earlier AsyncTaskHelper and starts a new one. The task takes its page number from Page_Index
 * when it is created and fetches that page through the engine in the background. Its onPostExecute
 * merges the rows into arrayList before a placeholder element that is kept last. The list's tag is
 * a Boolean that is false while a load runs or after the final page.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeFeeLevelSearchAllAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeFeeLevelSearchAllEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeFeeLevelSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeFeeLevelSearchAllModel;

public class GdouManagerPeFeeLevelSearchAllActivity extends Activity implements
        PullDownRefreshListView.OnRefreshListener, AbsListView.OnScrollListener, View.OnClickListener {
    private Button leftButton;
    private Button searchButton;
    private EditText keyNameEditText;
    private PullDownRefreshListView listView;
    private IGdouManagerPeFeeLevelSearchAllEngine engine;
    private GdouManagerPeFeeLevelSearchAllAdapter arrayAdapter;
    /**
     * Backs the adapter; fetched rows go in before the trailing placeholder model, which every
     * clear or removal keeps in place.
     */
    private ArrayList<GdouManagerPeFeeLevelSearchAllModel> arrayList;
    /**
     * This is post-incremented when each load task is created. It therefore reads 1 when page 0
     * arrives, which onPostExecute uses to detect a fresh start.
     */
    private int Page_Index = 0; // 当前页码
    /**
     * Rows per request; a shorter page ends loading.
     */
    private int Page_Size = 15;
    /**
     * URL-encoded keyword put into the page URL; it is empty until a search is made.
     */
    private String searchName;
    /**
     * Most recently started task, kept so that a newer load can cancel it.
     */
    private AsyncTaskHelper loadTask;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdoumanagerpefeelevelsearchall);

        /* 初始化成员 */
        init();

        /* 加载数据 */
        Page_Index = 0;
        LoadMoreCell(false);
    }

    private void init() {
        /* 获取组件 */
        listView = (PullDownRefreshListView) findViewById(R.id.GdouManagerPeFeeLevelSearchAllListView);
        listView.setonRefreshListener(this);
        listView.setOnScrollListener(this);

        keyNameEditText = (EditText) findViewById(R.id.GdouManagerPeFeeLevelSearchAllKeyNameEditText);

        leftButton = (Button) findViewById(R.id.GdouManagerPeFeeLevelSearchAllLeftButton);
        leftButton.setOnClickListener(this);

        searchButton = (Button) findViewById(R.id.GdouManagerPeFeeLevelSearchAllSearchButton);
        searchButton.setOnClickListener(this);

        /* 构造GdouManagerPeFeeLevelSearchAllEngineImpl */
        engine = new GdouManagerPeFeeLevelSearchAllEngineImpl(this);
        /* 构造ArrayList并将初始化数据保存在其中 */
        arrayList = new ArrayList<GdouManagerPeFeeLevelSearchAllModel>();
        // Seeds the trailing placeholder that onPostExecute keeps last.
        arrayList.add(new GdouManagerPeFeeLevelSearchAllModel());
        /* 构造ArrayAdapter */
        arrayAdapter = new GdouManagerPeFeeLevelSearchAllAdapter(this,
                arrayList);
        listView.setAdapter(arrayAdapter);
        // Tag true lets a scroll start a load; LoadMoreCell clears it until the task finishes.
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
                // Restarts at page 0 and leaves only a fresh placeholder so the list shows just
                // the load row during the search.
                Page_Index = 0;
                arrayList.clear();
                arrayList.add(new GdouManagerPeFeeLevelSearchAllModel());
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
        // Blocks scroll-triggered loads until onPostExecute sets the tag back.
        listView.setTag(false);
        /* 开始异步加载数据 */
        if (loadTask != null) {
            // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so a superseded
            // page is never merged over a newer one; passing false lets its background request
            // finish rather than interrupting it.
            loadTask.cancel(false);
        }
        loadTask = new AsyncTaskHelper();
        loadTask.execute();
    }

    /**
     * 下拉刷新实现OnRefreshListener接口
     */

    public void onRefresh() {
        Page_Index = 0;
        // Page 0 with the refresh animation, so the result replaces the current rows.
        LoadMoreCell(true);
    }

    /***** ListView的滚动事件实现OnScrollListener接口 *****************************************/

    public void onScroll(AbsListView view, int firstVisiableItem,
            int visibleItemCount, int totalItemCount) {

        listView.FIRST_ITEM_INDEX = firstVisiableItem;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int lastPosition = listView.getLastVisiblePosition();
            // Loads the next page only when scrolling stops with the last visible position equal
            // to the adapter's count, which this code treats as the load-more row.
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
        /**
         * Runs on the UI thread as LoadMoreCell creates the task, so the page is fixed before
         * doInBackground starts; for example, the first task takes 0 and leaves Page_Index at 1.
         */
        private final int pageIndex = Page_Index++;

        @Override
        protected Object[] doInBackground(Void... params) {

            // results[0] holds the success flag and results[1] holds either the list or the
            // exception message.
            Object[] results = new Object[2];
            results[0] = true;
            try {
                // Fills the string resource with this task's own pageIndex, Page_Size and
                // searchName, so the background thread never reads Page_Index.
                String userName = getString(R.string.AuthenticationUserName);
                String passWord = getString(R.string.AuthenticationPassWord);
                /* 获取新一页数据集 */

                String urlTemp = getString(
                        R.string.GdouManagerPeFeeLevelSearchAll, pageIndex,
                        Page_Size, searchName);

                ArrayList<GdouManagerPeFeeLevelSearchAllModel> appendArrayList = engine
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
                // Reopens loading; a short page below closes it again.
                listView.setTag(true);
                // 默认显示查看更多
                arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);

                // This is true only after page 0 of an onCreate, search or refresh load.
                // Everything except the last element is removed, so the new page replaces the old rows.
                if (Page_Index == 1) {
                    // Checks the shared Page_Index, not this task's pageIndex, then removes from
                    // the second-to-last index down to 0; for example, 16 elements lose indexes 14
                    // to 0 and keep the placeholder.
                    int size = arrayList.size();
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
                    ArrayList<GdouManagerPeFeeLevelSearchAllModel> appendArrayList = (ArrayList<GdouManagerPeFeeLevelSearchAllModel>) results[1];
                    // Inserts before the placeholder; for example, 1 placeholder plus 15 rows puts
                    // the placeholder at index 15.
                    arrayList.addAll(arrayList.size() - 1, appendArrayList);
                    arrayAdapter.notifyDataSetChanged();
                    // A page of fewer than 15 rows, such as 7, is the last one: the row shows the
                    // finished label and the tag stays false.
                    if (appendArrayList.size() < Page_Size) {
                        arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
                        listView.setTag(false);
                    }
                } else {
                    // 数据加载失败
                    arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
                    // Resets Page_Index to the page this task asked for so the next load retries
                    // it; for example, a failed page 2 task sets it back from 3 to 2.
                    Page_Index = pageIndex;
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
