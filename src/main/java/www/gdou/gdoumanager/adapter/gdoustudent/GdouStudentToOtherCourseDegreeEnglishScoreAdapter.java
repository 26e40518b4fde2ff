/*
 * Shows degree English score entries as name and score rows, with the final list position replaced
 * by a single load-more footer. The constructor inflates the footer once and keeps it. getView
 * returns that instance whenever the last position is requested. LoadMoreCellBeginAnimation and
 * LoadMoreCellEndAnimation change the same footer in place, so callers can show progress and
 * results while more data loads. Score rows cache their two text views in a ViewHolder stored as
 * the row's tag, and never reuse the footer as a row.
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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOtherCourseDegreeEnglishScoreModel;

public class GdouStudentToOtherCourseDegreeEnglishScoreAdapter extends
        ArrayAdapter<GdouStudentToOtherCourseDegreeEnglishScoreModel> {

    private Activity activity;
    /**
     * Backing list shared with the superclass. The element at the last index stands for the footer
     * and is never bound as a score row.
     */
    private List<GdouStudentToOtherCourseDegreeEnglishScoreModel> modelList;
    private LayoutInflater inflater;
    /**
     * Created once in the constructor; the animation methods and getView all work on this same
     * object.
     */
    private View loadMoreView;

    /**
     * Makes the footer visible. A false isRefresh shows the given text with the spinner running; a
     * true isRefresh clears the text and hides the spinner. Because isRefresh is a Boolean
     * compared to a primitive, passing null throws NullPointerException.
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
     * Ends loading by hiding the spinner and showing text. Only a false isVisible hides the footer
     * itself; true keeps its current visibility.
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

    public GdouStudentToOtherCourseDegreeEnglishScoreAdapter(
            Activity activity,
            List<GdouStudentToOtherCourseDegreeEnglishScoreModel> modelList) {
        super(activity, 0, modelList);
        this.activity = activity;
        this.modelList = modelList;
        // The activity given to super is what getContext returns, which makes this cast valid.
        this.inflater = ((Activity) getContext()).getLayoutInflater();
        this.loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
    }
    @Override
    public GdouStudentToOtherCourseDegreeEnglishScoreModel getItem(int position) {
        return modelList.get(position);
    }

    static class ViewHolder {
        TextView nameTextView ;
        TextView scoreTextView ;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resView = null;
        // Example: with 3 models, positions 0 and 1 show name and score, and position 2 gets the
        // footer. An empty list never reaches getView.
        if (position + 1 == modelList.size()) {
            resView = loadMoreView;
        } else {
            ViewHolder holder = null;
            // The footer carries no ViewHolder tag, so when it comes back as a recycled view it is
            // replaced with a newly inflated row rather than cast.
            if (null == convertView|| convertView.equals(loadMoreView)) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.gdoustudenttoothercoursedegreeenglishscore_item, null);
                holder.nameTextView = (TextView)convertView.findViewById(R.id.GdouStudentToOtherCourseDegreeEnglishScoreNameTextView);
                holder.scoreTextView = (TextView)convertView.findViewById(R.id.GdouStudentToOtherCourseDegreeEnglishScoreScoreTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            resView = convertView;
            GdouStudentToOtherCourseDegreeEnglishScoreModel model = modelList.get(position);
            holder.nameTextView.setText(model.getName());
            // getScore is passed straight to setText, so the row shows the value exactly as the
            // model holds it.
            holder.scoreTextView.setText(model.getScore());
        }
        return resView;
    }
}
