/*
 * Builds rows for one forum topic thread. The first position shows the opening post with its
 * title, and the following positions show replies numbered by floor, each with author, body,
 * source and post time. One footer view is inflated in the constructor, returned for the last
 * position and edited in place by the LoadMoreCell methods. Because rows are recycled, the
 * opening-post branch and the reply branch each set every view they style differently, so a row
 * reused across the two kinds gets the right avatar, label, title visibility and background.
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
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardGetTopicModel;

public class GdouTeacherWhatyforumBoardGetTopicAdapter extends
		ArrayAdapter<GdouTeacherWhatyforumBoardGetTopicModel> {

	/** 数据集 */
	private List<GdouTeacherWhatyforumBoardGetTopicModel> modelList = null;

	/** 界面填充 */
	private LayoutInflater inflater;

	/** "正在加载"的底部布局 */
	private View loadMoreView;

	// 加载更多条目动画
	public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
		// The footer becomes visible. With isRefresh false it shows the text and a spinner; with
		// isRefresh true it blanks the text and hides the spinner.
		loadMoreView.setVisibility(View.VISIBLE);
		if (!isRefresh) {
			TextView loadMoreCellTextView = (TextView) loadMoreView
					.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText(text);
			ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.VISIBLE);
		} else {
			TextView loadMoreCellTextView = (TextView) loadMoreView
					.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText("");
			ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		}
	}

	// 加载更多条目动画
	public void LoadMoreCellEndAnimation(String text, boolean isVisible) {
		// The spinner is hidden; the footer itself is hidden only when isVisible is false.
		TextView loadMoreCellTextView = (TextView) loadMoreView
				.findViewById(R.id.LoadMoreCellTextView);
		loadMoreCellTextView.setText(text);
		ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView
				.findViewById(R.id.LoadMoreCellProgressBar);
		loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		// 加载完成以后直接隐藏正在加载条
		if (!isVisible) {
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}

	public GdouTeacherWhatyforumBoardGetTopicAdapter(Activity context,
			List<GdouTeacherWhatyforumBoardGetTopicModel> modelList,
			ListView mainListView) {
		super(context, 0, modelList);
		this.modelList = modelList;
		// getContext() is the Activity handed to super, so the cast holds.
		this.inflater = ((Activity) getContext()).getLayoutInflater();
		// 加载更多项
		this.loadMoreView = inflater.inflate(
				R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouTeacherWhatyforumBoardGetTopicModel getItem(int position) {
		return modelList.get(position);
	}

	/**
	 * With 6 posts, position 0 is the opening post, positions 1 to 4 are replies, and position 5
	 * returns the footer.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 如果是最后一条数据，则显示正在加载更多
		if (position + 1 == modelList.size()) {
			return loadMoreView;
		}
		ViewHolder holder;
		// A recycled footer carries no ViewHolder tag, so a fresh post row is inflated in its
		// place.
		if (null != convertView && !convertView.equals(loadMoreView)) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(
							R.layout.gdouteacherwhatyforumboardgettopic_item,
							null);
			// FaceImageView
			holder.FaceImageView = (ImageView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicFaceImageView);
			// TitleTextView
			holder.TitleTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicTitleTextView);
			// NicknameTextView
			holder.NicknameTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicNicknameTextView);
			// IndexTextView
			holder.IndexTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicIndexTextView);
			// TopDetailTextView
			holder.TopDetailTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicTopDetailTextView);
			// FromTextView
			holder.FromTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicFromTextView);
			// PosttimeTextView
			holder.PosttimeTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicPosttimeTextView);
			// PostTypeTextView
			holder.PostTypeTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicPostTypeTextView);
			holder.linearLayout = (LinearLayout) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardGetTopicLinearLayout);
			convertView.setTag(holder);
		}
		GdouTeacherWhatyforumBoardGetTopicModel model = modelList.get(position);
		// Position 0 gets the first avatar, the 主题: title, the #[楼主] label, the post type 帖子 and
		// the first background.
		if (position == 0) {
			holder.FaceImageView
					.setImageResource(R.drawable.gdoumanager_bbs_loginhead_1);
			holder.TitleTextView.setText("主题:" + model.getTitle());
			holder.IndexTextView.setText("#[楼主]");
			holder.PostTypeTextView.setText("帖子");
			holder.TitleTextView.setVisibility(View.VISIBLE);
			holder.linearLayout
					.setBackgroundResource(R.drawable.gdoumanager_whatyforum_bbs_topic1);
		} else {
			// Replies hide the title and are labeled with their position as the floor number, so
			// position 3 reads #[3楼]. The avatar, post type and background switch to the reply
			// variants.
			holder.FaceImageView
					.setImageResource(R.drawable.gdoumanager_bbs_loginhead_2);
			holder.TitleTextView.setText("回复 ");
			holder.TitleTextView.setVisibility(View.GONE);
			holder.PostTypeTextView.setText("回复");
			holder.IndexTextView.setText("#[" + position + "楼]");
			holder.linearLayout
					.setBackgroundResource(R.drawable.gdoumanager_whatyforum_bbs_topic2);
		}
		// The login id is stored on the avatar's tag so it can be read back from that view.
		holder.FaceImageView.setTag(model.getLoginId());
		holder.TopDetailTextView.setText(model.getTopDetail());
		// NicknameTextView
		holder.NicknameTextView.setText(model.getNickname());
		// getFrom() is compared with equals, so it must not be null. An empty source hides the
		// view with GONE, freeing its space, and a non-empty source shows the view again for rows
		// recycled from a hidden state.
		if (model.getFrom().equals("")) {
			holder.FromTextView.setText(model.getFrom());
			holder.FromTextView.setVisibility(View.GONE);
		} else {
			holder.FromTextView.setText(model.getFrom());
			holder.FromTextView.setVisibility(View.VISIBLE);
		}

		// The post time is set last; like every other field, it is rewritten on each bind.
		holder.PosttimeTextView.setText(model.getPosttime());
		return convertView;
	}

	/**
	 * Caches seven text views, the avatar image view, and the layout whose background marks an
	 * opening post or a reply.
	 */
	static class ViewHolder {
		// FaceImageView
		ImageView FaceImageView;
		// TitleTextView
		TextView TitleTextView;
		// IndexTextView
		TextView IndexTextView;
		// NicknameTextView
		TextView NicknameTextView;
		// TopDetailTextView
		TextView TopDetailTextView;
		// FromTextView
		TextView FromTextView;
		// PosttimeTextView
		TextView PosttimeTextView;
		// PostTypeTextView
		TextView PostTypeTextView;
		LinearLayout linearLayout;
	}

}
