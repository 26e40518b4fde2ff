/*
 * Shows finished courses as ListView rows with name, code name, course group, total score,
 * semester and credit, plus a BBS button inside an option panel. getView fills rows through a
 * ViewHolder cache and, for the last list position, always returns the shared loadMoreView that
 * LoadMoreCellBeginAnimation and LoadMoreCellEndAnimation update in place. The host activity must
 * implement View.OnClickListener, because every BBS button reports to it, marked bbs_<code> in its
 * content description.
 */
package www.gdou.gdoumanager.adapter.gdoustudent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLearntCoursesModel;

/**
 * 已学习过的课程的适配器<br>
 *
 */
public class GdouStudentLearntCoursesAdapter extends ArrayAdapter<GdouStudentLearntCoursesModel> {

    /**
     * 适配器的数据源<br>
     */
    private List<GdouStudentLearntCoursesModel> modelList;

    /**
     * 用于将xml转换为View对象<br>
     */
    private LayoutInflater inflater;

    /**
     * Kept so getView can cast it to View.OnClickListener; the cast throws ClassCastException if
     * the activity lacks that interface.
     */
    private Activity activity;

    /**
     * 尾部的刷新更多 view<br>
     */
    private View loadMoreView;

    /**
     *  加载更多动画开始<br>
     * @param text 加载时显示的文字信息<br>
     * @param isRefresh isRefresh= true 表示下拉刷新，isRefresh= false 表示上拉加载<br>
     */
    public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
        // Made visible in both branches, so a footer hidden by LoadMoreCellEndAnimation(text,
        // false) reappears.
        loadMoreView.setVisibility(View.VISIBLE);
        // A null isRefresh throws NullPointerException on unboxing. Refresh leaves the footer
        // visible with no text or spinner.
        if (!isRefresh) {
            TextView loadMoreCellTextView = loadMoreView.findViewById(R.id.LoadMoreCellTextView);
            loadMoreCellTextView.setText(text);

            ProgressBar loadMoreCellProgressBar = loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
            loadMoreCellProgressBar.setVisibility(View.VISIBLE);
        } else {
            TextView loadMoreCellTextView = loadMoreView.findViewById(R.id.LoadMoreCellTextView);
            loadMoreCellTextView.setText("");

            ProgressBar loadMoreCellProgressBar = loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
            loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 加载更多结束<br>
     * @param text 加载更多完成显示的文字信息<br>
     * @param isVisible 加载更多动画结束后的loadMoreView是否可见<br>
     */
    public void LoadMoreCellEndAnimation(String text, boolean isVisible) {
        // The spinner always stops. The footer is hidden only when isVisible is false, and
        // otherwise keeps showing the given text.
        TextView loadMoreCellTextView = loadMoreView.findViewById(R.id.LoadMoreCellTextView);
        loadMoreCellTextView.setText(text);
        ProgressBar loadMoreCellProgressBar = loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
        loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        if (!isVisible){
            loadMoreView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes 0 as the resource id because rows are inflated in getView. modelList is shared with
     * ArrayAdapter, so getCount matches the entries read here.
     */
    public GdouStudentLearntCoursesAdapter(Activity activity, List<GdouStudentLearntCoursesModel> modelList){
        super(activity,0, modelList);
        this.activity = activity;
        this.modelList = modelList;
        inflater = (activity).getLayoutInflater();

        loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);

    }

    /**
     * 缓存类<br>
     */
    static class ViewHolder {
        TextView nameTextView;
        TextView CodeNameTextView;
        TextView CourseGroupNameTextView;
        TextView ScoreTotalTextView;
        TextView SemesterTextView;
        TextView CreditTextView;
        LinearLayout optionView;
        Button bbsButton;
    }

    public GdouStudentLearntCoursesModel getItem(int position) {
        return modelList.get(position);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View view = convertView;
        // 最后一行显示加载更多
        if( (position + 1) == modelList.size()){
            // Example: with 3 courses, position 2 shows the footer and courses 0–1 become rows.
            return loadMoreView;
        }else  if (view == null || view.equals(loadMoreView)) {
            vh = new ViewHolder();
            view = inflater.inflate(R.layout.gdoustudentlearntcourses_item, null);

            vh.nameTextView = view.findViewById(R.id.GdouStudentLearntCoursesNameTextView);
            vh.CodeNameTextView = view.findViewById(R.id.GdouStudentLearntCoursesCodeNameTextView);
            vh.CourseGroupNameTextView = view.findViewById(R.id.GdouStudentLearntCoursesCourseGroupNameTextView);
            vh.ScoreTotalTextView = view.findViewById(R.id.GdouStudentLearntCoursesScoreTotalTextView);
            vh.SemesterTextView = view.findViewById(R.id.GdouStudentLearntCoursesSemesterTextView);
            vh.CreditTextView = view.findViewById(R.id.GdouStudentLearntCoursesCreditTextView);
            vh.optionView = view.findViewById(R.id.GdouStudentLearntCoursesOptionView);
            vh.bbsButton = view.findViewById(R.id.GdouStudentLearntCoursesBbsButton);
            // The activity gets clicks from every row's BBS button and tells them apart by the
            // content description and tag set on each bind.
            vh.bbsButton.setOnClickListener((View.OnClickListener) activity);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final GdouStudentLearntCoursesModel model = modelList.get(position);
        vh.nameTextView.setText(model.getName());
        // Labels are prefixed in code. A null value is concatenated as the text "null".
        vh.CodeNameTextView.setText("编号:"+model.getCodeName());
        vh.CourseGroupNameTextView.setText(model.getCourseGroupName());
        vh.ScoreTotalTextView.setText("成绩:"+model.getScoreTotal());
        vh.SemesterTextView.setText(model.getSemester());
        vh.CreditTextView.setText("学分:"+model.getCredit());

        vh.bbsButton.setText(model.getBbs());
        // For example, code "B2" gives "bbs_B2". The tag holds the BBS value shown as the button
        // text.
        vh.bbsButton.setContentDescription("bbs_"+model.getCode());
        vh.bbsButton.setTag(model.getBbs());

        // GONE removes the option panel from layout, so rows without it are shorter.
        if(model.isVisble()){
            vh.optionView.setVisibility(View.VISIBLE);
        }else{
            vh.optionView.setVisibility(View.GONE);
        }

        return view;
    }

}
