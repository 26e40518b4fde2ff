/*
 * Shows the help screen from a fixed layout and has no logic beyond setting that content view.
 */
package www.gdou.gdoumanager.activity.gdouindexpage;

import android.app.Activity;
import android.os.Bundle;

import www.gdou.gdoumanager.activity.R;

public class GdouManagerHelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerhelp);
	}
}
