/*
 * Shows a paged, pull-to-refresh list of questions for the class whose id arrives as "ClassId",
 * filtered by a search condition. arrayList always ends with an empty placeholder entry, and
 * fetched rows are inserted before it. The list view's tag holds a Boolean that says whether
 * another page may be requested. LoadMoreCell starts an AsyncTaskHelper for the page in
 * Page_Index. That task's onPostExecute merges the rows and advances the page only on success. The
 * radio group launches refresh, the search-condition screen or the add screen. onActivityResult
 * then patches the list from result codes 1111, 2222, 5555 and 8888.
 */
package www.gdou.gdoumanager.activity.gdouteacher;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.activity.gdoustudent.GdouStudentInteractionQuestionInfoAddQuestionActivity;
import www.gdou.gdoumanager.adapter.gdouteacher.GdouTeacherInteractionQuestionInfoSearchAdapter;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.commons.PullDownRefreshListView;
import www.gdou.gdoumanager.engineimpl.gdouteacher.GdouTeacherInteractionQuestionInfoSearchEngineImpl;
import www.gdou.gdoumanager.iengine.gdouteacher.IGdouTeacherInteractionQuestionInfoSearchEngine;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoGetModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoSearchConditionModel;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoSearchModel;

public class GdouTeacherInteractionQuestionInfoSearchActivity extends Activity implements
        AdapterView.OnItemClickListener,
        PullDownRefreshListView.OnRefreshListener,
        View.OnClickListener,
        AbsListView.OnScrollListener,
        RadioGroup.OnCheckedChangeListener
{
    // 网络加载
    private int Page_Index = 0;
    /**
     * Rows per page. This is also the threshold for the last page: a reply shorter than this stops
     * further loading.
     */
    private int Page_Size = 15;
    /**
     * Read from the "ClassId" extra. It is sent as the board id to the search screen, as the
     * course id to the add screen, and in every list URL.
     */
    private String classId = null;
    private IGdouTeacherInteractionQuestionInfoSearchEngine engine;
    private GdouTeacherInteractionQuestionInfoSearchConditionModel searchModel;
    private ArrayList<GdouTeacherInteractionQuestionInfoSearchModel> arrayList;
    private GdouTeacherInteractionQuestionInfoSearchAdapter arrayAdapter;
    /**
     * Only the latest load task is kept, so that starting a new load can cancel the one still
     * running.
     */
    private AsyncTaskHelper loadTask;
    // 控件初始化
    private PullDownRefreshListView listView;
    private RadioGroup group;
    private ImageButton leftButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdouteacherinteractionquestioninfosearch);
        init();
        Page_Index = 0;
        LoadMoreCell(false);
    }

    private void init()
    {
        classId = getIntent().getExtras().getString("ClassId");
        group = (RadioGroup) findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchRadioGroup);
        group.setOnCheckedChangeListener(this);
        listView = (PullDownRefreshListView) findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchListView);
        listView.setOnItemClickListener(this);
        listView.setonRefreshListener(this);
        listView.setOnScrollListener(this);
        leftButton = (ImageButton)findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchLeftButton);
        leftButton.setOnClickListener(this);
        engine = new GdouTeacherInteractionQuestionInfoSearchEngineImpl(this);
        searchModel = new GdouTeacherInteractionQuestionInfoSearchConditionModel();
        arrayList = new ArrayList<GdouTeacherInteractionQuestionInfoSearchModel>();
        // This empty model is the placeholder row at the end of the list. The paging code relies
        // on it being the last entry.
        arrayList.add(new GdouTeacherInteractionQuestionInfoSearchModel());
        arrayAdapter = new GdouTeacherInteractionQuestionInfoSearchAdapter(this, arrayList, listView);
        listView.setAdapter(arrayAdapter);
        // The tag's true value allows a load-more request. It is set to false while a load runs
        // and after the last page arrives.
        listView.setTag(true);
        //显示或隐藏按钮
        GdouManagerApplication application =(GdouManagerApplication) getApplicationContext();
        GdouManagerConfigModel configModel = application.getEngine().getActiveUser();
        // For role "1" the third child of the group is removed, which drops the add action handled
        // by radio_button3.
        if(configModel.getRole().equals("1"))
        {
            if(group.getChildCount()>2)
                group.removeViewAt(2);
        }
    }

    @Override
    public void onClick(View v)
    {
        if(v == leftButton)
        {
            finish();
        }
    }

    private void LoadMoreCell(Boolean isRefresh)
    {
        arrayAdapter.LoadMoreCellBeginAnimation("加载中...", isRefresh);
        // Clearing the tag first stops the item-click and scroll handlers from starting a
        // duplicate load. cancel(true) on the previous task means its onPostExecute will not run,
        // so a stale page can't overwrite a newer one.
        listView.setTag(false);
        if (loadTask != null)
        {
            loadTask.cancel(true);
        }
        loadTask = new AsyncTaskHelper();
        loadTask.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
    {
        // List positions are one ahead of adapter indices, because position - 1 is used for
        // getItem. Position getCount() is therefore the placeholder. With 3 rows plus the
        // placeholder, getCount() is 4, positions 1 to 3 open rows 0 to 2, and position 4 loads
        // more.
        if (position == arrayAdapter.getCount() && (Boolean) listView.getTag())
        {
            LoadMoreCell(false);
        }
        else if (position != arrayAdapter.getCount())
        {
            GdouTeacherInteractionQuestionInfoSearchModel model = arrayAdapter.getItem(position - 1);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("ID", model.getId());
            bundle.putString("Title", model.getTitle());
            intent.putExtras(bundle);
            intent.setClass(this, GdouTeacherInteractionQuestionInfoGetActivity.class);
            // The child screen is started for a result so that edits or deletions made there come
            // back through onActivityResult.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try
        {
            super.onActivityResult(requestCode, resultCode, data);
            int index;
            // A missing data intent or extras throws inside a case, and the catch below shows the
            // message as a toast. Result codes not listed, such as a plain back press, change
            // nothing.
            switch (resultCode)
            {
                case 1111:// 添加问题或回复后返回
                    GdouTeacherInteractionQuestionInfoSearchModel item = (GdouTeacherInteractionQuestionInfoSearchModel) (data.getExtras().get("item"));
                    index = addItem(item);
                    arrayAdapter.notifyDataSetChanged();
                    // addItem always inserts at index 0. Selecting index + 1 accounts for the
                    // one-position offset between list positions and adapter indices.
                    listView.setSelection(index + 1);
                    break;
                case 2222: // 编辑问题或回复后返回;
                   Bundle bundle = data.getExtras();
                   String QuestionId = (String)bundle.get("ID");
                   GdouTeacherInteractionQuestionInfoGetModel model = (GdouTeacherInteractionQuestionInfoGetModel)bundle.get("item");
                   // Only the status of the matching row is changed, to "是". The returned model
                   // itself is not copied into the list.
                   index = updateItem(QuestionId, model);
                   arrayAdapter.notifyDataSetChanged();
                   listView.setSelection(index + 1);
                   break;
                case 5555: // 在查询窗口查询后返回
                    searchModel = (GdouTeacherInteractionQuestionInfoSearchConditionModel) (data.getExtras().get("searchModel"));
                    // A new condition replaces the old one, and the list is rebuilt from page 0
                    // down to just the placeholder before reloading.
                    Page_Index = 0;
                    arrayList.clear();
                    arrayList.add(new GdouTeacherInteractionQuestionInfoSearchModel());
                    arrayAdapter.notifyDataSetChanged();
                    LoadMoreCell(false);
                    break;
                case 8888: // 删除
                    String deleteId = (String)data.getExtras().get("deleteId");
                    deleteById(deleteId);
                    arrayAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The new row goes to the top of the list. The returned index is always 0.
     */
    private int addItem(GdouTeacherInteractionQuestionInfoSearchModel item)
    {
        int index = 0;
        arrayList.add(0, item);
        return index;
    }

    /**
     * Returns the index of the first row whose id matches. It also returns 0 when nothing matches,
     * which cannot be told apart from a match on the first row.
     */
    private int updateItem(String ID,GdouTeacherInteractionQuestionInfoGetModel item)
    {
        int index = 0;
        for(GdouTeacherInteractionQuestionInfoSearchModel temp : arrayList)
        {
           if(temp.getId().equals(ID))
           {
               arrayList.get(index).setStatus("是");
               return index;
           }
            index++;
        }
        return 0;
    }

    private void deleteById(String deleteId)
    {
        for(GdouTeacherInteractionQuestionInfoSearchModel item:arrayList)
        {
            if(item.getId().equals(deleteId))
            {
                // The break is required: continuing the for-each after remove would throw
                // ConcurrentModificationException. Only the first row with that id is removed.
                arrayList.remove(item);
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // clearCheck fires this callback again with id -1. Detaching the listener around it
        // prevents re-entry and leaves no button checked, so each button works as a one-shot
        // action.
        group.setOnCheckedChangeListener(null);
        this.group.clearCheck();
        switch (checkedId)
        {
            case R.id.radio_button1: // 刷新
                Page_Index = 0;
                arrayList.clear();
                arrayList.add(new GdouTeacherInteractionQuestionInfoSearchModel());
                arrayAdapter.notifyDataSetChanged();
                LoadMoreCell(false);
                break;
            case R.id.radio_button2: // 查询
                Intent intent1 = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("BoardId", classId);
                intent1.putExtras(bundle1);
                intent1.setClass(this, GdouTeacherInteractionQuestionInfoSearchConditionActivity.class);
                startActivityForResult(intent1, 0);
                break;
            case R.id.radio_button3:// 添加
                Intent intent2 = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putString("CourseId", classId);
                intent2.putExtras(bundle2);
                intent2.setClass(this, GdouStudentInteractionQuestionInfoAddQuestionActivity.class);
                startActivityForResult(intent2, 0);
                break;
            default:
                break;
        }
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onRefresh()
    {
        // A pull-down refresh reloads page 0. The task then drops the old rows when the reply
        // arrives instead of clearing them up front, so they stay visible during the request.
        Page_Index = 0;
        LoadMoreCell(true);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount)
    {
        // 继续下拉的关键,这里必须为listView赋值第一项在整体Item中的index
        listView.FIRST_ITEM_INDEX = firstVisiableItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            int lastPosition = listView.getLastVisiblePosition();
            // Uses the same offset as onItemClick: once scrolling stops with the placeholder as
            // the last visible position, the next page is requested automatically.
            if (lastPosition == arrayAdapter.getCount() && (Boolean) listView.getTag())
            {
                LoadMoreCell(false);
            }
        }
    }

    public class AsyncTaskHelper extends AsyncTask<Void, Void, Object[]>
    {
        /**
         * Captured when the task is created, on the main thread. Later changes to Page_Index, such
         * as another refresh, don't alter which page this task requested or how onPostExecute
         * treats it.
         */
        private final int pageIndex = Page_Index;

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
                String title= searchModel.getTitle();
                String nickName = searchModel.getUserName();
                String status = searchModel.getStatus();
                try
                {
                    // The title, user name and status from the condition are URL-encoded as UTF-8.
                    // A null value throws here and is reported through the outer catch as a failed
                    // load.
                    title = URLEncoder.encode(title,"utf-8");
                    nickName = URLEncoder.encode(nickName,"utf-8");
                    status = URLEncoder.encode(status,"utf-8");
                }
                catch(UnsupportedEncodingException e)
                {
                    Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                }
                // The page captured when the task was created is requested. onPostExecute
                // advances Page_Index only after a successful load.
                String urlTemp = getString(R.string.GdouTeacherInteractionQuestionInfoSearch,classId, pageIndex, Page_Size,title,nickName,status);
                // results[0] is true only when the engine returns a list. Otherwise slot 1 carries
                // the exception message for the toast.
                ArrayList<GdouTeacherInteractionQuestionInfoSearchModel> appendArrayList = engine.list(urlTemp, userName, passWord);
                results[0] = true;
                results[1] = appendArrayList;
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
                // Loading is re-enabled before the result is inspected, so after a failure the
                // user can tap the placeholder to retry the same page.
                listView.setTag(true);
                arrayAdapter.LoadMoreCellEndAnimation("查看更多", true);
                // pageIndex 0 means page 0 was just fetched, so earlier rows are dropped. The
                // loop runs downward so removals don't shift indices still to be visited, and it
                // keeps the footer entry at the end.
                if (pageIndex == 0)
                {
                    // Starting at size - 2 skips the placeholder at size - 1. This clearing
                    // happens before success is checked, so a failed refresh leaves only the
                    // placeholder.
                    int size = arrayList.size();
                    for (int i = size - 2; i >= 0; i--)
                    {
                        arrayList.remove(i);
                    }
                    if (listView.STATE == 2)
                    {
                        listView.onRefreshComplete();
                    }
                }
                if (results[0] == Boolean.valueOf(true))
                {
                    ArrayList<GdouTeacherInteractionQuestionInfoSearchModel> appendArrayList = (ArrayList<GdouTeacherInteractionQuestionInfoSearchModel>) results[1];
                    // Advancing from the captured page gives, for example, Page_Index 3 after page
                    // 2 loads. On failure it stays put and the same page is requested again.
                    Page_Index = pageIndex + 1;
                    // Inserting at size - 1 keeps the placeholder last. With 15 rows plus the
                    // placeholder, size is 16, so new rows start at index 15.
                    arrayList.addAll(arrayList.size() - 1, appendArrayList);
                    arrayAdapter.notifyDataSetChanged();
                    // With Page_Size 15, a reply of 15 rows leaves loading enabled, while a reply
                    // of 7 (or 0) marks the data as complete and disables further loads.
                    if (appendArrayList.size() < Page_Size)
                    {
                        arrayAdapter.LoadMoreCellEndAnimation("数据加载完成", true);
                        listView.setTag(false);
                    }
                }
                else
                {
                    arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
                    String str = (String) results[1];
                    Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e)
            {
                arrayAdapter.LoadMoreCellEndAnimation("数据加载失败", true);
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
