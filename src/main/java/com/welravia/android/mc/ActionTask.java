package com.welravia.android.mc;

import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;

/**
 * 后台动作（动作类型3）：请求动作内容中的地址
 */
public class ActionTask implements Runnable {

	private final Context mContext;

	private final String mActionContent;

	public ActionTask(Context context, String actionContent) {
		this.mContext = context;
		this.mActionContent = actionContent;
	}

	@Override
	public void run() {
		if (McHelper.isEmpty(mActionContent) || !McHelper.isNetworkAvailable(mContext)) {
			return;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(mActionContent).openConnection();
			McHelper.log("后台动作完成：" + conn.getResponseCode(), "mc");
			conn.disconnect();
		} catch (Exception e) {
			McHelper.log("后台动作失败：" + e, "mc");
		}
	}
}
