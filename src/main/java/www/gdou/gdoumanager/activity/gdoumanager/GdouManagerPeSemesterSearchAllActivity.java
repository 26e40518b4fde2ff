/*
 * Shows a paged, searchable list of semester records loaded from the server, with a pull-down
 * refresh header and a load-more row at the end. Every load goes through LoadMoreCell, which
 * closes the list view's Boolean tag gate and starts an AsyncTaskHelper. The task claims the
 * current Page_Index as its page, builds the request URL and fetches rows in the background, then
 * onPostExecute inserts them before the load-more entry and reopens the gate. Search and refresh
 * reset Page_Index to 0 so that the next result replaces the list, and tapping a row opens
 * GdouManagerPeSemesterSearchAllInfoActivity with that row's model.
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
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeSemesterSearchAllAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeSemesterSearchAllEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeSemesterSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSemesterSearchAllModel;

public class GdouManagerPeSemesterSearchAllActivity extends Activity implements AdapterView.OnItemClickListener,
        PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener {
    private PullDownRefreshListView listView;
    private ArrayList<GdouManagerPeSemesterSearchAllModel> arrayList;
    private GdouManagerPeSemesterSearchAllAdapter arrayAdapter;
    private IGdouManagerPeSemesterSearchAllEngine engine;
    private EditText keyNameEditText;
    private Button leftButton;
    private Button searchButton;
    /**
     * URL-encoded search term, empty until the search button is pressed, so the first load sends
     * an empty term.
     */
    private String searchName;

    /**
     * Next page to request. Each new task takes this value and increments it, so after any page-0
     * request it reads 1, which onPostExecute checks.
     */
    private int Page_Index = 0;
    private int Page_Size = 15;
    /**
     * Most recently started task; results of any older task are dropped in onPostExecute.
     */
    private AsyncTaskHelper loadTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdoumanagerpesemestersearchall);
        init();
        this.Page_Index = 0;
        LoadMoreCell(false);
    }
    private void init(){
        listView=(PullDownRefreshListView)findViewById(R.id.GdouManagerPeSemesterSearchAllListView);
        listView.setOnItemClickListener(this);
        listView.setonRefreshListener(this);
        listView.setOnScrollListener(this);
        keyNameEditText=(EditText)findViewById(R.id.GdouManagerPeSemesterSearchAllKeyNameEditText);
        leftButton=(Button)findViewById(R.id.GdouManagerPeSemesterSearchAllLeftButton);
        leftButton.setOnClickListener(this);
        searchButton=(Button)findViewById(R.id.GdouManagerPeSemesterSearchAllSearchButton);
        searchButton.setOnClickListener(this);
        engine= new GdouManagerPeSemesterSearchAllEngineImpl(this);
        arrayList=new ArrayList<GdouManagerPeSemesterSearchAllModel>();
        // last entry stands for the load-more row; loaded items are inserted before it
        GdouManagerPeSemesterSearchAllModel m=new GdouManagerPeSemesterSearchAllModel();            arrayList.add(m);
        arrayAdapter=new GdouManagerPeSemesterSearchAllAdapter(this,arrayList);
        listView.setAdapter(arrayAdapter);
        // Boolean gate: true lets a tap on or scroll to the load-more row start a load; false
        // while a load runs or after the last page arrived.
        listView.setTag(true);
        searchName="";
    }
    @Override
    public void onClick(View v) {
        try{
            if(v==leftButton){
                this.finish();
            }else if(v==searchButton){
                searchName=this.keyNameEditText.getText().toString().trim();
                // Encoded as UTF-8 for the request URL, e.g. "a b" becomes "a+b".
                searchName=URLEncoder.encode(searchName, "utf-8");
                // A new search restarts at page 0 with only the placeholder entry, so the old rows
                // disappear before the new ones arrive.
                this.Page_Index=0;
                this.arrayList.clear();
                GdouManagerPeSemesterSearchAllModel m=new GdouManagerPeSemesterSearchAllModel();            arrayList.add(m);
                this.arrayAdapter.notifyDataSetChanged();
                LoadMoreCell(false);
            }
        }catch(UnsupportedEncodingException ex){
            Toast.makeText(getApplicationContext(), ex.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Closing the gate stops onItemClick and onScrollStateChanged from starting a second load
     * until onPostExecute opens it again.
     */
    private void LoadMoreCell(Boolean isRefresh){
        this.arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
        this.listView.setTag(false);
        // Replacing loadTask makes a task still running from an earlier search or refresh ignore
        // its own result.
        loadTask = new AsyncTaskHelper();
        loadTask.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
        // Item i sits at position i+1, so position getCount() is the load-more placeholder;
        // tapping it loads the next page only while the gate is open.
        if ((position == this.arrayAdapter.getCount()) && ((Boolean)this.listView.getTag()) ) {
            LoadMoreCell(false);
        } else if(position != this.arrayAdapter.getCount()){
            GdouManagerPeSemesterSearchAllModel model = this.arrayAdapter.getItem(position-1);
            Intent intent=new Intent();
            intent.setClass(this, GdouManagerPeSemesterSearchAllInfoActivity.class);
            intent.putExtra("model", model);
            startActivity(intent);
        }  
    }

    @Override
    public void onRefresh() {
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
            // Once scrolling stops, the next page loads by itself if the placeholder is the last
            // visible position and the gate is open.
            int lastPosition = this.listView.getLastVisiblePosition();
            if (lastPosition == this.arrayAdapter.getCount() && ((Boolean)this.listView.getTag()))
                LoadMoreCell(false);
        }
    }
    public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]> {
        /**
         * Runs when the task is created on the UI thread; e.g. with Page_Index 2 this task
         * requests page 2 and leaves Page_Index at 3.
         */
        private final int pageIndex = Page_Index++;
        @Override
        protected Object[] doInBackground(Void... params) {
            // results[0] is the success flag, results[1] either the fetched rows or the exception
            // message.
            Object[] results = new Object[2];
            results[0] = true;
            try {
                Thread.sleep(100);
                String authenticationUserName=getString(R.string.AuthenticationUserName);
                String authenticationPassWord=getString(R.string.AuthenticationPassWord);
                // Format arguments in order are page index, page size and encoded term. The index
                // was taken and advanced when this task was created.
                String urlTemp =getString(R.string.GdouManagerPeSemesterSearchAll
                        , pageIndex,Page_Size,searchName);
                ArrayList<GdouManagerPeSemesterSearchAllModel> appendArrayList = engine.get(urlTemp,authenticationUserName,authenticationPassWord);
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
            // A task superseded by a later LoadMoreCell call leaves the list untouched.
            if (this != loadTask) return;
            try {
                // Opened first, so after a failure the user can tap the load-more row to retry.
                listView.setTag(true);
                arrayAdapter.LoadMoreCellEndAnimation("查看更多",true);
                // Page_Index 1 means page 0 was just requested (first load, search or refresh).
                // Every entry but the last is removed before the new rows go in.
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
                    ArrayList<GdouManagerPeSemesterSearchAllModel> appendArrayList = (ArrayList<GdouManagerPeSemesterSearchAllModel>)results[1];
                    arrayList.addAll(arrayList.size()-1, appendArrayList);
                    arrayAdapter.notifyDataSetChanged();
                    // A short page ends paging: with Page_Size 15, a page of 7 rows shows the
                    // finished text and closes the gate.
                    if ((appendArrayList).size() < Page_Size) {
                        arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",true);
                        listView.setTag(false);
                    }
                } else {
                    arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
                    // Restores this task's page so the next attempt asks for it again.
                    Page_Index = pageIndex;
                    String message = (String) results[1];
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
