/*
 * Stand-in for the Sina Weibo SDK's single sign-on handler (com.weibo.sdk.android.sso.SsoHandler).
 * Sign-in services are not rebuilt: authorize() grants at once, handing the listener a token for
 * the app key that is valid for one day; there is no pending authorization for authorizeCallBack.
 */
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

public class SsoHandler {

	private final Weibo weibo;

	public SsoHandler(Activity activity, Weibo weibo) {
		this.weibo = weibo;
	}

	public void authorize(WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", "standin-" + weibo.getAppKey() + "-" + System.currentTimeMillis());
		values.putString("expires_in", "86400");
		listener.onComplete(values);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
