/*
 * Shows the details of one site manager passed in as the "model" extra, filling nine text views
 * from the model's getters; the left button closes the screen.
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSiteManagerListModel;

public class GdouManagerPeSiteManagerListInfoActivity extends Activity implements View.OnClickListener {
    private Button leftButton;
    private GdouManagerPeSiteManagerListModel model;

    private TextView TrueNameTextView;
    private TextView RegionNameTextView;
    private TextView MobilePhoneTextView;
    private TextView PhoneTextView;
    private TextView EmailTextView;
    private TextView IdCardTextView;
    private TextView ZhiChengTextView;
    private TextView LoginIdTextView;
    private TextView IsvalidTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdoumanagerpesitemanagerlistinfo);
        init();
    }
    private void init(){
        // Relies on the list screen having put a GdouManagerPeSiteManagerListModel under "model";
        // if the intent has no extras, getExtras() returns null and this line throws.
        model=(GdouManagerPeSiteManagerListModel)getIntent().getExtras().get("model");
        leftButton=(Button)findViewById(R.id.GdouManagerPeSiteManagerListInfoLeftButton);
        leftButton.setOnClickListener(this);
        TrueNameTextView=(TextView)findViewById(R.id.GdouManagerPeSiteManagerListInfoTrueNameTextView);
        RegionNameTextView=(TextView)findViewById(R.id.GdouManagerPeSiteManagerListInfoRegionNameTextView);
        MobilePhoneTextView=(TextView)findViewById(R.id.GdouManagerPeSiteManagerListInfoMobilePhoneTextView);
        PhoneTextView=(TextView)findViewById(R.id.GdouManagerPeSiteManagerListInfoPhoneTextView);
        EmailTextView=(TextView)findViewById(R.id.GdouManagerPeSiteManagerListInfoEmailTextView);
        IdCardTextView=(TextView)findViewById(R.id.GdouManagerPeSiteManagerListInfoIdCardTextView);
        ZhiChengTextView=(TextView)findViewById(R.id.GdouManagerPeSiteManagerListInfoZhiChengTextView);
        LoginIdTextView=(TextView)findViewById(R.id.GdouManagerPeSiteManagerListInfoLoginIdTextView);
        IsvalidTextView=(TextView)findViewById(R.id.GdouManagerPeSiteManagerListInfoIsvalidTextView);
        // Every field is shown as the getter returns it, with no formatting or checks, so the
        // layout decides how empty values look.
        TrueNameTextView.setText(model.getTrueName());
        RegionNameTextView.setText(model.getRegionName());
        MobilePhoneTextView.setText(model.getMobilePhone());
        PhoneTextView.setText(model.getPhone());
        EmailTextView.setText(model.getEmail());
        IdCardTextView.setText(model.getIdCard());
        ZhiChengTextView.setText(model.getZhiCheng());
        LoginIdTextView.setText(model.getLoginId());
        IsvalidTextView.setText(model.getIsValid());
    }
    @Override
    public void onClick(View v) {
        // Finishing returns to the site manager list, which keeps its loaded rows and page
        // position.
        if(v==leftButton){
            this.finish();
        }   
    }
}
