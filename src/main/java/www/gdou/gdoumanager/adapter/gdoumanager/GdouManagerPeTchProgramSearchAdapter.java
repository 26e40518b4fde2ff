/*
 * Binds teaching-program search results to a ListView, showing each model's name, major and
 * education type in a row, while the final list slot always shows one shared "load more" footer
 * view. The constructor inflates that footer once, and getView returns it for the last position
 * and builds or recycles a ViewHolder-tagged row for every other position. The two animation
 * methods change only the footer's label, spinner and visibility.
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
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramSearchModel;

public class GdouManagerPeTchProgramSearchAdapter extends ArrayAdapter<GdouManagerPeTchProgramSearchModel> {

    //定义Adapter需要使用的列表数据源
    private List<GdouManagerPeTchProgramSearchModel> modelList;

    //转换XML文件
    private LayoutInflater inflater;

    //加载更多Cell的布局
    private View loadMoreView;

    /**
     * Shows the footer first. With isRefresh false the label gets the text and the spinner
     * appears; with isRefresh true the text is ignored, the label is blanked and the spinner is
     * hidden. Passing null throws, since the Boolean is unboxed.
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
     * The spinner is always hidden and the label set. The whole footer is hidden only when
     * isVisible is false; true leaves the footer as it was rather than showing it.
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


    public GdouManagerPeTchProgramSearchAdapter(Activity activity, final List<GdouManagerPeTchProgramSearchModel> modelList, ListView listView){
        super(activity, 0, modelList);

        //加载传入的ListView数据源
        this.modelList = modelList;

        //获取XML转换器
        inflater = ((Activity) getContext()).getLayoutInflater();

        //视图创建
        loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
    }


    @Override
    public GdouManagerPeTchProgramSearchModel getItem(int position) {
        return modelList.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // The last index always gets the footer, so the model stored there is never drawn as a
        // row: with five models, positions 0 to 3 are rows and position 4 is the footer.
        if (position + 1 == modelList.size()) {
            return loadMoreView;
        }
        else if(convertView == null || convertView.equals(loadMoreView)) {
            // A recycled footer carries no ViewHolder tag here, so it must be swapped for a newly
            // inflated row instead of having its tag read.
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gdoumanagerpetchprogramsearch_item,null);
            holder.nameTextView = convertView.findViewById(R.id.GdouManagerPeTchProgramSearchNameTextView);
            holder.peMajorTextView = convertView.findViewById(R.id.GdouManagerPeTchProgramSearchPeMajorTextView);
            holder.peEdutypeTextView = convertView.findViewById(R.id.GdouManagerPeTchProgramSearchPeEdutypeTextView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three fields are rewritten on every bind because a recycled row still holds another
        // position's text.
        GdouManagerPeTchProgramSearchModel model = modelList.get(position);
        holder.nameTextView.setText(model.getName());
        holder.peMajorTextView.setText(model.getMajor());
        holder.peEdutypeTextView.setText(model.getPeEduType());

        return convertView;
    }

    static class ViewHolder {
        TextView nameTextView;
        TextView peMajorTextView;
        TextView peEdutypeTextView;
    }
}
