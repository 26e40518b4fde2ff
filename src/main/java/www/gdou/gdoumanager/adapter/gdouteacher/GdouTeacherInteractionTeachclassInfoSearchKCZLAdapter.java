/*
 * Lists entries of the KCZL model by title and publish date, and keeps the final position of the
 * list for a shared load-more footer. The constructor inflates the footer once. getView returns
 * the footer for the last index and recycles tagged item rows for every other index. The two
 * animation methods change the footer's text, spinner and visibility in place, so the caller
 * controls the footer through the adapter rather than through the list.
 */
package www.gdou.gdoumanager.adapter.gdouteacher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchKCZLModel;

public class GdouTeacherInteractionTeachclassInfoSearchKCZLAdapter extends ArrayAdapter<GdouTeacherInteractionTeachclassInfoSearchKCZLModel> {
	/**
	 * Caches the title and date views of an item row as its tag, so a rebind needs no
	 * findViewById.
	 */
	static class ViewHolder{
		TextView titileTextView;
		TextView publishDateTextView;
	}

	private List<GdouTeacherInteractionTeachclassInfoSearchKCZLModel> modelList;
	private LayoutInflater inflater;
	/**
	 * Shared footer instance that getView returns for the final position.
	 */
	private View loadMoreView;
	
	/**
	  * 在listView 加入 “加载更多”时动画 
	  * @param str
	  */
	public void LoadMoreCellBeginAnimation(String str,Boolean isRefresh)
	{
		// Visibility is restored before the text branch, so a footer hidden by an earlier end call
		// reappears. A true isRefresh clears the label and hides the spinner, and a null isRefresh
		// throws on unboxing.
		loadMoreView.setVisibility(android.view.View.VISIBLE);
		
		if(!isRefresh)
		{
			TextView loadMoreCellTextView=(TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText(str);
			ProgressBar loadMoreCellProgressBar=(ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(android.view.View.VISIBLE);
		}else{
			((TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView)).setText("");
			((ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar)).setVisibility(android.view.View.INVISIBLE);
		}
		
		
	}
	
	/**
	  * 在listView 加入 “加载更多”时结束动画
	  * @param str
	  */
	public void LoadMoreCellEndAnimation(String str,boolean isVisible)
	{
		TextView loadMoreCellTextView=(TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
		loadMoreCellTextView.setText(str);
		
		ProgressBar loadMoreCellProgressBar=(ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
		loadMoreCellProgressBar.setVisibility(android.view.View.INVISIBLE);
		
		
		// When isVisible is true, the footer keeps the text set above and stays at its current
		// visibility.
		if(!isVisible)
		{
			loadMoreView.setVisibility(android.view.View.INVISIBLE);
		}
	}
		
	/**
	 * There is no getCount override, so ArrayAdapter counts the same list passed to super here.
	 */
	public GdouTeacherInteractionTeachclassInfoSearchKCZLAdapter(Activity activity, List<GdouTeacherInteractionTeachclassInfoSearchKCZLModel> modelList) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity)getContext()).getLayoutInflater();
		loadMoreView=inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
	
	@Override
	public GdouTeacherInteractionTeachclassInfoSearchKCZLModel getItem(int position) {
		return modelList.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// With two models, position 0 is an entry row and position 1 returns the footer.
		ViewHolder holder;
		
		//如果是最后一个
		if(position+1==modelList.size())
			return loadMoreView;
		
		// A recycled footer carries no holder tag, so it is excluded from reuse and a fresh item
		// row is inflated instead.
		if (convertView != null && !convertView.equals(loadMoreView)) {
			holder = (ViewHolder) convertView.getTag();
		}else{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.gdouteacherinteractionteachclassinfosearchkczl_item, null);
			holder.titileTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionTeachclassInfoSearchKCZLTitileTextView);
			holder.publishDateTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionTeachclassInfoSearchKCZLPublishDateTextView);
			
			convertView.setTag(holder);
		}
		
		GdouTeacherInteractionTeachclassInfoSearchKCZLModel model = modelList.get(position);
		
		holder.titileTextView.setText(model.getTitle());
		holder.publishDateTextView.setText(model.getPublishDate());
		
		return convertView;
	}
	
}
