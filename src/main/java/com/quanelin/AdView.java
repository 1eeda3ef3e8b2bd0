package com.quanelin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * 网页条幅广告: 页面由 AdWebViewClient 调整大小, 链接交给 AdUrlHandler
 */
public class AdView {

	Handler mHandler = new Handler(Looper.getMainLooper());
	boolean loadFailed;
	int adWidth;
	Context context;
	View adLayout;

	/** context 为宿主Activity, 广告加入 parent */
	public AdView(Context context, LinearLayout parent) {
		this.context = context;
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AdWebViewClient(this));
		adLayout = webView;
		parent.addView(webView);
		webView.loadUrl(AppConnect.SERVICE_URL + "webad/ad?" + AppConnect.getInstance(context).connectParams);
	}

	boolean handleUrl(WebView view, String url) {
		return new AdUrlHandler(context).handleUrl(view, url);
	}
}
