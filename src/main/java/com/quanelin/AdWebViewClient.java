/*
 * Connects the ad WebView to AdView. When a page finishes, a resize is posted to the AdView
 * handler. A load error blanks the page, posts a collapse and marks the load as failed. Every link
 * click is handed to AdView.handleUrl.
 */
package com.quanelin;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 自定义WebViewClient
 *
 */
class AdWebViewClient extends WebViewClient {
final AdView adView;
AdWebViewClient(AdView adView){
	this.adView=adView;
}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		try {
			adView.mHandler.post(new ResizeAdRunnable(this,view));
		} catch (Exception e) {
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		try {
			// Replacing the content with an empty document keeps the WebView's error page from
			// showing in the ad slot.
			view.loadDataWithBaseURL("", "<html></html>",
					"text/html", "utf-8", "");
			adView.mHandler.post(new CollapseAdWebRunnable(this));
			// loadFailed makes any later ResizeAdRunnable keep the ad height at 0.
			adView.loadFailed = true;
		} catch (Exception e) {
		}
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		adView.handleUrl(view, url);
		// Returning true for every URL stops the WebView from navigating by itself, so handleUrl
		// alone decides what happens.
		return true;
	}
}
