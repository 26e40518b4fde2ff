/*
 * Wraps a separate spinner ProgressDialog. hide, dismiss and show(String) all act on that inner
 * dialog, never on this AlertDialog itself.
 */
package www.gdou.gdoumanager.commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

//自定义进度条对话框
public class ProgressDialogHelper extends AlertDialog {
	private ProgressDialog progressDialog = null;
	private Activity activity;

	public ProgressDialogHelper(Activity context) {
		super(context);
		this.activity = context;
		progressDialog = new ProgressDialog(this.activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Cancelable, so the back key can close the spinner.
		progressDialog.setCancelable(true);
	}

	public void hide() {
		progressDialog.hide();
	}

	public void dismiss() {
		progressDialog.dismiss();
	}

	public void show(String message) {
		progressDialog.setMessage(message);
		progressDialog.show();
	}

}
