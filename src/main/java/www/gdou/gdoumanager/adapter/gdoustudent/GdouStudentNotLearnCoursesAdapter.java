/*
 * Fills list rows with course records, while the final position always shows a shared load-more
 * footer instead of its record. getView inflates an item row with a ViewHolder for new or footer
 * views and reuses the tagged holder otherwise. The two animation methods change the text, spinner
 * and visibility of that same footer instance. LoadMoreCellBeginAnimation is meant for the start
 * of a load and LoadMoreCellEndAnimation for its end.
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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentNotLearnCoursesModel;

public class GdouStudentNotLearnCoursesAdapter extends
		ArrayAdapter<GdouStudentNotLearnCoursesModel> {

	// <ListBar>(要ListBar调用)
	// GdouStudentNotLearnCourses
	public void LoadMoreCellBeginAnimation(String loadingText,
			Boolean isRefresh) {
		loadMoreView.setVisibility(View.VISIBLE);
		// Non-refresh loads show the caller's text beside a running spinner; refresh loads show
		// neither.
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
		TextView textView = (TextView) loadMoreView
				.findViewById(R.id.LoadMoreCellTextView);
		textView.setText(loadingText);
		ProgressBar progressBar = (ProgressBar) loadMoreView
				.findViewById(R.id.LoadMoreCellProgressBar);
		progressBar.setVisibility(View.INVISIBLE);
		// With loadbool false the text is still written, but the footer is hidden, so it stays
		// unseen until LoadMoreCellBeginAnimation shows it again.
		if (!loadbool) {
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}

	// <ListBar>
	private List<GdouStudentNotLearnCoursesModel> modelList;
	private View loadMoreView;
	private LayoutInflater inflater;

	public GdouStudentNotLearnCoursesAdapter(Activity activity,
			List<GdouStudentNotLearnCoursesModel> modelList) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		// getContext returns the activity given to super, so the cast succeeds.
		inflater = ((Activity) this.getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouStudentNotLearnCoursesModel getItem(int position) {
		// This reads the same list that getView uses; an index outside it throws
		// IndexOutOfBoundsException.
		return modelList.get(position);
	}

	static class ViewHolder {
		TextView nameTextView;
		TextView CodeNameTextView;
		TextView CourseGroupNameTextView;
		TextView UnitTextView;
		TextView CreditTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// <ListBar>
		if (position + 1 == modelList.size()) {
			// For a list of size 1 the only position is the footer, so no course row appears at
			// all.
			convertView = loadMoreView;
		} else {
			ViewHolder viewHolder;
			// The footer lacks a ViewHolder tag, so recycling it as a course row would leave
			// viewHolder null; a new row is inflated instead.
			if (convertView == null || convertView.equals(loadMoreView)) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.gdoustudentnotlearncourses_item, null);

				viewHolder.nameTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentNotLearnCoursesNameTextView);
				viewHolder.CodeNameTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentNotLearnCoursesCodeNameTextView);
				viewHolder.CourseGroupNameTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentNotLearnCoursesCourseGroupNameTextView);
				viewHolder.UnitTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentNotLearnCoursesUnitTextView);
				viewHolder.CreditTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentNotLearnCoursesCreditTextView);

				// The holder is stored on the row so the next recycle skips the five findViewById
				// calls.
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			GdouStudentNotLearnCoursesModel data = modelList.get(position);
			viewHolder.nameTextView.setText(data.getName());
			// Code, unit and credit get label prefixes; name and course group are shown as
			// returned, with getCourseGroup feeding the course-group-name view.
			viewHolder.CodeNameTextView.setText("编号:" + data.getCodeName());
			viewHolder.CourseGroupNameTextView
					.setText(data.getCourseGroup());
			viewHolder.UnitTextView.setText("建议选修学期:" + data.getUnit());
			viewHolder.CreditTextView.setText("学分:" + data.getCredit());
			// </ListBar>
		}
		return convertView;
	}
}
