package com.welravia.android.api;

import android.content.Context;

import cn.welravia.config.BaseConfig;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * REST 客户端: 以表单 POST 把请求的文本参数发到 服务地址 + 接口路径, 把 JSON 应答绑定到请求的应答类型
 */
public class RestClient implements FFCSClient {

	private static final String CHARSET_UTF8 = "UTF-8";
	/** 本机替代服务器的默认根地址; 设置 wisdom.server.root 给出实际的根地址 */
	private static final String DEFAULT_ROOT = "http://127.0.0.1:18080/";
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private final String serverUrl;
	private final String appKey;
	private final Gson gson = new Gson();

	public RestClient(String serverUrl, String appKey, String appSecret, Context context) {
		String url = serverUrl.replace(DEFAULT_ROOT, BaseConfig.GET_SERVER_ROOT_URL());
		this.serverUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
		this.appKey = appKey;
	}

	@Override
	public <T extends FFCSResponse> T execute(FFCSRequest<T> request) throws Exception {
		request.check();
		StringBuilder form = new StringBuilder("app_key=").append(URLEncoder.encode(appKey, CHARSET_UTF8));
		Map<String, String> params = request.getTextParams();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// 空值的参数不发送
				if (entry.getKey() != null && entry.getValue() != null) {
					form.append('&').append(URLEncoder.encode(entry.getKey(), CHARSET_UTF8)).append('=')
							.append(URLEncoder.encode(entry.getValue(), CHARSET_UTF8));
				}
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + request.getApiMethodName()).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + CHARSET_UTF8);
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes(CHARSET_UTF8));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + request.getApiMethodName());
			}
			return gson.fromJson(read(conn.getInputStream()), request.getResponseClass());
		} finally {
			conn.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString(CHARSET_UTF8);
	}
}
