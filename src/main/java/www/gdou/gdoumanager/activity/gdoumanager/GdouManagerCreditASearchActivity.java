/*
 * Shows a paged, pull-to-refresh list of results for a query built from eight condition values.
 * LoadMoreCell starts the footer animation and clears the list tag, which acts as the "may load"
 * flag. It then runs AsyncTaskHelper, which formats a URL string resource from the page index,
 * page size and the eight values and fetches rows through the engine. onPostExecute inserts the
 * rows before a trailing placeholder item, and stops further loading when a page comes back short.
 * New conditions arrive through onActivityResult, which URL-encodes them and restarts from page 0.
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
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerCreditASearchAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerCreditASearchEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerCreditASearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerCreditASearchModel;

/**
 * A类学分费用查询页面
 */
public class GdouManagerCreditASearchActivity extends Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener {
    private IGdouManagerCreditASearchEngine engine = null;
    private PullDownRefreshListView listView = null;
    private ArrayList<GdouManagerCreditASearchModel> arrayList = null;
    private GdouManagerCreditASearchAdapter arrayAdapter = null;
    private Button leftButton = null;
    private Button rightButton = null;
    /**
     * Holds the index of the next page to request. The background task increments it while
     * formatting the URL, and a failed load decrements it again.
     */
    private int Page_Index = 0;
    /**
     * A page that returns fewer rows than this is taken as the last one.
     */
    private int Page_Size = 15;

