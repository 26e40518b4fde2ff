/*
 * Feeds a paged list of GdouManagerCreditASearchModel rows (site, edu type, major, recruit plan,
 * fee per credit) whose final position is a single shared "load more" footer. The caller shows the
 * footer with LoadMoreCellBeginAnimation while fetching and settles it with
 * LoadMoreCellEndAnimation afterwards. getView returns that footer for the last index and, for
 * every other index, a recycled or newly inflated row whose children come from its ViewHolder tag.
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
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerCreditASearchModel;

public class GdouManagerCreditASearchAdapter extends ArrayAdapter<GdouManagerCreditASearchModel> {
	/** 
	 * 构造方法 
	 * @param activity 
	 * @param List<GdouManagerCreditASearchModel> 数据 
	 * @param ListView 列表控件
	 * */
	public GdouManagerCreditASearchAdapter(Activity activity, List<GdouManagerCreditASearchModel> modelList, ListView listView) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		this.inflater = ((Activity) getContext()).getLayoutInflater();
		// Inflated once here, so both animation methods change the same view object that getView
		// hands out for the last position.
		this.loadMoreView = this.inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
	
	@Override
	public GdouManagerCreditASearchModel getItem(int position) {
		return modelList.get(position);
	}
	
	/**
	 * Makes the footer visible. reloadAll true leaves it empty with the progress bar hidden; false
	 * shows message beside a visible bar. Passing null for reloadAll throws on unboxing.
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
	 * Stops the bar and shows message. flag false also hides the footer with INVISIBLE, which
	 * keeps its slot in the list.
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
		// With three elements, positions 0 and 1 become rows and position 2 is the footer, so the
		// final model element is never displayed.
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
				convertView = inflater.inflate(R.layout.gdoumanagercreditasearch_item, null);
				
				// 获取子项中的各个TextView对象
				holder.peSiteTextView = (TextView) convertView.findViewById(R.id.GdouManagerCreditASearchPeSiteTextView);
				holder.peEduTypeTextView = (TextView) convertView.findViewById(R.id.GdouManagerCreditASearchPeEduTypeTextView);
				holder.peMajorTextView = (TextView) convertView.findViewById(R.id.GdouManagerCreditASearchPeMajorTextView);
				holder.peRecruitPlanTextView = (TextView) convertView.findViewById(R.id.GdouManagerCreditASearchPeRecruitPlanTextView);
				holder.feePercreditTextView = (TextView) convertView.findViewById(R.id.GdouManagerCreditASearchFeePercreditTextView);
									
				// 将holder缓存在convertView中
				convertView.setTag(holder);
			} else {
				// 获取convertView中的holder
				holder = (ViewHolder) convertView.getTag();
			}
			
			// 获取数据model
			GdouManagerCreditASearchModel model = modelList.get(position);
			
			// 界面赋值
			holder.peSiteTextView.setText(model.getPeSite());
			holder.peEduTypeTextView.setText(model.getPeEduType());
			holder.peMajorTextView.setText(model.getPeMajor());
			holder.peRecruitPlanTextView.setText(model.getPeRecruitPlan());
			// Every field is set on each call, replacing whatever the recycled row showed for its
			// earlier position.
			holder.feePercreditTextView.setText(model.getFeePercredit());
			
			// 返回convertView
			return convertView;
		}
	}
	
	// 存放listView子项组件
	static class ViewHolder {
		// listView子项组件
		TextView peSiteTextView;
		TextView peEduTypeTextView;
		TextView peMajorTextView;
		TextView peRecruitPlanTextView;
		TextView feePercreditTextView;
		
	}
	
	// 加载更多cell的view
	private View loadMoreView;
	
	// listView的数据
	private List<GdouManagerCreditASearchModel> modelList;
	
	// 布局装载器对象
	private LayoutInflater inflater;
}
