/*
 * Binds a list of search-result models to rows that show a title and a publish date, and gives the
 * last position to one shared load-more cell. The cell is inflated once in the constructor.
 * Callers drive it with LoadMoreCellBeginAnimation while more data loads and
 * LoadMoreCellEndAnimation when loading stops. getView returns the cell for the last index, so the
 * model stored there is never drawn.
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
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionTeachclassInfoSearchZFXModel;

public class GdouTeacherInteractionTeachclassInfoSearchZFXAdapter extends ArrayAdapter<GdouTeacherInteractionTeachclassInfoSearchZFXModel> {
	private  LayoutInflater inflater;
	/**
	 * One instance serves every getView call for the last position, so both animation methods
	 * change exactly what the list shows there.
	 */
	private View loadMoreView;
	private List<GdouTeacherInteractionTeachclassInfoSearchZFXModel> modelList;
	
	
	
	/**
	 * isRefreshTxt is unboxed, so null throws. False shows the message with a running spinner;
	 * true clears the text and hides the spinner with INVISIBLE, which keeps its layout space.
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
	 * When isVisible is true the cell's current visibility is left as it is, not forced to
	 * VISIBLE.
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
	
	public GdouTeacherInteractionTeachclassInfoSearchZFXAdapter(Activity activity, List<GdouTeacherInteractionTeachclassInfoSearchZFXModel> modelList) {
		// The resource id 0 is never used because getView is overridden. The same list instance
		// backs the superclass count and modelList, so changes made to it appear after
		// notifyDataSetChanged.
		super(activity, 0, modelList);
		this.modelList = (List<GdouTeacherInteractionTeachclassInfoSearchZFXModel>) modelList; 
		inflater =  ((Activity) getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
	
	@Override
	public GdouTeacherInteractionTeachclassInfoSearchZFXModel getItem(int position) {
		return (GdouTeacherInteractionTeachclassInfoSearchZFXModel) modelList.get(position);
	}
	
	static class ViewHolder {
		TextView titileTextView;
		TextView publishDateTextView;
	}
	
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {
    	// With three models, position 2 returns the load-more cell and positions 0 and 1 get item
    	// rows.
    	if(position+1==modelList.size())
    	{
    		return loadMoreView;
    	}

       ViewHolder holder;              
       // A recycled view may be the load-more cell, which carries no ViewHolder tag, so a fresh
       // item row is inflated instead of reading a null tag.
       if (convertView == null || convertView.equals(loadMoreView)) {  
              holder = new ViewHolder();  
              convertView = inflater.inflate(R.layout.gdouteacherinteractionteachclassinfosearchzfx_item, null); 
              
              holder.titileTextView = (TextView)convertView.findViewById(R.id.GdouTeacherInteractionTeachclassInfoSearchZFXTitileTextView);

              holder.publishDateTextView =(TextView) convertView.findViewById(R.id.GdouTeacherInteractionTeachclassInfoSearchZFXPublishDateTextView);

              convertView.setTag(holder);  
       }else {  
              holder = (ViewHolder)convertView.getTag();
       }  
       
       GdouTeacherInteractionTeachclassInfoSearchZFXModel model = (GdouTeacherInteractionTeachclassInfoSearchZFXModel)modelList.get(position);

       holder.titileTextView.setText(model.getTitle());
       holder.publishDateTextView.setText(model.getPublishDate());
       return convertView;
    }

}
