package com.welravia.android.mc;

import java.util.Map;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在通知栏展示推送消息；点击通知交给应用的消息服务（NOTIFICATION_CLICK）
 */
public class PushMessageHandler extends Handler {

	private final Context mContext;

	public PushMessageHandler(Context context, Looper looper) {
		super(looper);
		this.mContext = context;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what == McConstants.MSG_WHAT_SHOW) {
			Map<String, String> map = (Map<String, String>) msg.obj;
			Intent click = new Intent(McConstants.NOTIFICATION_CLICK_ACTION);
			click.addCategory(mContext.getPackageName());
			click.setPackage(mContext.getPackageName());
			click.putExtra("action", Integer.parseInt(map.get("action")));
			click.putExtra("actionContent", map.get("actionContent"));
			click.putExtra("clientId", map.get("clientId"));
			click.putExtra("msgId", map.get("MsgID"));
			click.putExtra("report", map.get("Report"));
			int id = map.get("MsgID").hashCode();
			PendingIntent pending = PendingIntent.getService(mContext, id, click,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Notification.Builder builder = new Notification.Builder(mContext)
					.setSmallIcon(mContext.getApplicationInfo().icon != 0 ? mContext.getApplicationInfo().icon
							: android.R.drawable.stat_notify_chat)
					.setContentTitle(map.get("title")).setContentText(map.get("content"))
					.setContentIntent(pending).setAutoCancel(true);
			if ("1".equals(map.get("sound"))) {
				builder.setDefaults(Notification.DEFAULT_SOUND);
			}
			NotificationManager manager = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify(id, builder.build());
		}
		getLooper().quit();
	}
}
