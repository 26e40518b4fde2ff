/*
 * Shows a list of index-page entries and opens a matching screen when one is tapped. onCreate
 * builds the list view and its adapter around one shared ArrayList, then starts a background task
 * that asks the engine for entries. The task's result comes back on the UI thread. There the
 * entries are put at the front of the shared list and the adapter is told to redraw, or an error
 * message is shown as a toast. A tap looks up the tapped entry's image id and starts the activity
 * tied to that drawable.
 */
package www.gdou.gdoumanager.activity.gdouindexpage;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouindexpage.GdouIndexPageAdapter;
import www.gdou.gdoumanager.engineimpl.gdouindexpage.GdouIndexPageEngineImpl;
import www.gdou.gdoumanager.iengine.gdouindexpage.IGdouIndexPageEngine;
import www.gdou.gdoumanager.model.gdouindexpage.GdouIndexPageModel;

public class GdouIndexPageActivity extends Activity implements AdapterView.OnItemClickListener{
	
	private IGdouIndexPageEngine engine;
	/**
	 * Backing list owned by this activity and shared with the adapter; it is only changed on the
	 * UI thread, followed by notifyDataSetChanged so the list view redraws.
	 */
	private ArrayList<GdouIndexPageModel> arrayList;
	private GdouIndexPageAdapter arrayAdapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouindexpage);
		init();
		LoadMoreCell(false);
	}
	
	private void init(){
		listView = (ListView) findViewById(R.id.GdouIndexPageListView);
		listView.setOnItemClickListener(this);
		engine = new GdouIndexPageEngineImpl(this);
		arrayList = new ArrayList<GdouIndexPageModel>();
		arrayAdapter = new GdouIndexPageAdapter(this,arrayList);
		listView.setAdapter(arrayAdapter);
	}
	
	private void LoadMoreCell(Boolean isRefresh){
		listView.setTag(false);
		AsyncTaskHelper atHelper = new AsyncTaskHelper();
		atHelper.execute();
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>{
		
		@Override
		protected Object[] doInBackground(Void... params) {
			// Slot 0 holds a success flag and slot 1 either the fetched list or the exception
			// message; onPostExecute reads the same layout.
			Object[] results = new Object[2]; 
			results[0] = true;
			try {
				Thread.sleep(100);
				ArrayList<GdouIndexPageModel> appendArrayList = engine.get();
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
				// Comparing by identity works because autoboxing true yields the cached
				// Boolean.TRUE, which Boolean.valueOf(true) also returns.
				if(results[0] == Boolean.valueOf(true)){
					ArrayList<GdouIndexPageModel> appendArrayList = (ArrayList<GdouIndexPageModel>)results[1];
					// Inserts at index 0, so fetched entries go before any already shown: with [A,
					// B] shown and [C] fetched, the list becomes [C, A, B].
					arrayList.addAll(0, appendArrayList);
					arrayAdapter.notifyDataSetChanged();
				}
				else{
					String message = (String) results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			} 
			catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView,
			int position, long id) {
		GdouIndexPageModel model = (GdouIndexPageModel)arrayAdapter.getItem(position);
		// Entries are told apart by their drawable id; an id not listed here falls to default and
		// the tap does nothing.
		switch(model.getImageId()){
		case R.drawable.gdouindexpage_1:
		{
			Intent intent = new Intent();
			intent.setClass(GdouIndexPageActivity.this, GdouManagerIntroductionActivity.class);
			startActivity(intent);
		}
			break;
		case R.drawable.gdouindexpage_2:
		{
			Intent intent = new Intent();
			intent.setClass(GdouIndexPageActivity.this, GdouManagerPeInfoNewListAllWydtActivity.class);
			startActivity(intent);
		}
			break;
		case R.drawable.gdouindexpage_3:
		{
			Intent intent = new Intent();
			intent.setClass(GdouIndexPageActivity.this, GdouManagerPeInfoNewListAllXyggActivity.class);
			startActivity(intent);
		}
			break;
		case R.drawable.gdouindexpage_4:
		{
			Intent intent = new Intent();
			intent.setClass(GdouIndexPageActivity.this, GdouManagerRecruitStudentFlowActivity.class);
			startActivity(intent);
		}
			break;
		case R.drawable.gdouindexpage_5:
		{
			Intent intent = new Intent();
			intent.setClass(GdouIndexPageActivity.this, GdouManagerServiceAndSuperviseActivity.class);
			startActivity(intent);
		}
			break;
		case R.drawable.gdouindexpage_6:
		{
			Intent intent = new Intent();
			intent.setClass(GdouIndexPageActivity.this, GdouManagerPeJianzhangActivity.class);
			startActivity(intent);
		}
			break;
		default:
			break;
		}
	}
}
