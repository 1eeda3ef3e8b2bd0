package cn.welravia.wisdom.push;

import android.content.Context;

import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/**
 * 推送设置
 */
public class PushUtil {

	public static boolean getPushEnabled(Context context) {
		return SharedPreferencesUtil.getBoolean(context, "k_push_enabled", true);
	}
}
