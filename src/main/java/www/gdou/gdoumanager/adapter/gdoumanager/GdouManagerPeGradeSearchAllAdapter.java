/*
 * Shows grade models in a list and uses one shared "load more" cell for the last position. The
 * cell is inflated once in the constructor. getView gives it out for the final index and otherwise
 * binds a reused or newly inflated row through a tagged ViewHolder. The two animation methods
 * change only that shared cell, setting its text, progress bar and visibility.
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
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeGradeSearchAllModel;

/**
 * 年级搜索适配器
 */
public class GdouManagerPeGradeSearchAllAdapter extends ArrayAdapter<GdouManagerPeGradeSearchAllModel>{

    /**
     * Activity inflater, used for the load-more cell and for row layouts.
     */
    private LayoutInflater _inflater;
    /**
     * The list the superclass was built with; getItem and getView index into it directly.
     */
    private List<GdouManagerPeGradeSearchAllModel> _modelList;

    /**
     * Single load-more cell for the whole adapter, changed in place by the animation methods.
     */
    private View _loadMoreView;

    /**
     *正在加载更多，进度条等
     * @param text 显示的文本
     * @param isRefresh "下拉刷新"是否正在执行刷新动作，若不是就为false
     */
    public void LoadMoreCellBeginAnimation(String text,Boolean isRefresh){
        _loadMoreView.setVisibility(View.VISIBLE);
        // Unboxing a null isRefresh throws NullPointerException. A refresh leaves the cell shown
        // with empty text and its progress bar hidden.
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
        // With true the cell keeps whatever visibility it had; it becomes visible again only
        // through LoadMoreCellBeginAnimation.
        if (!isVisible)
            _loadMoreView.setVisibility(View.INVISIBLE);
    }

    public GdouManagerPeGradeSearchAllAdapter(Activity activity, List<GdouManagerPeGradeSearchAllModel> modellist) {
        // getView is overridden, so the base adapter never inflates resource 0.
        super(activity, 0, modellist);
        _modelList = modellist;
        _inflater = activity.getLayoutInflater();
        _loadMoreView = _inflater.inflate(R.layout.gdoumanager_loadmorecell,null);
    }

    @Override
    public GdouManagerPeGradeSearchAllModel getItem(int position) {
        return _modelList.get(position);
    }

    /**
     * Holds the row's TextViews in the view's tag, so lookups happen once per inflated row.
     */
    static class ViewHolder{
        TextView NameTextView;
        TextView beginDateTextView;
        TextView codeTextView;
        TextView serialNumberTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;
        // 最后一项显示"加载更多"单元格
        if (position + 1 == _modelList.size()){
            result = _loadMoreView;
        }
        else{
            // A recycled load-more cell is skipped because it has no holder tag or row ids.
            if (convertView != null && !convertView.equals(_loadMoreView))
                result = convertView;
            else
                result = _inflater.inflate(R.layout.gdoumanagerpegradesearchall_item,null);

            ViewHolder holder = (ViewHolder)result.getTag();
            if (holder == null){
                holder = new ViewHolder();
                holder.NameTextView = (TextView) result.findViewById(R.id.GdouManagerPeGradeSearchAllNameTextView);
                holder.beginDateTextView = (TextView) result.findViewById(R.id.GdouManagerPeGradeSearchAllBeginDateTextView);
                holder.codeTextView = (TextView) result.findViewById(R.id.GdouManagerPeGradeSearchAllCodeTextView);
                holder.serialNumberTextView = (TextView) result.findViewById(R.id.GdouManagerPeGradeSearchAllSerialNumberTextView);
                result.setTag(holder);
            }
            GdouManagerPeGradeSearchAllModel model = _modelList.get(position);
            // The name is set without a label, unlike the other three fields.
            holder.NameTextView.setText(model.getName());
            holder.beginDateTextView.setText("开始时间：" + model.getBeginDate());
            holder.codeTextView.setText("代码：" + model.getCode());
            holder.serialNumberTextView.setText("序列号：" + model.getSerialNumber());
        }
        return result;
    }
}
