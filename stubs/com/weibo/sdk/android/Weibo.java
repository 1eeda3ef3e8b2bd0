/*
 * Stand-in for the Sina Weibo Android SDK (com.weibo.sdk.android), which can't be had: the app entry
 * point that keeps the app key and the redirect URL used by the sign-in stand-in (SsoHandler).
 */
package com.weibo.sdk.android;

public class Weibo {

	private static Weibo instance;

	private String appKey;

	private String redirectUrl;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		instance.appKey = appKey;
		instance.redirectUrl = redirectUrl;
		return instance;
	}

	public String getAppKey() {
		return appKey;
	}
}
