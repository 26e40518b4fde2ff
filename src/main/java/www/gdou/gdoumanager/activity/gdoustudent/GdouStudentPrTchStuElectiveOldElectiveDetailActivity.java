/*
 * Shows the stored details of one previously chosen elective course, read from the Serializable
 * "model" extra of the starting Intent. onCreate inflates the layout, init binds each field to its
 * TextView and fills them all in once, and the left button closes the screen.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoustudent.GdouStudentPrTchStuElectiveOldElectiveModel;

public class GdouStudentPrTchStuElectiveOldElectiveDetailActivity extends Activity implements View.OnClickListener {
	private Button leftButton;
	private TextView centerTextView;
	private TextView codeTextView;//课程编号
	private TextView nameTextView;//课程名称
	private TextView courseGroupTextView;//课程群组
	private TextView creditTextView;//学分
	private TextView peSemesterTextView;//学期
	private TextView electiveDaTextView;//选课日期
	private TextView noteTextView;//选课备注
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoustudentprtchstuelectiveoldelective_detail);
		// init must run after setContentView, because findViewById only finds views of the
		// inflated layout and would otherwise return null.
		this.init();
	}

	private void init() {
		this.leftButton = (Button)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveDetailLeftButton);
		this.centerTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveDetailCenterTextView);
		this.codeTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveDetailCodeTextView);
		this.nameTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveDetailNameTextView);
		this.courseGroupTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveDetailCourseGroupTextView);
		this.creditTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveDetailCreditTextView);
		this.peSemesterTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveDetailPeSemesterTextView);
		this.electiveDaTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveDetailElectiveDateTextView);
		this.noteTextView = (TextView)this.findViewById(R.id.GdouStudentPrTchStuElectiveOldElectiveDetailNoteTextView);
		
		this.leftButton.setOnClickListener(this);
		
		// The starting Intent must carry this extra under the key "model"; without it model is
		// null and the first setText call below throws, ending onCreate.
		GdouStudentPrTchStuElectiveOldElectiveModel model = (GdouStudentPrTchStuElectiveOldElectiveModel)this.getIntent().getSerializableExtra("model");
		// The semester fills both the title in the centre of the header and its own row further
		// down.
		this.centerTextView.setText(model.getPeSemester());
		this.codeTextView.setText(model.getCode());
		this.nameTextView.setText(model.getName());
		this.courseGroupTextView.setText(model.getPeTchCoursegroup());
		this.creditTextView.setText(model.getCredit());
		this.peSemesterTextView.setText(model.getPeSemester());
		this.electiveDaTextView.setText(model.getElectiveDate());
		this.noteTextView.setText(model.getNote());
	}

	@Override
	public void onClick(View v) {
		// Only the left button is registered with this listener, so clicks from any other view do
		// nothing.
		if(v == this.leftButton){
			this.finish();
		}
	}
}
