/*
 * Shows the fields of one teaching-program entry, passed in by the list screen as the serializable
 * "model" extra, and closes when the left button is pressed. All views are bound and filled once
 * in init, and nothing is loaded or refreshed afterwards.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeTchProgramGetPeTchProgramModel;

public class GdouManagerPeTchProgramGetPeTchProgramDetailActivity extends
		Activity implements View.OnClickListener {
	private Button leftButton;

	private TextView centerTextView;
	private TextView nameTextView;
	private TextView creditTextView;
	private TextView unitTextView;
	private TextView flagIsMainTextView;
	private TextView flagIsValidTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gdoumanagerpetchprogramgetpetchprogramchilddetail);
		init();
	}

	private void init() {
		centerTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramChildDetailCenterTextView);

		nameTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramChildDetailNameTextView);

		creditTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramChildDetailCreditTextView);

		unitTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramChildDetailUnitTextView);

		flagIsMainTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramChildDetailFlagIsMainTextView);

		flagIsValidTextView = (TextView) this
				.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramChildDetailFlagIsValidTextView);

		leftButton = (Button) this
				.findViewById(R.id.GdouManagerPeTchProgramGetPeTchProgramChildDetailLeftButton);
		leftButton.setOnClickListener(this);

		Intent intent = getIntent();
		// The caller must put an entry under "model"; without it the cast yields null and the
		// first setText call throws.
		GdouManagerPeTchProgramGetPeTchProgramModel model = (GdouManagerPeTchProgramGetPeTchProgramModel) intent
				.getSerializableExtra("model");
		// The entry's name is used twice: as the screen title in the center view and in the name
		// field.
		centerTextView.setText(model.getName());
		nameTextView.setText(model.getName());
		creditTextView.setText(model.getCredit());
		unitTextView.setText(model.getUnit());
		flagIsMainTextView.setText(model.getFlagIsMainCourse());
		flagIsValidTextView.setText(model.getFlagIsValid());
	}

	public void onClick(View v) {
		if (v == leftButton) {
			// 结束Activity&从堆栈中移除；
			this.finish();
		}
	}
}
