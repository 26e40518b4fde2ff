/*
 * Binds main exam-booking course entries to ListView rows and shows the last list position as one
 * shared load-more cell. Each row shows the course name, course code and an option button. getView
 * inflates or recycles rows via a ViewHolder tag, routes option button clicks to the host
 * Activity, and puts the model id in each button's tag. LoadMoreCellBeginAnimation and
 * LoadMoreCellEndAnimation change that single footer view, created in the constructor, while data
 * loads.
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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamBookingMainCourseReserverModel;

/**
 * 
 * 列表类Adapter
 * 
 * */
public class GdouStudentPrExamBookingMainCourseReserverAdapter
		extends
		ArrayAdapter<GdouStudentPrExamBookingMainCourseReserverModel> {

	// 存放Model对象,构造函数传进
	private List<GdouStudentPrExamBookingMainCourseReserverModel> modelList;
	// 用作OptionButton的点击监听器,构造函数传进
	private Activity activity;
	// 用于加载列表View
	private LayoutInflater inflater;
	// 用于加载更多View
	private View loadMoreView;

	/*
	 * LoadMoreCellBeginAnimation
	 *
	 * 开始加载动画
	 * 
	 * */
	public void LoadMoreCellBeginAnimation(String text, Boolean isRefresh) {
		// The cell becomes visible in both cases; on refresh it shows no text and no spinner.
		// isRefresh is unboxed, so null is not allowed.
		loadMoreView.setVisibility(View.VISIBLE);
		if (isRefresh == false) {
			// 设置TextView内容
			TextView loadMoreCellTextView = (TextView) loadMoreView
					.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText(text);
			// 设置ProgressBar动画
			ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.VISIBLE);
		} else {
			// 强制刷新就清空TextView内容
			((TextView) loadMoreView.findViewById(R.id.LoadMoreCellTextView))
					.setText("");
			// 消除ProgressBar动画
			((ProgressBar) loadMoreView
					.findViewById(R.id.LoadMoreCellProgressBar))
					.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * LoadMoreCellEndAnimation
	 * 
	 * 结束加载动画
	 * 
	 * */
	public void LoadMoreCellEndAnimation(String text, boolean isVisible) {
		// 设置TextView内容
		TextView loadMoreCellTextView = (TextView) loadMoreView
				.findViewById(R.id.LoadMoreCellTextView);
		loadMoreCellTextView.setText(text);
		// 消除ProgressBar动画
		ProgressBar loadMoreCellProgressBar = (ProgressBar) loadMoreView
				.findViewById(R.id.LoadMoreCellProgressBar);
		loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		// 如果正常结束加载LoadMoreCell就影藏不显示
		if (isVisible == false) {
			// INVISIBLE keeps the footer's row height; with isVisible true the text stays shown
			// while the spinner is hidden.
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * GdouStudentPrExamBookingMainCourseReserverAdapter
	 * 
	 * 构造函数
	 * 
	 * */
	public GdouStudentPrExamBookingMainCourseReserverAdapter(
			Activity activity,
			List<GdouStudentPrExamBookingMainCourseReserverModel> modelList,
			ListView listView) {
		super(activity, 0, modelList);
		// Kept as the option button listener; getView casts it to View.OnClickListener, so the
		// Activity must implement it.
		this.activity = activity;
		this.modelList = modelList;

		// 创建LayoutInflater
		inflater = ((Activity) getContext()).getLayoutInflater();

		// 创建Footer每行
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	/*
	 * getItem
	 * 
	 * 覆写getItem方法
	 * 
	 * */
	@Override
	public GdouStudentPrExamBookingMainCourseReserverModel getItem(int position) {
		return modelList.get(position);
	}

	/*
	 * getView()
	 * 
	 * 加载列表
	 * 
	 * */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 判断是否是最后一列
		if (position + 1 == modelList.size()) {
			// The final position is reserved for the footer: with two entries, only position 0
			// becomes a course row and position 1 returns loadMoreView.
			return loadMoreView;
		} else {
			// ViewHolder类,加速ListView用的
			ViewHolder viewHolder = null;
			// The footer has no ViewHolder tag, so it is never reused as an item row; a new row is
			// inflated instead.
			if (convertView == null || convertView.equals(loadMoreView)) {
				// 重新实例化ViewHolder类
				viewHolder = new ViewHolder();
				// 加载gdoustudentprexambookingmaincoursereserver_item布局
				convertView = this.inflater.inflate(
						R.layout.gdoustudentprexambookingmaincoursereserver_item, null);

				// 设置viewHolder
				viewHolder.CourseNameTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverCourseNameTextView);
				viewHolder.CodeTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverCodeTextView);
				viewHolder.OptionButton = (Button) convertView
						.findViewById(R.id.GdouStudentPrExamBookingMainCourseReserverOptionButton);
				// Only new rows get the listener; recycled rows already have it.
				viewHolder.OptionButton
						.setOnClickListener((View.OnClickListener) activity);

				// 设置viewHolder标签
				convertView.setTag(viewHolder);
			} else {
				// 得到ViewHolder类
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// 得到GdouStudentPrExamBookingMainCourseReserverModel
			final GdouStudentPrExamBookingMainCourseReserverModel model = modelList
					.get(position);

			// 设置值
			viewHolder.CourseNameTextView.setText(model.getCourseName());
			viewHolder.CodeTextView.setText("课程编号:" + model.getCode());

			// 设置OptionButton的描述和标签,不可用时隐藏
			viewHolder.OptionButton.setContentDescription("OptionFlag");
			// Each bind rewrites the tag so a recycled button reports the id of its current row.
			viewHolder.OptionButton.setTag(model.getId());
			// Only the exact string "False" disables and hides the button, and "false" or any
			// other value shows it; getIsActive must not be null.
			if (model.getIsActive().equals("False")) {
				viewHolder.OptionButton.setEnabled(false);
				viewHolder.OptionButton.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.OptionButton.setEnabled(true);
				viewHolder.OptionButton.setVisibility(View.VISIBLE);
			}
			// 返回
			return convertView;
		}
	}

	// ViewHolder类,加速ListView用的
	static class ViewHolder {
		/**
		 * Child views are looked up once per inflated row and reused each time that row is
		 * recycled.
		 */
		TextView CourseNameTextView;
		TextView CodeTextView;
		Button OptionButton;
	}
}
