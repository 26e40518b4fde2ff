/*
 * Posts and removes one persistent status-bar notification for the app. statNotify builds it with
 * vibration, lights and a tap action that reopens the helper's context class. endNotify cancels it
 * by the same id, and failures in either method are rethrown as plain Exceptions.
 */
package www.gdou.gdoumanager.commons;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import www.gdou.gdoumanager.activity.R;

public class NotificationManagerHelper {

	/**
	 * The app_name resource id serves as the notification id. Since both methods share it, a
	 * repeated statNotify replaces the posted notification, and endNotify removes it.
	 */
	private int NOTIFICATION_SERVICE_ID = R.string.app_name; // 通知ID
	private Context context;

	public NotificationManagerHelper(Context context) {
		this.context = context;
	}

	public void statNotify() throws Exception {
		try {
			// 获取通知管理器
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) this.context
					.getSystemService(ns);
			// 初始化通知类
			int icon = R.drawable.logo;
			CharSequence tickerText = "华师在线";
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, tickerText, when);
			// 震动和点亮
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.defaults |= Notification.DEFAULT_LIGHTS;

			// The ongoing and no-clear flags stop the user from swiping it away, so removal is
			// left to endNotify.
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			notification.flags |= Notification.FLAG_NO_CLEAR;

			// 设置通知信息
			Context context = this.context.getApplicationContext();// 上下文
			CharSequence contentTitle = "华师在线"; // 通知栏标题
			CharSequence contentText = "华南师范大学网络教育学院"; // 通知栏内容
			// The intent targets this.context.getClass(), so the screen opened on tap depends on
			// which context built the helper. FLAG_UPDATE_CURRENT lets a later call refresh the
			// existing PendingIntent.
			Intent notificationIntent = new Intent(this.context, this.context.getClass());
			// 点击通知时打开的界面
			PendingIntent contentIntent = PendingIntent.getActivity(
					this.context, 0, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			notification.setLatestEventInfo(context, contentTitle, contentText,
					contentIntent);

			// 把Notification传递给NotificationManager
			mNotificationManager.notify(NOTIFICATION_SERVICE_ID, notification);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	public void endNotify() throws Exception {
		try {
			// 获取通知管理器
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(ns);
			mNotificationManager.cancel(NOTIFICATION_SERVICE_ID);
		} catch (Exception e) {
			throw new Exception("删除通知失败.");
		}
	}

}
