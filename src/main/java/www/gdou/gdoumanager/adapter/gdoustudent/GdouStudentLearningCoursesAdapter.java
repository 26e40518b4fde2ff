/*
 * Shows courses in progress as ListView rows with name, code name, course group, the recorded
 * usual score and credit, plus learning and BBS buttons inside an option panel. getView fills rows
 * through a ViewHolder cache. For the last list position it always returns the shared
 * loadMoreView, which LoadMoreCellBeginAnimation and LoadMoreCellEndAnimation update in place. The
 * host activity must implement View.OnClickListener, because both buttons report clicks to it,
 * marked by content descriptions of the form learning_<code> and bbs_<code>.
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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLearningCoursesModel;

/**
 * 学习中课程的适配器<br>
 *
 */
public class GdouStudentLearningCoursesAdapter extends ArrayAdapter<GdouStudentLearningCoursesModel> {

    /**
     * 适配器的数据源<br>
     */
    private List<GdouStudentLearningCoursesModel> modelList;

    /**
     * 用于将xml转换为View对象<br>
     */
    private LayoutInflater inflater;

    /**
     * Kept so getView can cast it to View.OnClickListener for both buttons; the cast throws
     * ClassCastException if the activity lacks that interface.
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
        // A null isRefresh throws NullPointerException on unboxing. Pull-up loading shows the text
        // and spinner, while refresh leaves an empty visible footer.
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
        // The spinner always stops. The footer is hidden only when isVisible is false.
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
    public GdouStudentLearningCoursesAdapter(Activity activity, List<GdouStudentLearningCoursesModel> modelList){
        super(activity,0, modelList);
        this.activity = activity;
        this.modelList = modelList;
        inflater = (activity).getLayoutInflater();

        // Inflated once, and the adapter returns this same instance each time the last position is
        // drawn.
        loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);

    }

    /**
     * 缓存类<br>
     */
    static class ViewHolder {
        TextView nameTextView;
        TextView codeNameTextView;
        TextView CourseGroupNameTextView;
        TextView ScoreSystemTextView;
        TextView CreditTextView;
        LinearLayout optionView;
        Button learningButton;
        Button bbsButton;
    }

    public GdouStudentLearningCoursesModel getItem(int position) {
        return modelList.get(position);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View view = convertView;
        // 最后一行显示加载更多
        if( (position + 1) == modelList.size()){
            // Example: with 10 courses, position 9 shows the footer and courses 0–8 become rows.
            // The last list entry is therefore never drawn as a course.
            return loadMoreView;
        }else  if (view == null || view.equals(loadMoreView)) {
            vh = new ViewHolder();
            view = inflater.inflate(R.layout.gdoustudentlearningcourses_item, null);

            vh.nameTextView = view.findViewById(R.id.GdouStudentLearningCoursesNameTextView);
            vh.codeNameTextView = view.findViewById(R.id.GdouStudentLearningCoursesCodeNameTextView);
            vh.CourseGroupNameTextView = view.findViewById(R.id.GdouStudentLearningCoursesCourseGroupNameTextView);
            vh.ScoreSystemTextView = view.findViewById(R.id.GdouStudentLearningCoursesScoreSystemTextView);
            vh.CreditTextView = view.findViewById(R.id.GdouStudentLearningCoursesCreditTextView);
            vh.optionView = view.findViewById(R.id.GdouStudentLearningCoursesOptionView);
            vh.learningButton = view.findViewById(R.id.GdouStudentLearningCoursesLearningButton);
            vh.bbsButton = view.findViewById(R.id.GdouStudentLearningCoursesBbsButton);
            // Both buttons share the activity listener. Their content descriptions and tags, set
            // on every bind, identify the course and the action.
            vh.learningButton.setOnClickListener((View.OnClickListener) activity);
            vh.bbsButton.setOnClickListener((View.OnClickListener) activity);

            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final GdouStudentLearningCoursesModel model = modelList.get(position);
        vh.nameTextView.setText(model.getName());
        // The course code is tagged on the name view so it can be read back from the row.
        vh.nameTextView.setTag(model.getCode());
        // Labels are prefixed in code. A null value is concatenated as the text "null".
        vh.codeNameTextView.setText("编号:"+model.getCodeName());
        vh.CourseGroupNameTextView.setText(model.getCourseGroupName());
        vh.ScoreSystemTextView.setText("平时成绩(系统记录):"+model.getScoreSystem());
        vh.CreditTextView.setText("学分:"+model.getCredit());

        vh.learningButton.setText(model.getLearning());
        vh.bbsButton.setText(model.getBbs());
        // For example, code "A1" gives the description "learning_A1" on this button and "bbs_A1"
        // on the BBS button.
        vh.learningButton.setContentDescription("learning_"+model.getCode());
        vh.learningButton.setTag(model.getLearning());
        vh.bbsButton.setContentDescription("bbs_"+model.getCode());
        vh.bbsButton.setTag(model.getBbs());
        // Enabled state is reapplied on each bind so a recycled row never keeps another course's
        // state.
        vh.learningButton.setEnabled(model.getLearningEnable());
        vh.bbsButton.setEnabled(model.getBBSEnable());

        // The option panel is GONE rather than INVISIBLE, so a hidden panel takes no space in the
        // row.
        if(model.isVisble()){
            vh.optionView.setVisibility(View.VISIBLE);
        }else{
            vh.optionView.setVisibility(View.GONE);
        }

        return view;
    }

}
