/*
 * Starts or stops a repeating alarm aimed at the given class, based on stored push preferences:
 * startPush schedules it at the stored frequency only if push is enabled, and stopPush cancels it
 * only if resident mode is off.
 */
package cn.welravia.wisdom.push;

import android.content.Context;

import cn.welravia.wisdom.tools.AlarmManagerUtil;

public class PushManager {

	public static void startPush(Context context, Class<?> clazz) {
		// 查看是否已设置【接收消息】，没设置则屏蔽
		boolean push = PushUtil.getPushEnabled(context);
		if (push) {
			// 设置启动定时时间
			int pushFrequency = PushUtil.getPushFrequency(context);
			AlarmManagerUtil.startAlarmRepeat(context, clazz, pushFrequency);
		}
	}

	public static void stopPush(Context context, Class<?> clazz) {
		// 查看是否允许常驻后台【后台运行】
		boolean pushResident = PushUtil.getPushResident(context);
		if (!pushResident) {//不启用常驻后台
			// 停止定时任务
			AlarmManagerUtil.stopAlarmRepeat(context, clazz);
		}
	}
}
