/*
 * Turns a list of index-page models into rows that show each entry's name and picture. A row
 * layout is inflated only when no recycled row is offered, and its child views are cached in a
 * ViewHolder kept in the row's tag.
 */
package www.gdou.gdoumanager.adapter.gdouindexpage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdouindexpage.GdouIndexPageModel;

/**
 * 首页_页面 适配器
 * 
 *
 */
public class GdouIndexPageAdapter extends ArrayAdapter<GdouIndexPageModel>
{
	/**
	 * 适配器列表
	 */
	private List<GdouIndexPageModel> modelList;
	
	/**
     * 布局显示器
     */
    private LayoutInflater inflater;
    
    /**
     * ViewHolder
     *
     */
    static class ViewHolder
    {
    	/**
    	 * 页面名称文本
    	 */
    	TextView nameTextView;
    	
    	/**
    	 * 页面图片图像
    	 */
    	ImageView imageView;
    }
    
    /**
     * 构造器
     * @param activity 所属活动
     * @param modelList 适配器列表
     */
    public GdouIndexPageAdapter(Activity activity, List<GdouIndexPageModel> modelList)
	{
		// Resource id 0 is passed because getView builds the rows itself. The list given to super
		// is the one that sets the row count.
		super(activity, 0, modelList);
		this.modelList = modelList;
		this.inflater = ((Activity)this.getContext()).getLayoutInflater();
	}
    
    /**
     * 返回适配器列表项
     */
    @Override public GdouIndexPageModel getItem(int position)
    {
    	return this.modelList.get(position);
    }
    
    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
    	ViewHolder holder = null;
		
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// views are looked up once.
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.gdouindexpage_item, null);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.GdouIndexPageNameTextView);
			holder.imageView = (ImageView) convertView.findViewById(R.id.GdouIndexPageImageTextView);
			convertView.setTag(holder);
		}
		else
		{
			// A reused row already carries its holder, which skips the findViewById calls.
			holder = (ViewHolder) convertView.getTag();
		}
    	
    	GdouIndexPageModel model = this.modelList.get(position);
		
		holder.nameTextView.setText(model.getName());
		// The model's image id is applied directly as a drawable resource.
		holder.imageView.setImageResource(model.getImageId());
		
		return convertView;
    }
}
