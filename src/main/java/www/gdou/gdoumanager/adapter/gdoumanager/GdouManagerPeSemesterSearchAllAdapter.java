/*
 * Lists records with a name, active flag and start and end dates, turning the last position into a
 * shared load-more footer. getView reuses recycled item views through a ViewHolder tag and binds
 * four TextViews from the model at the given position. The footer is a single view whose state is
 * driven by the two animation methods, which a caller pairs around each load. The adapter, getItem
 * and getView all share the one modelList handed to the superclass.
 */
package www.gdou.gdoumanager.adapter.gdoumanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSemesterSearchAllModel;

public class GdouManagerPeSemesterSearchAllAdapter extends
		ArrayAdapter<GdouManagerPeSemesterSearchAllModel> {
	private LayoutInflater inflater;
	/**
	 * Same object the superclass holds, so positions here match the adapter's count.
	 */
	private List<GdouManagerPeSemesterSearchAllModel> modelList;
	/**
	 * Shared footer, created once; every call to getView for the last position returns this same
	 * instance.
	 */
	private View loadMoreView;

	public GdouManagerPeSemesterSearchAllAdapter(
			Activity activity,
			List<GdouManagerPeSemesterSearchAllModel> modelList) {
		// Layout id 0 is never used, since getView inflates its own item layout.
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity) getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouManagerPeSemesterSearchAllModel getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// For 3 models, position 2 satisfies 2 + 1 == 3, so the footer takes the place of the
		// third model.
		if ((position + 1) == modelList.size()) {
			return loadMoreView;
		}
		ViewHolder holder;
		// A recycled footer carries no ViewHolder tag, so it must not reach getTag; a new item
		// view is inflated instead.
		if (convertView == null || convertView.equals(loadMoreView)) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.gdoumanagerpesemestersearchall_item, null);
			// 学期名称
			holder.NameTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeSemesterSearchAllNameTextView);
			// 是否为当前学期
			holder.FlagActiveTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeSemesterSearchAllFlagActiveTextView);
			// 开始时间
			holder.StartDateTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeSemesterSearchAllStartDateTextView);
			// 结束时间
			holder.EndDataTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeSemesterSearchAllendDateTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GdouManagerPeSemesterSearchAllModel model = modelList.get(position);
		holder.NameTextView.setText(model.getName());
		// The active flag and start date carry label prefixes; name and end date are set
		// unchanged.
		holder.FlagActiveTextView.setText("是否为当前学期:" + model.getFlagActive());
		holder.StartDateTextView.setText("时间:" + model.getStartDate());
		holder.EndDataTextView.setText(model.getEndDate());
		return convertView;
	}

	/**
	 * Caches the item's TextViews so rebinding a recycled row needs no view lookups.
	 */
	static class ViewHolder {
		TextView NameTextView;
		TextView FlagActiveTextView;
		TextView StartDateTextView;
		TextView EndDataTextView;
	}

	/**
	 * 开始加载动画
	 * 
	 * @param text
	 */
	public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
		// Always shows the footer, even after LoadMoreCellEndAnimation hid it. Unboxing a null
		// isRefresh on the next line throws NullPointerException.
		this.loadMoreView.setVisibility(View.VISIBLE);
		// False: show the caller's text and start the spinner; true: keep the footer visible with
		// empty text and no spinner.
		if (!isRefresh) {
			TextView textview = (TextView) this.loadMoreView
					.findViewById(R.id.LoadMoreCellTextView);
			textview.setText(text);
			ProgressBar progressBar = (ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			((TextView) this.loadMoreView
					.findViewById(R.id.LoadMoreCellTextView)).setText("");
			((ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar))
					.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 结束加载动画
	 * 
	 * @param text
	 * @param isVisible
	 */
	public void LoadMoreCellEndAnimation(String text, boolean isVisible) {
		// Stops the spinner and sets the final text in every case; when isVisible is false the
		// whole footer is hidden until the next begin call.
		TextView textview = (TextView) this.loadMoreView
				.findViewById(R.id.LoadMoreCellTextView);
		textview.setText(text);
		ProgressBar progressBar = (ProgressBar) loadMoreView
				.findViewById(R.id.LoadMoreCellProgressBar);
		progressBar.setVisibility(View.INVISIBLE);
		if (!isVisible) {
			this.loadMoreView.setVisibility(View.INVISIBLE);
		}
	}
}
