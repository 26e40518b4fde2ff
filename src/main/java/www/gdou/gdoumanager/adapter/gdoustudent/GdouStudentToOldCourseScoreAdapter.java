package www.gdou.gdoumanager.adapter.gdoustudent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;

/**
 * Plain string list. Unlike the paged adapters, every position, the last included, is drawn as a
 * data row.
 */
public class GdouStudentToOldCourseScoreAdapter extends ArrayAdapter<String> {

	private LayoutInflater inflater;
	private List<String> modelList;
	
	public GdouStudentToOldCourseScoreAdapter(Activity activity,List<String> modelList) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity) getContext()).getLayoutInflater();
	}
	
	@Override
	public String getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// All rows share one layout and get their holder tag when inflated, so any recycled view
		// always carries a ViewHolder.
		ViewHolder holder;
		// check first whether convertView is null or not
		if (convertView == null) {
			// make new ViewHolder
			holder = new ViewHolder();
			// get cell view
			convertView = inflater.inflate(
					R.layout.gdoustudenttooldcoursescore_item, null);
			// get holder elements
			holder.titleTextView = (TextView) convertView
					.findViewById(R.id.GdouStudentToOldCourseScoreTitleTextView);
			// set holder in convertview's tag
			convertView.setTag(holder);
		} else {
			// convertview is not null, so get holder
			holder = (ViewHolder) convertView.getTag();
		}
		String name = modelList.get(position);
		holder.titleTextView.setText(name);
		return convertView;
	}
	
	// holder
	static class ViewHolder {
		TextView titleTextView;
	}
	
}
