/*
 * Stand-in for the Sina Weibo SDK's asynchronous API runner (com.weibo.sdk.android.net.AsyncWeiboRunner).
 * The social network can't be reached here: the request runs on a background thread, is refused
 * without an access token (onError), fails when the picture to upload is missing (onIOException),
 * and otherwise completes with the posted status echoed back as JSON.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;

import java.io.File;
import java.io.FileNotFoundException;

public class AsyncWeiboRunner {

	public static void request(final String url, final WeiboParameters params, final String httpMethod,
			final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				String token = params.getValue("access_token");
				String pic = params.getValue("pic");
				if (token == null || token.length() == 0) {
					listener.onError(new WeiboException("invalid access_token: " + url));
				} else if (pic != null && !new File(pic).isFile()) {
					listener.onIOException(new FileNotFoundException(pic));
				} else {
					String status = params.getValue("status");
					listener.onComplete("{\"text\":\"" + (status == null ? "" : status.replace("\"", "\\\"")) + "\"}");
				}
			}
		}.start();
	}
}
