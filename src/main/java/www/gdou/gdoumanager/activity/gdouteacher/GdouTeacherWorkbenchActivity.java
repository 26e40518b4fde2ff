/*
 * Shows the teacher workbench: a grid or a list of entries fetched for the active user's role,
 * where each entry opens another screen, a web page, or a logout confirmation. init builds both
 * views over one shared list of models and starts in grid mode, and the header button flips which
 * of the two is visible. Item clicks from either view go to onItemClick, which dispatches on the
 * model's own index. The logout dialog's buttons come back through onClick, which turns off
 * auto-login and returns to the login screen.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdoumanager.GdouManagerSsoUserLoginActivity;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouWorkbenchGridViewAdapter;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouWorkbenchListViewAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ExitToastHelper;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouWorkbenchEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouWorkbenchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouWorkbenchModel;

/**
 * 教师_工作室
 * 
 *
 */
public class GdouTeacherWorkbenchActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener
{
	/**
	 * 工作室适配器列表
	 */
	private ArrayList<GdouWorkbenchModel> arrayList;
	
	/**
	 * 操作教务引擎
	 */
    private IGdouWorkbenchEngine engine;
    
    /**
     * 对话框
     */
    private DialogHelper dialogHelper;
    
	/**
	 * 头部标题文本
	 */
	private TextView centerTextView;
	
	/**
	 * 头部列表/网格切换按钮
	 */
	private ImageButton rightButton;
	
	/**
	 * 工作室列表
	 */
	private ListView listView;
	
	/**
	 * 工作室网格
	 */
	private GridView gridView;
	
	/**
	 * 工作室列表适配器
	 */
	private GdouWorkbenchListViewAdapter listViewAdapter;
	
