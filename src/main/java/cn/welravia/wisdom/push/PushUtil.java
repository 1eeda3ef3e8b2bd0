package cn.welravia.wisdom.push;

import android.content.Context;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/**
 * 推送设置：接收消息、频率、常驻后台
 */
public class PushUtil {

	private static final String K_PUSH_ENABLED = "k_push_enabled";

	private static final String K_PUSH_FREQUENCY = "k_push_frequency";

	private static final String K_PUSH_RESIDENT = "k_push_resident";

	/** 默认接收消息 */
	public static boolean getPushEnabled(Context context) {
		return SharedPreferencesUtil.getBoolean(context, K_PUSH_ENABLED, true);
	}

	public static void setPushEnabled(Context context, boolean enabled) {
		SharedPreferencesUtil.setBoolean(context, K_PUSH_ENABLED, enabled);
	}

	/** 取消息间隔（秒），默认5分钟 */
	public static int getPushFrequency(Context context) {
		long frequency = SharedPreferencesUtil.getLong(context, K_PUSH_FREQUENCY);
		return frequency > 0 ? (int) frequency : 5 * 60;
	}

	public static boolean getPushResident(Context context) {
		return SharedPreferencesUtil.getBoolean(context, K_PUSH_RESIDENT);
	}
}
