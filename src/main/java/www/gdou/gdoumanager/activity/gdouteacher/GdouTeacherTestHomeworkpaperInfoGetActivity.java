/*
 * Shows a paged list of homework papers for the Id passed in the Intent, and lets the teacher
 * open, copy or delete a paper. The list is backed by groupModel's array, which always ends with
 * one placeholder model that the adapter uses as the "load more" row; every reload keeps it last
 * and inserts fetched rows in front of it. LoadMoreCell starts AsyncTaskHelper, which fetches the
 * page at Page_Index, and the list view's Boolean tag stops a second load from starting while one
 * runs or after the last page. Deletion goes through a confirm dialog that stores the target in
 * DeleteId, then AsyncTaskDeleteHelper, which on success removes the row and lowers the count.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherTestHomeworkpaperInfoGetAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.DialogHelper;
import www.gdou.gdoumanager.commons.ProgressDialogHelper;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherTestHomeworkpaperInfoDeleteEngineImpl;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherTestHomeworkpaperInfoGetEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherTestHomeworkpaperInfoDeleteEngine;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherTestHomeworkpaperInfoGetEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoGetConditionModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoGetGroupModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoGetModel;

public class GdouTeacherTestHomeworkpaperInfoGetActivity extends Activity implements AdapterView.OnItemClickListener, PullDownRefreshListView.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, RadioGroup.OnCheckedChangeListener, View.OnCreateContextMenuListener
{
  //外部传入
  private String Id;
  //默认页码
  private int Page_Index=0;
  //默认页容量
  private int Page_Size=15;
  private PullDownRefreshListView listView;
  private GdouTeacherTestHomeworkpaperInfoGetAdapter arrayAdapter;
  private GdouTeacherTestHomeworkpaperInfoGetGroupModel groupModel;
  private RadioGroup group;
  private Button leftButton;
  private Button rightButton;
  private TextView titleView;
  private ProgressDialogHelper progressDialogHelper;
  private DialogHelper dialogHelper;
  /**
   * "-1" means no paper is waiting for delete confirmation; any other value is the PaperId that
   * the OK button will delete.
   */
  private String DeleteId;
  /**
   * Delete mode, copied onto every model so the adapter can show per-row delete buttons and
   * onItemClick can skip navigation.
   */
  private boolean deleteFlag;
  private IGdouTeacherTestHomeworkpaperInfoGetEngine getEngine;
  private GdouTeacherTestHomeworkpaperInfoGetConditionModel searchModel;
  private IGdouTeacherTestHomeworkpaperInfoDeleteEngine deleteEngine;
  /**
   * Item ids for the long-press menu; MENU3 ("cancel") has no handler and only closes the menu.
   */
  final int MENU1 = Menu.FIRST;
  final int MENU2 = Menu.FIRST+1;
  final int MENU3 = Menu.FIRST+2;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gdouteachertesthomeworkpaperinfoget);
    init();
    Page_Index=0;
    LoadMoreCell(false);
  }
  
  private void init()
  {
    // The "Id" extra becomes the first argument of the list URL, so the Intent must carry it or
    // this line throws.
    Id = this.getIntent().getExtras().getString("Id");
    group = (RadioGroup) this.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetRadioGroup);
    group.setOnCheckedChangeListener(this);
    listView = (PullDownRefreshListView) this.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetListView); 
    listView.setOnItemClickListener(this);
    listView.setonRefreshListener(this);
    listView.setOnScrollListener(this);
    listView.setOnCreateContextMenuListener(this);
    leftButton=(Button) this.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetLeftButton);
    leftButton.setOnClickListener(this);
    rightButton=(Button) this.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetRightButton);
    rightButton.setOnClickListener(this);
    titleView=(TextView) this.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetCenterTextView);
    getEngine = new GdouTeacherTestHomeworkpaperInfoGetEngineImpl(this);
    deleteEngine = new GdouTeacherTestHomeworkpaperInfoDeleteEngineImpl(this);
    searchModel = new GdouTeacherTestHomeworkpaperInfoGetConditionModel();
    groupModel = new GdouTeacherTestHomeworkpaperInfoGetGroupModel();
    // The trailing placeholder row; it must exist before any load because fetched rows are
    // inserted at size - 1.
    groupModel.getArrayList().add(new GdouTeacherTestHomeworkpaperInfoGetModel());
    arrayAdapter = new GdouTeacherTestHomeworkpaperInfoGetAdapter(this,groupModel.getArrayList(),listView);
    listView.setAdapter(arrayAdapter);
    // The tag reads as "a load may start now"; LoadMoreCell clears it and
    // AsyncTaskHelper.onPostExecute sets it again.
    listView.setTag(true);
    progressDialogHelper = new ProgressDialogHelper(this);
    dialogHelper = new DialogHelper(this);
    // Start with no delete pending and with delete mode off.
    DeleteId="-1";
    deleteFlag=false;
  }
  
  @Override
  public void onClick(View v) 
  {
    if(v == leftButton)
    {
      GdouTeacherTestHomeworkpaperInfoGetActivity.this.finish();
    }
    else if(v == rightButton)
    {
      // Toggles delete mode and pushes the new flag onto every model, the placeholder included, so
      // the adapter redraws each row.
      this.deleteFlag=!this.deleteFlag;
      for(int i=0;i<this.groupModel.getArrayList().size();i++)
      {
        this.groupModel.getArrayList().get(i).setDeleteFlay(this.deleteFlag);
        arrayAdapter.notifyDataSetChanged();
      }
    }
    else if(v==dialogHelper.getOKButton())
    {
      dialogHelper.dismiss();
      // A cancelled dialog has already reset DeleteId to "-1", so only a confirmed pick sends a
      // delete request.
      if(!DeleteId.equals("-1"))
      {
        progressDialogHelper.show("正在删除中，请稍后...");
        new AsyncTaskDeleteHelper().execute();
      }
    }
    else if(v==dialogHelper.getCancelButton())
    {
      dialogHelper.dismiss();
      DeleteId="-1";
    }
    else if(v instanceof Button)
    {
      // Row delete buttons are recognised by a content description starting with "deleteFlag", and
      // their tag holds the PaperId.
      if(v.getContentDescription()!=null)
      {
        String flag=v.getContentDescription().toString(); 
        if (flag!=null && flag.startsWith("deleteFlag")) 
        {
          String PaperId = v.getTag().toString();
          GdouTeacherTestHomeworkpaperInfoGetModel model = getModelById(PaperId);
          dialogHelper.show();
          dialogHelper.setCanceledOnTouchOutside(false);
          dialogHelper.setTitle("删除");
          dialogHelper.setText("你确定要删除［" + model.getUserName() + "］的作业吗？");
          dialogHelper.setImageView(R.drawable.gdoumanager_dialog_warn_selector);
          dialogHelper.onContentChanged();
          DeleteId = PaperId;
        }
      }
    }
  }
  
  /**
   * Clears the tag before starting the task so that neither a click nor a scroll to the end can
   * start a second fetch while this one is running.
   */
  private void LoadMoreCell(Boolean isRefresh)
  {
    arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
    listView.setTag(false);
    new AsyncTaskHelper().execute();
  }
  @Override
  public void onItemClick(AdapterView<?> parentView, View childView,int position, long id)
  {
    // Tapping the "load more" row fetches the next page only when no load is running and the last
    // page has not arrived yet.
    if (position == arrayAdapter.getCount() && (Boolean) listView.getTag())
    {
      LoadMoreCell(false);
    }
    else if (position != arrayAdapter.getCount())
    {
      // List positions run one ahead of adapter indexes, so position - 1 is used; in delete mode a
      // tap does not open the result screen.
      GdouTeacherTestHomeworkpaperInfoGetModel model = arrayAdapter.getItem(position - 1);
      if(!model.getDeleteFlay())
      {
        Intent intent = new Intent();
        intent.putExtra("PaperId", model.getPaperId());
        intent.setClass(this, GdouTeacherTestHomeworkpaperInfoTestResultActivity.class);
        startActivity(intent);
      }
    }
  }
  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
  {
    // The same three entries are offered for every long-pressed row; onContextItemSelected ignores
    // the "load more" row.
    menu.setHeaderTitle("请选择操作");
    menu.add(Menu.NONE,MENU1, 0, "删除");
    menu.add(Menu.NONE,MENU2, 0, "复制");
    menu.add(Menu.NONE,MENU3, 0, "取消");
  }
  @Override
  @SuppressWarnings("deprecation")
  public boolean onContextItemSelected(MenuItem item)
  {
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
    // the last row is the "load more" cell
    if(info.position!=this.groupModel.getArrayList().size())
    {
      // The PaperId is kept in the title TextView's tag, and the other values are read from the
      // row's visible text.
      String PaperId = ((TextView)info.targetView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetTitileTextView)).getTag().toString();
      String Title = ((TextView)info.targetView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetTitileTextView)).getText().toString();
      String UserName = ((TextView)info.targetView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetUserNameTextView)).getText().toString();
      String Score = ((TextView)info.targetView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetScoreTextView)).getText().toString();
      String TestDate = ((TextView)info.targetView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetTestDateTextView)).getText().toString();
      String IsCheck = ((TextView)info.targetView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetIsCheckTextView)).getText().toString();
      // "Delete" opens the same confirm dialog as the row's delete button and stores the PaperId
      // for the OK handler.
      if (item.getItemId() == MENU1)
      {
        GdouTeacherTestHomeworkpaperInfoGetModel model = getModelById(PaperId);
        dialogHelper.show();
        dialogHelper.setCanceledOnTouchOutside(false);
        dialogHelper.setTitle("删除");
        dialogHelper.setText("你确定要删除［" + model.getUserName() + "］的作业吗？");
        dialogHelper.setImageView(R.drawable.gdoumanager_dialog_warn_selector);
        dialogHelper.onContentChanged();
        DeleteId = PaperId;
      }
      // "Copy" places the row on the clipboard as three lines: title; user name and score; test
      // date and check state.
      if (item.getItemId() == MENU2)
      {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(Title + "\n" + UserName + "    " + Score + "\n" + TestDate + "    " + IsCheck);
      }
    }
    return super.onContextItemSelected(item); 
  }
  
  /**
   * Removes the first model whose PaperId matches; if none matches, model stays null and that null
   * is what gets passed to remove.
   */
  private void deleteById(String deleteId)
  {
    GdouTeacherTestHomeworkpaperInfoGetModel model = null;
    for (GdouTeacherTestHomeworkpaperInfoGetModel item : groupModel.getArrayList())
    {
      if (item.getPaperId().equals(deleteId))
      {
        model = item;
        break;
      }
    }
    groupModel.getArrayList().remove(model);
  }
  /**
   * Linear search by PaperId; returns null when no row matches.
   */
  private GdouTeacherTestHomeworkpaperInfoGetModel getModelById(String Id)
  {
    GdouTeacherTestHomeworkpaperInfoGetModel result = null;
    for (GdouTeacherTestHomeworkpaperInfoGetModel item : groupModel.getArrayList())
    {
      if (item.getPaperId().equals(Id))
      {
        result = item;
        break;
      }
    }
    return result;
  }
  
  /**
   * Deletes the paper named by the activity's DeleteId at run time, so DeleteId must stay set
   * until onPostExecute clears it.
   */
  public class AsyncTaskDeleteHelper extends AsyncTask<Void, Void, Object[]> 
  {
    @Override
    protected Object[] doInBackground(Void... params)
    {
      // results[0] holds success as a Boolean; results[1] holds the server reply on success or the
      // exception message on failure.
      Object[] results = new Object[2];
      results[0] = false;
      try
      {
        Thread.sleep(100);
        GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();  
        GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
        // The delete URL is formatted from a string resource with the active user's login id, the
        // pending PaperId and the role "teacher".
        String urlTemp =getString(R.string.GdouTeacherTestHomeworkpaperInfoDelete,configModel.getLoginId(), GdouTeacherTestHomeworkpaperInfoGetActivity.this.DeleteId, "teacher");
        String userName = getString(R.string.AuthenticationUserName);
        String passWord = getString(R.string.AuthenticationPassWord);
        String model = deleteEngine.delete(urlTemp, userName, passWord);
        results[0] = true;
        results[1] = model;
      } 
      catch (Exception ex)
      {
        results[0] = false;
        results[1] = ex.getMessage();
      }
      return results;
    }

    protected void onPostExecute(Object[] results)
    {
      try
      {
        progressDialogHelper.hide();
        // The reference comparison works because autoboxing true yields the cached Boolean.TRUE,
        // which is also what valueOf returns.
        if (results[0] == Boolean.valueOf(true))
        {
          // Only a reply that is exactly "True" counts as deleted; any other text leaves the list
          // unchanged and shows "delete failed".
          if(((String)results[1]).equals("True"))
          {
            String countLeave = groupModel.getCount();
            // The title count is the count held, minus one, kept for the next delete. For example,
            // a stored "23" shows as 22. Integer.parseInt throws on a non-numeric count, and the
            // outer catch shows that message.
            int count = Integer.parseInt(countLeave)-1;
            groupModel.setCount(String.valueOf(count));
            deleteById(GdouTeacherTestHomeworkpaperInfoGetActivity.this.DeleteId);
            arrayAdapter.notifyDataSetChanged();
            // Clears the pending target so a later OK press with no new pick sends nothing.
            GdouTeacherTestHomeworkpaperInfoGetActivity.this.DeleteId="-1";
            Toast.makeText(GdouTeacherTestHomeworkpaperInfoGetActivity.this.getApplicationContext(), "删除成功！",Toast.LENGTH_LONG).show();
            titleView.setText("『学生已交作业』"+count+"份");
          }
          else
          {
            Toast.makeText(GdouTeacherTestHomeworkpaperInfoGetActivity.this.getApplicationContext(), "删除失败！",Toast.LENGTH_LONG).show();
          }
        }
        else
        {
          String message = (String) results[1];
          Toast.makeText(GdouTeacherTestHomeworkpaperInfoGetActivity.this.getApplicationContext(), message,Toast.LENGTH_LONG).show();
        }
      } 
      catch (Exception ex)
      {
        Toast.makeText(GdouTeacherTestHomeworkpaperInfoGetActivity.this.getApplicationContext(), ex.getMessage(),Toast.LENGTH_LONG).show();
      }
    }
  }
  
  /**
   * Fetches one page using the current search conditions and merges it into groupModel on the UI
   * thread.
   */
  public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
  {
    @Override
    protected Object[] doInBackground(Void... params) 
    {
      Object[] results = new Object[2];
      results[0] = true;
      try
      {
        Thread.sleep(100);
        String userName = getString(R.string.AuthenticationUserName);
        String passWord = getString(R.string.AuthenticationPassWord);
        String UserName = searchModel.getUserName();
        String Score = searchModel.getScore();
        String IsCheck = searchModel.getIsCheck();
        // Each search condition is URL-encoded as UTF-8 before it is placed into the query string.
        try
        {
          UserName = URLEncoder.encode(UserName, "utf-8");
          Score = URLEncoder.encode(Score, "utf-8");
          IsCheck = URLEncoder.encode(IsCheck, "utf-8");
        } 
        catch (UnsupportedEncodingException ex)
        {
          Toast.makeText(GdouTeacherTestHomeworkpaperInfoGetActivity.this.getApplicationContext(), ex.getMessage(),Toast.LENGTH_SHORT).show();
        }
        // The post-increment sends the current page and advances the field; for example,
        // Page_Index 0 requests page 0 and leaves 1 behind.
        String urlTemp = getString(R.string.GdouTeacherTestHomeworkpaperInfoGet,GdouTeacherTestHomeworkpaperInfoGetActivity.this.Id,(Page_Index++),Page_Size,UserName,Score,IsCheck);
        GdouTeacherTestHomeworkpaperInfoGetGroupModel groupAppendModel = (GdouTeacherTestHomeworkpaperInfoGetGroupModel) getEngine.list(urlTemp,userName,passWord);
        results[0] = true;
        // On success results[1] holds the fetched group; on failure the catch puts the exception
        // message there instead.
        results[1] = groupAppendModel;
      } 
      catch (Exception ex)
      {
        results[0] = false;
        results[1] = ex.getMessage();
      }
      return results;
    }
    protected void onPostExecute(Object[] results)
    {
      try
      {
        // Loading is allowed again whatever the outcome, so after a failure the "load more" row
        // can retry.
        listView.setTag(true);
        arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
        // Page_Index is 1 only after a request for page 0, from start, refresh or a new search.
        // All rows but the last placeholder entry are dropped before the fresh page is added, and
        // the pull-down header is closed if it is still refreshing.
        if (Page_Index == 1)
        {
          int size = groupModel.getArrayList().size();
          // Removal runs from the highest index down so that each remove leaves the indexes still
          // to be visited unchanged.
          for (int i = size - 2; i >= 0; i--)
          {
            groupModel.getArrayList().remove(i);
          }
          if (listView.STATE == 2)
          {
            listView.onRefreshComplete();
          }
        }
        if (results[0] == Boolean.valueOf(true))
        {
          GdouTeacherTestHomeworkpaperInfoGetGroupModel groupAppendModel = (GdouTeacherTestHomeworkpaperInfoGetGroupModel) results[1];
          for (GdouTeacherTestHomeworkpaperInfoGetModel item : groupAppendModel.getArrayList())
          {
            item.setDeleteFlay(deleteFlag);
            // Inserting at size - 1 keeps the placeholder last; [A, P] becomes [A, B, P].
            groupModel.getArrayList().add(groupModel.getArrayList().size() - 1, item);
          }
          // The server's total replaces the stored count, which feeds the title and the delete
          // handler's decrement.
          groupModel.setCount(groupAppendModel.getCount());
          arrayAdapter.notifyDataSetChanged();
          // A short page means the end has been reached: with Page_Size 15 and 9 rows returned,
          // the tag stays false and no further loads start. A last page of exactly 15 rows is only
          // detected when the next request returns fewer.
          if (groupAppendModel.getArrayList().size() < Page_Size)
          {
            arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
            listView.setTag(false);
          }
          titleView.setText("『学生已交作业』"+groupModel.getCount()+"份");
        } else
        {
          // Undoes the increment from doInBackground so the retry asks for the same page.
          Page_Index--;
          titleView.setText("『学生已交作业』");
          arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
          String message = (String) results[1];
          Toast.makeText(GdouTeacherTestHomeworkpaperInfoGetActivity.this.getApplicationContext(), message,Toast.LENGTH_LONG).show();
        }
      } catch (Exception ex)
      {
        // A failure while merging shows the load as failed; the tag was already set back to true
        // at the top of the try.
        arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
        Toast.makeText(GdouTeacherTestHomeworkpaperInfoGetActivity.this.getApplicationContext(), ex.getMessage(),Toast.LENGTH_LONG).show();
      }
    }
  }
  
  public void onCheckedChanged(RadioGroup group, int checkedId) 
  {
    // The listener is detached so that clearCheck below does not call this method again for the
    // cleared state.
    group.setOnCheckedChangeListener(null);
    // Leaving no button checked lets a tap on the same button fire again next time.
    this.group.clearCheck();
    switch(checkedId)
    {
      case R.id.radio_button1:
      {
        // "Reload": back to page 0 with only the placeholder left, using the current search
        // conditions.
        Page_Index=0;
        groupModel.getArrayList().clear();
        groupModel.getArrayList().add(new GdouTeacherTestHomeworkpaperInfoGetModel());
        arrayAdapter.notifyDataSetChanged();
        LoadMoreCell(false);
      }
      break;
      case R.id.radio_button2:
      {
        // Opens the search-condition screen; its result arrives in onActivityResult with result
        // code 5555.
        Intent intent = new Intent();
        intent.setClass(this, GdouTeacherTestHomeworkpaperInfoGetConditionActivity.class);
        startActivityForResult(intent,0);
      }
    }
    group.setOnCheckedChangeListener(this);
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    try
    {
      super.onActivityResult(requestCode, resultCode, data); 
      switch(resultCode)
      {
        case 5555://from GdouTeacherTestHomeworkpaperInfoGetConditionActivity
        {
          // The new conditions replace the old ones, and the list restarts from page 0 with only
          // the placeholder.
          searchModel = (GdouTeacherTestHomeworkpaperInfoGetConditionModel)data.getExtras().get("searchModel");
          Page_Index=0;
          groupModel.getArrayList().clear();
          groupModel.getArrayList().add(new GdouTeacherTestHomeworkpaperInfoGetModel());
          arrayAdapter.notifyDataSetChanged();
          LoadMoreCell(false);
        }
        break;
        default:
          break;
      }
    }
    catch(Exception ex)
    {
      Toast.makeText(getApplicationContext(), ex.getMessage(),Toast.LENGTH_LONG).show();
    }
   
  }
  
  @Override
  public void onRefresh()
  {
    // A pull-down refresh restarts from page 0; the page-1 branch in AsyncTaskHelper.onPostExecute
    // then drops the old rows and closes the header.
    Page_Index = 0;
    LoadMoreCell(true);
  }
  @Override
  public void onScroll(AbsListView view, int firstVisiableItem,int visibleItemCount, int totalItemCount)
  {
    // Copies the first visible index into the pull-down list view's public field on every scroll
    // event.
    listView.FIRST_ITEM_INDEX = firstVisiableItem;
  }
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) 
  {
    if (scrollState == SCROLL_STATE_IDLE)
    {
      // When scrolling stops with the "load more" row visible at the end, the next page loads
      // automatically, under the same tag check as a tap.
      int lastPosition = listView.getLastVisiblePosition();
      if (lastPosition == arrayAdapter.getCount() && (Boolean) listView.getTag())
      {
        LoadMoreCell(false);
      }
    }
  }
  //on dispose
  @Override
  protected void onDestroy()
  {
    // Both dialogs are dismissed before the activity's window is destroyed, so neither is left
    // attached to a destroyed activity.
    dialogHelper.dismiss();
    progressDialogHelper.dismiss();
    super.onDestroy();
  }
  
}
