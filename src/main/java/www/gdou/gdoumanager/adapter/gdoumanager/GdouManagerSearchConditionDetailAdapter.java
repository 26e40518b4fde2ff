/*
 * Shows the choices for one search condition in a ListView, each row giving a name plus a check
 * mark that appears only where the name equals the key given to the constructor. As in the result
 * lists, the last slot shows one shared "load more" footer that is inflated once, and getView
 * swaps between it and ViewHolder-tagged rows. The selected key is set only in the constructor and
 * nothing here changes it afterwards.
 */
package www.gdou.gdoumanager.adapter.gdoumanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerSearchConditionDetailModel;

public class GdouManagerSearchConditionDetailAdapter extends ArrayAdapter<GdouManagerSearchConditionDetailModel> {

    //定义Adapter需要使用的列表数据源
    private List<GdouManagerSearchConditionDetailModel> modelList;

    //转换XML文件
    private LayoutInflater inflater;

    //加载更多Cell的布局
    private View loadMoreView;

    //标记当前选中值
    private String selectKey;

    /**
     * Makes the footer visible. isRefresh false pairs the given text with a visible spinner;
     * isRefresh true clears the label and hides the spinner.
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
     * Always hides the spinner and sets the label, hiding the footer itself only when isVisible is
     * false.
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
    传入需要使用的列表数据源和当前选中值，
    并创建加载更多的布局(View对象)
     */
    public GdouManagerSearchConditionDetailAdapter(Activity activity, final List<GdouManagerSearchConditionDetailModel> modelList, String selectKey){
        super(activity, 0, modelList);

        //加载传入的ListView数据源
        this.modelList = modelList;

        //获取XML转换器
        inflater = ((Activity) getContext()).getLayoutInflater();

        //获取当前选中值
        this.selectKey = selectKey;

        //视图创建
        //第一个参数：欲使用的布局资源的ID    类型：int
        //第二个参数：父视图，不添加到父视图时设为null
        loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);

    }


    @Override
    public GdouManagerSearchConditionDetailModel getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // The final model is never listed as a choice: with four entries, positions 0 to 2 are
        // choices and position 3 is the footer.
        if (position + 1 == modelList.size()) {
            return loadMoreView;
        }
        else if(convertView == null || convertView.equals(loadMoreView)) {
            // The footer has no ViewHolder tag, so a reused footer is replaced by a newly inflated
            // row.
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.gdoumanagersearchconditiondetail_item,null);
            holder.NameTextView = (TextView) convertView.findViewById(R.id.GdouManagerSearchConditionDetailNameTextView);
            holder.SelectKeyImageView = (ImageView) convertView.findViewById(R.id.GdouManagerSearchConditionDetailSelectKeyImageView);
            convertView.setTag(holder);
        }
        else {
            //赋值
            holder = (ViewHolder) convertView.getTag();
        }

        GdouManagerSearchConditionDetailModel model = modelList.get(position);
        holder.NameTextView.setText(model.getName());
        // The match is exact and case-sensitive, so every row with that name gets the mark and a
        // null selectKey marks none. A model with a null name would throw here.
        if (model.getName().equals(selectKey)){
            holder.SelectKeyImageView.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the mark's space in the row, and this explicit
            // reset clears a mark left on a recycled row.
            holder.SelectKeyImageView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView NameTextView;
        ImageView SelectKeyImageView;
    }
}
