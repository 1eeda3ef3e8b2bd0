/*
 * Turns system and module broadcasts into start intents for a service in the app's own package,
 * with the package name added as a category. Only the four actions checked below are forwarded;
 * any other broadcast is dropped.
 */
package com.welravia.android.mc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MCBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String packageName = context.getPackageName();
		if ("com.welravia.android.mc.RECEIVE".equals(action)) {
			Intent messageIntent = new Intent();
			messageIntent.setAction("com.welravia.android.mc.RECEIVE");
			// Copies the extras so that the "MsgArr" payload reaches
			// MCBaseIntentService.parseMessage.
			messageIntent.putExtras(intent.getExtras());
			messageIntent.addCategory(packageName);
			messageIntent.setPackage(packageName);
			context.startService(messageIntent);
		} else if ("android.intent.action.BOOT_COMPLETED".equals(action)) {
			Intent mcIntent = new Intent();
			mcIntent.setAction("android.intent.action.BOOT_COMPLETED");
			mcIntent.addCategory(packageName);
			mcIntent.setPackage(packageName);
			context.startService(mcIntent);

		} else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
			Intent mcIntent = new Intent();
			mcIntent.setAction("android.net.conn.CONNECTIVITY_CHANGE");
			mcIntent.addCategory(packageName);
			mcIntent.setPackage(packageName);
			context.startService(mcIntent);
		}else if ("com.welravia.android.mc.APP_START".equals(action)) {
			Intent mcIntent = new Intent();
			// Renames the broadcast action to the service.APP_START action that
			// MCBaseIntentService matches.
			mcIntent.setAction("com.welravia.android.mc.service.APP_START");
			mcIntent.addCategory(packageName);
			mcIntent.setPackage(packageName);
			context.startService(mcIntent);
		}
	}

}
