/*
 * Renders records of start date, end date, place and zhiwu in list rows and gives the last
 * position to a shared load-more footer. The constructor inflates the footer. getView returns that
 * footer or a ViewHolder-backed item row, and the LoadMoreCell methods set the footer's text,
 * spinner and visibility around each load.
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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeStudentInfoCheckResumeModel;

public class GdouStudentPeStudentInfoCheckResumeAdapter extends
		ArrayAdapter<GdouStudentPeStudentInfoCheckResumeModel> {

	// <ListBar>(要ListBar调用)
	// GdouStudentPeStudentInfoCheckResume
	public void LoadMoreCellBeginAnimation(String loadingText,
			Boolean isRefresh) {
		// Each call makes the footer visible again, even after LoadMoreCellEndAnimation hid it.
		loadMoreView.setVisibility(View.VISIBLE);
		if (!isRefresh) {
			TextView textView = (TextView) loadMoreView
					.findViewById(R.id.LoadMoreCellTextView);
			textView.setText(loadingText);
			ProgressBar progressBar = (ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			// Refresh mode clears the text and hides the spinner instead of showing progress.
			TextView textView = (TextView) loadMoreView
					.findViewById(R.id.LoadMoreCellTextView);
			textView.setText("");
			ProgressBar progressBar = (ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar);
			progressBar.setVisibility(View.INVISIBLE);

		}
	}

	/**
	 * Reports the result text and stops the spinner; only loadbool false also hides the footer.
	 */
	public void LoadMoreCellEndAnimation(String loadingText, boolean loadbool) {
		TextView textView = (TextView) loadMoreView
				.findViewById(R.id.LoadMoreCellTextView);
		textView.setText(loadingText);
		ProgressBar progressBar = (ProgressBar) loadMoreView
				.findViewById(R.id.LoadMoreCellProgressBar);
		progressBar.setVisibility(View.INVISIBLE);
		if (!loadbool) {
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}

	// <ListBar>
	private List<GdouStudentPeStudentInfoCheckResumeModel> modelList;
	private View loadMoreView;
	private LayoutInflater inflater;

	public GdouStudentPeStudentInfoCheckResumeAdapter(Activity activity,
			List<GdouStudentPeStudentInfoCheckResumeModel> modelList) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity) this.getContext()).getLayoutInflater();
		// The footer is inflated once; getView and both footer methods share this view.
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouStudentPeStudentInfoCheckResumeModel getItem(int position) {
		return modelList.get(position);
	}

	static class ViewHolder {
		TextView startDateTextView;
		TextView endDateTextView;
		TextView placeTextView;
		TextView zhiwuTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// <ListBar>
		if (position + 1 == modelList.size()) {
			// A list of one shows only the footer, and no record row is ever built for it.
			convertView = loadMoreView;
		} else {

			ViewHolder viewHolder;
			// The footer has no ViewHolder tag, so reusing it for a record would leave the holder
			// null; a new row is inflated instead.
			if (convertView == null || convertView.equals(loadMoreView)) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.gdoustudentpestudentinfocheckresume_item, null);

				viewHolder.startDateTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeStudentInfoCheckResumeStartDateTextView);
				viewHolder.endDateTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeStudentInfoCheckResumeEndDateTextView);
				viewHolder.placeTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeStudentInfoCheckResumePlaceTextView);
				viewHolder.zhiwuTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeStudentInfoCheckResumeZhiwuTextView);

				// The tag lets later recycles skip the four lookups.
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			GdouStudentPeStudentInfoCheckResumeModel data = modelList
					.get(position);
			// Both dates get label prefixes, and place and zhiwu are shown as returned; a null
			// date prints as "null" after its label through string concatenation.
			viewHolder.startDateTextView.setText("起始时间:"
					+ data.getStartDate());
			viewHolder.endDateTextView.setText("终止时间:" + data.getEndDate());
			viewHolder.placeTextView.setText(data.getPlace());
			viewHolder.zhiwuTextView.setText(data.getZhiwu());
			// </ListBar>
		}
		return convertView;
	}
}
