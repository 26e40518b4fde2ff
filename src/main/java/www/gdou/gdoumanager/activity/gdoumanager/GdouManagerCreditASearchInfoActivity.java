/*
 * Shows one credit record read-only. init pulls the GdouManagerCreditASearchModel passed under the
 * extra "model" and binds eight TextViews. fillContent then copies one model property into each
 * view, and the left button closes the screen.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerCreditASearchModel;

public class GdouManagerCreditASearchInfoActivity extends Activity implements View.OnClickListener{
	private Button leftButton;
	private GdouManagerCreditASearchModel model;
	private TextView peRecruitPlanTextView;
	private TextView peSiteTextView;
	private TextView codeTextView;
	private TextView peEduTypeTextView;
	private TextView peMajorTextView;
	private TextView peFeeLevelTextView;
	private TextView feePercreditTextView;
	private TextView oweFeeLimitTextView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagercreditasearchinfo);
		// init must run before fillContent, which reads both the model and the views that init
		// sets.
		this.init();
		this.fillContent();
	}
	private void init() {
		// getExtras() returns null when the launching Intent has no extras, so the caller must
		// supply "model" or onCreate fails with a NullPointerException. The cast also requires
		// that extra to be a GdouManagerCreditASearchModel.
		model=(GdouManagerCreditASearchModel)this.getIntent().getExtras().get("model");
		leftButton=(Button)this.findViewById(R.id.GdouManagerCreditASearchInfoLeftButton);
		leftButton.setOnClickListener(this);
		peRecruitPlanTextView=(TextView)this.findViewById(R.id.GdouManagerCreditASearchInfoPeRecruitPlanTextView);
		peSiteTextView=(TextView)this.findViewById(R.id.GdouManagerCreditASearchInfoPeSiteTextView);
		codeTextView=(TextView)this.findViewById(R.id.GdouManagerCreditASearchInfoCodeTextView);
		peEduTypeTextView=(TextView)this.findViewById(R.id.GdouManagerCreditASearchInfoPeEduTypeTextView);
		peMajorTextView=(TextView)this.findViewById(R.id.GdouManagerCreditASearchInfoPeMajorTextView);
		peFeeLevelTextView=(TextView)this.findViewById(R.id.GdouManagerCreditASearchInfoPeFeeLevelTextView);
		feePercreditTextView=(TextView)this.findViewById(R.id.GdouManagerCreditASearchInfoFeePercreditTextView);
		oweFeeLimitTextView=(TextView)this.findViewById(R.id.GdouManagerCreditASearchInfoOweFeeLimitTextView);
		
	}
	/**
	 * Text is shown exactly as the model getters return it; no formatting or empty-value handling
	 * is applied here.
	 */
	private void fillContent() {
		peRecruitPlanTextView.setText(model.getPeRecruitPlan());
		peSiteTextView.setText(model.getPeSite());
		codeTextView.setText(model.getCode());
		peEduTypeTextView.setText(model.getPeEduType());
		peMajorTextView.setText(model.getPeMajor());
		peFeeLevelTextView.setText(model.getPeFeeLevel());
		feePercreditTextView.setText(model.getFeePercredit());
		oweFeeLimitTextView.setText(model.getOweFeeLimit());
	}
	
	@Override
	public void onClick(View v) {
		if(v==leftButton){
			this.finish();
		}
		
	}
}
