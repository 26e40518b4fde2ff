/*
 * Feeds a paged list of GdouManagerBaomingStatSearchModel rows whose last position is one shared
 * "load more" footer instead of a data row. The caller drives that footer with
 * LoadMoreCellBeginAnimation while a page loads and LoadMoreCellEndAnimation when it ends. getView
 * returns the footer for the final index and a recycled or newly inflated row for every other
 * index. Four optional columns in each row are shown or hidden from the first four values of
 * searchModel, which are read again on every getView call, so changed values apply to rows as they
 * are drawn.
 */
package www.gdou.gdoumanager.adapter.gdoumanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouKeyValueModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerBaomingStatSearchModel;

public class GdouManagerBaomingStatSearchAdapter extends ArrayAdapter<GdouManagerBaomingStatSearchModel> {
	/** 
	 * 构造方法 
	 * @param activity 
	 * @param List<GdouManagerBaomingStatSearchModel> 数据 
	 * @param ListView 列表控件
	 * */
	public GdouManagerBaomingStatSearchAdapter(Activity activity, List<GdouManagerBaomingStatSearchModel> modelList, ListView listView, ArrayList<GdouKeyValueModel> searchModel) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		this.inflater = ((Activity) getContext()).getLayoutInflater();
		// Inflated once and kept, so getView returns the same footer object for the last position
		// and its text and spinner state survive scrolling.
		this.loadMoreView = this.inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
		this.searchModel = searchModel;
	}
	
	@Override
	public GdouManagerBaomingStatSearchModel getItem(int position) {
		return modelList.get(position);
	}
	
	/**
	 * Always makes the footer visible. With reloadAll false it shows message with a running
	 * progress bar; with reloadAll true it is shown blank with the bar hidden. A null reloadAll
	 * throws when it is unboxed.
	 */
	public void LoadMoreCellBeginAnimation(String message, Boolean reloadAll) {
		loadMoreView.setVisibility(View.VISIBLE);
		if (!reloadAll) {
			TextView loadMoreCellTextView = (TextView) loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText(message);
			
			ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.VISIBLE);
		} else {
			TextView loadMoreCellTextView = (TextView) loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText("");
			
			ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Shows message with the bar stopped. When flag is false the footer is also set INVISIBLE, so
	 * it keeps its space in the list but shows nothing.
	 */
	public void LoadMoreCellEndAnimation(String message, boolean flag) {
		TextView loadMoreCellTextView = (TextView) loadMoreView.findViewById(R.id.LoadMoreCellTextView);
		loadMoreCellTextView.setText(message);
		
		ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
		loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		
		if (!flag) {
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The last index always gets the footer, so the last element of modelList is never drawn
		// as a row; with 5 elements, positions 0 to 3 are rows and 4 is the footer. An empty list
		// has a count of 0, so getView is not called.
		if (position + 1 == modelList.size()) {
			return loadMoreView;
		} else {
			// 定义ViewHolder对象
			ViewHolder holder;
			
			// 判断是否缓存
			if (convertView == null || convertView.equals(loadMoreView)) { // 不缓存
				// 通过ViewHolder对象将item中的各个组建的对象存放起来
				holder = new ViewHolder();
				
				// 获取item视图
				convertView = inflater.inflate(R.layout.gdoumanagerbaomingstatsearch_item, null);
				
				// 获取子项中的各个组件对象
				holder.PeRecruitplanNameTextView = (TextView) convertView.findViewById(R.id.GdouManagerBaomingStatSearchPeRecruitplanNameTextView);
				holder.PeSiteTextView = (TextView) convertView.findViewById(R.id.GdouManagerBaomingStatSearchPeSiteTextView);
				holder.EdutypeTextView = (TextView) convertView.findViewById(R.id.GdouManagerBaomingStatSearchEdutypeTextView);
				holder.MajorTextView = (TextView) convertView.findViewById(R.id.GdouManagerBaomingStatSearchMajorTextView);
				holder.NoexamTextView = (TextView) convertView.findViewById(R.id.GdouManagerBaomingStatSearchNoexamTextView);
				holder.NumTextView = (TextView) convertView.findViewById(R.id.GdouManagerBaomingStatSearchNumTextView);
				
				holder.SiteLinearLayout = (LinearLayout) convertView.findViewById(R.id.GdouManagerBaomingStatSearchSiteLinearLayout);
				holder.EdutypeLinearLayout = (LinearLayout) convertView.findViewById(R.id.GdouManagerBaomingStatSearchEdutypeLinearLayout);
				holder.PeMajorLinearLayout = (LinearLayout) convertView.findViewById(R.id.GdouManagerBaomingStatSearchPeMajorLinearLayout);
				holder.NoexamLinearLayout = (LinearLayout) convertView.findViewById(R.id.GdouManagerBaomingStatSearchNoexamLinearLayout);

				// 将holder缓存在convertView中
				convertView.setTag(holder);
			} else {
				// 获取convertView中的holder
				holder = (ViewHolder) convertView.getTag();
			}
			
			// 获取数据model
			GdouManagerBaomingStatSearchModel model = modelList.get(position);
			
			// 界面赋值
			holder.PeRecruitplanNameTextView.setText(model.getPeRecruitplanName());
			holder.PeSiteTextView.setText(model.getSiteName());
			holder.EdutypeTextView.setText(model.getEdutypeName());
			holder.MajorTextView.setText(model.getMajorName());
			holder.NoexamTextView.setText(model.getNoexam());
			holder.NumTextView.setText(model.getNum());
			
			// searchModel needs at least four entries: index 0 drives the site column, 1 the edu
			// type, 2 the major and 3 the noexam column. Only the exact, case-sensitive "True"
			// shows a column, so "true" hides it with GONE and it takes no space. Both branches
			// set visibility because a recycled row still carries the state of its earlier
			// position.
			if(!searchModel.get(0).getValue().equals("True")) {
				holder.SiteLinearLayout.setVisibility(View.GONE);
			} else {
				holder.SiteLinearLayout.setVisibility(View.VISIBLE);
			}
			
			if(!searchModel.get(1).getValue().equals("True")) {
				holder.EdutypeLinearLayout.setVisibility(View.GONE);
			} else {
				holder.EdutypeLinearLayout.setVisibility(View.VISIBLE);
			}
			
			if(!searchModel.get(2).getValue().equals("True")) {
				holder.PeMajorLinearLayout.setVisibility(View.GONE);
			} else {
				holder.PeMajorLinearLayout.setVisibility(View.VISIBLE);
			}
			
			if(!searchModel.get(3).getValue().equals("True")) {
				holder.NoexamLinearLayout.setVisibility(View.GONE);
			} else {
				holder.NoexamLinearLayout.setVisibility(View.VISIBLE);
			}
			
			// 返回convertView
			return convertView;
		}
	}
	
	// 存放listView子项组件
	static class ViewHolder {
		// listView子项组件
		TextView PeRecruitplanNameTextView;
		TextView PeSiteTextView;
		TextView NoexamTextView;
		TextView NumTextView;
		TextView MajorTextView;
		TextView EdutypeTextView;
		
		LinearLayout SiteLinearLayout;
		LinearLayout EdutypeLinearLayout;
		LinearLayout PeMajorLinearLayout;
		LinearLayout NoexamLinearLayout;
	}
	
	// 加载更多cell的view
	private View loadMoreView;
	
	// listView的数据
	private List<GdouManagerBaomingStatSearchModel> modelList;
	
	// 布局装载器对象
	private LayoutInflater inflater;
	
	/**
	 * Held by reference from the caller; only the values at indices 0 to 3 are read.
	 */
	private ArrayList<GdouKeyValueModel> searchModel;
}
