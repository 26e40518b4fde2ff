/*
 * Shows the fee records of a payment detail, one row each with fee type, amount, input date and
 * note. As in the other list adapters, the last position of the model list is replaced by one
 * shared load-more cell. That cell is created in the constructor and its spinner, text and
 * visibility are driven by the two animation methods. All other positions are bound through a
 * ViewHolder cached on each row.
 */
package www.gdou.gdoumanager.adapter.gdoustudent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrFeeDetailToDetailModel;

/**
 *
 * <p>
 *  缴费明细-缴费记录属性界面ListView的adapter
 * </p>
 *
 */
public class GdouStudentPrFeeDetailToDetailAdapter extends ArrayAdapter<GdouStudentPrFeeDetailToDetailModel>{
	// 模型
	private List<GdouStudentPrFeeDetailToDetailModel> modelList;
	// layout
	private LayoutInflater inflater;
	// 加载更多
	private View loadMoreView;

	/**
	 * 加载更多时读取animation
	 * @param textViewText，字符串，在textView处显示
	 * @param flag，true则字符串显示为空
	 */
	public void LoadMoreCellBeginAnimation(String textViewText, Boolean flag) {
		// The cell is shown first on every call, so an earlier End call that hid it is undone.
		loadMoreView.setVisibility(View.VISIBLE);
		// !flag unboxes the Boolean, so a null flag throws NullPointerException. false shows the
		// text with a spinner; true shows neither.
		if (!flag) {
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
	 *            ：显示TextView的字符串
	 * @param flag
	 *            ：是否显示loadMoreView
	 */
	public void LoadMoreCellEndAnimation(String textViewText, boolean flag) {
		// 在textView上显示textViewText
		TextView textView = (TextView) loadMoreView
				.findViewById(R.id.LoadMoreCellTextView);
		// The final text is written whatever flag is.
		textView.setText(textViewText);
		ProgressBar progressBar = (ProgressBar) loadMoreView
				.findViewById(R.id.LoadMoreCellProgressBar);
		progressBar.setVisibility(View.INVISIBLE);
		// 在flag为false时，让loadMoreView不可见
		if (!flag) {
			// INVISIBLE keeps the cell's space in the list; only a false flag hides it.
			loadMoreView.setVisibility(View.INVISIBLE);
		}
	}

	// ViewHolder
	static class ViewHolder{
		/**
		 * These are set together when a row is inflated and reused whenever the row is recycled.
		 */
		TextView feeTypeTextView;
		TextView feeAmountTextView;
		TextView inputDateTextView;
		TextView noteTextView;
	}

	// 构造函数
	public GdouStudentPrFeeDetailToDetailAdapter(Activity activity, List<GdouStudentPrFeeDetailToDetailModel> modelList){
		// 0 is passed as the row resource since getView supplies its own layouts.
		super(activity, 0, modelList);
		this.modelList = modelList;
		// getContext here is the Activity given to super, so the cast holds.
		this.inflater = ((Activity) this.getContext()).getLayoutInflater();
		// This is the only load-more cell; every call for the last position returns it.
		this.loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouStudentPrFeeDetailToDetailModel getItem(int i) {
		// Reads modelList directly; an index past the end throws IndexOutOfBoundsException.
		return modelList.get(i);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		/* 已滑动至最后 */
		if((position+1) == this.modelList.size()){
			// With n records, position n-1 shows this cell, not a fee row. For example, 2 records
			// give one fee row and the cell.
			return this.loadMoreView;
		}
		else{
            ViewHolder holder = null;
            // The load-more cell has no ViewHolder tag, so it must not be reused as a fee row; a
            // new row is inflated instead.
            if (convertView == null || convertView.equals(this.loadMoreView)){
				holder = new ViewHolder();
				convertView = this.inflater.inflate(R.layout.gdoustudentprfeedetailtodetail_item, null);
				/* 设置控件资源 */
				holder.feeTypeTextView = (TextView)convertView.findViewById(R.id.GdouStudentPrFeeDetailToDetailFeeTypeTextView);
				holder.feeAmountTextView = (TextView)convertView.findViewById(R.id.GdouStudentPrFeeDetailToDetailFeeAmountTextView);
				holder.inputDateTextView = (TextView)convertView.findViewById(R.id.GdouStudentPrFeeDetailToDetailInputDateTextView);
				holder.noteTextView = (TextView)convertView.findViewById(R.id.GdouStudentPrFeeDetailToDetailNoteTextView);

				/* 设置convertView的tag */
				convertView.setTag(holder);
			}
			else{
				// A recycled fee row returns the holder attached when it was inflated.
				holder = (ViewHolder) convertView.getTag();
			}

			/* 写入相应的数据 */
            GdouStudentPrFeeDetailToDetailModel model = modelList.get(position);
			// The label comes from getFlagFeeType; the other fields are written as they are, with
			// no prefix.
			holder.feeTypeTextView.setText(model.getFlagFeeType());
			// The amount's string form is followed by 元, so a value printed as 120.5 shows as
			// 120.5元.
			holder.feeAmountTextView.setText(model.getFeeAmount()+"元");
			holder.inputDateTextView.setText(model.getInputDate());
			// The note is set on every bind, so a recycled row never keeps an earlier record's
			// note.
			holder.noteTextView.setText(model.getNote());

			return convertView;
		}
	}
}
