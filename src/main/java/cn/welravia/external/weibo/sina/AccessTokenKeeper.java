package cn.welravia.external.weibo.sina;

import android.content.Context;

import cn.welravia.wisdom.tools.SharedPreferencesUtil;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * 新浪微博授权token的保存
 */
public class AccessTokenKeeper {

	private static final String KEY_TOKEN = "sina_access_token";

	public static void keepAccessToken(Context context, Oauth2AccessToken token) {
		SharedPreferencesUtil.setValue(context, KEY_TOKEN, token.getToken());
	}

	public static String getToken(Context context) {
		return SharedPreferencesUtil.getValue(context, KEY_TOKEN);
	}
}
