/*
 * Fetches a URL with a one-shot Apache HTTP client and returns the body as a single line, using a
 * regex helper to strip line breaks.
 */
package com.welravia.zhcity.net.ws;

import android.util.Log;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class GlobalEyeHelper {

	private static String TAG = "FFCS_QQY_HELPER";

	/**
	 * Returns the body only for status 200, with CR and LF removed, e.g. "a\r\nb\n" becomes "ab";
	 * any other status or any exception gives null. A non-200 body is consumed, and the connection
	 * manager is shut down in finally, so each call opens and closes its own client.
	 */
	public static String doGet(String url) {

		String result = null;

		HttpGet httpGet = new HttpGet(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();

		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
				result = eregi_replace("(\r\n|\r|\n|\n\r)", "", result);
				Log.i(TAG, String.format("get result=%s", result));
			}
			else {
				Log.i(TAG, String.format("get result Error=%s", httpResponse.getStatusLine().toString()));
				if (httpResponse.getEntity() != null) {
					httpResponse.getEntity().consumeContent();
				}
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return result;
	}

	/**
	 * The find uses the case-insensitive (?i) form, while the replacement uses reg as given; when
	 * nothing matches, str comes back unchanged.
	 */
	public static String eregi_replace(String reg, String replace, String str) {

		String reg_new = "(?i)" + reg;
		Pattern p = Pattern.compile(reg_new);
		Matcher m = p.matcher(str);
		if (m.find()) {
			return str.replaceAll(reg, replace);
		}
		return str;
	}

}
