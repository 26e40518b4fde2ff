/*
 * Shows four text fields per record in list rows and replaces the last position with one load-more
 * footer created in the constructor. getView picks either that footer or a ViewHolder-backed item
 * row. The two LoadMoreCell methods update the footer's text, spinner and visibility around each
 * load.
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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeBulletinViewModel;

public class GdouStudentPeBulletinViewAdapter extends
		ArrayAdapter<GdouStudentPeBulletinViewModel> {

	// <ListBar>(要ListBar调用)
	// GdouStudentPeBulletinView
	public void LoadMoreCellBeginAnimation(String loadingText,
			Boolean isRefresh) {
		// The footer is visible in either branch; only the text and spinner depend on isRefresh.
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

	/**
	 * Ends a load by writing loadingText and stopping the spinner, and hides the footer only when
	 * loadbool is false.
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
	private List<GdouStudentPeBulletinViewModel> modelList;
	private View loadMoreView;
	private LayoutInflater inflater;

	public GdouStudentPeBulletinViewAdapter(Activity activity,
			List<GdouStudentPeBulletinViewModel> modelList) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity) this.getContext()).getLayoutInflater();
		// The footer is inflated without a parent, so it is attached only when the list places it
		// as a row.
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouStudentPeBulletinViewModel getItem(int position) {
		return modelList.get(position);
	}

	static class ViewHolder {
		TextView titileTextView;
		TextView trueNameTextView;
		TextView publishDateTextView;
		TextView topNoteTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// <ListBar>
		if (position + 1 == modelList.size()) {
			// The choice rests on position alone: with 10 records, position 9 always returns the
			// footer whatever convertView holds.
			convertView = loadMoreView;
		} else {
			ViewHolder viewHolder;
			// View does not override equals, so this matches only the footer instance, whose
			// missing tag would break the holder path.
			if (convertView == null || convertView.equals(loadMoreView)) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.gdoustudentpebulletinview_item, null);

				viewHolder.titileTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeBulletinViewTitileTextView);
				viewHolder.trueNameTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeBulletinViewTrueNameTextView);
				viewHolder.publishDateTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeBulletinViewPublishDateTextView);
				viewHolder.topNoteTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeBulletinViewTopNoteTextView);

				// Later recycles read this holder and skip the lookups.
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			GdouStudentPeBulletinViewModel data = modelList.get(position);
			// All four fields are set on every bind, so a recycled row keeps nothing from its
			// previous record.
			viewHolder.titileTextView.setText(data.getTitle());
			viewHolder.trueNameTextView.setText(data.getTrueName());
			viewHolder.publishDateTextView.setText(data.getPublishDate());
			viewHolder.topNoteTextView.setText(data.getTopNote());
			// </ListBar>
		}
		return convertView;
	}
}
