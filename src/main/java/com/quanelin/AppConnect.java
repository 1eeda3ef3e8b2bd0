package com.quanelin;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.Map;

import cn.welravia.config.BaseConfig;

/**
 * SDK入口: 激活(ActiveConnectTask), 请求助手, 本地化字符串, 积分墙页面
 */
public class AppConnect {

	/** 广告服务器地址: 设置项 "quanelin.server", 默认应用的服务器设置（本机的替代服务器） */
	static final String SERVER_ROOT = System.getProperty("quanelin.server",
			BaseConfig.GET_SERVER_ROOT_URL().replaceAll("/$", ""));
	static final String SERVICE_URL = SERVER_ROOT + "/action/";

	static HttpRequester requestHelper;
	private static AppConnect instance;

	String connectParams;
	String extraParams = "";

	private AppConnect(Context context) {
		connectParams = "app_id=" + context.getPackageName() + "&device=" + Uri.encode(Build.MODEL)
				+ "&os_version=" + Build.VERSION.RELEASE;
		setupRequester(context, new HttpRequester(context));
		new ActiveConnectTask(this).execute();
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect(context.getApplicationContext());
		}
		return instance;
	}

	/** 激活结果: 服务器返回 <Success>true</Success> */
	static boolean handleActiveResponse(AppConnect connect, String response) {
		return response.replace(" ", "").contains("<Success>true</Success>");
	}

	static Class<?> getWebActivityClass(Context context) {
		return OffersWebView.class;
	}

	/** 第一个请求器作为SDK共用的请求助手 */
	static void setupRequester(Context context, HttpRequester requester) {
		if (requestHelper == null) {
			requestHelper = requester;
		}
	}

	static Map getLocalStrings(Context context) {
		if ("zh".equals(context.getResources().getConfiguration().locale.getLanguage())) {
			return StringTable.chineseStrings();
		}
		return StringTable.englishStrings();
	}

	static Map getLocalizedStrings(Context context) {
		return getLocalStrings(context);
	}
}
