/*
 * Shows one question or answer passed in as the "model" extra, rendering it as HTML in a WebView,
 * and lets the user delete it when the model allows. init wires the views and the three engines,
 * then has the get engine turn the model into HTML. The right button opens a confirmation dialog.
 * Confirming runs AsyncTaskHelper, which calls the question or the answer delete engine off the
 * main thread. On a "True" reply the activity finishes with result code 4444 and the deleted id,
 * so the caller can drop that row.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ProgressDialogHelper;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherInteractionQuestionInfoDeleteAnswerEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherInteractionQuestionInfoDeleteQuestionEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherInteractionQuestionInfoGetEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionQuestionInfoDeleteAnswerEngine;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionQuestionInfoDeleteQuestionEngine;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionQuestionInfoGetEngine;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoGetModel;

public class GdouTeacherInteractionQuestionInfoGetDetailActivity extends Activity implements
        View.OnClickListener
{
    //网络加载
    private GdouTeacherInteractionQuestionInfoGetModel item;
    /**
     * Progress dialog shown while a delete runs; it is dismissed in onDestroy and on the back
     * button, so it never outlives the activity window.
     */
    private ProgressDialogHelper progressDialogHelper;
    private IGdouTeacherInteractionQuestionInfoGetEngine getEngine;

    private DialogHelper dialogHelper;
    private IGdouTeacherInteractionQuestionInfoDeleteQuestionEngine deleteQuestionEngine;
    private IGdouTeacherInteractionQuestionInfoDeleteAnswerEngine deleteAnswerEngine;

    private ProgressBar progressBar;
    private WebView webView;
    private ImageButton leftButton;
    private ImageButton rightButton;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdouteacherinteractionquestioninfogetdetail);
        init();
    }

    private void init()
    {
        try
        {
            webView = (WebView)findViewById(R.id.GdouTeacherInteractionQuestionInfoGetDetailWebView);
            // Colour 0 is fully transparent, so the layout background shows through behind the
            // HTML.
            webView.setBackgroundColor(0);
            webView.getSettings().setSupportZoom(true);
            progressBar = (ProgressBar)findViewById(R.id.GdouTeacherInteractionQuestionInfoGetDetailProgressBar);
            progressBar.setVisibility(View.INVISIBLE);
            leftButton = (ImageButton)findViewById(R.id.GdouTeacherInteractionQuestionInfoGetDetailLeftImageButton);
            leftButton.setOnClickListener(this);
            rightButton = (ImageButton)findViewById(R.id.GdouTeacherInteractionQuestionInfoGetDetailImageButton);
            rightButton.setOnClickListener(this);
            getEngine = new GdouTeacherInteractionQuestionInfoGetEngineImpl(this);
            deleteQuestionEngine = new GdouTeacherInteractionQuestionInfoDeleteQuestionEngineImpl(this);
            deleteAnswerEngine = new GdouTeacherInteractionQuestionInfoDeleteAnswerEngineImpl(this);
            Bundle bundle = getIntent().getExtras();
            // getExtras() returns null when the intent carries no extras, and the
            // NullPointerException that follows lands in the catch below. The screen is then left
            // partly set up.
            item = (GdouTeacherInteractionQuestionInfoGetModel)bundle.get("model");
            // The engine builds the whole page from the model. It is loaded as UTF-8 text with no
            // base URL, so relative links in it have nothing to resolve against.
            String htmlString = getEngine.displayHtml(item);
            webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
            progressDialogHelper = new ProgressDialogHelper(this);
            dialogHelper = new DialogHelper(this);
            // The flag is compared as the exact string "True". Any other value leaves the delete
            // button with whatever visibility the layout gives it.
            if(item.getCanDelete().equals("True"))
            {
                rightButton.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v)
    {
        if(v == leftButton)
        {
            progressDialogHelper.dismiss();
            finish();
        }
        else if(v == rightButton)
        {
            // The dialog is shown before its title, text and icon are set. onContentChanged is
            // called last so the dialog picks up the new content.
            dialogHelper.show();
            dialogHelper.setCanceledOnTouchOutside(true);
            dialogHelper.setTitle("删除");
            dialogHelper.setText("你确定要删除吗？");
            dialogHelper.setImageView(R.drawable.gdoumanager_dialog_warn_selector);
            dialogHelper.onContentChanged();
        }
        else if(v == dialogHelper.getOKButton())
        {
            dialogHelper.dismiss();
            progressDialogHelper.show("正在删除中，请稍后...");
            new AsyncTaskHelper().execute();
        }
        else if(v == dialogHelper.getCancelButton())
        {
            dialogHelper.dismiss();
        }
    }


    @Override
    protected void onDestroy()
    {
        progressDialogHelper.dismiss();
        super.onDestroy();
    }

    /**
     * Runs one delete request. The result array holds a Boolean success flag in slot 0 and, in
     * slot 1, the server's reply string or the exception message.
     */
    public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
    {
        @Override
        protected Object[] doInBackground(Void... params)
        {
            Object[] results = new Object[2];
            results[0] = false;
            try
            {
                Thread.sleep(100);
                // Both URLs are formatted from string resources with the item id, but only the one
                // matching the item's type is sent.
                String urlTemp1 = getString(R.string.GdouTeacherInteractionQuestionInfoDeleteQuestion,item.getId());
                String urlTemp2 = getString(R.string.GdouTeacherInteractionQuestionInfoDeleteAnswer,item.getId());
                String userName = getString(R.string.AuthenticationUserName);
                String passWord = getString(R.string.AuthenticationPassWord);
                String model;
                // A type of exactly "提问" goes to the question endpoint; every other type,
                // including an unrecognised one, goes to the answer endpoint.
                if(item.getType().equals("提问"))
                {
                    model = deleteQuestionEngine.delete(urlTemp1, userName, passWord);
                }
                else
                {
                    model = deleteAnswerEngine.delete(urlTemp2, userName, passWord);
                }
                results[0] = true;
                results[1] = model;
            }
            catch(Exception e)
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
                progressDialogHelper.hide();
                // Reference comparison works here because autoboxed true and Boolean.valueOf(true)
                // both return the shared Boolean.TRUE instance.
                if(results[0] == Boolean.valueOf(true))
                {
                    String str = (String) results[1];
                    // The request only counts as a deletion when the server replies with the
                    // literal "True"; any other reply shows the failure toast and keeps the screen
                    // open.
                    if(str.equals("True"))
                    {
                        Toast.makeText(getApplicationContext(),"删除成功！",Toast.LENGTH_SHORT).show();
                        // If the activity is already finishing, for example after the back button,
                        // no result is set and no second finish is called.
                        if(!GdouTeacherInteractionQuestionInfoGetDetailActivity.this.isFinishing())
                        {
                            progressDialogHelper.dismiss();
                            Intent intent = new Intent(GdouTeacherInteractionQuestionInfoGetDetailActivity.this, GdouTeacherInteractionQuestionInfoGetActivity.class);

                            intent.putExtra("deleteId", item.getId());
                            // Result code 4444 plus the "deleteId" extra lets the caller remove
                            // the matching row without reloading the list.
                            GdouTeacherInteractionQuestionInfoGetDetailActivity.this.setResult(4444, intent);
                            GdouTeacherInteractionQuestionInfoGetDetailActivity.this.finish();
                        }
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"删除失败！",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    String str = (String)results[1];
                    Toast.makeText(getApplicationContext(),str,Toast.LENGTH_SHORT).show();
                }
            }
            catch(Exception e)
            {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

}
