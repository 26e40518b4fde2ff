/*
 * Shows a grid of function tiles for one teacher class and opens the matching screen when a tile
 * is tapped. init reads the class id and name from the launching intent's extras and puts the name
 * in the title bar. It then fills the grid from the hub tile engine, using the active user's role.
 * A tap is routed by the tile model's own index rather than its grid position, and every screen it
 * opens receives the class id under "ClassId". The header's left button closes this screen and the
 * right one opens the teacher control panel.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdoustudent.GdouStudentPeCourseSegListActivity;
import www.gdou.gdoumanager.activity.gdoustudent.GdouStudentPeTchJsdxwareActivity;
import www.gdou.gdoumanager.adapter.gdoumanager.GdouHubTileGridViewAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.engineimpl.gdoumanager.GdouHubTileEngineImpl;
import www.gdou.gdoumanager.iengine.gdoumanager.IGdouHubTileEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouHubTileModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

/**
 * 
 * Title: GdouTeacherHubTileActivity.java<br/>
 * Description: 教师端Hub平铺活动<br/>
 */
public class GdouTeacherHubTileActivity extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener
{
    private TextView centerTextView;
    private ImageButton leftButton;
    private ImageButton rightButton;
    
    /**
     * Read once in init from the "ClassId" extra and passed unchanged to every screen opened from
     * a tile; it stays null if init fails before reading it.
     */
    private String classId;
    private String className;
    
    private IGdouHubTileEngine engine;
    
