package com.quanelin;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.util.Map;

/**
 * 积分墙/广告网页 (extra "URL"); 页面中的apk链接在此下载
 */
public class OffersWebView extends Activity {

	static Map strings;

	WebView webView;
	String closeAfterAction;
	String downloadDir;
	String fileName;
	String downloadUrl;
	File apkFile;
	DownloadTask downloadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		strings = AppConnect.getLocalizedStrings(this);
		downloadDir = Environment.getExternalStorageDirectory() + "/download/";
		final AdUrlHandler urlHandler = new AdUrlHandler(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.endsWith(".apk")) {
					downloadUrl = url;
					fileName = url.substring(url.lastIndexOf('/') + 1);
					apkFile = new File(downloadDir + fileName);
				}
				return urlHandler.handleUrl(view, url);
			}
		});
		webView.setDownloadListener(new OffersDownloadListener(this));
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("URL"));
	}

	/** 文件已存在时询问安装或重新下载 */
	void startDownload() {
		if (apkFile != null && apkFile.exists()) {
			new AlertDialog.Builder(this).setTitle((CharSequence) strings.get("reminder"))
					.setMessage((CharSequence) strings.get("app_already_exists"))
					.setPositiveButton((CharSequence) strings.get("install"), new InstallClickListener(this))
					.setNeutralButton((CharSequence) strings.get("download_again"), new DownloadConfirmListener(this))
					.setNegativeButton((CharSequence) strings.get("cancel"), null)
					.setOnCancelListener(new FinishOnCancelListener(this)).show();
		} else {
			downloadTask.execute(downloadUrl);
		}
	}
}
