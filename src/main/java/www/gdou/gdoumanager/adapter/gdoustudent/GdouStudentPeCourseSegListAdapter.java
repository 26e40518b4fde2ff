/*
 * Binds records to list rows with a thumbnail loaded asynchronously, and reserves the last
 * position for a shared load-more footer. For each item row, getView tags the ImageView with the
 * image URL and asks AsyncImageLoaderHelper for the drawable, showing a placeholder when none
 * comes back at once. The callback later finds the row by that URL through the stored ListView and
 * sets the image, so that ListView must be the one showing this adapter. The two LoadMoreCell
 * methods drive the footer.
 */
package www.gdou.gdoumanager.adapter.gdoustudent;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.AsyncImageLoaderHelper;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeCourseSegListModel;

public class GdouStudentPeCourseSegListAdapter extends
		ArrayAdapter<GdouStudentPeCourseSegListModel> {

	// <ListBar>(要ListBar调用)
	// GdouStudentPeCourseSegList
	public void LoadMoreCellBeginAnimation(String loadingText,
			Boolean isRefresh) {
		loadMoreView.setVisibility(View.VISIBLE);
		// Only non-refresh loads show text and a spinner in the footer.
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
		// With loadbool false the footer is hidden, but INVISIBLE keeps its space.
		if (!loadbool) {
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}

	// <ListBar>

	private List<GdouStudentPeCourseSegListModel> modelList;
	private View loadMoreView;
	private LayoutInflater inflater;
	// <ImageForListView>
	private AsyncImageLoaderHelper asyncImageLoader;
	private ListView listView;

	public GdouStudentPeCourseSegListAdapter(Activity activity,
			List<GdouStudentPeCourseSegListModel> modelList, ListView listView) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		this.listView = listView;
		// One loader per adapter is shared by all rows of this list.
		asyncImageLoader = new AsyncImageLoaderHelper();
		inflater = ((Activity) this.getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouStudentPeCourseSegListModel getItem(int position) {
		return modelList.get(position);
	}

	static class ViewHolder {
		ImageView ImageView;
		TextView NameTextView;
		TextView DescriptionTextView;
		TextView DurationTextView;
		TextView IndexTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// <ListBar>
		if (position + 1 == modelList.size()) {
			// The footer never reaches the image code, so it gets no tag or image request.
			convertView = loadMoreView;
		} else {
			// <ImageForListView>
			ViewHolder viewHolder;
			// A footer passed back for recycling has no holder tag, so a new item row is inflated.
			if (convertView == null || convertView.equals(loadMoreView)) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.gdoustudentpecourseseglist_item, null);

				viewHolder.ImageView = (ImageView) convertView
						.findViewById(R.id.GdouStudentPeCourseSegListImageView);
				viewHolder.NameTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeCourseSegListNameTextView);
				viewHolder.DescriptionTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeCourseSegListDescriptionTextView);
				viewHolder.DurationTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeCourseSegListDurationTextView);
				viewHolder.IndexTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPeCourseSegListIndexTextView);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			GdouStudentPeCourseSegListModel data = modelList.get(position);
			// The tag must be set before loadDrawable, since the callback finds its row by this
			// URL; a row recycled for another record carries the new URL, so a late image for the
			// old record reaches only rows still tagged with it.
			viewHolder.ImageView.setTag(data.getImage());
			Drawable backgroundImage = asyncImageLoader.loadDrawable(
					data.getImage(), new AsyncImageLoaderHelper.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							ImageView imageViewByTag = (ImageView) listView
									.findViewWithTag(imageUrl);
							// The lookup is null when no attached row carries this URL any more,
							// and the late image is then dropped.
							if (imageViewByTag != null) {
								imageViewByTag.setImageDrawable(imageDrawable);
							}
						}
					});

			// When loadDrawable returns null the placeholder shows, which also replaces an image
			// left from the row's earlier record; the callback can set the real one later.
			if (backgroundImage == null) {
				viewHolder.ImageView
						.setImageResource(R.drawable.gdoumanager_video_play);
			} else {
				viewHolder.ImageView.setImageDrawable(backgroundImage);
			}
			// </ImageForListView>

			viewHolder.NameTextView.setText(data.getName());
			// The description is displayed with ".mp4" appended.
			viewHolder.DescriptionTextView.setText(data.getDescription()
					+ ".mp4");
			viewHolder.DurationTextView.setText(data.getDuration());
			// The index is one-based: position 0 shows "#[1] ".
			viewHolder.IndexTextView.setText("#[" + (position + 1) + "] ");
			// </ListBar>
		}
		return convertView;
	}
}
