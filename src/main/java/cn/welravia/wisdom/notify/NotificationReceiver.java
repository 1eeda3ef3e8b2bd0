package cn.welravia.wisdom.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.welravia.wisdom.tools.Log;

/**
 * 通知广播：显示通知（extras title、content），点击与清除只记录
 */
public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d("NotificationReceiver: " + action);
		if ("org.androidpn.client.SHOW_NOTIFICATION".equals(action)) {
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(android.R.drawable.stat_notify_chat)
					.setContentTitle(intent.getStringExtra("title"))
					.setContentText(intent.getStringExtra("content")).setAutoCancel(true).build();
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify(intent.getIntExtra("id", 0), notification);
		}
	}
}
