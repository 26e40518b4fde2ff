/*
 * Lists GdouManagerPeEdutypeSearchAllModel entries as labelled name and code rows, with the final
 * position kept for one shared "load more" footer. The caller switches the footer's message,
 * spinner and visibility with LoadMoreCellBeginAnimation and LoadMoreCellEndAnimation. getView
 * returns that footer for the last index and otherwise fills a recycled or freshly inflated row
 * through its ViewHolder tag.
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
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeEdutypeSearchAllModel;

public class GdouManagerPeEdutypeSearchAllAdapter extends ArrayAdapter<GdouManagerPeEdutypeSearchAllModel> {
	/** 
	 * 构造方法 
	 * @param activity 
	 * @param List<GdouManagerPeEdutypeSearchAllModel> 数据 
	 * */
	public GdouManagerPeEdutypeSearchAllAdapter(Activity activity, List<GdouManagerPeEdutypeSearchAllModel> modelList) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		this.inflater = ((Activity) getContext()).getLayoutInflater();
		// Inflated once, so the view the animation methods change is the same one getView returns
		// for the last position.
		this.loadMoreView = this.inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
	
	@Override
	public GdouManagerPeEdutypeSearchAllModel getItem(int position) {
		return modelList.get(position);
	}
	
	/**
	 * Shows the footer. reloadAll false puts message next to a visible progress bar; true blanks
	 * the text and hides the bar.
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
	 * Sets message with the bar hidden; flag false also turns the footer INVISIBLE while keeping
	 * its space.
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
		// The last index is taken by the footer: with 2 entries, position 0 is a row and position
		// 1 is the footer, so a single-entry list shows only the footer.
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
				convertView = inflater.inflate(R.layout.gdoumanagerpeedutypesearchall_item, null);
				
				// 获取子项中的NameTextView对象
				holder.NameTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeEdutypeSearchAllNameTextView);
				holder.CodeTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeEdutypeSearchAllCodeTextView);
									
				// 将holder缓存在convertView中
				convertView.setTag(holder);
			} else {
				// 获取convertView中的holder
				holder = (ViewHolder) convertView.getTag();
			}
			
			// 获取数据model
			GdouManagerPeEdutypeSearchAllModel model = modelList.get(position);
			
			// 界面赋值
			holder.NameTextView.setText("名称：" + model.getName());
			// The name and code get fixed "名称：" and "代码：" label prefixes; a null value is appended
			// as the text "null".
			holder.CodeTextView.setText("代码：" + model.getCode());
			
			
			// 返回convertView
			return convertView;
		}
	}
	
	// 存放listView子项组件
	static class ViewHolder {
		// listView子项组件
		TextView NameTextView;
		TextView CodeTextView;
	}
	
	// 加载更多cell的view
	private View loadMoreView;
	
	// listView的数据
	private List<GdouManagerPeEdutypeSearchAllModel> modelList;
	
	// 布局装载器对象
	private LayoutInflater inflater;
}
