/*
 * Binds a list of fee-level models to list rows and uses one shared "load more" cell for the final
 * position. The constructor inflates that cell once. getView returns it for the last index and
 * otherwise reuses or inflates a row layout, caches the row's TextViews in a ViewHolder tag, and
 * fills them with labelled model fields. Callers change the cell's state only through
 * LoadMoreCellBeginAnimation and LoadMoreCellEndAnimation, and both act on that single shared
 * view.
 */
package www.gdou.gdoumanager.adapter.gdoumanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeFeeLevelSearchAllModel;

/**
 * 缴费等级搜索适配器
 */
public class GdouManagerPeFeeLevelSearchAllAdapter extends ArrayAdapter<GdouManagerPeFeeLevelSearchAllModel>{

    /**
     * Taken from the activity and used both for the load-more cell and for every newly inflated
     * row.
     */
    private LayoutInflater _inflater;
    /**
     * Same list instance given to the ArrayAdapter superclass, so getItem and getView read the
     * items the base adapter counts.
     */
    private List<GdouManagerPeFeeLevelSearchAllModel> _modelList;

    /**
     * Inflated once in the constructor and never replaced; both animation methods and the last
     * position in getView share this view.
     */
    private View _loadMoreView;

    /**
     *正在加载更多，进度条等
     * @param text 显示的文本
     * @param isRefresh "下拉刷新"是否正在执行刷新动作，若不是就为false
     */
    public void LoadMoreCellBeginAnimation(String text,Boolean isRefresh){
        _loadMoreView.setVisibility(View.VISIBLE);
        // isRefresh is a boxed Boolean, so passing null throws NullPointerException when it is
        // unboxed here. During a refresh the cell stays visible but shows blank text and a hidden
        // progress bar.
        if (!isRefresh){
            TextView loadMoreCellTextView = (TextView) _loadMoreView.findViewById(R.id.LoadMoreCellTextView);
            loadMoreCellTextView.setText(text);
            ProgressBar loadMoreCellProgressBar = (ProgressBar) _loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
            loadMoreCellProgressBar.setVisibility(View.VISIBLE);
        }else {
            ((TextView) _loadMoreView.findViewById(R.id.LoadMoreCellTextView)).setText("");
            ((ProgressBar) _loadMoreView.findViewById(R.id.LoadMoreCellProgressBar)).setVisibility(View.INVISIBLE);
        }
    }

    /**
     *刷新完后，改变该组件的TextView的文本信息，和显示进度条的信息（就不显示）
     * @param text 显示的文本
     * @param isVisible 这个组件是否需要显示
     */
    public void LoadMoreCellEndAnimation(String text,boolean isVisible){
        TextView loadMoreCellTextView = (TextView) _loadMoreView.findViewById(R.id.LoadMoreCellTextView);
        loadMoreCellTextView.setText(text);
        ProgressBar loadMoreCellProgressBar = (ProgressBar) _loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
        loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        // Passing true leaves the cell's visibility unchanged and does not show a hidden cell
        // again; only LoadMoreCellBeginAnimation makes it VISIBLE. INVISIBLE still keeps the
        // cell's height in the list.
        if (!isVisible)
            _loadMoreView.setVisibility(View.INVISIBLE);
    }

    public GdouManagerPeFeeLevelSearchAllAdapter(Activity activity, List<GdouManagerPeFeeLevelSearchAllModel> modellist) {
        // The base class never inflates resource id 0, because getView is overridden below.
        super(activity, 0, modellist);
        _modelList = modellist;
        _inflater = activity.getLayoutInflater();
        _loadMoreView = _inflater.inflate(R.layout.gdoumanager_loadmorecell,null);
    }

    @Override
    public GdouManagerPeFeeLevelSearchAllModel getItem(int position) {
        return _modelList.get(position);
    }

    /**
     * Caches a row's child TextViews through setTag, so findViewById runs only once for each
     * inflated row.
     */
    static class ViewHolder{
        TextView NameTextView;
        TextView FlagDefaultTextView;
        TextView FeePercreditTextView;
        TextView OweFeeLimitTextView;
        TextView NoteTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;
        // 最后一项显示"加载更多"单元格
        if (position + 1 == _modelList.size()){
            result = _loadMoreView;
        }
        else{
            // A recycled load-more cell has no ViewHolder tag and none of the row ids, so it is
            // not reused as a data row; a fresh row is inflated instead.
            if (convertView != null && !convertView.equals(_loadMoreView))
                result = convertView;
            else
                result = _inflater.inflate(R.layout.gdoumanagerpefeelevelsearchall_item,null);

            ViewHolder holder = (ViewHolder)result.getTag();
            if (holder == null){
                holder = new ViewHolder();
                holder.NameTextView = (TextView) result.findViewById(R.id.GdouManagerPeFeeLevelSearchAllNameTextView);
                holder.FlagDefaultTextView = (TextView) result.findViewById(R.id.GdouManagerPeFeeLevelSearchAllFlagDefaultTextView);
                holder.FeePercreditTextView = (TextView) result.findViewById(R.id.GdouManagerPeFeeLevelSearchAllFeePercreditTextView);
                holder.OweFeeLimitTextView = (TextView) result.findViewById(R.id.GdouManagerPeFeeLevelSearchAllOweFeeLimitTextView);
                holder.NoteTextView = (TextView) result.findViewById(R.id.GdouManagerPeFeeLevelSearchAllNoteTextView);
                result.setTag(holder);
            }
            GdouManagerPeFeeLevelSearchAllModel model = _modelList.get(position);
            // String concatenation turns a null getter result into the visible text "null" after
            // the label.
            holder.NameTextView.setText("名称:" + model.getName());
            holder.FlagDefaultTextView.setText("是否默认标准:" + model.getFlagDefault());
            holder.FeePercreditTextView.setText("每学分费用:" + model.getFeePeCredit());
            holder.OweFeeLimitTextView.setText("允许欠费额度:" + model.getOweFeeLimit());
            holder.NoteTextView.setText("备注:" + model.getNote());
        }
        return result;
    }
}
