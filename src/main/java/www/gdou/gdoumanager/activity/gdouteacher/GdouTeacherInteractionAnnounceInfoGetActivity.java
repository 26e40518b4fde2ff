/*
 * Shows one class announcement in a WebView. The class id and the announcement id come from the
 * launching intent. onCreate wires the views, shows the progress bar and starts AsyncTaskHelper.
 * Its background step builds the request URL from a string resource and fetches the announcement
 * model through the engine. Back on the main thread, the engine turns that model into HTML for the
 * WebView to render, or the error message is shown as a toast.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherInteractionAnnounceInfoGetEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionAnnounceInfoGetEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionAnnounceInfoGetModel;

/**
 * 
 * Title: GdouTeacherInteractionAnnounceInfoGetActivity.java<br/>
 * Description:课室公告信息简要查看记录详细活动<br/>
 */
public class GdouTeacherInteractionAnnounceInfoGetActivity extends Activity implements View.OnClickListener
{
    private ImageButton leftButton;
    private ProgressBar progressBar;
    private WebView webView;
    
    private String classId;
    /**
     * Announcement id taken from the "Id" extra; together with classId it is formatted into the
     * request URL.
     */
    private String Id;
    private IGdouTeacherInteractionAnnounceInfoGetEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gdouteacherinteractionannounceinfoget);
        this.init();
        // This must follow init, which assigns progressBar. The bar stays visible until
        // onPostExecute hides it, on success or failure alike.
        this.progressBar.setVisibility(View.VISIBLE);
        new AsyncTaskHelper().execute();
    }
    
    private void init()
    {
    	Bundle bundle=this.getIntent().getExtras();
        this.classId=bundle.getString("ClassId");
        this.Id=bundle.getString("Id");
        
        webView = (WebView) this.findViewById(R.id.GdouTeacherInteractionAnnounceInfoGetWebView);
        webView.setBackgroundColor(0); // 控制webview的背景颜色（设置背景颜色为透明）
        webView.getSettings().setSupportZoom(true);// 设置支持缩放

        this.progressBar = (ProgressBar) this.findViewById(R.id.GdouTeacherInteractionAnnounceInfoGetProgressBar);
        this.leftButton = (ImageButton)this.findViewById(R.id.GdouTeacherInteractionAnnounceInfoGetLeftButton);

        this.engine = new GdouTeacherInteractionAnnounceInfoGetEngineImpl(this);
        
        this.leftButton.setOnClickListener(this);
    }
	
    @Override
    public void onClick(View view)
    {
        if(view == this.leftButton)
        {
        	GdouTeacherInteractionAnnounceInfoGetActivity.this.finish();
        }
    }
    
    public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
    {
        @Override
        protected Object[] doInBackground(Void... params)
        {
            // Slot 0 holds the success flag, and slot 1 holds either the fetched model or the
            // error message; onPostExecute depends on this layout.
            Object[] results = new Object[2];
            results[0] = false;
            
            try
            {
                // The string resource is a format pattern filled with classId first and then Id.
                String urlTemp=GdouTeacherInteractionAnnounceInfoGetActivity.this.getString(R.string.GdouTeacherInteractionAnnounceInfoGet, GdouTeacherInteractionAnnounceInfoGetActivity.this.classId,
                		GdouTeacherInteractionAnnounceInfoGetActivity.this.Id);
                // The credentials are read from string resources and passed to the engine together
                // with the URL.
                String userName=GdouTeacherInteractionAnnounceInfoGetActivity.this.getString(R.string.AuthenticationUserName);   
                String passWord=GdouTeacherInteractionAnnounceInfoGetActivity.this.getString(R.string.AuthenticationPassWord);    
                GdouTeacherInteractionAnnounceInfoGetModel model = GdouTeacherInteractionAnnounceInfoGetActivity.this.engine.get(urlTemp, userName, passWord);

                results[0] = true;
                results[1] = model;
            }
            catch (Exception e)
            {
                results[0] = false;
                results[1] = e.getMessage();
            }
            return results;
        }

        @Override
        protected void onPostExecute(Object[] results)
        {
            try
            {
                GdouTeacherInteractionAnnounceInfoGetActivity.this.progressBar.setVisibility(View.GONE);
                // The identity comparison works because boxing true in doInBackground yields the
                // same cached Boolean.TRUE that Boolean.valueOf(true) returns.
                if (results[0] == Boolean.valueOf(true))
                {
                    //显示公告详细内容
                    GdouTeacherInteractionAnnounceInfoGetModel model=(GdouTeacherInteractionAnnounceInfoGetModel) results[1];
                    
                    String htmlString = GdouTeacherInteractionAnnounceInfoGetActivity.this.engine.displayHtml(model);
                    // With a null base URL the HTML is rendered as standalone content, so relative
                    // references in it have no base to resolve against.
                    GdouTeacherInteractionAnnounceInfoGetActivity.this.webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8",null);
                    
                } 
                else
                {
                    // On failure, slot 1 holds the exception message, which can be null.
                    String message=(String) results[1];
                    Toast.makeText(GdouTeacherInteractionAnnounceInfoGetActivity.this.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
                
            }catch (Exception e)
            {
                // Catches failures while showing the result, such as an unexpected type in a
                // result slot or an error thrown by displayHtml.
                Toast.makeText(GdouTeacherInteractionAnnounceInfoGetActivity.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
