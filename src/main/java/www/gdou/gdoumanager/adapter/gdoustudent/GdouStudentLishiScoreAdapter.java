/*
 * Binds score records to list rows and gives the last position to a shared load-more footer that
 * holds a text and a spinner. The constructor inflates that footer once. getView returns the
 * footer for the final position and builds or recycles a ViewHolder-tagged row for every other
 * position. The list screen drives the footer with LoadMoreCellBeginAnimation before a load and
 * LoadMoreCellEndAnimation after it, and both act on the same instance that getView hands out.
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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentLishiScoreModel;

public class GdouStudentLishiScoreAdapter extends ArrayAdapter<GdouStudentLishiScoreModel> {

	// <ListBar>(要ListBar调用)
	// GdouStudentLishiScore
	public void LoadMoreCellBeginAnimation(String loadingText,
			Boolean isRefresh) {
		// The footer is shown in both branches, so this undoes an earlier hide by
		// LoadMoreCellEndAnimation; a null isRefresh throws NullPointerException when unboxed.
		loadMoreView.setVisibility(View.VISIBLE);
		if (!isRefresh) {
			TextView textView = (TextView) loadMoreView
					.findViewById(R.id.LoadMoreCellTextView);
			textView.setText(loadingText);
			ProgressBar progressBar = (ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			TextView textView = (TextView) loadMoreView
					.findViewById(R.id.LoadMoreCellTextView);
			textView.setText("");
			ProgressBar progressBar = (ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar);
			progressBar.setVisibility(View.INVISIBLE);

		}
	}

	public void LoadMoreCellEndAnimation(String loadingText, boolean loadbool) {
		// This always stops the spinner; with loadbool false the whole footer is hidden, though
		// INVISIBLE still keeps its height in the list.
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
	private Activity activity;
	private List<GdouStudentLishiScoreModel> modelList;
	private View loadMoreView;
	private LayoutInflater inflater;

	public GdouStudentLishiScoreAdapter(Activity activity,
			List<GdouStudentLishiScoreModel> modelList) {
		// Resource id 0 is enough because getView inflates every row itself.
		super(activity, 0, modelList);
		this.activity = activity;
		this.modelList = modelList;
		inflater = ((Activity) this.getContext()).getLayoutInflater();
		// The footer is inflated once and kept, so both footer methods and getView work on one
		// view.
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouStudentLishiScoreModel getItem(int position) {
		return modelList.get(position);
	}

	static class ViewHolder {
		TextView nameTextView;
		TextView peSemesterTextView;
		TextView courseGroupNameTextView;
		TextView creditTextView;
		TextView scoreTotalTextView;
		TextView flagScoreStatusTextView;
		TextView courseTeachersTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// <ListBar>
		if (position + 1 == modelList.size()) {
			// With 5 records, positions 0 to 3 get record rows and position 4 gets the footer, so
			// the last record is never drawn.
			convertView = loadMoreView;
		} else {

			ViewHolder viewHolder;
			// A recycled footer has no ViewHolder tag, so it is replaced by a fresh item row
			// instead of reaching the getTag cast.
			if (convertView == null || convertView.equals(loadMoreView)) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.gdoustudentlishiscore_item, null);

				viewHolder.nameTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentLishiScoreNameTextView);
				viewHolder.peSemesterTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentLishiScorePeSemesterTextView);
				viewHolder.courseGroupNameTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentLishiScoreCourseGroupNameTextView);
				viewHolder.creditTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentLishiScoreCreditTextView);
				viewHolder.scoreTotalTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentLishiScoreScoreTotalTextView);
				viewHolder.flagScoreStatusTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentLishiScoreFlagScoreStatusTextView);
				viewHolder.courseTeachersTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentLishiScoreTeachersTextView);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			GdouStudentLishiScoreModel data = modelList.get(position);
			viewHolder.nameTextView.setText(data.getName());
			viewHolder.peSemesterTextView.setText(data.getPeSemester());
			viewHolder.courseGroupNameTextView
					.setText(data.getCourseGroupName());
			// Credit and total score get fixed label prefixes; the other fields are shown as
			// returned.
			viewHolder.creditTextView.setText("学分: " + data.getCredit());
			viewHolder.scoreTotalTextView.setText("总分数: "
					+ data.getScoreTotal());
			viewHolder.flagScoreStatusTextView
					.setText(data.getFlagScoreStatus());
			viewHolder.courseTeachersTextView.setText(data
					.getCourseTeachers());
			// </ListBar>
		}
		return convertView;
	}
}
