/*
 * Feeds a list view with rows that show an elective course's name and course group, and gives the
 * list's final position to one shared load-more footer. The footer is inflated once in the
 * constructor. LoadMoreCellBeginAnimation and LoadMoreCellEndAnimation change its label, spinner
 * and visibility, and getView returns that same view whenever the last index is asked for. The
 * model at the last index is therefore never drawn as a row.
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
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrTchStuElectiveOldElectiveModel;

public class GdouStudentPrTchStuElectiveOldElectiveAdapter extends ArrayAdapter<GdouStudentPrTchStuElectiveOldElectiveModel> {
	
	private LayoutInflater inflater;
	private List<GdouStudentPrTchStuElectiveOldElectiveModel> modelList;
	/**
	 * One footer instance shared by every getView call; it carries no ViewHolder tag, so it must
	 * never be reused as a data row.
	 */
	private View loadMoreView;
	
	/**
	 * Always makes the footer visible. With isRefresh false it shows the given text and a spinning
	 * progress bar; with true it blanks the label and hides the spinner, so the footer keeps its
	 * place but shows nothing.
	 */
	public void LoadMoreCellBeginAnimation(String text,Boolean isRefresh) {
		loadMoreView.setVisibility(View.VISIBLE);
		if(!isRefresh){
			TextView loadMoreCellTextView = (TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText(text);
			ProgressBar loadMoreCellProgressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.VISIBLE);
		}else{
			TextView loadMoreCellTextView = (TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
			loadMoreCellTextView.setText("");
			ProgressBar loadMoreCellProgressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
			loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		}
		
	}

	/**
	 * Stops the spinner and sets the final label. Only a false isVisible hides the footer, and
	 * this method never shows it again, so a hidden footer stays hidden until
	 * LoadMoreCellBeginAnimation runs.
	 */
	public void LoadMoreCellEndAnimation(String text,boolean isVisible) {
		TextView loadMoreCellTextView = (TextView)loadMoreView.findViewById(R.id.LoadMoreCellTextView);
		loadMoreCellTextView.setText(text);
		ProgressBar loadMoreCellProgressBar = (ProgressBar)loadMoreView.findViewById(R.id.LoadMoreCellProgressBar);
		loadMoreCellProgressBar.setVisibility(View.INVISIBLE);
		if(!isVisible)
			loadMoreView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Resource id 0 goes to ArrayAdapter because getView inflates its own layouts; the inflater
	 * comes from the activity passed here, which getContext returns, so the cast holds.
	 */
	public GdouStudentPrTchStuElectiveOldElectiveAdapter(Activity activity,List<GdouStudentPrTchStuElectiveOldElectiveModel> modelList) {
		super(activity, 0, modelList);
		this.modelList = modelList;
		inflater = ((Activity) getContext()).getLayoutInflater();
		loadMoreView = inflater.inflate(R.layout.gdoumanager_loadmorecell, null);
	}

	@Override
	public GdouStudentPrTchStuElectiveOldElectiveModel getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Example: with five models, positions 0 to 3 are bound as rows and position 4 returns the
		// footer, since 4 + 1 equals 5; with a single model only the footer appears.
		if (position + 1 == modelList.size()) {
			convertView = loadMoreView;
		} else {
			// check first whether convertView is null or not
			if (convertView == null || convertView.equals(loadMoreView)) {
				// make new ViewHolder
				holder = new ViewHolder();
				// get cell view
				convertView = inflater.inflate(
						R.layout.gdoustudentprtchstuelectiveoldelective_item,
						null);
				// get holder elements
				holder.nameTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveNameTextView);
				holder.courseGroupTextView = (TextView) convertView
						.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveCourseGroupTextView);
				// set holder in convertview's tag
				convertView.setTag(holder);
			}else {
				// convertview is not null, so get holder
				holder = (ViewHolder) convertView.getTag();
			}
			GdouStudentPrTchStuElectiveOldElectiveModel model = modelList.get(position);
			holder.nameTextView.setText(model.getName());
			holder.courseGroupTextView.setText(model.getPeTchCoursegroup());
		}
		return convertView;
	}

	// holder
	static class ViewHolder {
		TextView nameTextView;
		TextView courseGroupTextView;
	}

}
