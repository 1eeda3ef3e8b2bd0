package com.welravia.android.mc;

import org.json.JSONObject;

import android.os.Bundle;

/**
 * 解析消息体：JSON {title, content, vt, s, ac, act}
 */
public class MessageJson {

	public static Bundle parseMessage(String msg) {
		Bundle bundle = parseNoticeMessage(msg);
		JSONObject json = json(msg);
		for (String key : new String[] { "ViewType", "Sound", "Action", "ActionContent" }) {
			bundle.putString(key, json.optString(McConstants.KEY_MAP.get(key), null));
		}
		return bundle;
	}

	public static Bundle parseNoticeMessage(String msg) {
		JSONObject json = json(msg);
		Bundle bundle = new Bundle();
		bundle.putString("title", json.optString("title", null));
		bundle.putString("content", json.optString("content", null));
		return bundle;
	}

	private static JSONObject json(String msg) {
		try {
			return new JSONObject(msg);
		} catch (Exception e) {
			McHelper.log("消息解析失败", "mc");
			return new JSONObject();
		}
	}
}
