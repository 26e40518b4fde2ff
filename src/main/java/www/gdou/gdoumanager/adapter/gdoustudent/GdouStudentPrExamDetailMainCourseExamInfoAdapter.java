/*
 * Binds the major-course exam sessions to list rows, showing course name, code, session number,
 * room code, classroom, seat, and start and end times. getView treats the last position specially:
 * it returns a single load-more cell made in the constructor, and binds every other position into
 * a ViewHolder-backed row. LoadMoreCellBeginAnimation and LoadMoreCellEndAnimation act on that
 * shared cell, so callers control its spinner and message through the adapter.
 */
package www.gdou.gdoumanager.adapter.gdoustudent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailMainCourseExamInfoModel;

/**
 * 主修课程考试详情-考试场次列表Adapter
 *
 */
public class GdouStudentPrExamDetailMainCourseExamInfoAdapter extends ArrayAdapter<GdouStudentPrExamDetailMainCourseExamInfoModel> {

	// viewHolder对象
	static class ViewHolder {
		/* 课程名称TextView */
		TextView NameTextView;
		/* 课程编号TextView */
		TextView CodeTextView;
		/* 考试场次TextView */
		TextView ExamNoTextView;
		/* 考场号TextView */
		TextView ExamRoomCodeTextView;
		/* 考试教室TextView */
        TextView classroomTextView;
		/* 座位号TextView */
		TextView SeatNoTextView;
		/* 开始时间TextView */
		TextView StartDatetimeTextView;
		/* 结束时间TextView */
		TextView EndDatetimeTextView;
	}

	//考试场次列表模型
	private List<GdouStudentPrExamDetailMainCourseExamInfoModel> modelList;
	//layout
	private LayoutInflater inflater;
	/**
	 * 加载更多时的View
	 */
	private View loadMoreView;

	/**
	 * 加载更多时读取animation
	 * @param textViewText，字符串，在textView处显示
	 * @param flag，true则字符串显示为空
	 */
	public void LoadMoreCellBeginAnimation(String textViewText,Boolean flag){
		// Visibility is forced on first, so a cell hidden by an earlier End call reappears. flag
		// must not be null, since the comparison unboxes it.
		loadMoreView.setVisibility(View.VISIBLE);
		// false means a message with a running spinner; true means a blank message with no
		// spinner.
		if(flag == false){
			// The child views are looked up on every call rather than cached, because only the
			// load-more cell's own hierarchy holds these ids.
			TextView textView = (TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			textView.setText(textViewText);
			ProgressBar progressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			progressBar.setVisibility(View.VISIBLE);
		}else{
			TextView textView = (TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			textView.setText("");
			ProgressBar progressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 加载完更多后动画
	 * @param textViewText：显示TextView的字符串
	 * @param flag：是否显示loadMoreView
	 */
	public void LoadMoreCellEndAnimation(String textViewText,boolean flag){
		//在textView上显示textViewText
		TextView textView = (TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
		// The final message is shown regardless of flag.
		textView.setText(textViewText);
		ProgressBar progressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
		// The spinner is always hidden once loading ends.
		progressBar.setVisibility(View.INVISIBLE);
		//在flag为false时，让loadMoreView不可见
		if(flag == false){
			// Only a false flag hides the cell; true keeps it visible with the final message.
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}

	// 构造函数
	public GdouStudentPrExamDetailMainCourseExamInfoAdapter(Activity activity, List<GdouStudentPrExamDetailMainCourseExamInfoModel> modelList, ListView listview) {
		// Row resource 0 is passed because all inflation happens in getView.
		super(activity, 0, modelList);
		this.modelList = modelList;
		// The cast is backed by the constructor's Activity parameter, which super stores as the
		// context.
		this.inflater = ((Activity)getContext()).getLayoutInflater();
		// The load-more cell is created once here, so every later getView for the last position
		// returns this same instance.
		this.loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouStudentPrExamDetailMainCourseExamInfoModel getItem(int i) {
		// Indexes the list given to the constructor, so out-of-range values throw.
		return modelList.get(i);
	}

	/**
	 * 获取每个Item的信息
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		/* 已滑动至最后 */
		if((position+1) == this.modelList.size()){
			// Returned for position size-1, so the model at that index is never shown. With 4
			// models, rows 0-2 show sessions and row 3 shows the cell.
			return this.loadMoreView;
		}
		else{
    		ViewHolder holder = null;
			// The check against loadMoreView stops the tagless load-more cell from being reused as
			// a data row, which would yield a null holder.
			if (convertView == null || convertView.equals(this.loadMoreView)) {
				holder = new ViewHolder();
				// 读取布局
				convertView = this.inflater.inflate(R.layout.gdoustudentprexamdetailmaincourseexaminfo_item, null);
				// 设置控件资源
				holder.NameTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailMainCourseExamInfoNameTextView);
				// Each id must exist in the item layout; a missing one leaves the field null and
				// the matching setText below throws.
				holder.CodeTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailMainCourseExamInfoCodeTextView);
				holder.ExamNoTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailMainCourseExamInfoExamNoTextView);
				holder.ExamRoomCodeTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailMainCourseExamInfoExamRoomCodeTextView);
                holder.classroomTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailMainCourseExamInfoClassroomTextView);
				holder.SeatNoTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailMainCourseExamInfoSeatNoTextView);
				holder.StartDatetimeTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailMainCourseExamInfoStartDatetimeTextView);
				holder.EndDatetimeTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailMainCourseExamInfoEndDatetimeTextView);
				// 设置convertView的tag
				convertView.setTag(holder);
			} else {
				// A recycled data row already holds a filled ViewHolder, so no lookups are
				// repeated.
				holder = (ViewHolder) convertView.getTag();
			}

			// Safe range: this branch only runs for positions 0..size-2.
			GdouStudentPrExamDetailMainCourseExamInfoModel model = this.modelList.get(position);

			/* 写入相应的数据 */
			holder.NameTextView.setText(model.getName());
			// Values are joined to their labels by string concatenation, so a null field shows as
			// the text "null" after the label.
			holder.CodeTextView.setText("课程编号:"+model.getCode());
			holder.ExamNoTextView.setText("考试场次:"+model.getExamNo());
			holder.ExamRoomCodeTextView.setText("考场编号:"+model.getExamRoomCode());
			holder.SeatNoTextView.setText("座位号:"+model.getSeatNo());
            // The classroom is set after the seat number; the layout, not this order, decides
            // where each appears.
            holder.classroomTextView.setText("考试教室:"+model.getClassroom());
			holder.StartDatetimeTextView.setText("场次开始时间:"+model.getStartDatetime());
			holder.EndDatetimeTextView.setText("场次结束时间:"+model.getEndDatetime());

			// All eight fields are rewritten on every bind, so no stale text survives recycling.
			return convertView;
		}
	}
}
