/*
 * Implements a press-twice exit: a first call warns and opens a two-second window, and a second
 * call inside that window finishes the activity. It can also post the ongoing notification on
 * construction and remove it on exit. Any failure is shown as a long toast.
 */
package www.gdou.gdoumanager.commons;

import android.app.Activity;
import android.widget.Toast;

import www.gdou.gdoumanager.application.GdouManagerApplication;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerConfigModel;

public class ExitToastHelper {
	private long exitTime = 0;
	private NotificationManagerHelper notificationManagerHelper;
	private Activity activity;

	public ExitToastHelper(Activity activity, Boolean startNotification) {
		try {
			this.activity = activity;
			this.notificationManagerHelper = new NotificationManagerHelper(this.activity);
			if (startNotification) {
				this.notificationManagerHelper.statNotify();
			}
		} catch (Exception e) {
			Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	public void exit(Boolean exitNotification, Boolean isExitApp) {
		try {
			// 获取全局应用配置模型
			final GdouManagerApplication application = (GdouManagerApplication) activity
					.getApplicationContext();
			GdouManagerConfigModel configModel = application.getEngine()
					.getActiveUser();
			// exitTime starts at 0, so the first call always lands here. A call 1500 ms after the
			// warning exits, while one after 2500 ms warns again. Auto-login is switched off and
			// saved on this first press even if no second press follows.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				configModel.setAutoLogin("False");
				application.getEngine().updateActiveUser(configModel);
				Toast.makeText(this.activity, "再按一次注销当前用户",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				this.activity.finish();
				if (exitNotification) {
					this.notificationManagerHelper.endNotify();
				}
				if (isExitApp) {
					application.onTerminate();
				}
			}
		} catch (Exception e) {
			Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

	public void exitNotification() {
		try {
			this.notificationManagerHelper.endNotify();
		} catch (Exception e) {
			Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

}
