/*
 * Lists news items, binding the title, report date and manager to each row, and uses one shared
 * "load more" cell in place of the final row. The constructor inflates that cell once, and getView
 * returns it for the last index. Every other index reuses or inflates a row whose TextViews are
 * cached in a ViewHolder tag. Callers change the cell's text, progress bar and visibility only
 * through the two animation methods.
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
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeInfoNewListAllModel;

/**
 * 最新信息 列表 适配器
 */
public class GdouManagerPeInfoNewListAllAdapter extends ArrayAdapter<GdouManagerPeInfoNewListAllModel>{

    /**
     * Taken from the activity; it inflates the load-more cell and each new row.
     */
    private LayoutInflater _inflater;
    /**
     * Shares the list instance passed to the superclass, so item counts and lookups stay in step.
     */
    private List<GdouManagerPeInfoNewListAllModel> _modelList;

    /**
     * Created once and reused; getView returns this exact instance for the last position.
     */
    private View _loadMoreView;

    /**
     *正在加载更多，进度条等
     * @param text 显示的文本
     * @param isRefresh "下拉刷新"是否正在执行刷新动作，若不是就为false
     */
    public void LoadMoreCellBeginAnimation(String text,Boolean isRefresh){
        _loadMoreView.setVisibility(View.VISIBLE);
        // A null isRefresh fails with NullPointerException on unboxing. While refreshing, the cell
        // stays visible with no text and no progress bar.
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
        // true leaves the current visibility unchanged, so a hidden cell stays hidden until
        // LoadMoreCellBeginAnimation runs. INVISIBLE keeps the row's space.
        if (!isVisible)
            _loadMoreView.setVisibility(View.INVISIBLE);
    }

    public GdouManagerPeInfoNewListAllAdapter(Activity activity, List<GdouManagerPeInfoNewListAllModel> modellist) {
        // The resource id 0 is never used, because getView supplies every view itself.
        super(activity, 0, modellist);
        _modelList = modellist;
        _inflater = activity.getLayoutInflater();
        _loadMoreView = _inflater.inflate(R.layout.gdoumanager_loadmorecell,null);
    }

    @Override
    public GdouManagerPeInfoNewListAllModel getItem(int position) {
        return _modelList.get(position);
    }

    /**
     * Stored with setTag so each inflated row looks up its TextViews only once.
     */
    static class ViewHolder{
        TextView trueNameTextView;
        TextView titileTextView;
        TextView publishDateTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;
        // 最后一项显示"加载更多"单元格
        if (position + 1 == _modelList.size()){
            result = _loadMoreView;
        }
        else{
            // The shared load-more cell lacks the row ids and holder, so a recycled cell is never
            // reused for a data row.
            if (convertView != null && !convertView.equals(_loadMoreView))
                result = convertView;
            else
                result = _inflater.inflate(R.layout.gdoumanagerpeinfonewlistall_item,null);

            ViewHolder holder = (ViewHolder)result.getTag();
            if (holder == null){
                holder = new ViewHolder();
                holder.titileTextView = (TextView) result.findViewById(R.id.GdouManagerPeInfoNewListAllTitileTextView);
                holder.publishDateTextView = (TextView) result.findViewById(R.id.GdouManagerPeInfoNewListAllPublishDateTextView);
                holder.trueNameTextView = (TextView) result.findViewById(R.id.GdouManagerPeInfoNewListAllTrueNameTextView);
                result.setTag(holder);
            }
            GdouManagerPeInfoNewListAllModel model = _modelList.get(position);
            // All three fields are set from the model without label prefixes.
            holder.titileTextView.setText(model.getTitle());
            holder.publishDateTextView.setText(model.getReportDate());
            holder.trueNameTextView.setText(model.getPeManager());
        }
        return result;
    }
}
