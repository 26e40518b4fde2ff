/*
 * Shows recruitment-status search results in a ListView, each row giving plan name, site,
 * education type, major, no-exam value, matriculation value and a number, with the last slot
 * reserved for one shared "load more" footer. A list of key/value flags given to the constructor
 * decides, for each row, which of the site, education type, major and no-exam sections are shown.
 * getView picks the footer or an item row, fills a ViewHolder-tagged row, then applies those
 * flags. The two animation methods only change the footer.
 */
package www.gdou.gdoumanager.adapter.gdoumanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerRecruitStatusSearchModel;

public class GdouManagerRecruitStatusSearchAdapter extends ArrayAdapter<GdouManagerRecruitStatusSearchModel> {

    //定义Adapter需要使用的列表数据源
    private List<GdouManagerRecruitStatusSearchModel> modelList;

    //转换XML文件
    private LayoutInflater inflater;

    //加载更多Cell的布局
    private View loadMoreView;

    //存储哪些值需要显示哪些值
    private ArrayList<GdouKeyValueModel> searchModel;

    /**
     * Makes the footer visible, then either shows the text with a running spinner (isRefresh
     * false) or clears the label and hides the spinner (isRefresh true). A null isRefresh throws
     * on unboxing.
     */
    public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {

        loadMoreView.setVisibility(View.VISIBLE);
        if(!isRefresh){
            //获取加载更多Cell的文字
            TextView loadMoreCellTextView = loadMoreView.findViewById(R.id.LoadMoreCellTextView);
            //切换文字
            loadMoreCellTextView.setText(text);
            //获取加载更多Cell的进度条
            ProgressBar loadMoreCellProgressBar = loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
            //显示加载进度条
            loadMoreCellProgressBar.setVisibility(View.VISIBLE);
        }
        else{
            //获取加载更多Cell的文字
            TextView loadMoreCellTextView = loadMoreView.findViewById(R.id.LoadMoreCellTextView);
            //切换文字
            loadMoreCellTextView.setText("");
            //获取加载更多Cell的进度条
            ProgressBar loadMoreCellProgressBar = loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
            //隐藏加载进度条
            loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Leaves the footer with the given text and no spinner, and hides the footer as a whole only
     * when isVisible is false.
     */
    public void LoadMoreCellEndAnimation(String text, boolean isVisible) {
        //获取加载更多Cell的文字
        TextView loadMoreCellTextView = loadMoreView.findViewById(R.id.LoadMoreCellTextView);
        //切换文字
        loadMoreCellTextView.setText(text);
        //获取加载更多Cell的进度条
        ProgressBar loadMoreCellProgressBar = loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
        //隐藏加载进度条
        loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        if (!isVisible){
            loadMoreView.setVisibility(View.INVISIBLE);
        }
    }

    /*
    构造方法
    传入需要使用的列表数据源和显示设置，
    并创建加载更多的布局(View对象)
     */
    public GdouManagerRecruitStatusSearchAdapter(Activity activity, final List<GdouManagerRecruitStatusSearchModel> modelList, ListView listView, ArrayList<GdouKeyValueModel> searchModel){
        // searchModel is read by index on every getView call. It therefore needs at least four
        // entries with non-null values before the first row binds, and later changes to those
        // entries affect rows bound afterwards.
        super(activity, 0, modelList);

        //加载传入的ListView数据源
        this.modelList = modelList;

        //获取XML转换器
        inflater = ((Activity) getContext()).getLayoutInflater();

        //视图创建
        //第一个参数：欲使用的布局资源的ID    类型：int
        //第二个参数：父视图，不添加到父视图时设为null
        loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);

        //设置显示值
        this.searchModel = searchModel;

    }


    @Override
    public GdouManagerRecruitStatusSearchModel getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // The last position is always the footer: with three results, positions 0 and 1 are rows
        // and position 2 is the footer.
        if (position + 1 == modelList.size()) {
            return loadMoreView;
        }
        else if(convertView == null || convertView.equals(loadMoreView)) {
            // The footer has no ViewHolder tag, so when it is offered for reuse a fresh row is
            // inflated instead.
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.gdoumanagerrecruitstatussearch_item,null);
            holder.PeRecruitplanNameTextView = (TextView) convertView.findViewById(R.id.GdouManagerRecruitStatusSearchPeRecruitplanNameTextView);
            holder.PeSiteTextView = (TextView) convertView.findViewById(R.id.GdouManagerRecruitStatusSearchPeSiteTextView);
            holder.EdutypeTextView = (TextView) convertView.findViewById(R.id.GdouManagerRecruitStatusSearchEdutypeTextView);
            holder.MajorTextView = (TextView) convertView.findViewById(R.id.GdouManagerRecruitStatusSearchMajorTextView);
            holder.NoexamTextView = (TextView) convertView.findViewById(R.id.GdouManagerRecruitStatusSearchNoexamTextView);
            holder.MatriculateTextView = (TextView) convertView.findViewById(R.id.GdouManagerRecruitStatusSearchMatriculateTextView);
            holder.NumTextView = (TextView) convertView.findViewById(R.id.GdouManagerRecruitStatusSearchNumTextView);
            holder.SiteLinearLayout = (LinearLayout) convertView.findViewById(R.id.GdouManagerRecruitStatusSearchSiteLinearLayout);
            holder.EdutypeLinearLayout = (LinearLayout) convertView.findViewById(R.id.GdouManagerRecruitStatusSearchEdutypeLinearLayout);
            holder.PeMajorLinearLayout = (LinearLayout) convertView.findViewById(R.id.GdouManagerRecruitStatusSearchPeMajorLinearLayout);
            holder.NoexamLinearLayout = (LinearLayout) convertView.findViewById(R.id.GdouManagerRecruitStatusSearchNoexamLinearLayout);
            holder.NoexamLinearLayout = (LinearLayout) convertView.findViewById(R.id.GdouManagerRecruitStatusSearchNoexamLinearLayout);

            convertView.setTag(holder);
        }
        else {
            //赋值
            holder = (ViewHolder) convertView.getTag();
        }

