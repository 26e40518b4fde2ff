/*
 * Lists places with a name and address, using the last position as a shared load-more footer.
 * getView returns that footer for the final index and otherwise inflates or recycles an item view,
 * binding two TextViews held in a ViewHolder tag. The begin and end animation methods alter only
 * the footer. A caller brackets each load with them.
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
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSiteSearchAllModel;

/**
 * @descript 站点查询Adapter
 */
public class GdouManagerPeSiteSearchAllAdapter extends
		ArrayAdapter<GdouManagerPeSiteSearchAllModel> {
	private LayoutInflater inflater;
	/**
	 * The list object also held by the superclass, so counts and lookups agree.
	 */
	private List<GdouManagerPeSiteSearchAllModel> modelList;
	/**
	 * Created once and handed out for the last position each time, so any text or visibility set
	 * on it carries over.
	 */
	private View loadMoreView;

	public GdouManagerPeSiteSearchAllAdapter(Activity activity,
			List<GdouManagerPeSiteSearchAllModel> modelList) {
		// Id 0 is passed because item layouts come from getView, not the superclass.
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity) getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouManagerPeSiteSearchAllModel getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// For 10 models, position 9 meets 9 + 1 == 10, so the tenth model is covered by the
		// footer.
		if ((position + 1) == modelList.size()) {
			return loadMoreView;
		}
		ViewHolder holder;
		// The footer holds no ViewHolder, so when it is recycled here a new item view is inflated
		// rather than cast from its tag.
		if (convertView == null || convertView.equals(loadMoreView)) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.gdoumanagerpesitesearchall_item, null);
			// 站点名称
			holder.NameTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeSiteSearchAllNameTextView);
			// 地址
			holder.AddressTextView = (TextView) convertView
					.findViewById(R.id.GdouManagerPeSiteSearchAllAddressTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GdouManagerPeSiteSearchAllModel model = modelList.get(position);
		holder.NameTextView.setText(model.getName());
		// Only the address carries a label prefix.
		holder.AddressTextView.setText("地址:" + model.getAddress());
		return convertView;
	}

	static class ViewHolder {
		TextView NameTextView;
		TextView AddressTextView;
	}

	/**
	 * 开始加载动画
	 * 
	 * @param text
	 */
	public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
		// Shows the footer unconditionally, so it reappears after an end call that hid it. A null
		// isRefresh is unboxed below and throws NullPointerException.
		this.loadMoreView.setVisibility(View.VISIBLE);
		// A load-more shows text and a spinner; a refresh shows a visible footer with no text and
		// no spinner.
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
		// Text is set and the spinner hidden every time; isVisible false also hides the footer,
		// which only the begin method makes visible again.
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
