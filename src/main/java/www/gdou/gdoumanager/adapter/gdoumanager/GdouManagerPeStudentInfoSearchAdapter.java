/*
 * Lists people with a name, major, site and type, and shows a shared load-more footer in place of
 * the last position. getView inflates or reuses an item view, caching four TextViews in a
 * ViewHolder tag, and fills them from the model at that position. The footer is one view changed
 * only by the begin and end animation methods. A caller runs the begin method before fetching data
 * and the end method afterwards.
 */
package www.gdou.gdoumanager.adapter.gdoumanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeStudentInfoSearchModel;

public class GdouManagerPeStudentInfoSearchAdapter extends ArrayAdapter<GdouManagerPeStudentInfoSearchModel> {

	private LayoutInflater inflater;
	/**
	 * The same list object given to the superclass, read directly by getItem and getView.
	 */
	private List<GdouManagerPeStudentInfoSearchModel> modelList;
	/**
	 * A single footer inflated in the constructor; each last-position call returns it with
	 * whatever state the animation methods left.
	 */
	private View loadMoreView;

	public GdouManagerPeStudentInfoSearchAdapter(Activity activity, List<GdouManagerPeStudentInfoSearchModel> modelList, final ListView listView) {
		// Resource id 0 goes unused because getView inflates its own item layout.
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity) getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouManagerPeStudentInfoSearchModel getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With 4 models, position 3 makes 3 + 1 == 4, so the footer is returned and the fourth
		// model is not bound.
		if ((position + 1) == modelList.size()) {
			return loadMoreView;
		}
		ViewHolder holder;
		// A recycled footer has no ViewHolder tag, so it is replaced with a new item view rather
		// than read through getTag.
		if (convertView == null || convertView.equals(loadMoreView)) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.gdoumanagerpestudentinfosearch_item, null);
			// 学生名字
			holder.TrueNameTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeStudentInfoSearchTrueNameTextView);
			// 专业
			holder.PeMajorTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeStudentInfoSearchPeMajorTextView);
			// 站点
			holder.PeSiteTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeStudentInfoSearchPeSiteTextView);
			// 类型
			holder.PeEdutypeTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeStudentInfoSearchPeEdutypeTextView);
			convertView.setTag(holder);
		} else {
			// Reuses the TextViews cached when this view was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		GdouManagerPeStudentInfoSearchModel model = modelList.get(position);
		// All four fields are set without label prefixes.
		holder.TrueNameTextView.setText(model.getTrueName());
		holder.PeMajorTextView.setText(model.getPeMajor());
		holder.PeSiteTextView.setText(model.getPeSite());
		holder.PeEdutypeTextView.setText(model.getPeEdutype());
		return convertView;
	}

	/**
	 * Holds the item's TextViews so a recycled row is rebound without findViewById.
	 */
	static class ViewHolder {
		TextView TrueNameTextView;
		TextView PeMajorTextView;
		TextView PeSiteTextView;
		TextView PeEdutypeTextView;
	}

	/**
	 * 开始加载动画
	 * 
	 * @param text
	 */
	public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
		// The footer becomes visible on every call, undoing an end call with isVisible false.
		// Unboxing a null isRefresh below throws NullPointerException.
		this.loadMoreView.setVisibility(View.VISIBLE);
		// If not refreshing, the given text and the spinner are shown; if refreshing, text is
		// emptied and the spinner hidden while the footer stays visible.
		if (!isRefresh) {
			TextView textview = (TextView) this.loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			textview.setText(text);
			ProgressBar progressBar = (ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			((TextView) this.loadMoreView.findViewById(R.id.LoadMoreCellTextView)).setText("");
			((ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar)).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 结束加载动画
	 * 
	 * @param text
	 * @param isVisible
	 */
	public void LoadMoreCellEndAnimation(String text, boolean isVisible) {
		// Replaces the text and stops the spinner every time; only with isVisible false is the
		// footer hidden, and only the begin method shows it again.
		TextView textview = (TextView) this.loadMoreView.findViewById(R.id.LoadMoreCellTextView);
		textview.setText(text);
		ProgressBar progressBar = (ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
		progressBar.setVisibility(View.INVISIBLE);
		if (!isVisible) {
			this.loadMoreView.setVisibility(View.INVISIBLE);
		}
	}
}
