/*
 * Builds list rows for the teacher's courses, each showing the course name and code plus a panel
 * holding two buttons whose labels come from the model. It keeps one footer view for load-more
 * feedback, returned for the last position and edited in place by the LoadMoreCell methods. Button
 * clicks go to the hosting activity, which must implement View.OnClickListener. Each button
 * carries the course id as its tag and either learning or bbs as its content description, so one
 * listener can tell which course and which action was pressed.
 */
package www.gdou.gdoumanager.adapter.gdouteacher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherToTeachingCoursesModel;

public class GdouTeacherToTeachingCoursesAdapter extends ArrayAdapter<GdouTeacherToTeachingCoursesModel> {

	/** 窗口，用于按钮点击事件回调 */
	private Activity activity;

	/** 数据集 */
	private List<GdouTeacherToTeachingCoursesModel> modelList = null;

	/** 界面填充 */
	private LayoutInflater inflater;

	/** "正在加载"的底部布局 */
	private View loadMoreView;

	// 加载更多条目动画
	public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
		// Makes the footer visible. With isRefresh false it shows the text with a spinning
		// progress bar; with isRefresh true it shows an empty footer with the bar hidden.
		loadMoreView.setVisibility(View.VISIBLE);
		if (!isRefresh) {
			TextView loadMoreCellTextView = (TextView) loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText(text);
			ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.VISIBLE);
		} else {
			TextView loadMoreCellTextView = (TextView) loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText("");
			ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		}
	}

	// 加载更多条目动画
	public void LoadMoreCellEndAnimation(String text, boolean isVisible) {
		// Shows the final text and stops the spinner. When isVisible is false it also hides the
		// footer while keeping its space.
		TextView loadMoreCellTextView = (TextView) loadMoreView.findViewById(R.id.LoadMoreCellTextView);
		loadMoreCellTextView.setText(text);
		ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
		loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		// 加载完成以后直接隐藏正在加载条
		if (!isVisible) {
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}

	public GdouTeacherToTeachingCoursesAdapter(Activity activity, List<GdouTeacherToTeachingCoursesModel> modelList) {
		super(activity, 0, modelList);
		this.activity = activity;
		this.modelList = modelList;
		this.inflater = ((Activity) getContext()).getLayoutInflater();
		// 加载更多项
		this.loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouTeacherToTeachingCoursesModel getItem(int position) {
		return modelList.get(position);
	}

	/**
	 * With 3 models, positions 0 and 1 become course rows and position 2 returns the footer in
	 * place of a course row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 如果是最后一条数据，则显示正在加载更多
		if (position + 1 == modelList.size()) {
			return loadMoreView;
		}
		ViewHolder holder;
		// The footer can come back as convertView. It has no ViewHolder tag, so a new course row
		// is inflated instead.
		if (null != convertView && !convertView.equals(loadMoreView)) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.gdouteachertoteachingcourses_item, null);
			// nameTextView
			holder.nameTextView = (TextView) convertView.findViewById(R.id.GdouTeacherToTeachingCoursesNameTextView);
			holder.CodeNameTextView = (TextView) convertView.findViewById(R.id.GdouTeacherToTeachingCoursesCodeNameTextView);
			// 其他选项布局
			holder.optionView = (LinearLayout) convertView.findViewById(R.id.GdouTeacherToTeachingCoursesOptionView);
			// learningButton
			holder.learningButton = (Button) convertView.findViewById(R.id.GdouTeacherToTeachingCoursesLearningButton);
			// bbsButton
			holder.bbsButton = (Button) convertView.findViewById(R.id.GdouTeacherToTeachingCoursesBbsButton);
			// The cast throws ClassCastException if the activity does not implement
			// View.OnClickListener. Listeners are attached only when a row is inflated, and reused
			// rows keep them.
			holder.learningButton.setOnClickListener((View.OnClickListener) activity);
			holder.bbsButton.setOnClickListener((View.OnClickListener) activity);
			convertView.setTag(holder);
		}
		GdouTeacherToTeachingCoursesModel model = modelList.get(position);
		holder.nameTextView.setText(model.getName());
		holder.CodeNameTextView.setText(model.getCodeName());
		holder.learningButton.setText(model.getLearning());
		holder.bbsButton.setText(model.getBbs());
		// The content description names the action and the tag holds the course id. Both are reset
		// on every bind, because a reused button still carries the previous course's id.
		holder.learningButton.setContentDescription("learning");
		holder.learningButton.setTag(model.getId());
		holder.bbsButton.setContentDescription("bbs");
		holder.bbsButton.setTag(model.getId());
		// Visibility is set in both branches, so a recycled row whose panel was shown for another
		// course does not keep that state.
		if (model.getIsVisble()) {
			holder.optionView.setVisibility(View.VISIBLE);
		} else {
			holder.optionView.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		// nameTextView
		TextView nameTextView;
		TextView CodeNameTextView;
		// 其他选项布局
		LinearLayout optionView;
		// learningButton
		Button learningButton;
		// bbsButton
		Button bbsButton;
	}

}
