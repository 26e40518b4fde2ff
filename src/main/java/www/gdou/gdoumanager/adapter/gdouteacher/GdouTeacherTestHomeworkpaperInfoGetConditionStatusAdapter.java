/*
 * Lists plain strings as selectable options and marks the one equal to the key given at
 * construction with a visible image. There is no load-more cell, so every position maps directly
 * to a string. Rows are recycled through a ViewHolder tag, and getView rebinds both the text and
 * the marker on each call.
 */
package www.gdou.gdoumanager.adapter.gdouteacher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;

public class GdouTeacherTestHomeworkpaperInfoGetConditionStatusAdapter extends ArrayAdapter<String> {
	private  LayoutInflater inflater;
	private List<String> modelList;
	/**
	 * Fixed at construction with no setter, so showing a new selection needs a new adapter.
	 */
	private String selectKey;
	
	public GdouTeacherTestHomeworkpaperInfoGetConditionStatusAdapter(Activity activity, List<String> modelList,String key) {
		super(activity, 0, modelList);
		this.modelList = (List<String>) modelList; 
		this.selectKey = key;
		inflater =  ((Activity) getContext()).getLayoutInflater();
	}
	
	@Override
	public String getItem(int position) {
		return (String) modelList.get(position);
	}
	
	static class ViewHolder {
		TextView TitleTextView;
		ImageView SelectKeyImageView;
	}
	
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder holder;              
       if (convertView == null) {  
              holder = new ViewHolder();  
              convertView = inflater.inflate(R.layout.gdouteachertesthomeworkpaperinfogetconditionstatus_item, null); 
              
              holder.TitleTextView = (TextView)convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionStatusTitleTextView);

              holder.SelectKeyImageView =(ImageView) convertView.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoGetConditionStatusSelectKeyImageView);
              
              convertView.setTag(holder);  
       }else {  
              holder = (ViewHolder)convertView.getTag();
       }  
       
       String model =  (String)modelList.get(position);
       
       holder.TitleTextView.setText(model);

       // Called on the item, so a null entry in the list throws, while a null key just matches
       // nothing. INVISIBLE keeps the marker's space so titles stay aligned. Both branches are
       // needed because recycled rows keep the old marker state.
       if(model.equals(selectKey)==true){
    	   holder.SelectKeyImageView.setVisibility(View.VISIBLE);
       }else{
    	   holder.SelectKeyImageView.setVisibility(View.INVISIBLE);
       }
       
       return convertView;
    }
	
}
