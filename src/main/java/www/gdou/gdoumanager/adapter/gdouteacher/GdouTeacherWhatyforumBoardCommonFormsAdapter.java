/*
 * Builds list rows for forum boards, showing each board's name between 『 』 marks along with its
 * topic and post counts, and keeps one footer view for load-more feedback. The constructor
 * inflates the footer once. getView returns the footer for the last position and a recycled
 * three-text-view row otherwise. The LoadMoreCell methods change the footer's text, progress bar
 * and visibility in place.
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
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsModel;

public class GdouTeacherWhatyforumBoardCommonFormsAdapter extends
		ArrayAdapter<GdouTeacherWhatyforumBoardCommonFormsModel> {

	/** 数据集 */
	private List<GdouTeacherWhatyforumBoardCommonFormsModel> modelList = null;

	/** 界面填充 */
	private LayoutInflater inflater;

	/** "正在加载"的底部布局 */
	private View loadMoreView;

	// 加载更多条目动画
	public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
		// Both branches leave the footer visible; only isRefresh false shows the text and the
		// spinner.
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
		// Always hides the spinner; the footer disappears only when isVisible is false.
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

	public GdouTeacherWhatyforumBoardCommonFormsAdapter(Activity context,
			List<GdouTeacherWhatyforumBoardCommonFormsModel> modelList) {
		super(context, 0, modelList);
		this.modelList = modelList;
		// getContext() is the Activity passed to super, so the cast holds.
		this.inflater = ((Activity) getContext()).getLayoutInflater();
		// 加载更多项
		this.loadMoreView = inflater.inflate(
				R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouTeacherWhatyforumBoardCommonFormsModel getItem(int position) {
		return modelList.get(position);
	}

	/**
	 * With 4 boards, positions 0 to 2 produce board rows and position 3 returns the footer.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 如果是最后一条数据，则显示正在加载更多
		if (position+1 == modelList.size()) {
			return loadMoreView;
		}
		ViewHolder holder;
		// A recycled footer has no ViewHolder tag, so it is replaced with a freshly inflated board
		// row.
		if (null != convertView && !convertView.equals(loadMoreView)) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(
							R.layout.gdouteacherwhatyforumboardcommonforms_item,
							null);
			// boardnameTextView
			holder.boardnameTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsBoardnameTextView);
			// mainpostnumTextView
			holder.mainpostnumTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsMainpostnumTextView);
			// postnumTextView
			holder.postnumTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsPostnumTextView);
			convertView.setTag(holder);
		}
		// For a board named Math with 12 topics and 40 posts, the row reads 『 Math 』, 主题: 12 and
		// 文章: 40. The values are joined by string concatenation, so whatever the getters return is
		// printed as is.
		GdouTeacherWhatyforumBoardCommonFormsModel model = modelList
				.get(position);
		// boardnameTextView
		holder.boardnameTextView.setText("『 " + model.getBoardname() + " 』");
		// mainpostnumTextView
		holder.mainpostnumTextView.setText("主题: " + model.getMainpostnum());
		// postnumTextView
		holder.postnumTextView.setText("文章: " + model.getPostnum());
		return convertView;
	}

	/**
	 * Caches the three text views of one board row.
	 */
	static class ViewHolder {
		// boardnameTextView
		TextView boardnameTextView;
		// mainpostnumTextView
		TextView mainpostnumTextView;
		// postnumTextView
		TextView postnumTextView;
	}

}
