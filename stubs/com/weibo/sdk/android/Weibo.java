/*
 * Stand-in for the Sina Weibo Android SDK (com.weibo.sdk.android), which can't be had: the app entry
 * point that keeps the app key used by the sign-in stand-in (SsoHandler); the redirect URL is not needed.
 */
package com.weibo.sdk.android;

public class Weibo {

	private static Weibo instance;

	private String appKey;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		instance.appKey = appKey;
		return instance;
	}

	public String getAppKey() {
		return appKey;
	}
}
