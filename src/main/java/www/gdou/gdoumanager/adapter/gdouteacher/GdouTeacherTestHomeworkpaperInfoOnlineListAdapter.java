/*
 * Builds list rows for test, homework and self-test paper entries, showing each entry's title,
 * creator, status and its publish, start and end dates, and keeps one footer view for load-more
 * feedback. The constructor inflates that footer once. getView hands out the footer for the last
 * position and a recycled ViewHolder row for every other position. The two LoadMoreCell methods
 * change the footer's text, progress bar and visibility in place, so each change appears wherever
 * the footer currently sits in the list.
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
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherTestHomeworkpaperInfoOnlineListModel;

/**
 * <b>*************************************************<br>
 * ClassName: GdouTeacherTestHomeworkpaperInfoOnlineListAdapter
 * <br><br>
 * ClassFunction: 测验，作业，自测的答题！
 * <br><br>
 * *************************************************</b>
 */
public class GdouTeacherTestHomeworkpaperInfoOnlineListAdapter extends
		ArrayAdapter<GdouTeacherTestHomeworkpaperInfoOnlineListModel> {

	/** 数据集 */
	private List<GdouTeacherTestHomeworkpaperInfoOnlineListModel> modelList = null;

	/** 界面填充 */
	private LayoutInflater inflater;

	/** "正在加载"的底部布局 */
	private View loadMoreView;

	// 加载更多条目动画
	public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
		// The footer is made visible in both branches. With isRefresh false it shows the given
		// text and a visible spinner; with isRefresh true it blanks the text and hides the
		// spinner, leaving an empty visible footer.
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
		// Shows the given final text and stops the spinner. The footer itself stays on screen
		// unless isVisible is false, and INVISIBLE keeps its space in the list, unlike GONE.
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

	public GdouTeacherTestHomeworkpaperInfoOnlineListAdapter(Activity context,
			List<GdouTeacherTestHomeworkpaperInfoOnlineListModel> modelList) {
		// The layout id 0 is never used for inflation, because getView inflates its own layouts.
		// The same modelList reference is kept so that getItem and getView read the list the base
		// adapter counts.
		super(context, 0, modelList);
		this.modelList = modelList;
		// getContext() returns the Activity passed to super, so the cast holds. The inflater is
		// reused for the footer and for every row.
		this.inflater = ((Activity) getContext()).getLayoutInflater();
		// 加载更多项
		this.loadMoreView = inflater.inflate(
				R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouTeacherTestHomeworkpaperInfoOnlineListModel getItem(int position) {
		return modelList.get(position);
	}

	/**
	 * With 5 models, positions 0 to 3 become data rows and position 4 returns loadMoreView, so the
	 * model at the last index is not bound to a row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 如果是最后一条数据，则显示正在加载更多
		if (position + 1 == modelList.size()) {
			return loadMoreView;
		}
		ViewHolder holder;
		// A recycled view can be the footer itself, which carries no ViewHolder tag, so it is not
		// reused and a fresh row is inflated instead.
		if (null != convertView && !convertView.equals(loadMoreView)) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(
							R.layout.gdouteachertesthomeworkpaperinfoonlinelist_item,
							null);
			// titileTextView
			holder.titileTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListTitileTextView);
			// CreatuserTextView
			holder.CreatuserTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListCreatuserTextView);
			// StatusTextView
			holder.StatusTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListStatusTextView);
			// CreatdateTextView
			holder.CreatdateTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListCreatdateTextView);
			// StartdateTextView
			holder.StartdateTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListStartdateTextView);
			// EnddateTextView
			holder.EnddateTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherTestHomeworkpaperInfoOnlineListEnddateTextView);

			// The holder travels with the row through its tag, so the next reuse skips the
			// findViewById lookups.
			convertView.setTag(holder);
		}
		// Every field is rewritten on each call, because a recycled row still shows the previous
		// entry's text. The title view's tag also receives the entry id, so the id can be read
		// back from that view with getTag().
		GdouTeacherTestHomeworkpaperInfoOnlineListModel model = modelList
				.get(position);
		// titileTextView
		holder.titileTextView.setTag(model.getId());
		holder.titileTextView.setText(model.getTitle());
		// CreatuserTextView
		holder.CreatuserTextView.setText("姓名:" + model.getCreatuser());
		// StatusTextView
		holder.StatusTextView.setText("状态:" + model.getStatus());
		// CreatdateTextView
		holder.CreatdateTextView.setText("发布时间:" + model.getCreatdate());
		// StartdateTextView
		holder.StartdateTextView.setText("开始时间:" + model.getStartdate());
		// EnddateTextView
		holder.EnddateTextView.setText("结束时间:" + model.getEnddate());
		return convertView;
	}
	
	/**
	 * Caches the six text views of one entry row.
	 */
	static class ViewHolder {
		// titileTextView
		TextView titileTextView;
		// CreatuserTextView
		TextView CreatuserTextView;
		// StatusTextView
		TextView StatusTextView;
		// CreatdateTextView
		TextView CreatdateTextView;
		// StartdateTextView
		TextView StartdateTextView;
		// EnddateTextView
		TextView EnddateTextView;
	}
	
}
