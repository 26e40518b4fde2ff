/*
 * Lists course scores, one row per course with its name, semester, course group, credit, usual,
 * exam and total scores, status and teachers, and gives the last position to a shared load-more
 * footer. The constructor inflates the footer once. LoadMoreCellBeginAnimation and
 * LoadMoreCellEndAnimation switch its text, spinner and visibility. getView returns the footer for
 * the final index and binds all other indices through a ViewHolder cached in each row's tag, so
 * the model at the last index is never rendered as a row.
 */
package www.gdou.gdoumanager.adapter.gdoustudent;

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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOldCourseScoreNowCourseScoreListModel;

public class GdouStudentToOldCourseScoreNowCourseScoreListAdapter extends ArrayAdapter<GdouStudentToOldCourseScoreNowCourseScoreListModel> {
    private LayoutInflater inflater;
    private List<GdouStudentToOldCourseScoreNowCourseScoreListModel> modelList;
    /**
     * One footer instance for the adapter's lifetime; having no ViewHolder tag, it must not be
     * treated as a recyclable row.
     */
    private View loadMoreView;

    /**
     * Always shows the footer. A false isRefresh displays the text and a spinning progress bar; a
     * true one blanks the text and hides the spinner.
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
     * Sets the closing text and stops the spinner. Only a false isVisible hides the footer, and
     * this method never makes it visible again.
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
     * Resource id 0 is given to ArrayAdapter since getView inflates its own layouts; the inflater
     * comes from the activity, which is what getContext returns.
     */
    public GdouStudentToOldCourseScoreNowCourseScoreListAdapter(Activity activity,
                                                                List<GdouStudentToOldCourseScoreNowCourseScoreListModel> modelList,
                                                                ListView listView) {
        super(activity, 0, modelList);
        this.modelList = modelList;
        inflater = ((Activity) getContext()).getLayoutInflater();
        loadMoreView = inflater
                .inflate(R.layout.gdoumanager_loadmorecell, null);
    }

    /**
     * Reads the same list that was handed to super, so positions line up with ArrayAdapter's
     * count; an index out of range throws IndexOutOfBoundsException from List.get.
     */
    @Override
    public GdouStudentToOldCourseScoreNowCourseScoreListModel getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The last index always gets the footer before any recycling is considered. Example: with
        // four models, positions 0 to 2 are rows and position 3 is the footer. A recycled footer
        // arriving as convertView is replaced by a newly inflated row, because it has no holder to
        // read.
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
                                R.layout.gdoustudenttooldcoursescorenowcoursescorelist_item,
                                null);
                // get holder elements
                holder.nameTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreNowCourseScoreListNameTextView);
                // Each lookup runs once per inflated row; after that the holder in the tag skips
                // findViewById when the view is reused.
                holder.peTchCoursegroupTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreNowCourseScoreListPeTchCoursegroupTextView);
                holder.creditTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreNowCourseScoreListCreditTextView);
                holder.peSemesterTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreNowCourseScoreListPeSemesterTextView);
                holder.scoreUsualTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreNowCourseScoreListScoreUsualTextView);
                holder.scoreExamTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreNowCourseScoreListScoreExamTextView);
                holder.scoreTotalTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreNowCourseScoreListScoreTotalTextView);
                holder.scoreStatusTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreNowCourseScoreListScoreStatusTextView);
                holder.courseTeachersTextView = (TextView) convertView
                        .findViewById(R.id.GdouStudentToOldCourseScoreNowCourseScoreListCourseTeachersTextView);
                // set holder in convertview's tag
                convertView.setTag(holder);
            } else {
                // convertview is not null, so get holder
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field is rewritten on each call, because a reused view still shows the values
            // of the row it last displayed.
            GdouStudentToOldCourseScoreNowCourseScoreListModel model = modelList
                    .get(position);
            holder.nameTextView.setText(model.getName());
            holder.peSemesterTextView.setText(model.getPeSemester());
            holder.peTchCoursegroupTextView.setText(model
                    .getPeTchCoursegroup());
            // Credit and the three scores get fixed Chinese labels (credit, usual score, exam
            // score, total score). A null value prints as the text null through concatenation, so
            // a missing exam score reads 考试成绩:null.
            holder.creditTextView.setText("学分:" + model.getCredit());
            holder.scoreStatusTextView.setText(model.getScoreStatus());
            holder.scoreUsualTextView.setText("平时成绩:"
                    + model.getScoreUsual());
            holder.scoreExamTextView.setText("考试成绩:"
                    + model.getScoreExam());
            holder.scoreTotalTextView.setText("总成绩:"
                    + model.getScoreTotal());
            holder.courseTeachersTextView.setText(model
                    .getCourseTeachers());
        }
        return convertView;
    }

    // holder
    static class ViewHolder {
        /**
         * Views found once per inflated row and kept in the row's tag.
         */
        TextView nameTextView;
        TextView peTchCoursegroupTextView;
        TextView creditTextView;
        TextView peSemesterTextView;
        TextView scoreUsualTextView;
        TextView scoreExamTextView;
        TextView scoreTotalTextView;
        TextView scoreStatusTextView;
        TextView courseTeachersTextView;
    }
}
