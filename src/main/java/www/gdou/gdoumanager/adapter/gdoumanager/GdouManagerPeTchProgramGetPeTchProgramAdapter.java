/*
 * Feeds an ExpandableListView from a list of group models, where each group carries its own child
 * list through getArrayList(). Every count, item lookup and row view reads from the one groupList
 * given to the constructor, so the list on screen always reflects that object. Changes to it
 * appear once the adapter is told the data changed. Group rows show the group title and an expand
 * or fold arrow; child rows show name, credit and unit.
 */
package www.gdou.gdoumanager.adapter.gdoumanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramGetPeTchProgramGroupModel;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramGetPeTchProgramModel;

/**
 * 课程组为父项，组内课程为子项。
 */
public class GdouManagerPeTchProgramGetPeTchProgramAdapter extends BaseExpandableListAdapter {
	/**
	 * Stored by reference, not copied; it must not be null, since every count and lookup
	 * dereferences it.
	 */
	private ArrayList<GdouManagerPeTchProgramGetPeTchProgramGroupModel> groupList;
	private LayoutInflater inflater;

	public GdouManagerPeTchProgramGetPeTchProgramAdapter(Activity activity, ArrayList<GdouManagerPeTchProgramGetPeTchProgramGroupModel> groupList) {
		this.groupList = groupList;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's getArrayList() must be non-null; an empty list gives a group that expands
		// to nothing.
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
		// Child ids repeat across groups (the first child of every group is 0), which is why
		// hasStableIds below answers false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Inflate only when no recycled row is offered; a reused row still holds the previous
		// row's text, so every field below is set on each call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gdoumanagerpetchprogramgetpetchprogram_groupitem, null);
		}
		((TextView) convertView.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramGroupTitleTextView))
				.setText(groupList.get(groupPosition).getTitle());
		((ImageView) convertView.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramGroupIndicatorImageView)).setImageResource(
				isExpanded ? R.drawable.gdoumanager_expandlistview_expand : R.drawable.gdoumanager_expandlistview_fold);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gdoumanagerpetchprogramgetpetchprogram_childitem, null);
		}
		// Positions come from the list view and must be in range; a bad index throws
		// IndexOutOfBoundsException from ArrayList.get.
		GdouManagerPeTchProgramGetPeTchProgramModel model = groupList.get(groupPosition).getArrayList().get(childPosition);
		((TextView) convertView.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramChildNameTextView)).setText(model.getName());
		((TextView) convertView.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramChildCreditTextView)).setText(model.getCredit());
		((TextView) convertView.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramChildUnitTextView)).setText(model.getUnit());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
