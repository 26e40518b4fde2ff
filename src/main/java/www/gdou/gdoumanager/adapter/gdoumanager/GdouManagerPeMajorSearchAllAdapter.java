/*
 * Binds major models (name, alias, code and education flag) to list rows and uses one shared "load
 * more" cell in place of the final row. The constructor inflates that cell once. getView returns
 * it for the last index and otherwise reuses or inflates a row whose TextViews are cached in a
 * ViewHolder tag before being filled with labelled text. Callers change the cell through
 * LoadMoreCellBeginAnimation and LoadMoreCellEndAnimation, both of which act on the one shared
 * instance.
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
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeMajorSearchAllModel;

public class GdouManagerPeMajorSearchAllAdapter extends ArrayAdapter<GdouManagerPeMajorSearchAllModel>{

    /**
     * Inflater from the activity, used for the load-more cell and new rows.
     */
    private LayoutInflater _inflater;
    /**
     * The superclass's own list, so getItem here and the base adapter's count agree.
     */
    private List<GdouManagerPeMajorSearchAllModel> _modelList;

    /**
     * Single load-more cell inflated once; getView hands out this same object for the last
     * position.
     */
    private View _loadMoreView;

    /**
     *正在加载更多，进度条等
     * @param text 显示的文本
     * @param isRefresh "下拉刷新"是否正在执行刷新动作，若不是就为false
     */
    public void LoadMoreCellBeginAnimation(String text,Boolean isRefresh){
        _loadMoreView.setVisibility(View.VISIBLE);
        // Unboxing a null isRefresh throws NullPointerException. During a refresh the cell is
        // visible but empty, with its progress bar hidden.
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
        // With true the cell's visibility stays as it was; hiding leaves blank space because
        // INVISIBLE keeps the layout height.
        if (!isVisible)
            _loadMoreView.setVisibility(View.INVISIBLE);
    }

    public GdouManagerPeMajorSearchAllAdapter(Activity activity, List<GdouManagerPeMajorSearchAllModel> modellist) {
        // Resource id 0 is never inflated, because getView builds every view.
        super(activity, 0, modellist);
        _modelList = modellist;
        _inflater = activity.getLayoutInflater();
        _loadMoreView = _inflater.inflate(R.layout.gdoumanager_loadmorecell,null);
    }

    @Override
    public GdouManagerPeMajorSearchAllModel getItem(int position) {
        return _modelList.get(position);
    }

    /**
     * Cached in the row's tag, so the four TextView lookups happen once per inflated row.
     */
    static class ViewHolder{
        TextView NameTextView;
        TextView AliasTextView;
        TextView CodeTextView;
        TextView IsEducationTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;
        // 最后一项显示"加载更多"单元格
        if (position + 1 == _modelList.size()){
            result = _loadMoreView;
        }
        else{
            // A recycled load-more cell lacks these row ids and a holder, so it is replaced by a
            // newly inflated row.
            if (convertView != null && !convertView.equals(_loadMoreView))
                result = convertView;
            else
                result = _inflater.inflate(R.layout.gdoumanagerpemajorsearchall_item,null);

            ViewHolder holder = (ViewHolder)result.getTag();
            if (holder == null){
                holder = new ViewHolder();
                holder.NameTextView = (TextView) result.findViewById(R.id.GdouManagerPeMajorSearchAllNameTextView);
                holder.AliasTextView = (TextView) result.findViewById(R.id.GdouManagerPeMajorSearchAllAliasTextView);
                holder.CodeTextView = (TextView) result.findViewById(R.id.GdouManagerPeMajorSearchAllCodeTextView);
                holder.IsEducationTextView = (TextView) result.findViewById(R.id.GdouManagerPeMajorSearchAllIsEducationTextView);
                result.setTag(holder);
            }
            GdouManagerPeMajorSearchAllModel model = _modelList.get(position);
            holder.NameTextView.setText(model.getName());
            // Concatenation shows a null alias, code or flag as the text "null" after its label.
            holder.AliasTextView.setText("别名:" + model.getAlias());
            holder.CodeTextView.setText("代码：" + model.getCode());
            holder.IsEducationTextView.setText("教育专业：" + model.getIsEducation());
        }
        return result;
    }
}
