/*
 * Binds a list of announcement models to rows showing title, publisher name and publish date, and
 * turns the final position of that list into a load-more footer. The constructor inflates the
 * footer once. For the final index getView returns that same footer; for every other index it
 * builds a new item row or reuses a recycled one. LoadMoreCellBeginAnimation and
 * LoadMoreCellEndAnimation change the footer's label, spinner and visibility in place. The caller
 * must keep the list and the adapter in step, because whatever model sits at the final index is
 * never drawn as an announcement.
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
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionAnnounceInfoSearchModel;

public class GdouTeacherInteractionAnnounceInfoSearchAdapter extends ArrayAdapter<GdouTeacherInteractionAnnounceInfoSearchModel> {
	
	/**
	 * Holds the three text views of an inflated item row as the row's tag, so a recycled row skips
	 * the findViewById lookups.
	 */
	static class ViewHolder{
		TextView titileTextView;
		TextView publisherNameTextView;
		TextView publishDateTextView;
	}

	private List<GdouTeacherInteractionAnnounceInfoSearchModel> modelList;
	private LayoutInflater inflater;
	/**
	 * One footer view, inflated once and returned for the last position; both animation methods
	 * change this same instance, so their effect shows wherever it is attached.
	 */
	private View loadMoreView;
	
	
	public GdouTeacherInteractionAnnounceInfoSearchAdapter(Activity activity, List<GdouTeacherInteractionAnnounceInfoSearchModel> modelList) {
		super(activity, 0, modelList);
		
		this.modelList = modelList;
		inflater = ((Activity)getContext()).getLayoutInflater();
		loadMoreView=inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
	
	@Override
	public int getCount() {
		return (modelList.size());
	}
	
	/**
	  * 在listView 加入 “加载更多”时动画 
	  * @param str
	  */
	public void LoadMoreCellBeginAnimation(String str,Boolean isRefresh)
	{
		// A null isRefresh throws when it is unboxed. In refresh mode the cell is still made
		// visible, but its label is emptied and its spinner hidden; otherwise the given text and a
		// visible spinner appear.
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
		
		
		// A true isVisible leaves the cell's current visibility as it is rather than forcing it
		// visible; INVISIBLE hides the cell but keeps its space in the list.
		if(!isVisible)
		{
			loadMoreView.setVisibility(android.view.View.INVISIBLE);
		}
	}

	@Override
	public GdouTeacherInteractionAnnounceInfoSearchModel getItem(int position) {
		return modelList.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With five models, positions 0 to 3 become announcement rows and position 4 returns the
		// footer.
		ViewHolder holder;
		
		//如果是最后一个
		if(position+1==modelList.size())
			return loadMoreView;
		
		// The footer carries no ViewHolder tag, so a recycled footer is never treated as an item
		// row; a fresh row is inflated in its place.
		if (convertView != null && !convertView.equals(loadMoreView)) {
			holder = (ViewHolder) convertView.getTag();
		}else{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.gdouteacherinteractionannounceinfosearch_item, null);
			holder.titileTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionAnnounceInfoSearchTitileTextView);
			holder.publisherNameTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionAnnounceInfoSearchPublisherNameTextView);
			holder.publishDateTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionAnnounceInfoSearchPublishDateTextView);
			
			convertView.setTag(holder);
		}
		
		GdouTeacherInteractionAnnounceInfoSearchModel model = modelList.get(position);
		
		holder.titileTextView.setText(model.getTitle());
		holder.publisherNameTextView.setText(model.getPublisherName());
		holder.publishDateTextView.setText(model.getPublishDate());
		
		return convertView;
	}
}
