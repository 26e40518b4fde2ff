/*
 * Renders a question thread as a list of rows. Position 0 is drawn as the opening post, with a
 * visible title and a topic background. Later positions are drawn as replies in a different
 * layout, with the title hidden. The final position is replaced by a shared load-more footer. Each
 * getView call inflates a fresh row and ignores convertView, so the left and right layouts never
 * get swapped on recycling, at the cost of one inflation per bind. The two animation methods drive
 * the footer's label, spinner and visibility from outside.
 */
package www.gdou.gdoumanager.adapter.gdouteacher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherInteractionQuestionInfoGetModel;

public class GdouTeacherInteractionQuestionInfoGetAdapter extends ArrayAdapter<GdouTeacherInteractionQuestionInfoGetModel>{
	/**
	 * A holder is filled for each new row and stored as its tag, but getView never reads the tag
	 * back.
	 */
	static class ViewHolder{
		ImageView FaceImageView;
		TextView UserNameTextView;
		TextView TypeTextView;
		TextView TitleTextView;
		TextView TopBodyTextView;
		TextView PublishDateTextView;
		TextView FromTextView;
		LinearLayout linearLayout;
		
	}

	private List<GdouTeacherInteractionQuestionInfoGetModel> modelList;
	private LayoutInflater inflater;
	/**
	 * Inflated once in the constructor and handed out for the last position, so every change made
	 * by the animation methods lands on that one view.
	 */
	private View loadMoreView;

	/**
	  * 在listView 加入 “加载更多”时动画 
	  * @param str
	  */
	public void LoadMoreCellBeginAnimation(String str,Boolean isRefresh)
	{
		// A true isRefresh still shows the cell but blanks its text and hides the spinner; a false
		// one shows the given text with a running spinner. A null isRefresh throws when it is
		// unboxed.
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
		
		
		// Only a false isVisible hides the whole footer; a true one leaves the footer's visibility
		// unchanged.
		if(!isVisible)
		{
			loadMoreView.setVisibility(android.view.View.INVISIBLE);
		}
	}
		
	/**
	 * getContext() returns the activity given to super, so the cast yields that activity's
	 * inflater; the footer is inflated with no parent.
	 */
	public GdouTeacherInteractionQuestionInfoGetAdapter(Activity activity, List<GdouTeacherInteractionQuestionInfoGetModel> modelList,ListView v) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity)getContext()).getLayoutInflater();
		loadMoreView=inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}
	
	@Override
	public GdouTeacherInteractionQuestionInfoGetModel getItem(int position) {
		return modelList.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//如果是最后一个
		if(position+1==modelList.size())
			return loadMoreView;
		
		// A new holder is built on every call because convertView is always replaced just below.
		ViewHolder holder = new ViewHolder();
		
		// Only index 0 takes the left layout; every other item row takes the right one. For a list
		// of four models, index 0 is left, indexes 1 and 2 are right, and index 3 is the footer.
		if(position==0){
			convertView = inflater.inflate(R.layout.gdouteacherinteractionquestioninfoget_item_left, null);
		}else{
			convertView = inflater.inflate(R.layout.gdouteacherinteractionquestioninfoget_item_right, null);
		}
		
		holder.FaceImageView=(ImageView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetFaceImageView);
		holder.TitleTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetTitleTextView);
		holder.UserNameTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetUserNameTextView);
		holder.TopBodyTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetTopBodyTextView);
		holder.FromTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetFromTextView);
		holder.PublishDateTextView=(TextView)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetPublishDateTextView);
		holder.linearLayout=(LinearLayout)convertView.findViewById(R.id.GdouTeacherInteractionQuestionInfoGetLinearLayout);
		
		convertView.setTag(holder);
		
		GdouTeacherInteractionQuestionInfoGetModel model = modelList.get(position);
		
		// Both branches set the same face image. They differ in the title text, whether the title
		// is shown, and the background of the bubble layout.
		if(position==0){
			holder.FaceImageView.setImageResource(R.drawable.gdoumanager_whatyforum_bbs_user1);
			holder.TitleTextView.setText("标题:"+model.getTitle());
			holder.TitleTextView.setVisibility(android.view.View.VISIBLE);
			holder.linearLayout.setBackgroundResource(R.drawable.gdoumanager_whatyforum_bbs_topic1);
		}else{
			holder.FaceImageView.setImageResource(R.drawable.gdoumanager_whatyforum_bbs_user1);
			holder.TitleTextView.setText("回复 ");
			// GONE also removes the title's space from reply rows, so the text set above is never
			// displayed.
			holder.TitleTextView.setVisibility(android.view.View.GONE);
			holder.linearLayout.setBackgroundResource(R.drawable.gdoumanager_whatyforum_bbs_reply2);
		}
		
		holder.TopBodyTextView.setText(model.getTopBody());
		holder.UserNameTextView.setText(model.getUserName());
		// An empty source hides the field with GONE, so the field takes no space. A null source
		// throws here, because equals is called on it.
		if(model.getFrom().equals("")){
			holder.FromTextView.setText(model.getFrom());
			holder.FromTextView.setVisibility(android.view.View.GONE);
		}else{
			holder.FromTextView.setText(model.getFrom());
			holder.FromTextView.setVisibility(android.view.View.VISIBLE);
		}
		
		holder.PublishDateTextView.setText(model.getPublishDate());
		
		return convertView;
	}
}
