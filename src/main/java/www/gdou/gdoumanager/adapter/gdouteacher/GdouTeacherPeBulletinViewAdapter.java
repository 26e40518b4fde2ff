/*
 * Adapts a list of bulletin models to rows showing title, name, publish date and a top-note field,
 * and reserves the last list position for one shared load-more cell. The cell is created once in
 * the constructor. Callers switch it on with LoadMoreCellBeginAnimation while the next page loads
 * and settle it with LoadMoreCellEndAnimation afterwards. Item rows are recycled through a
 * ViewHolder tag. A recycled load-more cell is never reused as a row because it has no such tag.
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
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherPeBulletinViewModel;

public class GdouTeacherPeBulletinViewAdapter extends ArrayAdapter<GdouTeacherPeBulletinViewModel> {
	private  LayoutInflater inflater;
	/**
	 * Shared across calls; returning this same view for the last index means the animation methods
	 * update what the list displays without a rebind.
	 */
	private View loadMoreView;
	private List<GdouTeacherPeBulletinViewModel> modelList;
	
	/**
	 * Passing null for isRefreshTxt throws on unboxing. True blanks the text and hides the spinner
	 * while keeping the cell visible.
	 */
	public void LoadMoreCellBeginAnimation(String message,Boolean isRefreshTxt)
	{
		loadMoreView.setVisibility(View.VISIBLE);
		if(!isRefreshTxt){
			TextView textView =(TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			textView.setText(message);
			ProgressBar progressBar =(ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			progressBar.setVisibility(View.VISIBLE);
		}else{
			((TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView)).setText("");
			((ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar)).setVisibility(View.INVISIBLE);
		}  
	}
	/**
	 * The spinner is always hidden here; the whole cell is hidden only when isVisible is false.
	 */
	public void LoadMoreCellEndAnimation(String message,boolean isVisible)
	{
		TextView textView =(TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
		textView.setText(message);
		ProgressBar progressBar =(ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
		progressBar.setVisibility(View.INVISIBLE);
		if(!isVisible){
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}
	
	public GdouTeacherPeBulletinViewAdapter(Activity activity, List<GdouTeacherPeBulletinViewModel> modelList) {
		// Resource 0 is unused since getView inflates its own layouts; the list passed in is
		// shared with the superclass, which derives getCount from it.
		super(activity, 0, modelList);
		this.modelList = (List<GdouTeacherPeBulletinViewModel>) modelList; 
		inflater =  ((Activity) getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
	
	@Override
	public GdouTeacherPeBulletinViewModel getItem(int position) {
		return (GdouTeacherPeBulletinViewModel) modelList.get(position);
	}
	
	static class ViewHolder {
		TextView titileTextView;
		TextView trueNameTextView;
		TextView publishDateTextView;
		TextView topNoteTextView;
	}
	
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {
    	// The model at the final index is never rendered as a bulletin; for a one-element list,
    	// position 0 is already the load-more cell.
    	if(position+1==modelList.size())
    	{
    		return loadMoreView;
    	}

       ViewHolder holder;              
       // Checking for the load-more cell avoids casting its missing tag to ViewHolder; such a view
       // is replaced by a newly inflated item row.
       if (convertView == null || convertView.equals(loadMoreView)) {  
              holder = new ViewHolder();  
              convertView = inflater.inflate(R.layout.gdouteacherpebulletinview_item, null); 
              
              holder.titileTextView = (TextView)convertView.findViewById(R.id.GdouTeacherPeBulletinViewTitileTextView);

              holder.trueNameTextView =(TextView) convertView.findViewById(R.id.GdouTeacherPeBulletinViewTrueNameTextView);
              
              holder.publishDateTextView =(TextView) convertView.findViewById(R.id.GdouTeacherPeBulletinViewPublishDateTextView);
              
              holder.topNoteTextView =(TextView) convertView.findViewById(R.id.GdouTeacherPeBulletinViewTopNoteTextView);
             
              
              convertView.setTag(holder);  
       }else {  
              holder = (ViewHolder)convertView.getTag();
       }  
       
       GdouTeacherPeBulletinViewModel model = (GdouTeacherPeBulletinViewModel)modelList.get(position);

       // All four fields are set on every call because a recycled row still holds the previous
       // item's text.
       holder.titileTextView.setText(model.getTitle());
       holder.trueNameTextView.setText(model.getTrueName());
       holder.publishDateTextView.setText(model.getPublishDate());
       holder.topNoteTextView.setText(model.getTopNote());
       return convertView;
    }
	
}
