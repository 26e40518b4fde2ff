/*
 * Shows the three fixed answer-status labels and returns the one tapped to the activity that
 * started it. init reads the caller's current choice from the "selectKey" extra and gives it to
 * the adapter along with the labels. A tap sends the item back under "Status" with result code
 * 6666 and finishes. The back button finishes without a result, which the search condition screen
 * ignores.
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
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherInteractionQuestionInfoSearchConditionStatusAdapter;

@SuppressWarnings("rawtypes")
public class GdouTeacherInteractionQuestionInfoSearchConditionStatusActivity extends Activity
	implements AdapterView.OnItemClickListener, View.OnClickListener
{
	/*
	 * 用于显示的控件
	 */
	private ListView listView;				//显示问题回答状态的列表
	
	/*
	 * 按钮
	 */
	private Button leftButton;
	
	private ArrayList<String> arrayList;				//列表中显示的数据
	private GdouTeacherInteractionQuestionInfoSearchConditionStatusAdapter arrayAdapter;			//数组适配器
	/**
	 * Read in init without a null check on getExtras(), so this activity must be started with the
	 * "selectKey" extra.
	 */
	private String selectKey;				//记住从前一个页面传来的所选项

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdouteacherinteractionquestioninfosearchconditionstatus);
		init();
	}

	/**
	 * 描述：初始化
	 */
	@SuppressWarnings("unchecked")
	private void init()
	{
		listView = (ListView) findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionStatusListView);
		listView.setOnItemClickListener(this);
		
		leftButton = (Button) findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionStatusLeftButton);
		leftButton.setOnClickListener(this);
		
		Intent intent = getIntent();
		selectKey = (String) intent.getExtras().get("selectKey");
		
		/*
		 * 把问题回答状态列表显示到listView中
		 */
		arrayList = new ArrayList<String>();
		// These labels must match the strings convertStatus compares in the search condition
		// screen exactly; any other text would be converted to "".
		arrayList.add("不限");
		arrayList.add("未回答");
		arrayList.add("已回答");
		
		/*
		 * 构造适配器
		 */
		arrayAdapter = new GdouTeacherInteractionQuestionInfoSearchConditionStatusAdapter(this,
				arrayList, selectKey);
		listView.setAdapter(arrayAdapter);
		arrayAdapter.notifyDataSetChanged();
	}

	/**
	 * 描述：列表项的点击事件
	 */
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
	{
		// The adapter item is cast to String and sent back unchanged as the label.
		String model = (String) arrayAdapter.getItem(position);
		// The target class is not started; setResult only returns this intent to the caller.
		Intent intent = new Intent(this, GdouTeacherInteractionQuestionInfoGetActivity.class);
		intent.putExtra("Status", model);
		// 6666 is the result code the search condition screen's onActivityResult switches on.
		setResult(6666, intent);
		this.finish();
	}
	
	/**
	 * 描述：按钮的点击事件
	 */
	public void onClick(View v)
	{
		if (v == leftButton)
		{
			this.finish();
		}
	}
}
