/*
 * Lists teacher search results in a ListView, filling each row with a teacher's true name,
 * workplace, gender and mobile phone. The final slot goes to a single "load more" footer that is
 * inflated in the constructor and reused. getView chooses between that footer and a
 * ViewHolder-tagged item row. The two animation methods switch the footer between a
 * spinner-with-text state and a text-only state, and can hide it.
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
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTeacherSearchModel;

//Adapter是数据与组件的桥梁
public class GdouManagerPeTeacherSearchAdapter extends ArrayAdapter<GdouManagerPeTeacherSearchModel> {

    //定义Adapter需要使用的列表数据源
    private List<GdouManagerPeTeacherSearchModel> modelList;

    //转换XML文件
    private LayoutInflater inflater;

    //加载更多Cell的布局
    private View loadMoreView;

    /**
     * With isRefresh false the footer shows the caller's text next to a visible spinner; with true
     * it shows an empty label and no spinner. Either way the footer is made visible first, so this
     * call undoes an earlier hide by the end method.
     */
    public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {

        loadMoreView.setVisibility(View.VISIBLE);
        if(!isRefresh){
            //获取加载更多Cell的文字
            final TextView loadMoreCellTextView = loadMoreView.findViewById(R.id.LoadMoreCellTextView);
            //切换文字
            loadMoreCellTextView.setText(text);
            //获取加载更多Cell的进度条
            final ProgressBar loadMoreCellProgressBar = loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
            //显示加载进度条
            loadMoreCellProgressBar.setVisibility(View.VISIBLE);
        }
        else{
            //获取加载更多Cell的文字
            final TextView loadMoreCellTextView = loadMoreView.findViewById(R.id.LoadMoreCellTextView);
            //切换文字
            loadMoreCellTextView.setText("");
            //获取加载更多Cell的进度条
            final ProgressBar loadMoreCellProgressBar = loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
            //隐藏加载进度条
            loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Leaves the footer in a text-only state. INVISIBLE keeps the footer's space in the list, and
     * when isVisible is true the footer's visibility is not touched.
     */
    public void LoadMoreCellEndAnimation(String text, boolean isVisible) {
        //获取加载更多Cell的文字
        final TextView loadMoreCellTextView = loadMoreView.findViewById(R.id.LoadMoreCellTextView);
        //切换文字
        loadMoreCellTextView.setText(text);
        //获取加载更多Cell的进度条
        final ProgressBar loadMoreCellProgressBar = loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
        //隐藏加载进度条
        loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        if (!isVisible){
            loadMoreView.setVisibility(View.INVISIBLE);
        }
    }

    /*
    构造方法
    传入需要使用的列表数据源，
    并创建加载更多的布局(View对象)
     */
    public GdouManagerPeTeacherSearchAdapter(Activity activity, final List<GdouManagerPeTeacherSearchModel> modelList, ListView listView){
        super(activity, 0, modelList);

        //加载传入的ListView数据源
        this.modelList = modelList;

        //获取XML转换器
        inflater = ((Activity) getContext()).getLayoutInflater();

        //视图创建
        //第一个参数：欲使用的布局资源的ID    类型：int
        //第二个参数：父视图，不添加到父视图时设为null
        loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);

    }


    @Override
    public GdouManagerPeTeacherSearchModel getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // For a list of size n, position n-1 returns the footer, so a list holding one model shows
        // only the footer.
        if (position + 1 == modelList.size()) {
            return loadMoreView;
        }
        else if(convertView == null || convertView.equals(loadMoreView)) {
            // Entered for a brand-new view or when the list offers the footer for reuse, because
            // the footer has no holder tag and casting its tag would give null.
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.gdoumanagerpeteachersearch_item,null);
            holder.TrueNameTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeTeacherSearchTrueNameTextView);
            holder.WorkPlaceTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeTeacherSearchWorkPlaceTextView);
            holder.GenderTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeTeacherSearchGenderTextView);
            holder.MobilePhoneTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeTeacherSearchMobilePhoneTextView);
            convertView.setTag(holder);
        }
        else {
            //赋值
            holder = (ViewHolder) convertView.getTag();
        }

        // Each bind overwrites all four fields, since a reused row keeps whatever the previous
        // position put there.
        GdouManagerPeTeacherSearchModel model = modelList.get(position);
        holder.TrueNameTextView.setText(model.getTrueName());
        holder.WorkPlaceTextView.setText(model.getWorkplace());
        holder.GenderTextView.setText(model.getGender());
        holder.MobilePhoneTextView.setText(model.getMobilephone());

        return convertView;
    }

    static class ViewHolder {
        TextView TrueNameTextView;
        TextView WorkPlaceTextView;
        TextView GenderTextView;
        TextView MobilePhoneTextView;
    }
}
