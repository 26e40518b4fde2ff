/*
 * Binds a list of major-course exam booking entries to rows that show the course name, code, and
 * exam start and end times, plus an option button. getView turns every position except the last
 * into a course row, and uses the last position as a shared load-more cell.
 * LoadMoreCellBeginAnimation and LoadMoreCellEndAnimation change that same cell's text, spinner
 * and visibility. The hosting activity must implement View.OnClickListener, because each row's
 * option button is wired to it and tagged with the model's id.
 */
package www.gdou.gdoumanager.adapter.gdoustudent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverViewModel;

/**
 * 主修课程预约点选界面的Adapter
 * 
 */
public class GdouStudentPrExamBookingMainCourseReserverViewAdapter extends ArrayAdapter<GdouStudentPrExamBookingMainCourseReserverViewModel> {

	// ViewHolder对象
	static class ViewHolder {
		/**
		 * These holder fields are filled once when a row is inflated and kept as the row's tag, so
		 * rebinding a recycled row skips the findViewById lookups.
		 */
		TextView CourseNameTextView;
		TextView CodeTextView;
		TextView StartDatetimeTextView;
		TextView EndDatetimeTextView;
		Button OptionButton;
	}

	// Activity
	private Activity activity;
	// 主修课程预约点选的模型列表
	private List<GdouStudentPrExamBookingMainCourseReserverViewModel> modelList;
	// layout
	private LayoutInflater inflater;
	// loadmore
	private View loadMoreView;

	/**
	 * 加载更多时读取animation
	 * 
	 * @param textViewText，字符串
	 *            ,在textView处显示
	 * @param flag
	 *            ,true则字符串显示为空
	 */
	public void LoadMoreCellBeginAnimation(String textViewText, Boolean flag) {
		// The cell is always made visible here. flag must be non-null, because comparing the
		// Boolean with false unboxes it and a null would throw NullPointerException.
		loadMoreView.setVisibility(View.VISIBLE);
		// When flag is false, the text and a spinning progress bar are shown. When it is true, the
		// text is blanked and the spinner hidden, but the cell itself stays visible.
		if (flag == false) {
			TextView textView = (TextView) loadMoreView
					.findViewById(R.id.LoadMoreCellTextView);
			textView.setText(textViewText);
			ProgressBar progressBar = (ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			TextView textView = (TextView) loadMoreView
					.findViewById(R.id.LoadMoreCellTextView);
			textView.setText("");
			ProgressBar progressBar = (ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar);
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 加载完更多后动画
	 * 
	 * @param textViewText
	 *            ,显示TextView的字符串
	 * @param flag
	 *            ,是否显示loadMoreView
	 */
	public void LoadMoreCellEndAnimation(String textViewText, boolean flag) {
		// 在textView上显示textViewText
		TextView textView = (TextView) loadMoreView
				.findViewById(R.id.LoadMoreCellTextView);
		// The spinner always stops here. flag only decides whether the cell is hidden; true leaves
		// the visibility that Begin set.
		textView.setText(textViewText);
		ProgressBar progressBar = (ProgressBar) loadMoreView
				.findViewById(R.id.LoadMoreCellProgressBar);
		progressBar.setVisibility(View.INVISIBLE);
		// 在flag为false时，让loadMoreView不可见
		if (flag == false) {
			// INVISIBLE rather than GONE, so the hidden cell still takes up its row's space.
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}

	// 构造函数
	public GdouStudentPrExamBookingMainCourseReserverViewAdapter(
			Activity activity,
			List<GdouStudentPrExamBookingMainCourseReserverViewModel> modelList,
			ListView listView) {
		// The resource id is 0 because getView inflates its own layouts and never uses
		// ArrayAdapter's default row.
		super(activity, 0, modelList);
		this.activity = activity;
		this.modelList = modelList;
		// getContext returns the activity passed to super, so this cast cannot fail.
		this.inflater = ((Activity) getContext()).getLayoutInflater();
		// A single load-more cell is inflated once and returned for the last position on every
		// call, so the animation methods change the very view the list shows.
		this.loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell,null);
	}

	@Override
	public GdouStudentPrExamBookingMainCourseReserverViewModel getItem(int i) {
		// Reads straight from modelList; an index outside 0..size-1 throws
		// IndexOutOfBoundsException.
		return this.modelList.get(i);
	}

	/**
	 * The last position returns the load-more cell instead of binding its model. With 5 models,
	 * positions 0-3 are course rows and position 4 is the cell; with 1 model, only the cell
	 * appears.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 在加载更多时
		if ((position + 1) == this.modelList.size()) {
			// 返回的convertView为loadMoreCellView
			return this.loadMoreView;
		} else {
			// A recycled view can be the load-more cell, which carries no ViewHolder tag. It is
			// treated like null so a fresh row is inflated rather than getting a null holder.
			ViewHolder holder = null;
			// 返回的convertView为gdoustudentprexambookingmaincoursereserverview_item
			if (convertView == null || convertView.equals(this.loadMoreView)) {
				// 初始化viewHolder
				holder = new ViewHolder();
				// 读取布局
				convertView = this.inflater.inflate(
						R.layout.gdoustudentprexambookingmaincoursereserverview_item, null);
				// 设置控件资源
				holder.CourseNameTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverViewCourseNameTextView);
				holder.CodeTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverViewCodeTextView);
				holder.StartDatetimeTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverViewStartDatetimeTextView);
				holder.EndDatetimeTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverViewEndDatetimeTextView);
				holder.OptionButton = (Button) convertView
						.findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverViewOptionButton);
				// The cast throws ClassCastException on the first row inflated if the activity
				// does not implement View.OnClickListener.
				holder.OptionButton.setOnClickListener((View.OnClickListener) activity);
				// 设置convertView的tag
				convertView.setTag(holder);
			} else {
				// 如果随便滑动，重新读取convertView的tag内容
				holder = (ViewHolder) convertView.getTag();
			}

			// 取得modelList中position位置的GdouStudentPrExamBookingMainCourseReserverViewModel对象
			GdouStudentPrExamBookingMainCourseReserverViewModel model = this.modelList
					.get(position);

			// 设置convertView中的数据
			holder.CourseNameTextView.setText(model.getCourseName());
			holder.CodeTextView.setText("课程编号:" + model.getCode());
			holder.StartDatetimeTextView.setText("考试开始时间:"
					+ model.getStartDatetime());
			holder.EndDatetimeTextView.setText("考试结束时间:"
					+ model.getEndDatetime());

			// 设置操作Flag
			holder.OptionButton.setContentDescription("OptionFlag");
			// The button is reused across positions, so its tag is rewritten on every bind to the
			// id of the course currently shown.
			holder.OptionButton.setTag(model.getId());
			// 不属于本次预约的主修课程预约,不能点选
			if (model.getIsActive().equals("False")) {
				// Only the exact string "False" hides and disables the button; "false" or "True"
				// leave it shown, and a null value throws NullPointerException.
				holder.OptionButton.setEnabled(false);
				holder.OptionButton.setVisibility(View.INVISIBLE);
			} else {
				// Both branches set enabled and visibility, because a recycled row may still carry
				// the hidden state left by an earlier inactive course.
				holder.OptionButton.setEnabled(true);
				holder.OptionButton.setVisibility(View.VISIBLE);
			}
			// The returned row is either the recycled view or a newly inflated one, now holding
			// this position's data.
			return convertView;
		}
	}

}
