package com.quanelin;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

/**
 * GET 请求, 返回应答文本; 失败时返回 null
 */
public class HttpRequester {

	private final Context context;

	public HttpRequester(Context context) {
		this.context = context;
	}

	String connectToUrl(String url, String params) {
		try {
			HttpResponse response = new AdUrlHandler(context).sendRequest(url + params, null, null);
			if (response == null || response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return null;
			}
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	String sendRequest(String url, String params) {
		return connectToUrl(url, params);
	}
}
