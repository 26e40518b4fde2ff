/*
 * Shows a list of status choices as rows of text and marks with an image each row whose text
 * equals the key given at construction. Rows are recycled through a tagged ViewHolder. Every
 * position is an item, since this adapter has no footer.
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

public class GdouTeacherInteractionQuestionInfoSearchConditionStatusAdapter extends ArrayAdapter<String>{
	static class ViewHolder{
		TextView TitleTextView;
		ImageView SelectKeyImageView;
	}

	private List<String> modelList;
	/**
	 * Fixed at construction. A null key marks no row, and if several entries equal the key, all of
	 * them are marked.
	 */
	private String selectKey;
	private LayoutInflater inflater;
	
		
	public GdouTeacherInteractionQuestionInfoSearchConditionStatusAdapter(Activity activity, List<String> modelList,String selectKey) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		this.selectKey=selectKey;
		inflater = ((Activity)getContext()).getLayoutInflater();
	}
	
	@Override
	public String getItem(int position) {
		return modelList.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.gdouteacherinteractionquestioninfosearchconditionstatus_item, null);
			holder.TitleTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionStatusTitleTextView);
			holder.SelectKeyImageView=(ImageView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchConditionStatusSelectKeyImageView);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		String model = modelList.get(position);
		holder.TitleTextView.setText(model);
		
		// INVISIBLE rather than GONE keeps the image's space, so titles line up whether marked or
		// not. The else branch is needed so a recycled row drops a mark left over from its
		// previous position.
		if(model.equals(selectKey)){
			holder.SelectKeyImageView.setVisibility(android.view.View.VISIBLE);
		}else{
			holder.SelectKeyImageView.setVisibility(android.view.View.INVISIBLE);
		}
		
		return convertView;
	}
}
