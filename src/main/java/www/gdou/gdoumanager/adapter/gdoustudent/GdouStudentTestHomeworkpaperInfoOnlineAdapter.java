/*
 * Shows online homework papers in a list, one row per paper with its title, publisher, status,
 * start and end times, upload time and score, and gives the final position to a shared load-more
 * footer. The footer is built once in the constructor. The two animation methods switch its label,
 * spinner and visibility, while getView returns it for the last index and binds every other index
 * through a cached ViewHolder. The model at the last index is therefore never shown as a row.
 */
package www.gdou.gdoumanager.adapter.gdoustudent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentTestHomeworkpaperInfoOnlineModel;

public class GdouStudentTestHomeworkpaperInfoOnlineAdapter extends ArrayAdapter<GdouStudentTestHomeworkpaperInfoOnlineModel>{
	private LayoutInflater inflater;
	private List<GdouStudentTestHomeworkpaperInfoOnlineModel> modelList;
	/**
	 * Single footer view reused for the last position on every call; it has no ViewHolder tag,
	 * which is why getView inflates a fresh row when it is offered as convertView.
	 */
	private View loadMoreView;

	/**
	 * Makes the footer visible. A false isRefresh shows the text with a running spinner; a true
	 * one clears the text and hides the spinner, leaving an empty footer in place.
	 */
	public void LoadMoreCellBeginAnimation(String text,Boolean isRefresh) {
		loadMoreView.setVisibility(View.VISIBLE);
		if(!isRefresh){
			TextView loadMoreCellTextView = (TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText(text);
			ProgressBar loadMoreCellProgressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.VISIBLE);
		}else{
			TextView loadMoreCellTextView = (TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText("");
			ProgressBar loadMoreCellProgressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		}
		
	}

	/**
	 * Ends loading by setting the final label and hiding the spinner. The footer itself is hidden
	 * only when isVisible is false, and nothing here makes it visible again.
	 */
	public void LoadMoreCellEndAnimation(String text,boolean isVisible) {
		TextView loadMoreCellTextView = (TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
		loadMoreCellTextView.setText(text);
		ProgressBar loadMoreCellProgressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
		loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		if(!isVisible)
			loadMoreView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Passes resource id 0 because rows are inflated by hand in getView; the inflater is taken
	 * from the activity, which getContext returns.
	 */
	public GdouStudentTestHomeworkpaperInfoOnlineAdapter(Activity activity,
			List<GdouStudentTestHomeworkpaperInfoOnlineModel> modelList) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity) getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouStudentTestHomeworkpaperInfoOnlineModel getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Checked before any recycling so that the last slot always gets the shared footer, even
		// when a row view is offered for reuse. Example: with three models, position 2 is the
		// footer.
		if (position + 1 == modelList.size()) {
			convertView = loadMoreView;
		} else {
			// check first whether convertView is null or not
			if (convertView == null || convertView.equals(loadMoreView)) {
				// make new ViewHolder
				holder = new ViewHolder();
				// get cell view
				convertView = inflater.inflate(
						R.layout.gdoustudenttesthomeworkpaperinfoonline_item,
						null);
				// get holder elements
				holder.titileTextView = (TextView) convertView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineTitileTextView);
				holder.CreateuserTextView = (TextView) convertView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineCreateuserTextView);
				holder.IscheckTextView = (TextView) convertView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineIscheckTextView);
				holder.StartdateTextView = (TextView) convertView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineStartdateTextView);
				holder.EnddateTextView = (TextView) convertView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineEnddateTextView);
				holder.TestDateTextView = (TextView) convertView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineTestDateTextView);
				holder.ScoreTextView = (TextView) convertView.findViewById(R.id.GdouStudentTestHomeworkpaperInfoOnlineScoreTextView);
				// set holder in convertview's tag
				convertView.setTag(holder);
			}else {
				// convertview is not null, so get holder
				holder = (ViewHolder) convertView.getTag();
			}
			GdouStudentTestHomeworkpaperInfoOnlineModel model = modelList.get(position);
			// Stores the paper's id on the title view so that code holding this row can read it
			// back with getTag without going through the list.
			holder.titileTextView.setTag(model.getId());
			holder.titileTextView.setText(model.getTitle());
			// Each field gets a fixed Chinese label prefix (publisher, status, start time, end
			// time, upload time, score). String concatenation turns a null value into the text
			// null, so a missing score shows as 成绩:null.
			holder.CreateuserTextView.setText("发布人:"+model.getCreateuser());
			holder.IscheckTextView.setText("状态:"+model.getIscheck());
			holder.StartdateTextView.setText("作业开始时间:"+model.getStartdate());
			holder.EnddateTextView.setText("作业结束时间:"+model.getEnddate());
			holder.TestDateTextView.setText("上传时间:"+model.getTestDate());
			holder.ScoreTextView.setText("成绩:"+model.getScore());
		}
		return convertView;
	}

	// holder
	static class ViewHolder {
		TextView titileTextView;
		TextView CreateuserTextView;
		TextView IscheckTextView;
		TextView StartdateTextView;
		TextView EnddateTextView;
		TextView TestDateTextView;
		TextView ScoreTextView;
	}
}
