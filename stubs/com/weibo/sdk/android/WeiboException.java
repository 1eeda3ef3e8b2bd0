/*
 * Stand-in for the Sina Weibo SDK's API error (com.weibo.sdk.android.WeiboException).
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
