/*
 * Shows a fixed list of three marking-status labels and returns the one tapped to the caller. The
 * caller's current label arrives as the "selectKey" extra and is handed to the adapter along with
 * the list. A tap returns the label under "Status" with result code 6666, which the condition
 * screen matches in its onActivityResult. The back button finishes with no result.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherTestHomeworkpaperInfoGetConditionStatusAdapter;

public class GdouTeacherTestHomeworkpaperInfoGetConditionStatusActivity extends Activity
		implements AdapterView.OnItemClickListener,View.OnClickListener{
	
	private ListView listView;
	
	private Button leftButton;

	private GdouTeacherTestHomeworkpaperInfoGetConditionStatusAdapter arrayAdapter;
	private ArrayList<String> arrayList;
	
	private String selectKey;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteachertesthomeworkpaperinfogetconditionstatus);
		init();
	}
	
	private void init(){
	
		listView = (ListView)findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionStatusListView);
		listView.setOnItemClickListener(this);
		leftButton = (Button)findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionStatusLeftButton);
		leftButton.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras, because getExtras returns null when there are
		// none and this call would then throw.
		selectKey = (String)bundle.get("selectKey");
		
		arrayList = new ArrayList<String>();
		arrayList.add("不限");
		arrayList.add("未批改");
		arrayList.add("已批改");
		
		arrayAdapter = new GdouTeacherTestHomeworkpaperInfoGetConditionStatusAdapter(this, arrayList, selectKey);
		listView.setAdapter(arrayAdapter);
		arrayAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int position,long id) {
		
	
		// There is no header offset here, so position indexes the adapter directly. For example,
		// tapping the second row returns "未批改".
		String model = arrayAdapter.getItem(position);
		
		Intent intent = new Intent(this, GdouTeacherInteractionQuestionInfoGetActivity.class);
		intent.putExtra("Status", model);
		setResult(6666, intent);
		finish();
	}
	
	
	
	
	@Override
	public void onClick(View v) {
		if(v == leftButton){
			finish();
		}
	}
	
	
}
