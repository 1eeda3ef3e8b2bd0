package com.welravia.android.mc;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.os.Bundle;

/**
 * 消息服务器接口：表单POST，字段用McConstants.KEY_MAP中的短名，返回JSON
 */
public class HttpApiClient {

	private static final int TIMEOUT = 15 * 1000;

	public Bundle initClient(Context context, String imei, String imsi, String mdn, String sdkVersion,
			String model, String osVersion, String screenRes, String publicKeyStr) {
		Map<String, String> params = params("IMEI", imei, "IMSI", imsi, "MDN", mdn, "mVersion", sdkVersion,
				"deviceModel", model, "systemVersion", osVersion, "screenResolution", screenRes);
		params.put("key", publicKeyStr);
		JSONObject json = post(McConstants.INIT_PARAM, params);
		Bundle bundle = bundle(json, "ClientID");
		if (bundle != null) {
			bundle.putString("key", json.optString("key"));
		}
		return bundle;
	}

	public Bundle registerDevice(Context context, String clientId, String appKey, String appId, String appPackageName) {
		Map<String, String> params = params("ClientID", clientId, "ApplicationID", appId, "packageName", appPackageName);
		params.put("ak", appKey);
		return bundle(post(McConstants.REGISTER_PARAM, params), "deviceToken");
	}

	public Bundle updateAppStatus(Context context, String clientId, String appId, String deviceToken) {
		return bundle(post(McConstants.DESTROY_APP_PARAM,
				params("ClientID", clientId, "ApplicationID", appId, "deviceToken", deviceToken)), "result");
	}

	/** msgIdAndResult: "msgId|结果" */
	public Bundle sendClientChat(String clientId, ArrayList<String> msgIdAndResult) {
		return bundle(post(McConstants.CLIENT_CHAT_PARAM,
				params("ClientID", clientId, "MsgIDArr", new JSONArray(msgIdAndResult).toString())), "result");
	}

	public Bundle bindUser(String clientId, String userId, String appId, String deviceId) {
		return bundle(post(McConstants.BIND_USER_PARAM,
				params("ClientID", clientId, "userId", userId, "ApplicationID", appId, "deviceToken", deviceId)),
				"result");
	}

	/** 取消息：MsgArr为消息数组，Interval为下次间隔（分钟） */
	public Bundle pushMsg(String clientId) {
		JSONObject json = post(McConstants.PUSH_MSG_PARAM, params("ClientID", clientId));
		Bundle bundle = bundle(json, "MsgArr");
		if (bundle != null) {
			bundle.putString("Interval", json.optString(McConstants.KEY_MAP.get("Interval")));
		}
		return bundle;
	}

	/** 长名转短名 */
	private static Map<String, String> params(String... pairs) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(McConstants.KEY_MAP.get(pairs[i]), pairs[i + 1]);
		}
		return params;
	}

	/** 把返回JSON的短名字段转成长名放入Bundle，缺少required时返回null */
	private static Bundle bundle(JSONObject json, String required) {
		if (json == null || json.isNull(McConstants.KEY_MAP.get(required))) {
			return null;
		}
		Bundle bundle = new Bundle();
		for (Map.Entry<String, String> e : McConstants.KEY_MAP.entrySet()) {
			if (json.has(e.getValue())) {
				bundle.putString(e.getKey(), json.optString(e.getValue()));
			}
		}
		return bundle;
	}

	private static JSONObject post(String action, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> e = it.next();
				body.append(e.getKey()).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				if (it.hasNext()) {
					body.append('&');
				}
			}
			conn = (HttpURLConnection) new URL(McConstants.SERVER_URL + action).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				data.write(buf, 0, n);
			}
			in.close();
			return new JSONObject(data.toString("UTF-8"));
		} catch (Exception e) {
			McHelper.log("请求消息服务器失败：" + action + " " + e, "mc");
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
