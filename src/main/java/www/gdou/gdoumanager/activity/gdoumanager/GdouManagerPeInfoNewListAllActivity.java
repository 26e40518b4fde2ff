/*
 * Lists PE news items page by page in a pull-down-refresh list and opens the detail screen for a
 * tapped item. The list always ends with a blank model that serves as the load-more footer, and
 * the list view's tag acts as a Boolean gate. LoadMoreCell closes the gate and starts an
 * AsyncTaskHelper, which requests the page at Page_Index and advances it. onPostExecute reopens
 * the gate, inserts rows before the footer, and closes it again when a page comes back short. The
 * first load and a pull-down refresh reset Page_Index to 0, so the result replaces the old rows.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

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
import www.gdou.gdoumanager.adapter.gdoumanager.GdouManagerPeInfoNewListAllAdapter;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouManagerPeInfoNewListAllEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouManagerPeInfoNewListAllEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeInfoNewListAllModel;

public class GdouManagerPeInfoNewListAllActivity extends Activity implements AdapterView.OnItemClickListener,PullDownRefreshListView.OnRefreshListener,View.OnClickListener,AbsListView.OnScrollListener 
{
	private ImageButton leftButton;
	private PullDownRefreshListView listView;	
	
	private GdouManagerPeInfoNewListAllAdapter arrayAdapter;
	/**
	 * The footer placeholder is always the final element and rows are inserted in front of it, so
	 * this list must not become empty.
	 */
	private ArrayList<GdouManagerPeInfoNewListAllModel> arrayList;
	private IGdouManagerPeInfoNewListAllEngine engine;
	
	//分页
	private int Page_Index=0;
	private int Page_Size=15;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.gdoumanagerpeinfonewlistall);
        
        this.init();
		this.Page_Index=0;
	    LoadMoreCell(false);
	}
	
	private void init()
	{
		this.listView=(PullDownRefreshListView) findViewById(R.id.GdouManagerPeInfoNewListAllListView);
	    this.listView.setOnItemClickListener(this);
	    this.listView.setonRefreshListener(this);
	    this.listView.setOnScrollListener(this);
	    
	    this.leftButton=(ImageButton) findViewById(R.id.GdouManagerPeInfoNewListAllLeftButton);
	    this.leftButton.setOnClickListener(this);
	    
	    this.engine=new GdouManagerPeInfoNewListAllEngineImpl(this);
		this.arrayList=new ArrayList<GdouManagerPeInfoNewListAllModel>();
		this.arrayList.add(new GdouManagerPeInfoNewListAllModel());
		this.arrayAdapter=new GdouManagerPeInfoNewListAllAdapter(this,this.arrayList);
		this.listView.setAdapter(this.arrayAdapter);
		this.listView.setTag(true);
	}

	@Override
	public void onClick(View v)
	{
		if(v==this.leftButton)
		{
			this.finish();
		}
	}
	
	private void LoadMoreCell(Boolean isRefresh)
	{
		this.arrayAdapter.LoadMoreCellBeginAnimation("加载中...",isRefresh);
		// The gate is closed first, so a scroll or footer click during the request does not start
		// another one.
		this.listView.setTag(false);
		new AsyncTaskHelper().execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
	{
		// The footer, at list index count-1, is clicked at position count; for example, 15 rows
		// plus the footer give count 16.
		if (position == this.arrayAdapter.getCount() && (Boolean)this.listView.getTag()==true)
        {
			LoadMoreCell(false);
        }
		//ItemClick事件传入的position比数据源下标大1
		else if(position!=this.arrayAdapter.getCount())
		{
			// Position 1 maps to the first row at index 0; the footer position is excluded above,
			// so only real rows reach here, even when the gate is closed.
			GdouManagerPeInfoNewListAllModel model=this.arrayAdapter.getItem(position-1);
			Intent intent=new Intent();
			Bundle parameter=new Bundle();
			// The detail screen reads this "Id" extra to build its request.
			parameter.putString("Id", model.getId());
			intent.putExtras(parameter);
			intent.setClass(this,GdouManagerPeInfoNewGetActivity.class);
			this.startActivity(intent);
		}
	}

	@Override
	public void onRefresh()
	{
		// The old rows remain until the refreshed first page arrives and replaces them.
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
            	// Starts the same load as a footer click when scrolling stops with the footer in
            	// view.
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
				// Post-increment gives the URL the current index, so after the first page
				// Page_Index is 1, the first-page test in onPostExecute.
				String urlTemp=getString(R.string.GdouManagerPeInfoNewListAll,Page_Index++,Page_Size);
				ArrayList<GdouManagerPeInfoNewListAllModel> appendArrayList=engine.list(urlTemp,userName,passWord);
				
				results[0]=true;
				results[1]=appendArrayList;
			}
			catch (Exception e)
			{
				results[0]=false;
				results[1]=e.getMessage();
			}
			
			return results;
		}
		
		@Override  
        protected void onPostExecute(Object[] results)
        {  
			// The gate is opened and the footer text restored before the result is examined; a
			// short or failed page changes them again below.
			try
			{
				//异步加载数据完成后，使FooterView可用
				listView.setTag(true);
				//异步加载数据完成后，更改FooterView显示内容
				arrayAdapter.LoadMoreCellEndAnimation("查看更多",true);
				//刷新数据后，还原顶部下拉刷新
				if(Page_Index==1)
				{
					// On a first page (initial load or refresh), every element except the trailing
					// footer is dropped before the new rows are added.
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
				// Reference comparison holds because autoboxing stores the shared instance that
				// Boolean.valueOf(true) returns.
				if(results[0]==Boolean.valueOf(true))
				{
					ArrayList<GdouManagerPeInfoNewListAllModel> appendArrayList=(ArrayList<GdouManagerPeInfoNewListAllModel>) results[1];
					// Inserting at size()-1 keeps the placeholder last.
					arrayList.addAll(arrayList.size()-1, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
					// Fewer rows than Page_Size, such as 7 of 15, ends paging: the footer shows
					// the completed text and the gate stays closed until a refresh.
					if(appendArrayList.size()<Page_Size)
					{
						arrayAdapter.LoadMoreCellEndAnimation("数据加载完成",true);
						listView.setTag(false);
					}
				}
				else
				{
					arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
					// This restores the index so the next attempt asks for the same page; on a
					// failed first page the old rows were already removed above.
					Page_Index--;
					String message = (String)results[1];
					Toast.makeText(getApplicationContext(),message, Toast.LENGTH_LONG).show();
				}
			}
			catch (Exception e)
			{
				// Handles failures while processing the result, such as a cast error; the gate
				// stays open.
				arrayAdapter.LoadMoreCellEndAnimation("数据加载失败",true);
				Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }
	}
}
