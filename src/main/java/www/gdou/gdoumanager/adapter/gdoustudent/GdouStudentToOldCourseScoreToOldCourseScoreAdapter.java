/*
 * Lists earlier course scores, one row per course with its name, semester, course group, credit,
 * total score, status and teachers, and gives the last position to a shared load-more footer. The
 * constructor inflates the footer once. The two animation methods change its label, spinner and
 * visibility, and getView returns it for the final index and binds other indices through a
 * ViewHolder stored in each row's tag. The model at the last index is therefore never drawn as a
 * row.
 */
package www.gdou.gdoumanager.adapter.gdoustudent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOldCourseScoreToOldCourseScoreModel;

public class GdouStudentToOldCourseScoreToOldCourseScoreAdapter extends ArrayAdapter<GdouStudentToOldCourseScoreToOldCourseScoreModel> {
    private LayoutInflater inflater;
    private List<GdouStudentToOldCourseScoreToOldCourseScoreModel> modelList;
    /**
     * One footer shared for the adapter's lifetime; it carries no ViewHolder tag, so it is never
     * reused as a data row.
     */
    private View loadMoreView;

    /**
     * Makes the footer visible. With isRefresh false it shows the text and a running spinner; with
     * true it clears the text and hides the spinner.
     */
    public void LoadMoreCellBeginAnimation(String text,Boolean isRefresh) {
        loadMoreView.setVisibility(View.VISIBLE);
        if(!isRefresh){
            TextView loadMoreCellTextView = (TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
            loadMoreCellTextView.setText(text);
            ProgressBar loadMoreCellProgressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
            loadMoreCellProgressBar.setVisibility(View.VISIBLE);
        }else{
            TextView loadMoreCellTextView = (TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
            loadMoreCellTextView.setText("");
            ProgressBar loadMoreCellProgressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
            loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Writes the closing label and hides the spinner. The footer is hidden only for a false
     * isVisible, and it stays hidden until LoadMoreCellBeginAnimation runs again.
     */
    public void LoadMoreCellEndAnimation(String text,boolean isVisible) {
        TextView loadMoreCellTextView = (TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
        loadMoreCellTextView.setText(text);
        ProgressBar loadMoreCellProgressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
        loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        if(!isVisible)
            loadMoreView.setVisibility(View.INVISIBLE);
    }

    /**
     * Resource id 0 is passed because rows are inflated in getView; the inflater is taken from the
     * activity that getContext returns.
     */
    public GdouStudentToOldCourseScoreToOldCourseScoreAdapter(Activity activity,
                                                              List<GdouStudentToOldCourseScoreToOldCourseScoreModel> modelList) {
        super(activity, 0, modelList);
        this.modelList = modelList;
        inflater = ((Activity) getContext()).getLayoutInflater();
        loadMoreView = inflater
                .inflate(R.layout.gdoumanager_loadmorecell, null);
    }

    /**
     * Indexes the same list that super holds, so positions match ArrayAdapter's count;
     * out-of-range positions throw from List.get.
     */
    @Override
    public GdouStudentToOldCourseScoreToOldCourseScoreModel getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Example: with two models, position 0 is a row and position 1 is the footer. A recycled
        // footer offered as convertView is swapped for a fresh row, since it has no holder.
        if (position + 1 == modelList.size()) {
            convertView = loadMoreView;
        } else {
            // check first whether convertView is null or not
            if (convertView == null || convertView.equals(loadMoreView)) {
                // make new ViewHolder
                holder = new ViewHolder();
                // get cell view
                convertView = inflater
                        .inflate(
                                R.layout.gdoustudenttooldcoursescoretooldcoursescore_item,
                                null);
                // get holder elements
                holder.nameTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreToOldCourseScoreNameTextView);
                holder.peSemesterTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreToOldCourseScorePeSemesterTextView);
                holder.peTchCoursegroupTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreToOldCourseScorePeTchCoursegroupTextView);
                holder.creditTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreToOldCourseScoreCreditTextView);
                holder.scoreTotalTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreToOldCourseScoreScoreTotalTextView);
                holder.scoreStatusTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreToOldCourseScoreScoreStatusTextView);
                // The teacher field is looked up by the ScoreTeachersTextView id, so that id in
                // the item layout must keep this name.
                holder.courseTeachersTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreToOldCourseScoreScoreTeachersTextView);
                // set holder in convertview's tag
                convertView.setTag(holder);
            } else {
                // convertview is not null, so get holder
                holder = (ViewHolder) convertView.getTag();
            }
            // All fields are set on every call so that a reused row never keeps values from its
            // previous position.
            GdouStudentToOldCourseScoreToOldCourseScoreModel model = modelList
                    .get(position);
            holder.nameTextView.setText(model.getName());
            holder.peSemesterTextView.setText(model.getPeSemester());
            holder.peTchCoursegroupTextView.setText(
                    model.getPeTchCoursegroup());
            // Credit and total score get fixed Chinese labels, each followed by a space;
            // concatenation prints a null value as null, e.g. 学分: null.
            holder.creditTextView.setText("学分: "
                    + model.getCredit());
            holder.scoreTotalTextView.setText("总分数: "
                    + model.getScoreTotal());
            holder.scoreStatusTextView.setText(model.getScoreStatus());
            holder.courseTeachersTextView.setText(model
                    .getCourseTeachers());
        }
        return convertView;
    }

    // holder
    static class ViewHolder {
        /**
         * Views found once per inflated row and cached in the row's tag for reuse.
         */
        TextView nameTextView;
        TextView peSemesterTextView;
        TextView peTchCoursegroupTextView;
        TextView creditTextView;
        TextView scoreTotalTextView;
        TextView scoreStatusTextView;
        TextView courseTeachersTextView;
    }
}
