/*
 * Shows exam-list models as rows with title, creator, creation date and status, and uses the
 * list's last position for one shared load-more cell. The cell is inflated once and kept in a
 * field. Callers update it through LoadMoreCellBeginAnimation before fetching more and
 * LoadMoreCellEndAnimation after. getView checks for the last index before anything else and
 * returns that cell there. Other positions inflate or recycle an item row whose views are cached
 * in a ViewHolder tag.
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
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoExamListModel;

public class GdouTeacherTestHomeworkpaperInfoExamListAdapter extends ArrayAdapter<GdouTeacherTestHomeworkpaperInfoExamListModel> {
	private  LayoutInflater inflater;
	/**
	 * The same view object is handed back for every last-position request, so its text, spinner
	 * and visibility persist between scrolls until an animation method changes them.
	 */
	private View loadMoreView;
	private List<GdouTeacherTestHomeworkpaperInfoExamListModel> modelList;
	
	/**
	 * The Boolean parameter is unboxed, so it must not be null. False shows the message and
	 * spinner. True empties the text and makes the spinner INVISIBLE rather than GONE, so the
	 * cell's height stays the same.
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
	 * Sets the final message, then hides the spinner; isVisible false additionally hides the cell
	 * but keeps its space.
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
	
	public GdouTeacherTestHomeworkpaperInfoExamListAdapter(Activity activity, List<GdouTeacherTestHomeworkpaperInfoExamListModel> modelList) {
		// Resource 0 is never read because getView is overridden. getContext() returns the
		// activity passed here, which makes the cast in the next lines hold.
		super(activity, 0, modelList);
		this.modelList = (List<GdouTeacherTestHomeworkpaperInfoExamListModel>) modelList; 
		inflater =  ((Activity) getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
	
	@Override
	public GdouTeacherTestHomeworkpaperInfoExamListModel getItem(int position) {
		return (GdouTeacherTestHomeworkpaperInfoExamListModel) modelList.get(position);
	}
	
	static class ViewHolder {
		TextView TitleTextView;
		TextView CreateuserTextView;
		TextView CreatedateTextView;
		TextView StatusTextView;
	}
	
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Runs before recycling so the last index always gets the load-more cell. With five
    	// models, only positions 0 to 3 show exam data.
    	if(position+1==modelList.size())
    	{
    		return loadMoreView;
    	}

       ViewHolder holder;              
       // The load-more cell can come back as convertView at another position; it has no ViewHolder
       // tag, so a new item row is inflated rather than reused.
       if (convertView == null || convertView.equals(loadMoreView)) {  
              holder = new ViewHolder();  
              // A null root means the item layout's own root layout parameters are not applied
              // from a parent here.
              convertView = inflater.inflate(R.layout.gdouteachertesthomeworkpaperinfoexamlist_item, null); 
              
              holder.TitleTextView = (TextView)convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoExamListTitleTextView);

              holder.CreateuserTextView =(TextView) convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoExamListCreateuserTextView);
              
              holder.CreatedateTextView =(TextView) convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoExamListCreatedateTextView);
              
              holder.StatusTextView =(TextView) convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoExamListStatusTextView);
             
              
              convertView.setTag(holder);  
       }else {  
              holder = (ViewHolder)convertView.getTag();
       }  
       
       GdouTeacherTestHomeworkpaperInfoExamListModel model = (GdouTeacherTestHomeworkpaperInfoExamListModel)modelList.get(position);

       // Each field is rewritten on every bind so recycled rows never keep old text.
       holder.TitleTextView.setText(model.getTitle());
       holder.CreateuserTextView.setText(model.getCreatuser());
       holder.CreatedateTextView.setText(model.getCreatdate());
       holder.StatusTextView.setText(model.getStatus());
       return convertView;
    }
	
}
