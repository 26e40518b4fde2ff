/*
 * Shows a paged list of site managers for the ID passed by the launching intent, with a pull-down
 * refresh header and a load-more row at the end. LoadMoreCell closes the list view's Boolean tag
 * gate and starts an AsyncTaskHelper, which builds the request URL from ID, Page_Index and
 * Page_Size in the background and fetches a page of rows. onPostExecute then inserts those rows
 * before the load-more entry and reopens the gate. A refresh resets Page_Index to 0 so that its
 * result replaces the list, and tapping a row opens GdouManagerPeSiteManagerListInfoActivity with
 * that row's model.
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

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeSiteManagerListAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeSiteManagerListEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeSiteManagerListEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSiteManagerListModel;

public class GdouManagerPeSiteManagerListActivity extends Activity implements AdapterView.OnItemClickListener,
        PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener {
    private PullDownRefreshListView listView;
    private ArrayList<GdouManagerPeSiteManagerListModel> arrayList;
    private GdouManagerPeSiteManagerListAdapter arrayAdapter;
    private IGdouManagerPeSiteManagerListEngine engine;
    private Button leftButton;
    /**
     * Taken from the "ID" extra and sent with every page request.
     */
    private String ID;
    /**
     * Next page to request; the running task reads and increments it while building the URL, so it
     * reads 1 once page 0 has been requested.
     */
    private int Page_Index = 0;
    private int Page_Size = 15;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdoumanagerpesitemanagerlist);
        init();
        this.Page_Index = 0;
        LoadMoreCell(false);
    }
    private void init(){
        this.ID=(String)this.getIntent().getExtras().get("ID");
        listView=(PullDownRefreshListView)findViewById(R.id.GdouManagerPeSiteManagerListListView);
        listView.setOnItemClickListener(this);
        listView.setonRefreshListener(this);
        listView.setOnScrollListener(this);
        leftButton=(Button)findViewById(R.id.GdouManagerPeSiteManagerListLeftButton);
        leftButton.setOnClickListener(this);
        engine= new GdouManagerPeSiteManagerListEngineImpl(this);
        arrayList=new ArrayList<GdouManagerPeSiteManagerListModel>();
        // last entry stands for the load-more row; loaded items are inserted before it
        GdouManagerPeSiteManagerListModel m=new GdouManagerPeSiteManagerListModel();            arrayList.add(m);
        arrayAdapter=new GdouManagerPeSiteManagerListAdapter(this,arrayList);
        listView.setAdapter(arrayAdapter);
        // Boolean gate: true lets a tap on or scroll to the load-more row start a load; false
        // while a load runs or after the last page arrived.
        listView.setTag(true);
    }
    @Override
    public void onClick(View v) {
        if(v==leftButton){
        this.finish();
        }
    }
    /**
     * Closing the gate stops onItemClick and onScrollStateChanged from starting a second load
     * until onPostExecute opens it again.
     */
    private void LoadMoreCell(Boolean isRefresh){
        this.arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
        this.listView.setTag(false);  
        new AsyncTaskHelper().execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
        // Item i sits at position i+1, so position getCount() is the load-more placeholder; other
        // positions map to adapter index position-1.
        if ((position == this.arrayAdapter.getCount()) && ((Boolean)this.listView.getTag()) ) {
            LoadMoreCell(false);
        } else if(position != this.arrayAdapter.getCount()){
            GdouManagerPeSiteManagerListModel model = this.arrayAdapter.getItem(position-1);
            Intent intent=new Intent();
            intent.setClass(this, GdouManagerPeSiteManagerListInfoActivity.class);
            intent.putExtra("model", model);
            startActivity(intent);
        }  
    }

    @Override
    public void onRefresh() {
        // Restarting at page 0 makes onPostExecute clear the old rows and end the refresh state.
        this.Page_Index=0;
        LoadMoreCell(true);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisiableItem,int visibleItemCount, int totalItemCount) {
        this.listView.FIRST_ITEM_INDEX = firstVisiableItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // When scrolling stops with the placeholder as the last visible position and the gate
            // open, the next page loads by itself.
            int lastPosition = this.listView.getLastVisiblePosition();
            if (lastPosition == this.arrayAdapter.getCount() && ((Boolean)this.listView.getTag()))
                LoadMoreCell(false);
        }

    }
    public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
        @Override
        protected Object[] doInBackground(Void... params) {
            Object[] results = new Object[2];
            results[0] = true;
            try {
                Thread.sleep(100);
                String authenticationUserName=getString(R.string.AuthenticationUserName);
                String authenticationPassWord=getString(R.string.AuthenticationPassWord);
                // Format arguments in order are ID, page index and page size. The index advances
                // before the request; onPostExecute moves it back if the request fails.
                String urlTemp =getString(R.string.GdouManagerPeSiteManagerList
                        , ID,Page_Index++,Page_Size);
                ArrayList<GdouManagerPeSiteManagerListModel> appendArrayList = engine.list(urlTemp,authenticationUserName,authenticationPassWord);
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
                // Opened before the result is checked, so a failed page can be retried by tapping
                // the load-more row.
                listView.setTag(true);
                arrayAdapter.LoadMoreCellEndAnimation("查看更多",true);
                // Page 0 was just requested, so every entry but the last is removed before the
                // new rows go in.
                if (Page_Index == 1) {
                    int size = arrayList.size();
                    // Going from index size-2 down to 0 keeps the placeholder; e.g. 16 entries
                    // lose indexes 14 to 0 and one remains.
                    for (int i = size-2;i >= 0; i--) {
                        arrayList.remove(i);
                    }
                    // 2: list is in the refreshing state
                    if(listView.STATE == 2 ){
                        listView.onRefreshComplete();
                    }
                }
                // Autoboxing stored Boolean.valueOf(true), the same cached instance, so this
                // identity test matches success.
                if (results[0]==Boolean.valueOf(true)) {
                    @SuppressWarnings("unchecked")
                    ArrayList<GdouManagerPeSiteManagerListModel> appendArrayList = (ArrayList<GdouManagerPeSiteManagerListModel>)results[1];
                    // New rows go in at index size-1, just before the placeholder.
                    arrayList.addAll(arrayList.size()-1, appendArrayList);
                    arrayAdapter.notifyDataSetChanged();
                    // A short page ends paging: with Page_Size 15, a page of 0 to 14 rows shows
                    // the finished text and closes the gate.
                    if ((appendArrayList).size() < Page_Size) {
                        arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",true);
                        listView.setTag(false);
                    }
                } else {
                    arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
                    // E.g. a failed request for page 2 had advanced Page_Index to 3; it goes back
                    // to 2.
                    Page_Index--;
                    String message = (String) results[1];
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any exception while applying the result shows the failure text; the gate was
                // already reopened, so loading can be tried again.
                arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