    /**
     * Holds eight values in a fixed order that must match the format arguments in doInBackground.
     */
    private ArrayList<GdouKeyValueModel> searchModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdoumanagercreditasearch);
        init();

        // The first load in onCreate uses the conditions from init, whose values are not set
        // anywhere in this class.
        Page_Index = 0;
        LoadMoreCell(false);
    }

    private void init() {
        listView = (PullDownRefreshListView) findViewById(R.id.GdouManagerCreditASearchListView);
        listView.setOnItemClickListener(this);
        listView.setonRefreshListener(this);
        listView.setOnScrollListener(this);

        leftButton = (Button) findViewById(R.id.GdouManagerCreditASearchLeftButton);
        leftButton.setOnClickListener(this);
        rightButton = (Button) findViewById(R.id.GdouManagerCreditASearchRightButton);
        rightButton.setOnClickListener(this);

        engine = new GdouManagerCreditASearchEngineImpl(this);
        searchModel = new ArrayList<GdouKeyValueModel>();
        GdouKeyValueModel model = new GdouKeyValueModel();
        model.setKey("编码");
        searchModel.add(model);
        model = new GdouKeyValueModel();
        model.setKey("每学分费用");
        searchModel.add(model);
        model = new GdouKeyValueModel();
        model.setKey("允许欠费额");
        searchModel.add(model);
        model = new GdouKeyValueModel();
        model.setKey("招生批次");
        searchModel.add(model);
        model = new GdouKeyValueModel();
        model.setKey("学习中心");
        searchModel.add(model);
        model = new GdouKeyValueModel();
        model.setKey("层次");
        searchModel.add(model);
        model = new GdouKeyValueModel();
        model.setKey("专业");
        searchModel.add(model);
        model = new GdouKeyValueModel();
        model.setKey("收费标准");
        searchModel.add(model);

        arrayList = new ArrayList<GdouManagerCreditASearchModel>();
        // The empty model stays as the last item. Every insert goes before it, and the page-one
        // cleanup keeps it, so the list ends with it after each change made here.
        arrayList.add(new GdouManagerCreditASearchModel());
        arrayAdapter = new GdouManagerCreditASearchAdapter(this, arrayList, listView);
        listView.setAdapter(arrayAdapter);

        // A tag of true lets a click or scroll start a load. LoadMoreCell sets it to false until
        // the task finishes, so a second load cannot overlap the first.
        listView.setTag(true);
    }

    @Override
    public void onClick(View v) {
        if (v == leftButton) {
            finish();
        } else if (v == rightButton) {
            Intent intent = new Intent();
            intent.setClass(this, GdouManagerCreditASearchConditionActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    private void LoadMoreCell(Boolean isRefresh) {
        arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
        listView.setTag(false);
        new AsyncTaskHelper().execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
        // Positions are offset by one from adapter indices, as getItem(position - 1) shows. So
        // position == getCount() is the trailing placeholder row, which loads more only while the
        // tag allows it.
        if (position == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
            LoadMoreCell(false);
        } else if (position != arrayAdapter.getCount()) {
            GdouManagerCreditASearchModel model = arrayAdapter.getItem(position - 1);

            Intent intent = new Intent();
            intent.putExtra("model", model);
            intent.setClass(this, GdouManagerCreditASearchInfoActivity.class);
            startActivity(intent);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only result code 5555 is handled. Any other result leaves the current list and
            // conditions untouched.
            switch (resultCode) {
                case 5555:
                    searchModel = (ArrayList<GdouKeyValueModel>) data.getExtras().get("searchModel");
                    for (int i = 0; i < searchModel.size(); i++) {
                        // The single-argument encode uses the platform default charset, so a space
                        // becomes "+". A null value throws, and the exception is shown as a toast.
                        searchModel.get(i).setValue(URLEncoder.encode(searchModel.get(i).getValue()));
                    }
                    Page_Index = 0;
                    // The list is cut back to only the placeholder so the new conditions start
                    // from an empty list.
                    arrayList.clear();
                    arrayList.add(new GdouManagerCreditASearchModel());
                    arrayAdapter.notifyDataSetChanged();
                    LoadMoreCell(false);
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        // Old rows stay on screen until the reply arrives; onPostExecute removes them when
        // Page_Index reads 1.
        Page_Index = 0;
        LoadMoreCell(true);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
        // Keeps the list's FIRST_ITEM_INDEX equal to the first visible position on every scroll.
        listView.FIRST_ITEM_INDEX = firstVisiableItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int lastVisibleItemPosition = listView.getLastVisiblePosition();

            // When scrolling stops on the placeholder row, the next page is requested, but only if
            // no load is running and the end has not been reached.
            if (lastVisibleItemPosition == arrayAdapter.getCount() && (Boolean) listView.getTag()) {
                LoadMoreCell(false);
            }
        }
    }

    public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
        /**
         * Runs off the UI thread, yet reads and increments Page_Index and reads searchModel, both
         * of which are shared with the UI thread. It packs either a success flag and the row list,
         * or a failure flag and the error message, into result.
         */
        protected Object[] doInBackground(final Void... param) {
            Object[] result = new Object[2];
            result[0] = true;
            try {
                Thread.sleep(100);
                String userName = getString(R.string.AuthenticationUserName);
                String passWord = getString(R.string.AuthenticationPassWord);
                // Post-increment sends the current index and leaves the field one larger. For
                // example, a first load sends 0 and leaves 1, which onPostExecute reads as "first
                // page arrived".
                String urlTemp = getString(R.string.GdouManagerCreditASearch,
                        new Object[]{
                                Page_Index++,
                                Page_Size,
                                searchModel.get(0).getValue(),
                                searchModel.get(1).getValue(),
                                searchModel.get(2).getValue(),
                                searchModel.get(3).getValue(),
                                searchModel.get(4).getValue(),
                                searchModel.get(5).getValue(),
                                searchModel.get(6).getValue(),
                                searchModel.get(7).getValue(),
                        });
                ArrayList<GdouManagerCreditASearchModel> appendArrayList = 
                		engine.get(urlTemp,userName, passWord);
                result[0] = true;
                result[1] = appendArrayList;
            } catch (Exception ex) {
                result[0] = false;
                result[1] = ex.getMessage();
            }
            return result;
        }
        @SuppressWarnings("unchecked")
        protected void onPostExecute(final Object[] result) {
            try {
                // The tag is re-enabled before anything else, so a later load is possible unless
                // the short-page branch below clears it again.
                listView.setTag(true);
                arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
                // Page_Index equal to 1 marks the reply to a page-0 request. Every row but the
                // placeholder is removed: with 31 items, indices 29 down to 0 go and one item
                // remains.
                if (Page_Index == 1) {
                    int size = arrayList.size();
                    for (int i = size - 2; i >= 0; i--) {
                        arrayList.remove(i);
                    }
                    if (listView.STATE == 2) {
                        listView.onRefreshComplete();
                    }
                }
                // The autoboxed flag is Boolean.TRUE, the same cached instance that
                // Boolean.valueOf(true) returns, so this reference comparison matches on success.
                if (result[0] == Boolean.valueOf(true)) {
                    ArrayList<GdouManagerCreditASearchModel> appendArrayList = (ArrayList<GdouManagerCreditASearchModel>) result[1];
                    // Inserting at size - 1 puts the new rows just before the placeholder.
                    arrayList.addAll(arrayList.size() - 1, appendArrayList);
                    arrayAdapter.notifyDataSetChanged();
                    // For example, receiving 9 rows against a page size of 15 ends paging. The tag
                    // stays false until a refresh or new conditions start another load.
                    if (appendArrayList.size() < Page_Size) {
                        arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
                        listView.setTag(false);
                    }
                } else {
                    arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
                    // Undoing the increment makes the next attempt request the same page again.
                    Page_Index--;
                    String message = (String) result[1];
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
