/*
 * Binds homework-paper result models to rows with title, user, score, test date and check status.
 * Each row holds either an arrow or a delete button, chosen per model by its delete flag. As in
 * the sibling adapters, the last position is one shared load-more cell driven by the two animation
 * methods. Delete clicks go to the hosting activity, which must implement View.OnClickListener.
 * Each delete button carries the paper id as its tag and a fixed content description, so the
 * listener can read both from the clicked view.
 */
package www.gdou.gdoumanager.adapter.gdouteacher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoGetModel;

public class GdouTeacherTestHomeworkpaperInfoGetAdapter extends ArrayAdapter<GdouTeacherTestHomeworkpaperInfoGetModel> {
	private  LayoutInflater inflater;
	/**
	 * Shared load-more cell, inflated once and returned for the last position on every getView
	 * call.
	 */
	private View loadMoreView;
	private List<GdouTeacherTestHomeworkpaperInfoGetModel> modelList;
	/**
	 * Kept so getView can attach it as the delete buttons' click listener; the cast there throws
	 * if it does not implement View.OnClickListener.
	 */
	private Activity activity;
	
	/**
	 * isRefreshTxt must not be null because it is unboxed. False shows message and spinner; true
	 * clears the text and hides the spinner while leaving the cell shown.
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
	 * Always stops the spinner and shows message; the cell itself is hidden only when isVisible is
	 * false, and it stays in the layout.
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
	
	public GdouTeacherTestHomeworkpaperInfoGetAdapter(Activity activity, List<GdouTeacherTestHomeworkpaperInfoGetModel> modelList,ListView lv) {
		// The adapter uses the same list instance as the superclass, so getCount and getItem read
		// one list.
		super(activity, 0, modelList);
		this.activity = activity;
		 
		this.modelList = (List<GdouTeacherTestHomeworkpaperInfoGetModel>) modelList; 
		inflater =  ((Activity) getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
	
	@Override
	public GdouTeacherTestHomeworkpaperInfoGetModel getItem(int position) {
		return (GdouTeacherTestHomeworkpaperInfoGetModel) modelList.get(position);
	}
	
	static class ViewHolder {
		TextView TitleTextView;
		TextView UserNameTextView;
		TextView ScoreTextView;
		TextView TestDateTextView;
		TextView IsCheckTextView;
		ImageView ArrowImageView;
		Button DeleteButton;
	}
	
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {
    	// The model at the final index is not drawn; with four models, positions 0 to 2 are papers
    	// and 3 is the load-more cell.
    	if(position+1==modelList.size())
    	{
    		return loadMoreView;
    	}

       ViewHolder holder;              
       // A recycled load-more cell has no ViewHolder tag, so a fresh row is inflated in that case
       // too.
       if (convertView == null || convertView.equals(loadMoreView)) {  
              holder = new ViewHolder();  
              convertView = inflater.inflate(R.layout.gdouteachertesthomeworkpaperinfoget_item, null); 
              
              holder.TitleTextView = (TextView)convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetTitileTextView);
              
              holder.UserNameTextView =(TextView) convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetUserNameTextView);
              
              holder.ScoreTextView =(TextView) convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetScoreTextView);
             
              holder.TestDateTextView =(TextView) convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetTestDateTextView);
              
              holder.IsCheckTextView =(TextView) convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetIsCheckTextView);
              
              holder.ArrowImageView = (ImageView)convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetArrowImageView);
              
              holder.DeleteButton =  (Button)convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetDeleteButton);
              
              // The listener is attached only when a row is inflated; recycled rows keep it, so
              // one activity instance handles every delete button.
              holder.DeleteButton.setOnClickListener((View.OnClickListener) activity);
              
              convertView.setTag(holder);  
       }else {  
              holder = (ViewHolder)convertView.getTag();
       }  
       
       GdouTeacherTestHomeworkpaperInfoGetModel model = (GdouTeacherTestHomeworkpaperInfoGetModel)modelList.get(position);
      
       // The title view also carries the paper id as its tag, so the id can be read from a row's
       // title view.
       holder.TitleTextView.setTag(model.getPaperId());
       holder.TitleTextView.setText(model.getTitle());
       holder.UserNameTextView.setText(model.getUserName());
       // A fixed prefix is joined to the score; string concatenation turns a null score into the
       // text null rather than throwing.
       holder.ScoreTextView.setText("\u6210\u7ee9:"+model.getScore());       
       holder.TestDateTextView.setText(model.getTestDate());
       holder.IsCheckTextView.setText("\u72b6\u6001:"+model.getIsCheck());
    
       // Both views are set in each branch because a recycled row may still show the previous
       // model's arrow or button. GONE removes the hidden one from the layout, so the arrow and
       // button never both take space.
       if(model.getDeleteFlay()){
           holder.ArrowImageView.setVisibility(View.GONE);
           holder.DeleteButton.setVisibility(View.VISIBLE);
       }else{
           holder.ArrowImageView.setVisibility(View.VISIBLE);
           holder.DeleteButton.setVisibility(View.GONE);
       }
       // The content description and the tag are reset on every bind, so a recycled button reports
       // the current row's paper id, not the one it was inflated for.
       holder.DeleteButton.setContentDescription("deleteFlag");
       holder.DeleteButton.setTag(model.getPaperId());
       return convertView;
    }
	    
}