    private GdouHubTileGridViewAdapter gridViewAdapter;
    private GridView gridView;
    /**
     * Holds the list the engine returns for the user's role, and the adapter is built on this same
     * list, so its contents decide which tiles appear.
     */
    private ArrayList<GdouHubTileModel> arrayList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gdouhubtile);
        this.init();
    }  
    
    private void init()
    {
        try
        {
            // getExtras returns null when the intent carries no extras; the exception that follows
            // is caught below and shown as a toast.
            Bundle bundle=this.getIntent().getExtras();
            this.classId=bundle.getString("ClassId");
            this.className = bundle.getString("ClassName");
            
            // The application object supplies the active user, whose role is later passed to the
            // engine to choose the tiles.
            GdouManagerApplication application = (GdouManagerApplication)this.getApplicationContext();
            GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
            
            this.centerTextView = (TextView) this.findViewById(R.id.GdouHubTileCenterTextView);	
            // The name is wrapped in corner brackets, so a class name "Maths" is shown as 『Maths』.
            this.centerTextView.setText("『"+this.className+"』");
            
            this.engine = new GdouHubTileEngineImpl();
            this.arrayList = new ArrayList<GdouHubTileModel>();
            this.gridView = (GridView) findViewById(R.id.GdouHubTileGridView);
            this.gridView.setOnItemClickListener(this);
            this.gridView.setVisibility(View.VISIBLE);
            // The engine decides which tiles a role gets, and so which indexes onItemClick can
            // receive; this class only reacts to them.
            this.arrayList = this.engine.list(configModel.getRole());
            this.gridViewAdapter = new GdouHubTileGridViewAdapter(this, this.arrayList);
            this.gridView.setAdapter(gridViewAdapter);
            this.gridViewAdapter.notifyDataSetChanged();
            
            // The header buttons are wired last, so if any step above throws, they get no click
            // listener and only the error toast appears.
            this.leftButton = (ImageButton)this.findViewById(R.id.GdouHubTileLeftButton);
            this.leftButton.setOnClickListener(this);
            this.rightButton = (ImageButton)this.findViewById(R.id.GdouHubTileRightImageButton);
            this.rightButton.setOnClickListener(this);
        }
        catch(Exception ex)
        {           
            Toast.makeText(GdouTeacherHubTileActivity.this.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) 
    {
        // The two checks are independent, but a view equals at most one of the fields, so a click
        // runs only one action.
        if(view == this.leftButton)
        {
            GdouTeacherHubTileActivity.this.finish();
        }
        
        if(view == this.rightButton)
        {
            // The control panel is started on top of this screen, and this activity is not
            // finished.
            Intent intent=new Intent();
            intent.setClass(GdouTeacherHubTileActivity.this, GdouTeacherControlPanelTabActivity.class);
            GdouTeacherHubTileActivity.this.startActivity(intent);
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
    {
        // The index comes from the model at the tapped position, so reordering the engine's list
        // does not change which screen a given tile opens.
        GdouHubTileModel gdouHubTileModel= this.gridViewAdapter.getItem(position);
       
        // Indexes 1 to 9 are handled and any other index falls to default, which does nothing.
        // Exceptions from starting an activity are not caught in this method.
        switch(gdouHubTileModel.getIndex())
        {
        // Every case that opens a screen builds a fresh Intent and Bundle, puts ClassId in it and
        // starts the target from this activity. The cases differ only in the target class, except
        // that index 5 adds one more flag.
        case 1:
        	//教学交互留言
            Intent gdouTeacherInteractionAnnounceInfoSearchIntent = new Intent(); 
            Bundle gdouTeacherInteractionAnnounceInfoSearchBundle=new Bundle();
            gdouTeacherInteractionAnnounceInfoSearchBundle.putString("ClassId", this.classId);
            gdouTeacherInteractionAnnounceInfoSearchIntent.putExtras(gdouTeacherInteractionAnnounceInfoSearchBundle);
            gdouTeacherInteractionAnnounceInfoSearchIntent.setClass(GdouTeacherHubTileActivity.this, GdouTeacherInteractionAnnounceInfoSearchActivity.class);
            GdouTeacherHubTileActivity.this.startActivity(gdouTeacherInteractionAnnounceInfoSearchIntent);
            break;
        case 2:
        	//消息调度
            Intent gdouTeacherInteractionTeachclassInfoGetXXDHIntent = new Intent(); 
            Bundle gdouTeacherInteractionTeachclassInfoGetXXDHBundle=new Bundle();
            gdouTeacherInteractionTeachclassInfoGetXXDHBundle.putString("ClassId", this.classId);
            gdouTeacherInteractionTeachclassInfoGetXXDHIntent.putExtras(gdouTeacherInteractionTeachclassInfoGetXXDHBundle);
            gdouTeacherInteractionTeachclassInfoGetXXDHIntent.setClass(GdouTeacherHubTileActivity.this, GdouTeacherInteractionTeachclassInfoGetXXDHActivity.class);
            GdouTeacherHubTileActivity.this.startActivity(gdouTeacherInteractionTeachclassInfoGetXXDHIntent);
            break;
        case 3:
        	//视盘资源调度
            Intent gdouTeacherInteractionTeachclassInfoSearchKCZLIntent = new Intent(); 
            Bundle gdouTeacherInteractionTeachclassInfoSearchKCZLBundle=new Bundle();
            gdouTeacherInteractionTeachclassInfoSearchKCZLBundle.putString("ClassId", this.classId);
            gdouTeacherInteractionTeachclassInfoSearchKCZLIntent.putExtras(gdouTeacherInteractionTeachclassInfoSearchKCZLBundle);
            gdouTeacherInteractionTeachclassInfoSearchKCZLIntent.setClass(GdouTeacherHubTileActivity.this, GdouTeacherInteractionTeachclassInfoSearchKCZLActivity.class);
            GdouTeacherHubTileActivity.this.startActivity(gdouTeacherInteractionTeachclassInfoSearchKCZLIntent);
            break;
        case 4:
        	//考勤
        	Intent gdouTeacherInteractionTeachclassInfoSearchZFXIntent = new Intent(); 
            Bundle gdouTeacherInteractionTeachclassInfoSearchZFXBundle=new Bundle();
            gdouTeacherInteractionTeachclassInfoSearchZFXBundle.putString("ClassId", this.classId);
            gdouTeacherInteractionTeachclassInfoSearchZFXIntent.putExtras(gdouTeacherInteractionTeachclassInfoSearchZFXBundle);
            gdouTeacherInteractionTeachclassInfoSearchZFXIntent.setClass(GdouTeacherHubTileActivity.this, GdouTeacherInteractionTeachclassInfoSearchZFXActivity.class);
            GdouTeacherHubTileActivity.this.startActivity(gdouTeacherInteractionTeachclassInfoSearchZFXIntent);
        	break;
        case 5:
        	//临时作息调度
            Intent gdouTeacherInteractionTeachclassInfoGetLSZXIntent = new Intent(); 
            Bundle gdouTeacherInteractionTeachclassInfoGetLSZXBundle=new Bundle();
            gdouTeacherInteractionTeachclassInfoGetLSZXBundle.putString("ClassId", this.classId);
            //区分是教师端的跳转还是企业端的
            gdouTeacherInteractionTeachclassInfoGetLSZXBundle.putBoolean("ActiveFlag", false);
            gdouTeacherInteractionTeachclassInfoGetLSZXIntent.putExtras(gdouTeacherInteractionTeachclassInfoGetLSZXBundle);
            // This case opens an activity from the student package, which receives both ClassId
            // and the ActiveFlag set above.
            gdouTeacherInteractionTeachclassInfoGetLSZXIntent.setClass(GdouTeacherHubTileActivity.this, GdouStudentPeCourseSegListActivity.class);
            GdouTeacherHubTileActivity.this.startActivity(gdouTeacherInteractionTeachclassInfoGetLSZXIntent);	
            break;
        case 6:
            //此模块已停用,仅提示
            Toast.makeText(this.getApplicationContext(), "此模块已暂停使用!!!", Toast.LENGTH_SHORT).show();	
        	
            // Index 6 opens nothing; tapping the tile only shows the notice.
            break;
        case 7:
        	//智能答卷
            Intent gdouTeacherTestHomeworkpaperInfoOnlineListIntent = new Intent(); 
            Bundle gdouTeacherTestHomeworkpaperInfoOnlineListBundle=new Bundle();
            gdouTeacherTestHomeworkpaperInfoOnlineListBundle.putString("ClassId", this.classId);
            gdouTeacherTestHomeworkpaperInfoOnlineListIntent.putExtras(gdouTeacherTestHomeworkpaperInfoOnlineListBundle);
            gdouTeacherTestHomeworkpaperInfoOnlineListIntent.setClass(GdouTeacherHubTileActivity.this, GdouTeacherTestHomeworkpaperInfoOnlineListActivity.class);
            GdouTeacherHubTileActivity.this.startActivity(gdouTeacherTestHomeworkpaperInfoOnlineListIntent);
            break;
        case 8:
        	//我要考试
            Intent gdouTeacherTestHomeworkpaperInfoExamListIntent = new Intent(); 
            Bundle gdouTeacherTestHomeworkpaperInfoExamListBundle=new Bundle();
            gdouTeacherTestHomeworkpaperInfoExamListBundle.putString("ClassId", this.classId);
            gdouTeacherTestHomeworkpaperInfoExamListIntent.putExtras(gdouTeacherTestHomeworkpaperInfoExamListBundle);
            gdouTeacherTestHomeworkpaperInfoExamListIntent.setClass(GdouTeacherHubTileActivity.this, GdouTeacherTestHomeworkpaperInfoExamListActivity.class);
            GdouTeacherHubTileActivity.this.startActivity(gdouTeacherTestHomeworkpaperInfoExamListIntent);
            break;
        case 9:
            //精细化教学
            Intent gdouStudentPeTchJsdxwareListIntent = new Intent(); 
            Bundle gdouStudentPeTchJsdxwareListBundle=new Bundle();
            gdouStudentPeTchJsdxwareListBundle.putString("ClassId", this.classId);
            gdouStudentPeTchJsdxwareListIntent.putExtras(gdouStudentPeTchJsdxwareListBundle);
            // Like index 5, this tile opens a student-package activity, but it passes only the
            // class id.
            gdouStudentPeTchJsdxwareListIntent.setClass(GdouTeacherHubTileActivity.this, GdouStudentPeTchJsdxwareActivity.class);
            GdouTeacherHubTileActivity.this.startActivity(gdouStudentPeTchJsdxwareListIntent);
            break;
        default:
            break;
        }
    }

}
