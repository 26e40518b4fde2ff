/*
 * Hosts three score screens as tabs, each tab running its own activity from an Intent, and uses
 * the layout's radio group as the tab bar instead of the TabHost's own indicators. onCreate
 * inflates the layout and calls init, which builds the tabs, hides the second radio button for
 * users whose role is not "0", and then shows the first tab. After that, every radio check reaches
 * onCheckedChanged, which switches tabs by tag.
 */
package www.gdou.gdoumanager.activity.gdoustudent;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

public class GdouStudentToOldCourseScoreTabActivity extends TabActivity implements
        RadioGroup.OnCheckedChangeListener {
    /**
     * Tags shared by the tab specs and onCheckedChanged; setCurrentTabByTag finds a tab only
     * through these exact strings, and they also serve as the indicator labels.
     */
    private static final String TAB_ITEM_1 = "TAB_ITEM_1";
    private static final String TAB_ITEM_2 = "TAB_ITEM_2";
    private static final String TAB_ITEM_3 = "TAB_ITEM_3";


    private TabHost tabHost;
    private RadioGroup group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdoustudenttooldcoursescoretab);
        init();
    }

    private void init() {
        try {
            group = (RadioGroup) this.findViewById(R.id.main_radio);
            group.setOnCheckedChangeListener(this);
            tabHost = getTabHost(); // The activity TabHost
            TabHost.TabSpec spec1;
            TabHost.TabSpec spec2;
            TabHost.TabSpec spec3;

            spec1 = tabHost.newTabSpec(TAB_ITEM_1);
            spec2 = tabHost.newTabSpec(TAB_ITEM_2);
            spec3 = tabHost.newTabSpec(TAB_ITEM_3);

            // Create an Intent to launch an Activity for each tab
            Intent intent1 = new Intent(this,
                    GdouStudentToOldCourseScoreActivity.class);// 校内成绩
            Intent intent2 = new Intent(this,
                    GdouStudentToOtherCourseScoreActivity.class);// 校外成绩
            Intent intent3 = new Intent(this,
                    GdouStudentLishiScoreActivity.class);// 历年成绩

            // The indicator text is just the tag; the radio group in the layout is what the user
            // actually taps.
            spec1.setIndicator(TAB_ITEM_1).setContent(intent1);
            spec2.setIndicator(TAB_ITEM_2).setContent(intent2);
            spec3.setIndicator(TAB_ITEM_3).setContent(intent3);

            tabHost.addTab(spec1);
            tabHost.addTab(spec2);
            tabHost.addTab(spec3);
            // Any exception during setup, including this user lookup, goes to the catch below and
            // is shown as a toast, and the tabs added so far stay in place.
            GdouManagerApplication application = (GdouManagerApplication) getApplicationContext();
            GdouManagerConfigModel configModel = application.getEngine()
                    .getActiveUser();
            // Users whose role is not "0" don't get the second radio button
            if (!configModel.getRole().equals("0")) {
                // The child-count guard limits removal to a group that has more than two buttons.
                // Only the radio button is removed, so the second tab stays in the TabHost with
                // nothing in the bar to select it.
                if (group.getChildCount() > 2) {
                    group.removeViewAt(1);
                }
            }
            // Called directly so the first tab shows at start; this only switches the tab and does
            // not change which radio button is checked.
            onCheckedChanged(group, R.id.radio_button1);
        } catch (Exception ee) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(getApplicationContext(), ee.getMessage(),
                    1).show();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id is ignored, and the current tab stays as it is.
        switch (checkedId) {
            case R.id.radio_button1:
                this.tabHost.setCurrentTabByTag(TAB_ITEM_1);
                break;
            case R.id.radio_button2:
                this.tabHost.setCurrentTabByTag(TAB_ITEM_2);
                break;
            case R.id.radio_button3:
                this.tabHost.setCurrentTabByTag(TAB_ITEM_3);
                break;
            default:
                break;
        }
    }
}
