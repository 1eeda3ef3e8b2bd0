/*
 * Refresh loop for a MiniAdView that shows ads again while the activity has focus and about one
 * interval has passed, and stops once the activity is finishing.
 */
package com.quanelin;

import android.app.Activity;

class AdRefreshThread extends Thread {
	final MiniAdView adView;

	AdRefreshThread(MiniAdView adView) {
		this.adView = adView;
	}

	public void run() {
		try {
			while (true) {
				long elapsedTime = System.currentTimeMillis() - MiniAdView.lastShowTime;
				
				if (((Activity) adView.context).hasWindowFocus()
						&& elapsedTime >( MiniAdView.refreshInterval * 1000) - 1000) {
					adView.showADS();
					MiniAdView.lastShowTime = System.currentTimeMillis();
				}
				sleep(MiniAdView.refreshInterval * 1000);
				if (((Activity) adView.context).isFinishing()) {
					throw new Exception();
				}
			}
		} catch (Exception e) {
		}
	}
}
