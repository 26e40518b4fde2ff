/*
 * Lists question search results. Each row shows a title, the asker's name, a publish date, and a
 * marker for answered or unanswered; the last position is a shared load-more footer. getView
 * returns the footer for the final index and recycles tagged item rows for the other indexes. It
 * picks the status icon and label by comparing the model's status string with a fixed literal. The
 * two animation methods update the footer in place while the list keeps displaying it.
 */
package www.gdou.gdoumanager.adapter.gdouteacher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoSearchModel;

public class GdouTeacherInteractionQuestionInfoSearchAdapter extends ArrayAdapter<GdouTeacherInteractionQuestionInfoSearchModel>{
	/**
	 * Holds the avatar, status icon and text views of one result row; it is stored as the row's
	 * tag so a recycled row can be rebound without lookups.
	 */
	static class ViewHolder{
		ImageView ImageView;
		TextView TitleTextView;
		TextView UserNameTextView;
		TextView StatusTextView;
		ImageView StatusImageView;
		TextView PublishDateTextView;
	}

	private List<GdouTeacherInteractionQuestionInfoSearchModel> modelList;
	private LayoutInflater inflater;
	/**
	 * The only footer instance. It is returned for the final position and changed by both
	 * animation methods.
	 */
	private View loadMoreView;

	/**
	  * 在listView 加入 “加载更多”时动画 
	  * @param str
	  */
	public void LoadMoreCellBeginAnimation(String str,Boolean isRefresh)
	{
		// The cell is made visible first. Then, unless isRefresh is true, the caller's text is
		// shown with a spinning bar; in refresh mode the label is cleared and the spinner hidden.
		// A null isRefresh throws on unboxing.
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
		
		
		// The spinner always stops. The cell itself is hidden only when isVisible is false;
		// otherwise it keeps showing the given text.
		if(!isVisible)
		{
			loadMoreView.setVisibility(android.view.View.INVISIBLE);
		}
	}
		
	/**
	 * The cast works because getContext() returns the activity passed to super. The footer is
	 * inflated here once and reused for the adapter's whole life.
	 */
	public GdouTeacherInteractionQuestionInfoSearchAdapter(Activity activity, List<GdouTeacherInteractionQuestionInfoSearchModel> modelList,ListView v) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity)getContext()).getLayoutInflater();
		loadMoreView=inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
	
	@Override
	public GdouTeacherInteractionQuestionInfoSearchModel getItem(int position) {
		return modelList.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With three models, positions 0 and 1 become question rows and position 2 returns the
		// footer.
		ViewHolder holder;
		
		//如果是最后一个
		if(position+1==modelList.size())
			return loadMoreView;
		
		// The footer has no ViewHolder tag, so a recycled footer falls through to the branch that
		// inflates a fresh item row.
		if (convertView != null && !convertView.equals(loadMoreView)) {
			holder = (ViewHolder) convertView.getTag();
		}else{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.gdouteacherinteractionquestioninfosearch_item, null);
			holder.ImageView=(ImageView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchImageView);
			holder.StatusImageView=(ImageView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchStatusImageView);
			holder.TitleTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchTitleTextView);
			holder.UserNameTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchUserNameTextView);
			holder.StatusTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchStatusTextView);
			holder.PublishDateTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoSearchPublishDateTextView);
			
			convertView.setTag(holder);
		}
		
		GdouTeacherInteractionQuestionInfoSearchModel model = modelList.get(position);
		
		// Only a status exactly equal to the literal takes the answered icon and label. Any other
		// non-null value goes to the unanswered branch, and a null status throws. Both branches
		// set the same avatar image.
		if(model.getStatus().equals("是")){
			holder.ImageView.setImageResource(R.drawable.gdoumanager_whatyforum_bbs_user1);
			holder.StatusImageView.setImageResource(R.drawable.gdoumanager_question_yes);
			holder.StatusTextView.setText("已回答");
		}else{
			holder.ImageView.setImageResource(R.drawable.gdoumanager_whatyforum_bbs_user1);
			holder.StatusImageView.setImageResource(R.drawable.gdoumanager_question_no);
			holder.StatusTextView.setText("未回答");
		}
		
		holder.TitleTextView.setText(model.getTitle());
		holder.UserNameTextView.setText(model.getUserName());
		holder.PublishDateTextView.setText(model.getPublishDate());
		
		return convertView;
	}
}
