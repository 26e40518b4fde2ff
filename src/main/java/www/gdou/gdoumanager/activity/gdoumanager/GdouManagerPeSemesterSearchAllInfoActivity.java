/*
 * Shows the details of one semester record passed in as the "model" extra, filling six text views
 * from the model's getters; the left button closes the screen.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSemesterSearchAllModel;

public class GdouManagerPeSemesterSearchAllInfoActivity extends Activity implements View.OnClickListener {
    private Button leftButton;
    private GdouManagerPeSemesterSearchAllModel model;

    private TextView NameTextView;
    private TextView SerialNumberTextView;
    private TextView StartDateTextView;
    private TextView EndDateTextView;
    private TextView FlagActiveTextView;
    private TextView FlagNextActiveTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdoumanagerpesemestersearchallinfo);
        init();
    }
    private void init(){
        // Relies on the list screen having put a GdouManagerPeSemesterSearchAllModel under
        // "model"; if the intent has no extras, getExtras() returns null and this line throws.
        model=(GdouManagerPeSemesterSearchAllModel)getIntent().getExtras().get("model");
        leftButton=(Button)findViewById(R.id.GdouManagerPeSemesterSearchAllInfoLeftButton);
        leftButton.setOnClickListener(this);
        NameTextView=(TextView)findViewById(R.id.GdouManagerPeSemesterSearchAllInfoNameTextView);
        SerialNumberTextView=(TextView)findViewById(R.id.GdouManagerPeSemesterSearchAllInfoSerialNumberTextView);
        StartDateTextView=(TextView)findViewById(R.id.GdouManagerPeSemesterSearchAllInfoStartDateTextView);
        EndDateTextView=(TextView)findViewById(R.id.GdouManagerPeSemesterSearchAllInfoEndDateTextView);
        FlagActiveTextView=(TextView)findViewById(R.id.GdouManagerPeSemesterSearchAllInfoFlagActiveTextView);
        FlagNextActiveTextView=(TextView)findViewById(R.id.GdouManagerPeSemesterSearchAllInfoFlagNextActiveTextView);
        // Each getter's value is shown as it is, without formatting.
        NameTextView.setText(model.getName());
        SerialNumberTextView.setText(model.getSerialNumber());
        StartDateTextView.setText(model.getStartDate());
        EndDateTextView.setText(model.getEndDate());
        FlagActiveTextView.setText(model.getFlagActive());
        FlagNextActiveTextView.setText(model.getFlagNextActive());
    }
    @Override
    public void onClick(View v) {
        // Finishing returns to the list, which keeps its loaded rows and page position.
        if(v==leftButton){
            this.finish();
        }   
    }
}
