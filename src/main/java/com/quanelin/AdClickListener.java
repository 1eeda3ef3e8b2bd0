/*
 * Click handler for a mini ad that reads the target from its MiniAdView and picks one action: open
 * it in the browser named by newBrowser, download it when the URL ends in ".apk", or show it in
 * the SDK web activity.
 */
package com.quanelin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class AdClickListener implements android.view.View.OnClickListener {
	final MiniAdView adView;
	int index;
	Context context;
	public AdClickListener(MiniAdView adView, Context context,int index) {
		this.adView = adView;
		this.index = 0;
		this.index = index;
		this.context = context;
	}

	public void onClick(View view) {
		try {
			// A set newBrowser wins over the ".apk" check, and any exception, such as from a null
			// clickUrl, is printed and swallowed.
			if(!SDKUtils.isNull( this.adView.newBrowser)){
				new SDKUtils(context).openUrlByBrowser(this.adView.newBrowser,  this.adView.clickUrl);
			}else   if(this.adView.clickUrl.endsWith(".apk")){
				new DownloadTask(context, null,  this.adView.clickUrl).execute(new String[]{ this.adView.clickUrl });
			}else {
				Intent intent = new Intent(this.context, AppConnect.getWebActivityClass(this.context));
				intent.putExtra("URL",  this.adView.clickUrl);
				this.context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
