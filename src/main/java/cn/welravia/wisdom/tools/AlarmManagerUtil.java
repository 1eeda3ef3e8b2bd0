package cn.welravia.wisdom.tools;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 定时重复启动服务
 */
public class AlarmManagerUtil {

	/** frequency: 间隔秒数 */
	public static void startAlarmRepeat(Context context, Class<?> clazz, int frequency) {
		long interval = frequency * 1000L;
		alarm(context).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval,
				interval, pending(context, clazz));
	}

	public static void stopAlarmRepeat(Context context, Class<?> clazz) {
		alarm(context).cancel(pending(context, clazz));
	}

	private static AlarmManager alarm(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private static PendingIntent pending(Context context, Class<?> clazz) {
		return PendingIntent.getService(context, 0, new Intent(context, clazz), PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
