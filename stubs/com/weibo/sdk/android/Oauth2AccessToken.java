/*
 * Stand-in for the Sina Weibo SDK's OAuth2 token (com.weibo.sdk.android.Oauth2AccessToken): a token
 * string and its expiry time; valid while it is non-empty and not expired.
 */
package com.weibo.sdk.android;

public class Oauth2AccessToken {

	private String token;

	private long expiresTime;

	/** @param expiresIn seconds from now */
	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		try {
			expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		} catch (NumberFormatException e) {
			expiresTime = 0;
		}
	}

	public boolean isSessionValid() {
		return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
	}

	public String getToken() {
		return token;
	}
}
