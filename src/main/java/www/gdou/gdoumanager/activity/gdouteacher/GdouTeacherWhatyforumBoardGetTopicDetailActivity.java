/*
 * Displays one teacher forum topic in a WebView and lets the user delete it after confirming. init
 * reads the topic model from the "model" intent extra, renders it to HTML through the get-topic
 * engine, and shows the delete button only when the model's delete flag is "True". onClick routes
 * the back button, the delete button, and the confirmation dialog's OK and Cancel buttons. OK
 * starts AsyncTaskHelper, which calls the delete engine off the main thread. On a "True" reply the
 * activity returns result code 4444 with the topic id and finishes.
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
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ProgressDialogHelper;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherWhatyforumBoardGetTopicEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherWhatyforumDeletePostOrReplyEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumBoardGetTopicEngine;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherWhatyforumDeletePostOrReplyEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardGetTopicModel;

/**
 * Also serves as the click listener for its own buttons and, through onClick, for the confirmation
 * dialog's buttons.
 */
public class GdouTeacherWhatyforumBoardGetTopicDetailActivity extends Activity
  implements View.OnClickListener
{
  private GdouTeacherWhatyforumBoardGetTopicModel item;
  private WebView webView;
  private ProgressBar progressBar;
  private ImageButton leftButton;
  private ImageButton rightButton;
  private IGdouTeacherWhatyforumBoardGetTopicEngine boardGetTopicEngine;
  private IGdouTeacherWhatyforumDeletePostOrReplyEngine deletePostOrReplyEngine;
  private ProgressDialogHelper progressDialogHelper;
  private DialogHelper dialogHelper;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gdouteacherwhatyforumboardgettopicdetail);
    init();
  }

  /**
   * Any exception stops the remaining steps, so fields assigned after the failing line stay null.
   * Its message is shown as a long toast (duration 1).
   */
  private void init()
  {
    try
    {
      this.webView = ((WebView)findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicDetailWebView));
      this.webView.setBackgroundColor(0);
      this.webView.getSettings().setSupportZoom(true);
      this.progressBar = ((ProgressBar)findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicDetailProgressBar));
      // Visibility 4 is View.INVISIBLE. The bar keeps its space in the layout but is never shown
      // by this class.
      this.progressBar.setVisibility(4);
      this.leftButton = ((ImageButton)findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicDetailLeftImageButton));
      this.leftButton.setOnClickListener(this);
      this.rightButton = ((ImageButton)findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicDetailImageButton));
      this.rightButton.setOnClickListener(this);
      this.boardGetTopicEngine = new GdouTeacherWhatyforumBoardGetTopicEngineImpl(this);
      this.deletePostOrReplyEngine = new GdouTeacherWhatyforumDeletePostOrReplyEngineImpl(this);
      // A missing extras bundle or a missing "model" key throws here and is caught below. The item
      // is later reused for the delete request and for the returned id.
      this.item = ((GdouTeacherWhatyforumBoardGetTopicModel)getIntent().getExtras().get("model"));
      String htmlString = this.boardGetTopicEngine.displayHtml(this.item);
      this.webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
      this.progressDialogHelper = new ProgressDialogHelper(this);
      this.dialogHelper = new DialogHelper(this);
      // The flag is compared as the exact string "True". Any other value leaves the button as the
      // layout defines it, and a null flag throws into the catch.
      if (this.item.getCanDelete().equals("True"))
        this.rightButton.setVisibility(0);
    }
    catch (Exception e)
    {
      Toast.makeText(getApplicationContext(), e.getMessage(), 1).show();
    }
  }

  public void onClick(View v)
  {
    if (v == this.leftButton)
    {
      this.progressDialogHelper.dismiss();
      finish();
    }
    else if (v == this.rightButton)
    {
      this.dialogHelper.show();
      this.dialogHelper.setCanceledOnTouchOutside(true);
      this.dialogHelper.setTitle("删除");
      this.dialogHelper.setText("你确定要删除吗？");
      this.dialogHelper.setImageView(R.drawable.gdoumanager_dialog_warn_selector);
      this.dialogHelper.onContentChanged();
    }
    else if (v == this.dialogHelper.getOKButton())
    {
      this.dialogHelper.dismiss();
      this.progressDialogHelper.show("正在删除中，请稍后...");
      // The request runs on AsyncTask's background thread. The network call never blocks the UI
      // while the progress dialog is showing.
      new AsyncTaskHelper().execute(new Void[0]);
    }
    else if (v == this.dialogHelper.getCancelButton())
    {
      this.dialogHelper.dismiss();
    }
  }

  protected void onDestroy()
  {
    // Closes the progress dialog before the activity and its window are torn down.
    this.progressDialogHelper.dismiss();
    super.onDestroy();
  }

  public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
  {
    public AsyncTaskHelper()
    {
    }

    protected Object[] doInBackground(Void[] params)
    {
      // Result contract: slot 0 is the success Boolean. Slot 1 holds either the engine's String
      // reply or the exception message.
      Object[] results = new Object[2];
      results[0] = Boolean.valueOf(false);
      try
      {
        // Waits one second on the background thread before the request is sent.
        Thread.sleep(1000L);
        GdouManagerApplication application = (GdouManagerApplication)GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.getApplicationContext();
        GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
        String urlTemp = GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.getString(R.string.GdouTeacherWhatyforumDeletePostOrReply);
        String userName = GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.getString(R.string.AuthenticationUserName);
        String passWord = GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.getString(R.string.AuthenticationPassWord);
        // The request is built from the delete URL and authentication strings in resources, the
        // active user's login id, and the topic being shown.
        String model = GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.deletePostOrReplyEngine.delete(urlTemp, userName, passWord, configModel.getLoginId(), GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.item);
        results[0] = Boolean.valueOf(true);
        results[1] = model;
      }
      catch (Exception e)
      {
        results[0] = Boolean.valueOf(false);
        results[1] = e.getMessage();
      }
      return results;
    }

    protected void onPostExecute(Object[] results)
    {
      try
      {
        GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.progressDialogHelper.hide();
        // This compares references. That works because Boolean.valueOf returns the shared
        // Boolean.TRUE instance for both sides.
        if (results[0] == Boolean.valueOf(true))
        {
          String isDelete = (String)results[1];
          // A call counts as a deletion only when the reply is exactly "True". Any other reply
          // gives the failure toast, while an exception gives its message instead.
          if (isDelete.equals("True"))
          {
            Toast.makeText(GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.getApplicationContext(), "删除成功！", 0).show();
            // The result is set and the activity finished only if it is not already finishing. The
            // success toast is shown either way.
            if (!GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.isFinishing())
            {
              GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.progressDialogHelper.dismiss();
              Intent intent = new Intent(GdouTeacherWhatyforumBoardGetTopicDetailActivity.this, GdouTeacherWhatyforumBoardGetTopicActivity.class);
              intent.putExtra("deleteId", GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.item.getId());
              // The caller receives result code 4444 with the deleted topic's id under "deleteId".
              // It can then drop that topic from its list.
              GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.setResult(4444, intent);
              GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.finish();
            }
          }
          else
          {
            Toast.makeText(GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.getApplicationContext(), "删除失败！", 0).show();
          }

        }
        else
        {
          String message = (String)results[1];
          Toast.makeText(GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.getApplicationContext(), message, 0).show();
        }
      }
      catch (Exception e)
      {
        // Catches failures while handling the result, such as a null reply string, and shows the
        // message as a short toast.
        Toast.makeText(GdouTeacherWhatyforumBoardGetTopicDetailActivity.this.getApplicationContext(), e.getMessage(), 0).show();
      }
    }
  }
}
