/*
 * Renders combined course score entries as name and score rows, reserving the final position for a
 * single load-more footer. The constructor builds the footer once. getView returns it for the last
 * index, and the two animation methods edit it in place, so their changes appear directly in the
 * list. Score rows use a ViewHolder kept in the view tag to avoid repeated lookups. Reuse is
 * skipped when the recycled view is the footer, since it has no such tag.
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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOtherCourseScoreUniteCourseScoreModel;

public class GdouStudentToOtherCourseScoreUniteCourseScoreAdapter extends
        ArrayAdapter<GdouStudentToOtherCourseScoreUniteCourseScoreModel> {

    private Activity activity;
    /**
     * Backing list shared with the superclass. Its last entry marks the footer slot and is never
     * shown as a score row.
     */
    private List<GdouStudentToOtherCourseScoreUniteCourseScoreModel> modelList;
    private LayoutInflater inflater;
    /**
     * Single footer instance; getView and both animation methods all work on it.
     */
    private View loadMoreView;

    /**
     * Makes the footer visible. With isRefresh false, the text shows with the spinner running;
     * with isRefresh true, the text is cleared and the spinner hidden. A null isRefresh throws
     * NullPointerException when the comparison unboxes it.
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
     * Hides the spinner and shows the result text. A false isVisible also hides the footer; a true
     * isVisible leaves it as it was.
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

    public GdouStudentToOtherCourseScoreUniteCourseScoreAdapter(
            Activity activity,
            List<GdouStudentToOtherCourseScoreUniteCourseScoreModel> modelList) {
        super(activity, 0, modelList);
        this.activity = activity;
        this.modelList = modelList;
        // Works because getContext returns the activity passed to super.
        this.inflater = ((Activity) getContext()).getLayoutInflater();
        this.loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
    }
    @Override
    public GdouStudentToOtherCourseScoreUniteCourseScoreModel getItem(int position) {
        return modelList.get(position);
    }

    static class ViewHolder {
        TextView nameTextView ;
        TextView scoreTextView ;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resView = null;
        // Example: with 6 models, positions 0 to 4 show name and score, and position 5 returns the
        // footer. An empty list never calls getView.
        if (position + 1 == modelList.size()) {
            resView = loadMoreView;
        } else {
            ViewHolder holder = null;
            // Reusing the footer would fail on the ViewHolder cast, as it has no tag, so a fresh
            // score row is inflated in that case.
            if (null == convertView|| convertView.equals(loadMoreView)) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.gdoustudenttoothercoursescoreunitecoursescore_item, null);
                holder.nameTextView = (TextView)convertView.findViewById(R.id.GdouStudentToOtherCourseScoreUniteCourseScoreNameTextView);
                holder.scoreTextView = (TextView)convertView.findViewById(R.id.GdouStudentToOtherCourseScoreUniteCourseScoreScoreTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            resView = convertView;
            GdouStudentToOtherCourseScoreUniteCourseScoreModel model = modelList.get(position);
            holder.nameTextView.setText(model.getName());
            // Name and score are passed straight to setText with no formatting.
            holder.scoreTextView.setText(model.getScore());
        }
        return resView;
    }
}
