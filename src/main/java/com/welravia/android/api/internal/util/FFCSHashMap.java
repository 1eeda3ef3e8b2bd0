package com.welravia.android.api.internal.util;

import java.util.HashMap;

/**
 * 请求文本参数表: 非字符串的值按 toString() 存入, null 照存
 */
public class FFCSHashMap extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	public String put(String key, Object value) {
		return put(key, value == null ? null : value.toString());
	}
}
