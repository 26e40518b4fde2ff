/*
 * Backs a list of open links in which every position except the last shows an entry's name, and
 * the last position shows one shared load-more footer. The constructor inflates that footer once.
 * getView returns that same instance for the final position. The two animation methods change its
 * text, spinner and visibility in place, so their effect shows in the list without rebinding. Name
 * rows reuse views through a holder kept in the view tag. The footer is kept out of that reuse
 * because it carries no holder.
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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentToOpenLinkModel;

public class GdouStudentToOpenLinkAdapter extends ArrayAdapter<GdouStudentToOpenLinkModel> {

    /**
     * Same list handed to the superclass. Its last element only reserves the footer slot and is
     * never bound as a name row.
     */
    private List<GdouStudentToOpenLinkModel> modelList;
    private LayoutInflater inflater;
    /**
     * Single footer instance, created once, so every call below edits the view that getView
     * returns.
     */
    private View loadMoreView;

    /**
     * Makes the footer visible. With isRefresh false it shows text beside a running spinner; with
     * true it blanks the text and hides the spinner. The comparison unboxes the Boolean, so null
     * throws NullPointerException.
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
     * Hides the spinner and sets the final text. isVisible false hides the whole footer; true
     * keeps whatever visibility the footer had before.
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

    public GdouStudentToOpenLinkAdapter(Activity activity, List<GdouStudentToOpenLinkModel> modelList) {
        super(activity, 0, modelList);
        this.modelList = modelList;
        // getContext returns the activity passed to super, so this cast holds.
        this.inflater = ((Activity) getContext()).getLayoutInflater();
        this.loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
    }
    @Override
    public GdouStudentToOpenLinkModel getItem(int position) {
        return modelList.get(position);
    }

    static class ViewHolder {
        TextView NameTextView ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resView = null;
        // Example: with 5 models, positions 0 to 3 are name rows and position 4 is the footer;
        // with 1 model, only the footer appears.
        if (position + 1 == modelList.size()) {
            resView = loadMoreView;
        } else {
            ViewHolder holder = null;
            // A recycled footer has no ViewHolder tag, so it must not be cast below; a fresh row
            // is inflated instead.
            if (null == convertView|| convertView.equals(loadMoreView)) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.gdoustudenttoopenlink_item, null);
                holder.NameTextView = (TextView)convertView.findViewById(R.id.GdouStudentToOpenLinkNameTextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            resView = convertView;
            GdouStudentToOpenLinkModel model = modelList.get(position);
            holder.NameTextView.setText(model.getName());
        }
        return resView;
    }
}
