/*
 * Collapses the AdView layout to zero height while keeping its content width. AdWebViewClient
 * posts it after a load error.
 */
package com.quanelin;

import android.widget.LinearLayout;

class CollapseAdWebRunnable implements Runnable {
	final AdWebViewClient client;
	CollapseAdWebRunnable(AdWebViewClient client){
		this.client=client;
	}
	public void run() {
		client.adView.adLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,0));
	}
}
