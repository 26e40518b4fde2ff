/*
 * Backs an ExpandableListView with group models, each holding its child course list via
 * getArrayList(). Counts, items and views all read the single groupList passed in, so the adapter
 * shows whatever that list holds when the view next asks. Group rows pair the title with an arrow
 * drawable picked from the expanded flag. Child rows bind four text fields: name, credit, unit and
 * advice exam number.
 */
package www.gdou.gdoumanager.adapter.gdoustudent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchProgramToProgramGroupModel;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPeTchProgramToProgramModel;

/**
 * 课程组为父项，组内课程为子项。
 */
public class GdouStudentPeTchProgramToProgramAdapter extends BaseExpandableListAdapter {
	/**
	 * Kept by reference; a null list makes every method here throw NullPointerException.
	 */
	private ArrayList<GdouStudentPeTchProgramToProgramGroupModel> groupList;
	private LayoutInflater inflater;

	public GdouStudentPeTchProgramToProgramAdapter(Activity activity, ArrayList<GdouStudentPeTchProgramToProgramGroupModel> groupList) {
		this.groupList = groupList;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose getArrayList() is empty is still listed but has no children to expand.
		return groupList.get(groupPosition).getArrayList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupList.get(groupPosition).getArrayList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are only unique within one group, so the list is told below that ids are not stable.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, so the title and arrow must be rebound on every call or
		// a stale group would show.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gdoustudentpetchprogramtoprogram_groupitem, null);
		}
		((TextView) convertView.findViewById(R.id.GdouStudentPeTchProgramToProgramTitleTextView))
				.setText(groupList.get(groupPosition).getTitle());
		((ImageView) convertView.findViewById(R.id.GdouStudentPeTchProgramToProgramIndicatorImageView)).setImageResource(
				isExpanded ? R.drawable.gdoumanager_expandlistview_expand : R.drawable.gdoumanager_expandlistview_fold);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gdoustudentpetchprogramtoprogram_childitem, null);
		}
		// Positions are taken as valid; an index past the end of either list throws from
		// ArrayList.get.
		GdouStudentPeTchProgramToProgramModel model = groupList.get(groupPosition).getArrayList().get(childPosition);
		((TextView) convertView.findViewById(R.id.GdouStudentPeTchProgramToProgramNameTextView)).setText(model.getName());
		((TextView) convertView.findViewById(R.id.GdouStudentPeTchProgramToProgramCreditTextView)).setText(model.getCredit());
		((TextView) convertView.findViewById(R.id.GdouStudentPeTchProgramToProgramUnitTextView)).setText(model.getUnit());
		((TextView) convertView.findViewById(R.id.GdouStudentPeTchProgramToProgramChildAdviceExamNoTextView))
				.setText(model.getAdviceExamNo());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
