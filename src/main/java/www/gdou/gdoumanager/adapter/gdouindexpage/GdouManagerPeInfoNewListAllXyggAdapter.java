/*
 * Turns campus-news models into text-only rows with a title, a report date, a read count and a
 * short note. The final position is given to one shared load-more footer. Callers switch that
 * footer between a loading state and a finished state through the begin and end animation methods,
 * and getView never reuses the footer as a normal row.
 */
package www.gdou.gdoumanager.adapter.gdouindexpage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewListAllXyggModel;

/**
 * 体育/信息化中心新闻_列表 适配器
 * 
 *
 */
public class GdouManagerPeInfoNewListAllXyggAdapter extends ArrayAdapter<GdouManagerPeInfoNewListAllXyggModel>
{
	/**
	 * 适配器列表
	 */
	private List<GdouManagerPeInfoNewListAllXyggModel> modelList;
	
	/**
     * 布局显示器
     */
    private LayoutInflater inflater;
    
    /**
     * 加载更多布局
     */
    private View loadMoreView;
    
    /**
     * ViewHolder
     *
     */
    static class ViewHolder
    {
    	/**
    	 * 标题文本
    	 */
    	TextView titileTextView;
    	
    	/**
    	 * 汇报日期文本
    	 */
    	TextView reportDateTextView;
    	
    	/**
    	 * 阅读次数文本
    	 */
    	TextView readCountTextView;
    	
    	/**
    	 * 简评文本
    	 */
    	TextView topNoteTextView;
    }
    
    /**
     * 加载更多动画 开始
     * @param text 显示文本
     */
    public void LoadMoreCellBeginAnimation(String text, Boolean check)
	{
		/**
		 * 加载更多布局可视
		 */
		this.loadMoreView.setVisibility(View.VISIBLE);
		
		// The comparison unboxes check, so passing null throws NullPointerException. false shows
		// the message with a spinning bar. true keeps the footer visible with empty text and no
		// bar.
		if(check == false)
		{
			/**
			 * 加载更多文本
			 */
			TextView loadMoreCellTextView = (TextView)this.loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText(text);
			
			/**
			 * 加载更多进度条
			 */
			ProgressBar loadMoreCellProgressBar = (ProgressBar)this.loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.VISIBLE);
		}
		else
		{
			((TextView)this.loadMoreView.findViewById(R.id.LoadMoreCellTextView)).setText("");
			((ProgressBar)this.loadMoreView.findViewById(R.id.LoadMoreCellProgressBar)).setVisibility(View.INVISIBLE);
		}
	}
	
	/**
     * 加载更多动画 结束
     * @param text 显示文本
     * @param check 显示/隐藏__加载更多布局
     */
    public void LoadMoreCellEndAnimation(String text, boolean check)
	{
		/**
		 * 加载更多文本
		 */
		TextView loadMoreCellTextView = (TextView)this.loadMoreView.findViewById(R.id.LoadMoreCellTextView);
		loadMoreCellTextView.setText(text);
		
		/**
		 * 加载更多进度条
		 */
		ProgressBar loadMoreCellProgressBar = (ProgressBar)this.loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
		// The bar always stops here. Only check false hides the footer, and INVISIBLE still
		// reserves its row height.
		loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		
		if(check == false)
		{
			/**
			 * 加载更多布局不可视
			 */
			this.loadMoreView.setVisibility(View.INVISIBLE);
		}
	}
    
    /**
     * 构造器
     * @param activity 所属活动
     * @param modelList 适配器列表
     */
    public GdouManagerPeInfoNewListAllXyggAdapter(Activity activity, List<GdouManagerPeInfoNewListAllXyggModel> modelList)
	{
		// The list passed to super fixes the row count, and the footer replaces the last model's
		// row instead of adding an extra one.
		super(activity, 0, modelList);
		this.modelList = modelList;
		this.inflater = ((Activity)this.getContext()).getLayoutInflater();
		
		/**
		 * 加载更多布局
		 */
		this.loadMoreView = this.inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
    
    /**
     * 返回适配器列表项
     */
    @Override
	public GdouManagerPeInfoNewListAllXyggModel getItem(int position)
    {
    	return this.modelList.get(position);
    }
    
    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
    	// The final position returns the footer. For example, with 5 models, positions 0 to 3 are
    	// news rows and position 4 is the footer.
    	if(position + 1 == this.modelList.size())
		{
			return this.loadMoreView;
		}
		
		ViewHolder holder = null;
		
		// The footer carries no ViewHolder tag, so when it comes back as convertView a new item
		// row is inflated instead of reading its tag.
		if(convertView == null || convertView.equals(this.loadMoreView))
		{
			holder = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.gdoumanagerpeinfonewlistallxygg_item, null);
			holder.titileTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeInfoNewListAllXyggTitileTextView);
			holder.reportDateTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeInfoNewListAllXyggReportDateTextView);
			holder.readCountTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeInfoNewListAllXyggReadCountTextView);
			holder.topNoteTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeInfoNewListAllXyggTopNoteTextView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
    	
    	GdouManagerPeInfoNewListAllXyggModel model = this.modelList.get(position);
		
		holder.titileTextView.setText(model.getTitle());
		holder.reportDateTextView.setText(model.getReportDate());
		// The read count is shown with a 次 suffix, so 7 becomes "7次".
		holder.readCountTextView.setText(String.valueOf(model.getReadCount()) + "次");
		holder.topNoteTextView.setText(model.getTopNote());
		
		return convertView;
    }
}
