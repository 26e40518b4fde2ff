/*
 * Backs a paged list of bulletin rows showing title, publish date and true name, with the final
 * position kept for one reusable "load more" footer. LoadMoreCellBeginAnimation and
 * LoadMoreCellEndAnimation change that footer's text, spinner and visibility around a page load.
 * getView returns the footer for the last index and otherwise binds a model to a row, reusing a
 * recycled row through its ViewHolder tag.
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
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeBulletinListAllModel;

public class GdouManagerPeBulletinListAllAdapter extends ArrayAdapter<GdouManagerPeBulletinListAllModel> {
	/** 
	 * 构造方法 
	 * @param activity 
	 * @param List<GdouManagerPeBulletinListAllModel> 数据 
	 * */
	public GdouManagerPeBulletinListAllAdapter(Activity activity, List<GdouManagerPeBulletinListAllModel> modelList) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		this.inflater = ((Activity) getContext()).getLayoutInflater();
		// Created once, so the footer's state carries over between getView calls and the two
		// animation methods.
		this.loadMoreView = this.inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
	
	@Override
	public GdouManagerPeBulletinListAllModel getItem(int position) {
		return modelList.get(position);
	}
	
	/**
	 * The footer always becomes visible. reloadAll false shows message with a spinning bar; true
	 * clears the text and hides the bar.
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
	 * Shows message and stops the bar; with flag false the whole footer turns INVISIBLE but still
	 * takes up its row height.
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
		// For a list of 4 bulletins, positions 0 to 2 are rows and position 3 is the footer, so
		// the last bulletin is not shown as a row.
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
				convertView = inflater.inflate(R.layout.gdoumanagerpebulletinlistall_item, null);
				
				// 获取子项中的titileTextView对象
				holder.titileTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeBulletinListAllTitileTextView);
				holder.publishDateTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeBulletinListAllPublishDateTextView);
				holder.trueNameTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeBulletinListAllTrueNameTextView);
									
				// 将holder缓存在convertView中
				convertView.setTag(holder);
			} else {
				// 获取convertView中的holder
				holder = (ViewHolder) convertView.getTag();
			}
			
			// 获取数据model
			GdouManagerPeBulletinListAllModel model = modelList.get(position);
			
			// 界面赋值
			holder.titileTextView.setText(model.getTitle());
			// Every field is written on each call so no text is left over from the row's earlier
			// use.
			holder.publishDateTextView.setText(model.getPublishDate());
			holder.trueNameTextView.setText(model.getTrueName());
			
			// 返回convertView
			return convertView;
		}
	}
	
	// 存放listView子项组件
	static class ViewHolder {
		// listView子项组件
		TextView titileTextView;
		TextView publishDateTextView;
		TextView trueNameTextView;
	}
	
	// 加载更多cell的view
	private View loadMoreView;
	
	// listView的数据
	private List<GdouManagerPeBulletinListAllModel> modelList;
	
	// 布局装载器对象
	private LayoutInflater inflater;
}
