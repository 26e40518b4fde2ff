/*
 * Lists open-major models (grade, education type and major) and uses one shared "load more" cell
 * for the final position. The cell is inflated once in the constructor. getView returns it for the
 * last index and otherwise fills a reused or newly inflated row whose TextViews are cached in a
 * ViewHolder tag. The two animation methods change only that shared cell, so their effect appears
 * wherever the last position is on screen.
 */
package www.gdou.gdoumanager.adapter.gdoumanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeMajorOpenMajorModel;

public class GdouManagerPeMajorOpenMajorAdapter extends ArrayAdapter<GdouManagerPeMajorOpenMajorModel> {

    /**
     * Activity inflater for the load-more cell and the row layouts.
     */
    private LayoutInflater _inflater;
    /**
     * Same list the superclass holds, read directly by getItem and getView.
     */
    private List<GdouManagerPeMajorOpenMajorModel> _modelList;
    /**
     * One load-more cell per adapter, shared by getView and both animation methods.
     */
    private View _loadMoreView;

    /**
     *正在加载更多，进度条等
     * @param text 显示的文本
     * @param isRefresh "下拉刷新"是否正在执行刷新动作，若不是就为false
     */
    public void LoadMoreCellBeginAnimation(String text,Boolean isRefresh){
        _loadMoreView.setVisibility(View.VISIBLE);
        // isRefresh is boxed, so null causes NullPointerException. In refresh mode the cell is
        // shown blank with its progress bar hidden.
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
        // A true flag does not show the cell again; it keeps its previous visibility until
        // LoadMoreCellBeginAnimation sets VISIBLE.
        if (!isVisible)
            _loadMoreView.setVisibility(View.INVISIBLE);
    }

    public GdouManagerPeMajorOpenMajorAdapter(Activity activity, List<GdouManagerPeMajorOpenMajorModel> modellist,ListView listView) {
        // Resource 0 is never inflated by the base class, because getView is overridden.
        super(activity, 0, modellist);
        _modelList = modellist;
        _inflater = activity.getLayoutInflater();
        _loadMoreView = _inflater.inflate(R.layout.gdoumanager_loadmorecell,null);
    }

    @Override
    public GdouManagerPeMajorOpenMajorModel getItem(int position) {
        return _modelList.get(position);
    }

    /**
     * Tag-cached TextViews, so findViewById runs once per inflated row.
     */
    static class ViewHolder{
        TextView GradeTextView;
        TextView EduTypeTextView;
        TextView MajorTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;
        // 最后一项显示"加载更多"单元格
        if (position + 1 == _modelList.size()){
            result = _loadMoreView;
        }
        else{
            // A recycled load-more cell has none of the row's ids or holder, so a fresh row is
            // inflated.
            if (convertView != null && !convertView.equals(_loadMoreView))
                result = convertView;
            else
                result = _inflater.inflate(R.layout.gdoumanagerpemajoropenmajor_item,null);

            ViewHolder holder = (ViewHolder)result.getTag();
            if (holder == null){
                holder = new ViewHolder();
                holder.GradeTextView = (TextView) result.findViewById(R.id.GdouManagerPeMajorOpenMajorGradeTextView);
                holder.EduTypeTextView = (TextView) result.findViewById(R.id.GdouManagerPeMajorOpenMajorEduTypeTextView);
                holder.MajorTextView = (TextView) result.findViewById(R.id.GdouManagerPeMajorOpenMajorMajorTextView);
                result.setTag(holder);
            }
            GdouManagerPeMajorOpenMajorModel model = _modelList.get(position);
            holder.GradeTextView.setText(model.getGrade());
            holder.EduTypeTextView.setText(model.getEduType());
            // Only the major gets a label; grade and education type are shown as raw values.
            holder.MajorTextView.setText("专业:" + model.getMajor());
        }
        return result;
    }
}
