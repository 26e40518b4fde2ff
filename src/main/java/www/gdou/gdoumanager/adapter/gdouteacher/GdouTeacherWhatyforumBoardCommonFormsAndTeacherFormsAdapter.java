/*
 * Builds a plain list of forum boards, each row showing an icon and a name, with no load-more
 * footer, so every position, including the last, is bound to its model. Rows are recycled through
 * a ViewHolder kept in the view's tag.
 */
package www.gdou.gdoumanager.adapter.gdouteacher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdouteacher.GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel;

public class GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsAdapter
		extends
		ArrayAdapter<GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel> {

	/** 数据集 */
	private List<GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel> modelList = null;

	/** 界面填充 */
	private LayoutInflater inflater;

	public GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsAdapter(
			Activity context,
			List<GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel> modelList) {
		super(context, 0, modelList);
		this.modelList = modelList;
		this.inflater = ((Activity) getContext()).getLayoutInflater();
	}

	@Override
	public GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel getItem(
			int position) {
		return modelList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a null convertView triggers inflation. A non-null view is taken to be one of this
		// adapter's rows carrying a ViewHolder tag, which holds because getView returns no other
		// kind of view.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(
							R.layout.gdouteacherwhatyforumboardcommonformsandteacherforms_item,
							null);
			// BoardNameTextView
			holder.BoardNameTextView = (TextView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsBoardNameTextView);
			// BoardImageImageView
			holder.BoardImageImageView = (ImageView) convertView
					.findViewById(R.id.GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsBoardImageImageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getBoardimage() is passed to setImageResource, so it must be a drawable resource id.
		// Both fields are rewritten on every bind to replace the recycled row's previous board.
		GdouTeacherWhatyforumBoardCommonFormsAndTeacherFormsModel model = modelList
				.get(position);
		// BoardNameTextView
		holder.BoardNameTextView.setText(model.getBoardname());
		// BoardImageImageView
		holder.BoardImageImageView.setImageResource(model.getBoardimage());
		return convertView;
	}

	static class ViewHolder {
		// BoardNameTextView
		TextView BoardNameTextView;
		// BoardImageImageView
		ImageView BoardImageImageView;
	}

}
