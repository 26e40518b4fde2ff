/*
 * Lists main course scores with name, semester, score and status in each row, except the last
 * position, which always shows a single load-more footer. The footer is inflated once in the
 * constructor, and getView returns that one instance. The begin and end animation methods update
 * its label, spinner and visibility directly, so a caller can start them before a load and finish
 * them after it. Data rows follow the holder pattern, caching four text views in the row tag. A
 * recycled footer is never mistaken for a data row.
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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOtherCourseMainCourseScoreModel;

public class GdouStudentToOtherCourseMainCourseScoreAdapter extends
        ArrayAdapter<GdouStudentToOtherCourseMainCourseScoreModel> {

    private Activity activity;
    /**
     * Backing list, also given to the superclass. Its last element is a placeholder for the footer
     * position and never appears as a course row.
     */
    private List<GdouStudentToOtherCourseMainCourseScoreModel> modelList;
    private LayoutInflater inflater;
    /**
     * One footer view per adapter, shared by getView and both animation methods.
     */
    private View loadMoreView;

    /**
     * Shows the footer. When isRefresh is false, the text appears with the spinner visible. When
     * it is true, the text is emptied and the spinner hidden. Comparing the Boolean with false
     * unboxes it, so a null value throws NullPointerException.
     */
    public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
        loadMoreView.setVisibility(View.VISIBLE);
        if (false == isRefresh) {
            TextView loadMoreCellTextView = (TextView)(loadMoreView.findViewById(R.id.LoadMoreCellTextView));
            loadMoreCellTextView.setText(text);
            ProgressBar loadMoreCellProgressBar = (ProgressBar)(loadMoreView.findViewById(R.id.LoadMoreCellProgressBar));
            loadMoreCellProgressBar.setVisibility(View.VISIBLE);
        } else {
            TextView loadMoreCellTextView = (TextView)(loadMoreView.findViewById(R.id.LoadMoreCellTextView));
            loadMoreCellTextView.setText("");
            ProgressBar loadMoreCellProgressBar = (ProgressBar)(loadMoreView.findViewById(R.id.LoadMoreCellProgressBar));
            loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the spinner and sets the closing text. A false isVisible also hides the footer; true
     * leaves its visibility unchanged.
     */
    public void LoadMoreCellEndAnimation(String text, boolean isVisible) {
        TextView loadMoreCellTextView = (TextView)(loadMoreView.findViewById(R.id.LoadMoreCellTextView));
        loadMoreCellTextView.setText(text);
        ProgressBar loadMoreCellProgressBar = (ProgressBar)(loadMoreView.findViewById(R.id.LoadMoreCellProgressBar));
        loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
        if (false == isVisible) {
            loadMoreView.setVisibility(View.INVISIBLE);
        }
    }

    public GdouStudentToOtherCourseMainCourseScoreAdapter(
            Activity activity,
            List<GdouStudentToOtherCourseMainCourseScoreModel> modelList) {
        super(activity, 0, modelList);
        this.activity = activity;
        this.modelList = modelList;
        // Cast is valid because getContext yields the activity handed to super.
        this.inflater = ((Activity) getContext()).getLayoutInflater();
        this.loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
    }
    @Override
    public GdouStudentToOtherCourseMainCourseScoreModel getItem(int position) {
        return modelList.get(position);
    }

    static class ViewHolder {
        TextView nameTextView ;
        TextView peSemesterTextView ;
        TextView scoreTextView ;
        TextView scoreStatusTextView ;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resView = null;
        // Example: with 4 models, positions 0 to 2 show course details and position 3 shows the
        // footer. With a single model, no course row is drawn.
        if (position + 1 == modelList.size()) {
            resView = loadMoreView;
        } else {
            ViewHolder holder = null;
            // A recycled footer has no ViewHolder tag and different child views, so a new course
            // row is inflated instead of reusing it.
            if (null == convertView|| convertView.equals(loadMoreView)) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.gdoustudenttoothercoursemaincoursescore_item, null);
                holder.nameTextView = (TextView)convertView.findViewById(R.id.GdouStudentToOtherCourseMainCourseScoreNameTextView);
                holder.peSemesterTextView = (TextView)convertView.findViewById(R.id.GdouStudentToOtherCourseMainCourseScorePeSemesterTextView);
                holder.scoreTextView = (TextView)convertView.findViewById(R.id.GdouStudentToOtherCourseMainCourseScoreScoreTextView);
                holder.scoreStatusTextView = (TextView)convertView.findViewById(R.id.GdouStudentToOtherCourseMainCourseScoreScoreStatusTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            resView = convertView;
            GdouStudentToOtherCourseMainCourseScoreModel model = modelList.get(position);
            holder.nameTextView.setText(model.getName());
            holder.peSemesterTextView.setText(model.getPeSemester());
            // A fixed label is prepended to the score; the other three fields are shown as the
            // model holds them.
            holder.scoreTextView.setText("分数: " + model.getScore());
            holder.scoreStatusTextView.setText(model.getScoreStatus());
        }
        return resView;
    }
}
