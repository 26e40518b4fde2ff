/*
 * Binds each string in the list to a single title row, recycling rows through a holder stored in
 * the view tag. There is no footer here, so every position, including the last, is drawn from its
 * own string.
 */
package www.gdou.gdoumanager.adapter.gdoustudent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;

public class GdouStudentToOtherCourseScoreAdapter extends ArrayAdapter<String> {

    private List<String> modelList;
    private LayoutInflater inflater;

    public GdouStudentToOtherCourseScoreAdapter(Activity activity, List<String> modelList) {
        super(activity, 0, modelList);
        this.modelList = modelList;
        // getContext returns the activity given to super, so this cast yields its inflater.
        this.inflater = ((Activity) getContext()).getLayoutInflater();
    }

    @Override
    public String getItem(int position) {
        return modelList.get(position);
    }

    static class ViewHolder {
        TextView titleTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // reuse the recycled view when there is one
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gdoustudenttoothercoursescore_item, null);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.GdouStudentToOtherCourseScoreTitleTextView);
            convertView.setTag(holder);
        } else {
            // The cast relies on each row this method returns carrying the ViewHolder tag set when
            // it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        String name = modelList.get(position);
        holder.titleTextView.setText(name);
        return convertView;
    }
}
