/*
 * Shows a grid of tiles, each with the name and image from one GdouHubTileModel in the list given
 * to the constructor. getView reuses a recycled tile when the grid passes one in, reading its
 * child views back from the ViewHolder stored in its tag. A new tile is inflated and tagged only
 * when convertView is null, so each tile looks up its children just once.
 */
package www.gdou.gdoumanager.adapter.gdoumanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouHubTileModel;

public class GdouHubTileGridViewAdapter extends ArrayAdapter<GdouHubTileModel> {
	/** 
	 * 构造方法 
	 * @param activity 
	 * @param List<GdouHubTileModel> 数据 
	 * */
	public GdouHubTileGridViewAdapter(Activity activity, List<GdouHubTileModel> modelList) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		// getContext returns the activity handed to super, so this cast holds and the inflater
		// belongs to that activity.
		this.inflater = ((Activity) getContext()).getLayoutInflater();
	}
	
	@Override
	public GdouHubTileModel getItem(int position) {
		return modelList.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 定义ViewHolder对象
		ViewHolder holder;
		
		// 判断是否缓存
		if (convertView == null) { // 不缓存
			// 通过ViewHolder对象将item中的各个组建的对象存放起来
			holder = new ViewHolder();
			
			// 获取item视图
			convertView = inflater.inflate(R.layout.gdouhubtile_gridview_item, null);
			
			// 获取子项中的nameTextView对象
			holder.nameTextView = (TextView) convertView.findViewById(R.id.GdouHubTileTextView);
			
			holder.imageView = (ImageView) convertView.findViewById(R.id.GdouHubTileImageView);
			
			// 将holder缓存在convertView中
			convertView.setTag(holder);
		} else {
			// 获取convertView中的holder
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 获取数据model
		GdouHubTileModel model = modelList.get(position);
		
		// 界面赋值
		holder.nameTextView.setText(model.getName());
		// getImageId has to be a drawable resource id, because setImageResource loads it straight
		// from resources.
		holder.imageView.setImageResource(model.getImageId());
		
		// 返回convertView
		return convertView;
	}
	
	// 存放listView子项组件
	static class ViewHolder {
		// listView子项组件
		TextView nameTextView;
		ImageView imageView;
	}
	
	// listView的数据
	private List<GdouHubTileModel> modelList;
	
	// 布局装载器对象
	private LayoutInflater inflater;
}
