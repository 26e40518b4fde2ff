/*
 * Fills exam-detail rows with each exam session's course name, code, session number, room code,
 * classroom, seat and times. The rows are display-only and have no listeners. The final position
 * of the model list is taken by one load-more cell, inflated in the constructor and shared by
 * every call. The two animation methods toggle that cell's text, spinner and visibility while more
 * data loads and after it finishes.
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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrExamDetailExamInfoModel;

/**
 * 考试详情-考试场次列表Adapter
 *
 */
public class GdouStudentPrExamDetailExamInfoAdapter extends ArrayAdapter<GdouStudentPrExamDetailExamInfoModel> {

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
	private List<GdouStudentPrExamDetailExamInfoModel> modelList;
	//Layout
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
		// Begin always shows the cell, whatever flag is. A null flag throws NullPointerException
		// when it is unboxed for the comparison.
		loadMoreView.setVisibility(View.VISIBLE);
		// flag false shows the given text with a spinning progress bar. flag true clears the text
		// and hides the spinner.
		if(flag == false){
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
		// The text is set on both flag values; only the cell's visibility depends on flag.
		textView.setText(textViewText);
		ProgressBar progressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
		// The spinner is hidden on every call, marking the load as finished.
		progressBar.setVisibility(View.INVISIBLE);
		//在flag为false时，让loadMoreView不可见
		if(flag == false){
			// The cell is made invisible but keeps its space in the list.
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}

	// 构造函数
	public GdouStudentPrExamDetailExamInfoAdapter(Activity activity, List<GdouStudentPrExamDetailExamInfoModel> modelList, ListView listview) {
		// Passing 0 as the row resource is fine because getView never falls back to ArrayAdapter's
		// own inflation.
		super(activity, 0, modelList);
		this.modelList = modelList;
		// The context is the activity handed to super, so casting it back to Activity always
		// succeeds.
		this.inflater = ((Activity)getContext()).getLayoutInflater();
		// A null parent is used for this single, long-lived view, so its root layout parameters
		// are not applied from a list parent.
		this.loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouStudentPrExamDetailExamInfoModel getItem(int i) {
		// Returns the model at index i of the list given to the constructor.
		return modelList.get(i);
	}

	/**
	 * 获取每个Item的信息
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		/* 已滑动至最后 */
		if((position+1) == this.modelList.size()){
			// With n models, position n-1 shows this cell and its model is never drawn. For
			// example, 3 models give two session rows and then the cell.
			return this.loadMoreView;
		}
		else{
    		ViewHolder holder = null;
			// The shared load-more view has no holder tag, so reusing it as convertView would give
			// a null holder; a new row is inflated instead.
			if (convertView == null || convertView.equals(this.loadMoreView)) {
				holder = new ViewHolder();
				// 读取布局
				convertView = this.inflater.inflate(R.layout.gdoustudentprexamdetailexaminfo_item, null);
				// 设置控件资源
				holder.NameTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailExamInfoNameTextView);
				// Each lookup relies on the item layout containing a view with this id; a missing
				// id leaves the field null and setText below throws.
				holder.CodeTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailExamInfoCodeTextView);
				holder.ExamNoTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailExamInfoExamNoTextView);
				holder.ExamRoomCodeTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailExamInfoExamRoomCodeTextView);
                holder.classroomTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailExamInfoClassroomTextView);
				holder.SeatNoTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailExamInfoSeatNoTextView);
				holder.StartDatetimeTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailExamInfoStartDatetimeTextView);
				holder.EndDatetimeTextView = (TextView) convertView.findViewById(R.id.GdouStudentPrExamDetailExamInfoEndDatetimeTextView);
				// 设置convertView的tag
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Only reached for positions below size-1, so the get stays in range.
			GdouStudentPrExamDetailExamInfoModel model = this.modelList.get(position);

			/* 写入相应的数据 */
			holder.NameTextView.setText(model.getName());
			// Every field except the name is prefixed with a Chinese label. For example, a code of
			// 1001 shows as 课程编号:1001.
			holder.CodeTextView.setText("课程编号:"+model.getCode());
			holder.ExamNoTextView.setText("考试场次:"+model.getExamNo());
			holder.ExamRoomCodeTextView.setText("考场编号:"+model.getExamRoomCode());
			holder.SeatNoTextView.setText("座位号:"+model.getSeatNo());
            // The classroom is written after the seat number, but the on-screen order comes from
            // the item layout, not from this call order.
            holder.classroomTextView.setText("考试教室:"+model.getClassroom());
			holder.StartDatetimeTextView.setText("场次开始时间:"+model.getStartDatetime());
			holder.EndDatetimeTextView.setText("场次结束时间:"+model.getEndDatetime());

			// Returns the bound row, which the list may later pass back as convertView for reuse.
			return convertView;
		}
	}
}
