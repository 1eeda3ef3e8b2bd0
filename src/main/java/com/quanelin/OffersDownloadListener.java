/*
 * WebView download hook for the offers page that ignores the URL the WebView supplies and
 * downloads the page's own downloadUrl through a fresh DownloadTask. When that URL is unset, it
 * shows an error toast and closes the page.
 */
package com.quanelin;

import android.webkit.DownloadListener;
import android.widget.Toast;

class OffersDownloadListener implements DownloadListener {
	final OffersWebView owner;

	OffersDownloadListener(OffersWebView owner) {
		this.owner = owner;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		if(!SDKUtils.isNull(owner.downloadUrl))
		{
			owner.downloadTask = new DownloadTask(owner,owner.webView,
					owner.downloadUrl);
			owner.startDownload();
		}
		else{
			Toast.makeText(owner, (CharSequence) OffersWebView.strings.get("wrong_url"), Toast.LENGTH_LONG).show();
			owner.finish();
		}
	}
}
