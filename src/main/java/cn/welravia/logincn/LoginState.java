package cn.welravia.logincn;

import android.content.Context;
import android.content.Intent;

import cn.welravia.wifi.service.WifiShowTimeService;

/**
 * WLAN登录状态:登录成功后启动计时服务
 */
public class LoginState {

	private static Context context;

	/**
	 * 设置启动计时服务所用的上下文
	 */
	public static void setContext(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/**
	 * 登录成功:开始计时
	 */
	public static void onLoginSuccess() {
		if (context != null) {
			context.startService(new Intent(context, WifiShowTimeService.class));
		}
	}
}
