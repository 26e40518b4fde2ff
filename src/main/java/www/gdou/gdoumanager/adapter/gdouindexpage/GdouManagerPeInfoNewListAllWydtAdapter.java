/*
 * Turns activity-news models into list rows that show a title, a report date, a read count and a
 * short note. The last position is kept for one load-more footer, which is inflated once in the
 * constructor. Callers drive that footer through the two animation methods. The begin method shows
 * it with a message and a spinning bar, and the end method stops the bar and can hide the footer.
 * getView returns the footer for the final position and binds a ViewHolder-backed row for every
 * other position, so the footer is never reused as a normal row.
 */
package www.gdou.gdoumanager.adapter.gdouindexpage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.commons.AsyncBitmapFactoryHelper;
import www.gdou.gdoumanager.model.gdouindexpage.GdouManagerPeInfoNewListAllWydtModel;

/**
 * 体育/信息化中心动态_列表 适配器
 * 
 *
 */
public class GdouManagerPeInfoNewListAllWydtAdapter extends ArrayAdapter<GdouManagerPeInfoNewListAllWydtModel>
{
	/**
	 * 适配器列表
	 */
	private List<GdouManagerPeInfoNewListAllWydtModel> modelList;
	
	/**
     * 布局显示器
     */
    private LayoutInflater inflater;
    
    /**
     * 列表
     */
    private ListView listView;
    
    /**
     * 异步加载图像工厂
     */
    private AsyncBitmapFactoryHelper asyncImageLoader;
    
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
    	
    	/**
    	 * 文章首图图像
    	 */
    	ImageView firstImageImageView;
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
		
		// check is a boxed Boolean, so this comparison unboxes it and a null argument throws
		// NullPointerException. With false, the text shows next to a spinning bar. With true, the
		// footer stays visible but blank, with no bar.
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
		// The progress bar is hidden in every case. With check false, the whole footer becomes
		// INVISIBLE, which hides it but keeps its space in the list.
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
     * @param listView 列表
     */
    public GdouManagerPeInfoNewListAllWydtAdapter(Activity activity, List<GdouManagerPeInfoNewListAllWydtModel> modelList, ListView listView)
	{
		// Resource 0 is unused because getView builds every row. The list passed here sets the
		// count, so the footer takes one of the model positions rather than adding one.
		super(activity, 0, modelList);
		this.modelList = modelList;
		this.listView = listView;
		this.asyncImageLoader = new AsyncBitmapFactoryHelper();
		// The footer inflated next uses this inflater. That single instance is what getView
		// returns for the last position and what both animation methods change.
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
	public GdouManagerPeInfoNewListAllWydtModel getItem(int position)
    {
    	return this.modelList.get(position);
    }
    
    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
    	// With 10 models, positions 0 to 8 bind news rows and position 9 returns the footer. An
    	// empty list has no position that reaches this branch.
    	if(position + 1 == this.modelList.size())
		{
			return this.loadMoreView;
		}
		
		ViewHolder holder = null;
		
		// A recycled view may be the footer itself, which has no ViewHolder tag. In that case it
		// is treated like a missing row and a fresh item layout is inflated.
		if(convertView == null || convertView.equals(this.loadMoreView))
		{
			holder = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.gdoumanagerpeinfonewlistallwydt_item, null);
			holder.titileTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeInfoNewListAllWydtTitileTextView);
			holder.reportDateTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeInfoNewListAllWydtReportDateTextView);
			holder.readCountTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeInfoNewListAllWydtReadCountTextView);
			holder.topNoteTextView = (TextView) convertView.findViewById(R.id.GdouManagerPeInfoNewListAllWydtTopNoteTextView);
			holder.firstImageImageView = (ImageView) convertView.findViewById(R.id.GdouManagerPeInfoNewListAllWydtFirstImageImageView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
    	
    	GdouManagerPeInfoNewListAllWydtModel model = this.modelList.get(position);
		
		holder.titileTextView.setText(model.getTitle());
		holder.reportDateTextView.setText(model.getReportDate());
		// The read count gets a 次 suffix, so 25 becomes "25次".
		holder.readCountTextView.setText(String.valueOf(model.getReadCount()) + "次");
		holder.topNoteTextView.setText(model.getTopNote());
		
		// The first-image view is hidden for every row, so rows show text only.
		holder.firstImageImageView.setVisibility(View.GONE);
		
		return convertView;
    }
}
