package cn.welravia.wisdom.city.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;

import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/**
 * 流量统计
 */
public class TrafficStatsUtil {

	/**
	 * 停止统计：把本应用已用的流量（字节）保存到本地
	 */
	public static void stopTrafficStats(Context context) {
		int uid = Process.myUid();
		long bytes = Math.max(0, TrafficStats.getUidRxBytes(uid))
				+ Math.max(0, TrafficStats.getUidTxBytes(uid));
		SharedPreferencesUtil.setLong(context, "k_traffic_stats", bytes);
	}
}