        // All seven text fields are rewritten because a reused row still shows the old position's
        // values.
        GdouManagerRecruitStatusSearchModel model = modelList.get(position);
        holder.PeRecruitplanNameTextView.setText(model.getPeRecruitplanName());
        holder.PeSiteTextView.setText(model.getSiteName());
        holder.EdutypeTextView.setText(model.getEdutypeName());
        holder.MajorTextView.setText(model.getMajorName());
        holder.NoexamTextView.setText(model.getNoexam());
        // The matriculation and number fields are not tied to any flag below, so they are visible
        // in every row.
        holder.MatriculateTextView.setText(model.getMatriculate());
        holder.NumTextView.setText(model.getNum());

        // Flags are matched by position: entries 0, 1, 2 and 3 govern the site, education type,
        // major and no-exam sections. Only the exact string "True" shows a section; "true", "TRUE"
        // or "1" hide it with GONE, which also removes its space.
        if (!searchModel.get(0).getValue().equals("True")){
            holder.SiteLinearLayout.setVisibility(View.GONE);
        }else{
            // Setting VISIBLE explicitly matters because a recycled row may still carry GONE from
            // an earlier bind.
            holder.SiteLinearLayout.setVisibility(View.VISIBLE);
        }
        if (!searchModel.get(1).getValue().equals("True")){
            holder.EdutypeLinearLayout.setVisibility(View.GONE);
        }else {
            holder.EdutypeLinearLayout.setVisibility(View.VISIBLE);
        }
        if (!searchModel.get(2).getValue().equals("True")){
            holder.PeMajorLinearLayout.setVisibility(View.GONE);
        }else {
            holder.PeMajorLinearLayout.setVisibility(View.VISIBLE);
        }
        if (!searchModel.get(3).getValue().equals("True")){
            holder.NoexamLinearLayout.setVisibility(View.GONE);
        }else {
            holder.NoexamLinearLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the seven text fields and four toggled sections, so each inflated row runs its
     * findViewById lookups only once.
     */
    static class ViewHolder {
        TextView PeRecruitplanNameTextView;
        TextView MatriculateTextView;
        TextView NumTextView;
        TextView NoexamTextView;
        TextView MajorTextView;
        TextView EdutypeTextView;
        TextView PeSiteTextView;
        LinearLayout SiteLinearLayout;
        LinearLayout EdutypeLinearLayout;
        LinearLayout PeMajorLinearLayout;
        LinearLayout NoexamLinearLayout;
    }
}
