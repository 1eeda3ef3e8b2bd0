/*
 * Keeps a repeating wake-up alarm that restarts this service every intvalTime milliseconds. The
 * static fields are shared across instances. onCreate resets manager to null, so the first onStart
 * after creation schedules the alarm, and each later start, such as one fired by the alarm, runs
 * ServiceHelper.runScheduledTask instead. onDestroy empties the config file and cancels the alarm.
 */
package com.welravia.android.mc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class MCCoreService extends Service {

	public static long intvalTime;
	public static AlarmManager manager = null;

	public static boolean isChangeTime;

	/**
	 * Sets the interval back to five minutes.
	 */
	private void resetFields() {
		manager = null;
		intvalTime = 5 * McConstants.ONE_MINUTE_MILLIS;
		isChangeTime = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void cancelAlarm() {
		Intent mcServiceIntent = new Intent();
		mcServiceIntent.setClass(this, MCCoreService.class);
		// The PendingIntent is built from the same intent and request code 0 as in scheduleAlarm,
		// so cancel matches the alarm scheduled there.
		PendingIntent operation = PendingIntent.getService(this, 0,
				mcServiceIntent, 0);
		if (manager == null) {
			manager = (AlarmManager) this
					.getSystemService(Context.ALARM_SERVICE);
		}
		manager.cancel(operation);
	}

	private void scheduleAlarm() {
		Intent mcServiceIntent = new Intent();
		mcServiceIntent.setClass(this, MCCoreService.class);
		PendingIntent operation = PendingIntent.getService(this, 0,
				mcServiceIntent, 0);
		long triggerAtTime = System.currentTimeMillis();
		if (manager == null) {
			manager = (AlarmManager) this
					.getSystemService(Context.ALARM_SERVICE);
		}
		// The first alarm is due at the current time and then repeats every intvalTime, which
		// resetFields sets just before this call in onStart.
		manager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime,
				intvalTime, operation);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		McHelper.log("服务启动成功","mc");
		McHelper.log("消息模块版本号: VERSION = v1.5","mc");
		AppDataHelper.writeConfig("version", "v1.5");
		resetFields();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		McHelper.log("服务停止，清除配置信息","mc");
		AppDataHelper.clearConfig();
		cancelAlarm();
		manager = null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// manager is null only after onCreate or onDestroy has reset it, which marks the first
		// start of this instance.
		if (manager == null) {
			resetFields();
			manager = (AlarmManager) this
					.getSystemService(Context.ALARM_SERVICE);
			scheduleAlarm();
		} else {
			new ServiceHelper().runScheduledTask(this);
		}
	}
}
