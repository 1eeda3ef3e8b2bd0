package cn.welravia.logincn;

import android.content.Context;

import cn.welravia.wisdom.tools.SharedPreferencesUtil;

/**
 * 当前WLAN认证会话:登录成功后门户返回的注销地址
 */
public class LoginSession {

	/**
	 * 注销地址的偏好键
	 */
	private static final String KEY_LOGOFF_URL = "wifi_logoff_url";

	/**
	 * 最近一次登录得到的注销地址
	 */
	public static String logoffUrl;

	/**
	 * 保存注销地址
	 */
	public static void saveLogoffUrl(Context context, String url) {
		SharedPreferencesUtil.setValue(context, KEY_LOGOFF_URL, url);
	}

	/**
	 * 读取保存的注销地址
	 */
	public static String getLogoffUrl(Context context) {
		return SharedPreferencesUtil.getValue(context, KEY_LOGOFF_URL);
	}
}