	/**
	 * 工作室网格适配器
	 */
	private GdouWorkbenchGridViewAdapter gridViewAdapter;
	
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdouworkbench);
		// All setup happens in init. If it throws, the message is shown as a toast and any field
		// not yet assigned stays null.
		init();
	}

	/**
	 * 初始化界面
	 */
	private void init()
	{
		try
		{
			GdouManagerApplication app = (GdouManagerApplication)this.getApplicationContext();
    		// The active user supplies both the header greeting and the role used to pick the
    		// workbench entries.
    		GdouManagerConfigModel gdouConfig = app.getEngine().getActiveUser();
			
			this.rightButton = (ImageButton)this.findViewById(R.id.GdouWorkbenchRightImageButton);
			this.rightButton.setOnClickListener(this);
			
			this.centerTextView = (TextView)this.findViewById(R.id.GdouWorkbenchCenterTextView);
			
			// The login id is put in front of the welcome text, so id 1001 gives "1001欢迎你进入教师工作室".
			this.centerTextView.setText(String.valueOf(gdouConfig.getLoginId()) + "欢迎你进入教师工作室");
			
			this.engine = new GdouWorkbenchEngineImpl();
			this.arrayList = new ArrayList<GdouWorkbenchModel>();
			
			this.listView = (ListView)this.findViewById(R.id.GdouWorkbenchListView);
			this.listView.setOnItemClickListener(this);
			
			this.gridView = (GridView)this.findViewById(R.id.GdouWorkbenchGridView);
			this.gridView.setOnItemClickListener(this);
			
			// Grid mode is the starting layout. onClick decides the next state from whether the
			// list is visible, so exactly one of the two views should be shown at a time.
			this.listView.setVisibility(View.GONE);
			this.gridView.setVisibility(View.VISIBLE);
			
			// The engine's result replaces the empty list. This same instance is given to both
			// adapters below, so the list and the grid show the same entries in the same order.
			this.arrayList = this.engine.list(gdouConfig.getRole());
			
			this.listViewAdapter = new GdouWorkbenchListViewAdapter(this, this.arrayList);
			this.listView.setAdapter(this.listViewAdapter);
			
			this.gridViewAdapter = new GdouWorkbenchGridViewAdapter(this, this.arrayList);
			this.gridView.setAdapter(this.gridViewAdapter);
			
			this.listViewAdapter.notifyDataSetChanged();
			this.gridViewAdapter.notifyDataSetChanged();
			
			// The dialog is created once here and reused each time the logout entry is chosen.
			this.dialogHelper = new DialogHelper(this);
		}
		catch (Exception e)
		{
			Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 *  点击事件
	 */
	@Override public void onClick(View view)
	{
		try
        {
            // Views are matched by reference. The header button swaps list and grid based on the
            // list's current visibility.
            if(view == this.rightButton)
            {
            	if(this.listView.getVisibility() == View.VISIBLE)
            	{
            		this.listView.setVisibility(View.GONE);
    				this.gridView.setVisibility(View.VISIBLE);
            	}
            	else
            	{
            		this.listView.setVisibility(View.VISIBLE);
    				this.gridView.setVisibility(View.GONE);
            	}
            }
            else if(view == this.dialogHelper.getOKButton())
            {
            	// Confirmed logout: the dialog is closed, the exit toast is shown and the activity
            	// is finished. finish only schedules the close, so the code after it still runs.
            	this.dialogHelper.dismiss();
            	
            	ExitToastHelper exitToastHelper = new ExitToastHelper(GdouTeacherWorkbenchActivity.this, false);
        		exitToastHelper.exitNotification();
        		
        		this.finish();
        		
        		GdouManagerApplication app = (GdouManagerApplication)this.getApplicationContext();
        		GdouManagerConfigModel gdouConfig = app.getEngine().getActiveUser();
				
    			// The auto-login flag is written back through updateActiveUser before the login
    			// screen opens.
    			gdouConfig.setAutoLogin("False");				
    			app.getEngine().updateActiveUser(gdouConfig);
    			
    			Intent intent = new Intent();
				intent.setClass( this, GdouManagerSsoUserLoginActivity.class);
				this.startActivity( intent );
            }
            else if(view == this.dialogHelper.getCancelButton())
            {
            	// Cancel only closes the dialog, and the user stays on the workbench.
            	this.dialogHelper.dismiss();
            }
        }
        catch(Exception e)
        {
            // Any failure in these branches, including a step of the logout sequence, is reported
            // as a long toast instead of ending the screen.
            Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
	}
	
	/**
	 * 列表项点击事件
	 */
	@Override public void onItemClick(AdapterView<?> parent, View view, int index, long id)
	{
		// Clicks from the list and from the grid both read the item from the list adapter. Both
		// adapters were given the same list, so a position names the same model in either view.
		GdouWorkbenchModel model = this.listViewAdapter.getItem(index);
		
		// Dispatch uses the model's own index, not its position, so the order the engine returns
		// does not change which screen opens. Index values other than 1 to 7 do nothing.
		switch (model.getIndex())
		{
		case 1:
			{
				Intent intent = new Intent();  
	            intent.setClass(this, GdouTeacherSsoUserWarnActivity.class);  
	            this.startActivity(intent);
			}
			break;
		case 2:
			{
				Intent intent = new Intent();  
	            intent.setClass(this, GdouTeacherTeacherGetActivity.class);  
	            this.startActivity(intent);
			} 
			break;
		case 3:
			{
				Intent intent = new Intent();  
	            intent.setClass(this, GdouTeacherPeBulletinViewActivity.class);  
	            this.startActivity(intent);
			}
			break;
		case 4:
			{
				Intent intent = new Intent();  
	            intent.setClass(this, GdouTeacherToTeachingCoursesActivity.class);  
	            this.startActivity(intent);
			}
			break;
		case 5:
			{
				Intent intent = new Intent();  
	            intent.setClass(this, GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsActivity.class);  
	            this.startActivity(intent);
			}
			break;
		case 6:
			{
				// Entry 6 hands a fixed web address to whichever app handles ACTION_VIEW, instead
				// of opening an in-app screen.
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				intent.setData(Uri.parse("http://203.0.113.10:8088/default.aspx")); 
				startActivity(intent);
			}
			break;
		case 7:
			{
				// Entry 7 asks the user to confirm logout. The dialog's OK and cancel buttons are
				// recognized by identity in onClick. Touching outside the dialog is disabled so
				// that a stray tap does not dismiss it.
				this.dialogHelper.show();
	        	this.dialogHelper.setCanceledOnTouchOutside(false);
	        	this.dialogHelper.setTitle("注销");
	        	this.dialogHelper.setText("你确定要注销吗？");
	        	this.dialogHelper.setImageView(R.drawable.gdoumanager_dialog_warn_selector);
	        	this.dialogHelper.showButtons();
	        	this.dialogHelper.onContentChanged();
			}
			break;
		}
	}
}
