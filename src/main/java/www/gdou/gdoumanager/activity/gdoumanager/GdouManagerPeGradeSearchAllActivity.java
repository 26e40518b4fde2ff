/*
 * Shows a paged, searchable list of PE grade records in a pull-down-refresh list whose last
 * element is always a blank model used as the load-more footer. Every load goes through
 * LoadMoreCell, which closes the list's tag gate and starts an AsyncTaskHelper. The task fetches
 * the page at Page_Index and advances it. onPostExecute then inserts the rows before the footer
 * and either reopens the gate or ends paging. A search, a pull-down refresh and the initial load
 * all reset Page_Index to 0, so the next result counts as a first page and replaces the old rows.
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
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeGradeSearchAllAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeGradeSearchAllEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeGradeSearchAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeGradeSearchAllModel;

public class GdouManagerPeGradeSearchAllActivity extends Activity implements AdapterView.OnItemClickListener,PullDownRefreshListView.OnRefreshListener,View.OnClickListener,AbsListView.OnScrollListener{
	
	private Button leftButton;
	private PullDownRefreshListView listView;
	private EditText keyNameEditText;
	private Button searchButton;
	
	private GdouManagerPeGradeSearchAllAdapter arrayAdapter;
	/**
	 * Pages are inserted in front of the final placeholder, so this list keeps the footer model as
	 * its last element and must never become empty.
	 */
	private ArrayList<GdouManagerPeGradeSearchAllModel> arrayList;
	private IGdouManagerPeGradeSearchAllEngine engine;
	
	//分页
	private int Page_Index=0;
	private int Page_Size=15;
	
	/**
	 * URL-encoded keyword placed into the request, replaced on each search.
	 */
	private String searchName;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.gdoumanagerpegradesearchall);
        
        this.init();
		this.Page_Index=0;
	    LoadMoreCell(false);
	}
	
	private void init()
	{
		this.listView=(PullDownRefreshListView) findViewById(R.id.GdouManagerPeGradeSearchAllListView);
	    this.listView.setOnItemClickListener(this);
	    this.listView.setonRefreshListener(this);
	    this.listView.setOnScrollListener(this);
	    
	    this.keyNameEditText=(EditText) findViewById(R.id.GdouManagerPeGradeSearchAllKeyNameEditText);
	    
	    this.leftButton=(Button) findViewById(R.id.GdouManagerPeGradeSearchAllLeftButton);
	    this.leftButton.setOnClickListener(this);
	    
	    this.searchButton=(Button) findViewById(R.id.GdouManagerPeGradeSearchAllSearchButton);
	    this.searchButton.setOnClickListener(this);
	    
	    this.engine=new GdouManagerPeGradeSearchAllEngineImpl(this);
		this.arrayList=new ArrayList<GdouManagerPeGradeSearchAllModel>();
		this.arrayList.add(new GdouManagerPeGradeSearchAllModel());
		this.arrayAdapter=new GdouManagerPeGradeSearchAllAdapter(this,this.arrayList);
		this.listView.setAdapter(this.arrayAdapter);
		// The tag is a Boolean gate for loading more: true lets a footer click or scroll-to-bottom
		// start a load, false blocks it while a request runs or once the data is exhausted.
		this.listView.setTag(true);
		this.searchName="";
	}

	@Override
	public void onClick(View v)
	{		
		try
		{
			if(v==this.leftButton)
			{
				this.finish();
			}
			else if(v==this.searchButton)
			{
				// The keyword is trimmed and then percent-encoded as UTF-8, so "a b" becomes "a+b"
				// before it goes into the URL template.
				this.searchName=this.keyNameEditText.getText().toString().trim();
				this.searchName=URLEncoder.encode(this.searchName,"utf-8");
				this.Page_Index = 0;
				// The old rows go at once and the footer placeholder is put back, keeping the list
				// non-empty for the insert in onPostExecute.
				this.arrayList.clear();
				this.arrayList.add(new GdouManagerPeGradeSearchAllModel());
				this.arrayAdapter.notifyDataSetChanged();
				LoadMoreCell(false);
			}
		}
		catch(UnsupportedEncodingException ex)
		{
			Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	private void LoadMoreCell(Boolean isRefresh)
	{
		this.arrayAdapter.LoadMoreCellBeginAnimation("加载中...",isRefresh);
		// The gate is closed before the task starts, so a second scroll or click cannot fire an
		// overlapping request.
		this.listView.setTag(false);
		new AsyncTaskHelper().execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
	{
		// Item positions run one above list indexes, so the footer at index count-1 is clicked at
		// position count; for example, 15 rows plus the footer give count 16 and a footer position
		// of 16.
		if (position == this.arrayAdapter.getCount() && (Boolean)this.listView.getTag()==true)
        {
			LoadMoreCell(false);
        }
	}

	@Override
	public void onRefresh()
	{
		// Resetting to 0 makes the coming result a first page; the old rows stay visible until it
		// arrives and replaces them.
		this.Page_Index = 0;
        LoadMoreCell(true);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount)
	{
		// Passes the topmost visible position to the pull-down list view on every scroll.
		this.listView.FIRST_ITEM_INDEX = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{  
            // 当不滚动时  
            // 判断滚动到底部  
            if (this.listView.getLastVisiblePosition() == (this.arrayAdapter.getCount()) && (Boolean)this.listView.getTag()==true)
            {  
            	LoadMoreCell(false);
            }  
        } 
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
	{
		@Override
		protected Object[] doInBackground(Void... Params)
		{
			Object[] results=new Object[2];
			results[0]=true;
			try
			{
				Thread.sleep(100);
				String userName = getString(R.string.AuthenticationUserName);
        		String passWord = getString(R.string.AuthenticationPassWord);
				// Post-increment means the URL uses the current index and Page_Index is one higher
				// afterward, so a first page leaves it at 1, the value onPostExecute tests.
				String urlTemp=getString(R.string.GdouManagerPeGradeSearchAll,Page_Index++,Page_Size,searchName);
				ArrayList<GdouManagerPeGradeSearchAllModel> appendArrayList = engine.list(urlTemp,userName,passWord);
				
				results[0]=true;
				results[1]=appendArrayList;
			}
			catch (Exception e)
			{
				// On any failure, slot 1 holds the message text instead of the list, and
				// onPostExecute casts it back to String.
				results[0]=false;
				results[1]=e.getMessage();
			}
			
			return results;
		}
		
		@Override  
        protected void onPostExecute(Object[] results)
        {  
			// The gate is reopened and the footer reset to "see more" before the result is
			// examined; the branches below may close the gate again.
			try
			{
				//异步加载数据完成后，使FooterView可用
				listView.setTag(true);
				//异步加载数据完成后，更改FooterView显示内容
				arrayAdapter.LoadMoreCellEndAnimation("查看更多",true);
				//刷新数据后，还原顶部下拉刷新
				if(Page_Index==1)
				{
					// On a first page, every element before the footer is dropped before the new
					// rows are added.
					for (int index = arrayList.size() - 2; index >= 0; index--)
					{
						arrayList.remove(index);
					}
					
					//2 表示正在刷新
					if (listView.STATE == 2)
		            {
						listView.onRefreshComplete();
		            }
				}
				// Reference comparison works because autoboxing stores Boolean.valueOf(true), the
				// same shared instance.
				if(results[0]==Boolean.valueOf(true))
				{
					ArrayList<GdouManagerPeGradeSearchAllModel> appendArrayList=(ArrayList<GdouManagerPeGradeSearchAllModel>) results[1];
					// Inserting at size()-1 places the rows just before the placeholder; a
					// footer-only list of size 1 gets them at index 0.
					arrayList.addAll(arrayList.size()-1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// A short page, such as 9 rows when 15 were asked for, means no more data, so
					// the footer shows the finished text and the gate stays closed until a search
					// or refresh.
					if(appendArrayList.size()<Page_Size)
					{
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",true);
						listView.setTag(false);
					}
				}
				else
				{
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
					// This undoes the increment made in doInBackground, so the next attempt asks
					// for the same page; on a failed first page the old rows were already removed
					// above.
					Page_Index--;
					String message = (String)results[1];
					Toast.makeText(getApplicationContext(),message, Toast.LENGTH_LONG).show();
				}
			}
			catch (Exception e)
			{
				// Reached when handling the result throws; the gate was already reopened at the
				// top.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
				Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }
	}
}
