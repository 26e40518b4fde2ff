/*
 * Shows records with a code, grade, active flag and start and end dates as rows of an Android
 * list, with one shared load-more footer standing in for the last position. getView inflates or
 * reuses an item layout, caches its five TextViews in a ViewHolder, and fills them from the model
 * at that position. The two animation methods change only the shared footer. A caller runs
 * LoadMoreCellBeginAnimation before a load and LoadMoreCellEndAnimation after it to show, update
 * and hide that footer.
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
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeRecruitplanSearchAllModel;

/**
 * @descript 招生批次Adapter
 */
public class GdouManagerPeRecruitplanSearchAllAdapter extends
		ArrayAdapter<GdouManagerPeRecruitplanSearchAllModel> {
	/**
	 * Obtained once from the Activity and reused for every row and for the footer.
	 */
	private LayoutInflater inflater;
	/**
	 * The same list object given to the superclass, so getItem and getView read exactly the data
	 * the adapter counts.
	 */
	private List<GdouManagerPeRecruitplanSearchAllModel> modelList;
	/**
	 * One footer instance, inflated once and returned for the last position on every call, so its
	 * text, spinner and visibility persist between binds.
	 */
	private View loadMoreView;

	public GdouManagerPeRecruitplanSearchAllAdapter(
			Activity activity,
			List<GdouManagerPeRecruitplanSearchAllModel> modelList) {
		// Resource id 0 is passed because getView always supplies its own layouts.
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity) getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouManagerPeRecruitplanSearchAllModel getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With 5 models, position 4 gives 4 + 1 == 5 and returns the footer, so the final list
		// element is never bound to an item row.
		if ((position + 1) == modelList.size()) {
			return loadMoreView;
		}
		ViewHolder holder;
		// The footer has no ViewHolder tag, so a recycled footer is swapped for a freshly inflated
		// item view instead of being read through getTag.
		if (convertView == null || convertView.equals(loadMoreView)) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.gdoumanagerperecruitplansearchall_item, null);
			// 批次
			holder.CodeTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeRecruitplanSearchAllCodeTextView);
			// 年级
			holder.PeGradeTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeRecruitplanSearchAllPeGradeTextView);
			// 是否为当前批次
			holder.FlagActiveTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeRecruitplanSearchAllFlagActiveTextView);
			// 开始时间
			holder.StartDateTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeRecruitplanSearchAllStartDateTextView);
			// 结束时间
			holder.EndDateTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeRecruitplanSearchAllEndDateTextView);
			convertView.setTag(holder);
		} else {
			// A recycled item view already holds its TextViews in the tag, so findViewById is
			// skipped.
			holder = (ViewHolder) convertView.getTag();
		}
		GdouManagerPeRecruitplanSearchAllModel model = modelList.get(position);
		// Only the code and start date get a label prefix; grade, flag and end date are shown as
		// returned.
		holder.CodeTextView.setText("批次:" + model.getCode());
		holder.PeGradeTextView.setText(model.getPeGrade());
		holder.FlagActiveTextView.setText(model.getFlagActive());
		holder.StartDateTextView.setText("时间:" + model.getStartDate());
		holder.EndDateTextView.setText(model.getEndDate());
		return convertView;
	}

	static class ViewHolder {
		TextView CodeTextView;
		TextView PeGradeTextView;
		TextView FlagActiveTextView;
		TextView StartDateTextView;
		TextView EndDateTextView;
	}

	/**
	 * 开始加载动画
	 * 
	 * @param text
	 */
	public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
		// The footer is made visible first, which undoes an end call made with isVisible false. A
		// null isRefresh throws NullPointerException when it is unboxed on the next line.
		this.loadMoreView.setVisibility(View.VISIBLE);
		// Loading more shows the given text with a spinning bar; refreshing leaves the footer
		// visible but blank, with no spinner.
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
		// Text is always replaced and the spinner always hidden; the footer itself is only ever
		// hidden here, never shown, so LoadMoreCellBeginAnimation must run to bring it back.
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
