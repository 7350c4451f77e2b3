/*
 * Receiver that reacts only to the checkin alarm action and returns early for any other action. It
 * posts a notification, and tapping the notification opens SigninActivity.
 */
package com.velrevex.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrevex.R;
import com.velrevex.activity.SigninActivity;

/**
 * 签到提醒: 闹钟到时发出通知, 点击打开签到界面。
 */
public class AlarmReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"cn.wyt.checkin.alarm".equals(intent.getAction())) {
			return;
		}
		// The request code is always 0 and no flags are set, so every reminder builds the same
		// pending intent for SigninActivity.
		PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent(context, SigninActivity.class), 0);
		// setAutoCancel removes the notification once it is tapped. The fixed id 1 makes each new
		// reminder replace the previous one instead of stacking.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText("今天还没有签到, 快来签到领话费吧!")
				.setContentIntent(pi)
				.setAutoCancel(true)
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
	}
	
}
