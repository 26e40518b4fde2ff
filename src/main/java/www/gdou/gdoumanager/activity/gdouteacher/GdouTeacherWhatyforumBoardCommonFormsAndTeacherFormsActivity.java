/*
 * Shows a short menu of forum entries, fetched once on creation by a background AsyncTaskHelper
 * and inserted at the top of an initially empty list. Tapping the first row opens the paged board
 * list in GdouTeacherWhatyforumBoardCommonFormsActivity. Tapping the second row opens the board
 * index screen for the board its model describes, with the same extras the paged list passes. A
 * fetch error is shown as a toast and leaves the list empty.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsAdapter;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardIndexModel;

public class GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsActivity extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener{
	
	private ListView listView;
	private GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsAdapter arrayAdapter;
	private ArrayList<GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel> arrayList;
	private IGdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsEngine engine;
	private ImageButton leftButton;
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherwhatyforumboardcommonformsandteacherforms);
		init();
		LoadMoreCell(false);
	}
	
	private void init(){
		listView=(ListView)findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsListView);
		listView.setOnItemClickListener(this);
		leftButton=(ImageButton)findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsLeftButton);
		leftButton.setOnClickListener(this);
		// The engine is built without arguments and its list() call takes none, unlike the paged
		// board screen, which passes a URL and credentials.
		engine=new GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsEngineImpl();
		// The list starts empty and has no placeholder row, so list positions map directly to
		// adapter indices.
		arrayList=new ArrayList<GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel>();
		arrayAdapter=new GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsAdapter(this,arrayList);
		listView.setAdapter(arrayAdapter);
	}

	@Override
	public void onClick(View v) {
		if(v==leftButton){
			this.finish();
		}
	}
	
	private void LoadMoreCell(Boolean isRefresh){
		listView.setTag(false);
		new AsyncTaskHelper().execute();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parentView,View childView,int position,long id) {
		// The model is looked up for every tapped position before the switch, though only the
		// second case uses it.
		GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel model=arrayAdapter.getItem(position);
		// Only positions 0 and 1 lead anywhere; taps on later rows do nothing.
		switch(position){
			case 0:
				Intent intent_CommonForms=new Intent();
				intent_CommonForms.setClass(this, GdouTeacherWhatyforumBoardCommonFormsActivity.class);
				startActivity(intent_CommonForms);
				break;
			case 1:
				Intent intent_TeacherForms=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("BoardId", model.getBoardid());
				bundle.putString("BoardName", model.getBoardname());
				// ElectId -1, ActiveFlag false and an empty search model match the extras the
				// paged board list sends when opening a board.
				bundle.putString("ElectId", "-1");
				bundle.putBoolean("ActiveFlag", false);
				GdouTeacherWhatyforumBoardIndexModel searchModel=new GdouTeacherWhatyforumBoardIndexModel();
				bundle.putSerializable("searchModel", searchModel);
				intent_TeacherForms.putExtras(bundle);
				intent_TeacherForms.setClass(this, GdouTeacherWhatyforumBoardIndexActivity.class);
				startActivity(intent_TeacherForms);
				break;
		}
	}
	
	public class AsyncTaskHelper extends AsyncTask<Void,Void,Object[]>{

		@Override
		protected Object[] doInBackground(Void... params) {
			Object[] results=new Object[2];
			results[0]=true;
			try {
				// A short pause comes before the engine call; an interruption lands in the catch
				// like any other failure.
				Thread.sleep(100);
				ArrayList<GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel> appendArrayList=engine.list();
				results[0]=true;
				results[1]=appendArrayList;
			}catch(Exception e){
				results[0]=false;
				// On failure the result carries false and the exception message, which
				// onPostExecute reads back as a String.
				results[1]=e.getMessage();
			}
			return results;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			try {
				// The identity comparison holds because the autoboxed true set in doInBackground
				// is the cached Boolean.TRUE instance.
				if(results[0]==Boolean.valueOf(true)){
					@SuppressWarnings("unchecked")
					ArrayList<GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel> appendArrayList=(ArrayList<GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel>)results[1];
					// Inserting at index 0 puts the fetched rows ahead of anything already listed;
					// since the list is fetched only once, it is empty at this point.
					arrayList.addAll(0,appendArrayList);
					arrayAdapter.notifyDataSetChanged();
				}
				else{
					String message=(String)results[1];
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
				}
			}catch (Exception e) {
				Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
