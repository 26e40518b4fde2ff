/*
 * Lists accounts with a real name, login id and validity flag, plus one load-more footer that
 * replaces the row at the last position. getView inflates a new item view when nothing reusable is
 * given, otherwise reads cached TextViews from the recycled view's tag, then binds the model at
 * that position. The footer is one view shared by getView and the two animation methods. Callers
 * show it before a load and set its final text after.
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
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSiteManagerListModel;

/**
 * @descript 站点管理员Adapter
 */
public class GdouManagerPeSiteManagerListAdapter extends
		ArrayAdapter<GdouManagerPeSiteManagerListModel> {
	private LayoutInflater inflater;
	/**
	 * Same list instance passed to super; getItem and getView index into it directly.
	 */
	private List<GdouManagerPeSiteManagerListModel> modelList;
	/**
	 * Inflated once; its visibility and text are set only by the animation methods and keep their
	 * last state.
	 */
	private View loadMoreView;

	public GdouManagerPeSiteManagerListAdapter(
			Activity activity,
			List<GdouManagerPeSiteManagerListModel> modelList) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity) getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouManagerPeSiteManagerListModel getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With 1 model, position 0 gives 0 + 1 == 1, so the only model is shown as the footer and
		// no item row appears.
		if ((position + 1) == modelList.size()) {
			return loadMoreView;
		}
		ViewHolder holder;
		// The footer has no tag, so treating it as an item view would give a null holder; a fresh
		// item layout is inflated instead.
		if (convertView == null || convertView.equals(loadMoreView)) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.gdoumanagerpesitemanagerlist_item, null);
			// 姓名
			holder.TrueNameTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeSiteManagerListTrueNameTextView);
			// 登录帐号
			holder.LoginIdTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeSiteManagerListLoginIdTextView);
			// 是否有效
			holder.IsvalidTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeSiteManagerListIsvalidTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GdouManagerPeSiteManagerListModel model = modelList.get(position);
		holder.TrueNameTextView.setText(model.getTrueName());
		// Login id and validity are prefixed with labels; the real name is shown bare.
		holder.LoginIdTextView.setText("登录帐号:" + model.getLoginId());
		holder.IsvalidTextView.setText("是否有效:" + model.getIsValid());
		return convertView;
	}

	static class ViewHolder {
		TextView TrueNameTextView;
		TextView LoginIdTextView;
		TextView IsvalidTextView;
	}

	/**
	 * 开始加载动画
	 * 
	 * @param text
	 */
	public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
		// Makes the footer visible before anything else, reversing a hide from the end call.
		// Passing null for isRefresh fails with NullPointerException when unboxed.
		this.loadMoreView.setVisibility(View.VISIBLE);
		// When not refreshing, the text and spinner signal progress; when refreshing, both are
		// cleared and only the empty footer stays visible.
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
		// Sets the final text and hides the spinner on every call; with isVisible false the footer
		// is hidden too and stays so until the begin method runs again.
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
